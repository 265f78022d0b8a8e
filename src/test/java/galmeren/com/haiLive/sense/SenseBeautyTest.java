/*
 * Checks the beauty manager against what the live screen expects. Each test runs on a Robolectric
 * application, and the AppConfig singleton is cleared first so values stored by an earlier test
 * are not seen. The tests cover four things: each parameter index has its own storage key, a newly
 * built manager reads stored values, frames pass through depending on the surface lifecycle, and
 * the licence check fails when there is no licence.
 */
package galmeren.com.haiLive.sense;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import galmeren.com.haiLive.sense.display.SenseTimeManager;
import galmeren.com.haiLive.sense.utils.BeautyIndexUtil;
import galmeren.com.haiLive.sense.utils.STLicenseUtils;
import galmeren.com.haiLive.sp.AppConfig;

/**
 * The beauty panel's rules that the live screen relies on.
 */
@RunWith(RobolectricTestRunner.class)
public class SenseBeautyTest {
    private Context context;

    @Before
    public void newProcess() throws Exception {
        // Clearing the private static "appConfig" holder by reflection makes the next getInstance
        // build a fresh instance on this test's application.
        Field field = AppConfig.class.getDeclaredField("appConfig");
        field.setAccessible(true);
        field.set(null, null);
        context = RuntimeEnvironment.getApplication();
    }

    private SenseTimeManager build() {
        // Every test builds the manager the same way: live mode, camera id 1.
        return new SenseTimeManager.Builder(context).setLive(true).setCameraId(1).build();
    }

    @Test
    public void everyBeautyParameterIsStoredUnderItsOwnKey() {
        Set<String> keys = new HashSet<>();
        for (int i = 0; i < BeautyIndexUtil.PARAM_COUNT; i++) {
            // HashSet.add returns false on a duplicate, so two indices that share a key fail here
            // and the message names the index.
            assertTrue("key of " + i, keys.add(BeautyIndexUtil.int2String(i)));
        }
    }

    @Test
    public void aSavedSliderValueIsWhereTheNextSessionStarts() {
        // what the slider does for 大眼 (index 3): set it, and store it under its key
        build().setBeautyParam(3, 0.45f);
        // The value is also written to AppConfig under index 3's key, which is what the next
        // manager is expected to load.
        AppConfig.getInstance().putFloat(BeautyIndexUtil.int2String(3), 0.45f);

        SenseTimeManager next = build();
        // Index 3 comes back as the stored 0.45, while index 2, which was never stored, stays 0.
        assertEquals(0.45f, next.mBeautifyParams[3], 0f);
        assertEquals(0f, next.mBeautifyParams[2], 0f);
    }

    @Test
    public void aProcessedFrameCoversTheWholeCameraFrame() {
        SenseTimeManager manager = build();
        manager.enableBeautify(true);
        // 16 * 16 * 3 / 2 = 384 bytes, the size of a 16x16 YUV 4:2:0 frame: a 256-byte luma plane
        // plus 128 bytes of chroma.
        byte[] frame = new byte[16 * 16 * 3 / 2];
        Arrays.fill(frame, (byte) 7);
        manager.handlePreviewFrame(frame, 16, 16, 90);
        assertNull("no surface yet: the frame is pushed as it is", manager.getOutputBuffer());

        manager.onSurfaceCreated();
        manager.handlePreviewFrame(frame, 16, 16, 90);
        // Only the first frame.length bytes are compared, so the output buffer may be longer than
        // the frame.
        assertArrayEquals(frame, Arrays.copyOf(manager.getOutputBuffer(), frame.length));

        // After onPause the output is expected to be null again, as it was before the surface
        // existed.
        manager.onPause();
        manager.handlePreviewFrame(frame, 16, 16, 90);
        assertNull(manager.getOutputBuffer());
    }

    @Test
    public void withoutALicenceTheLiveScreenIsTold() {
        // The test application ships no licence, so the check must return false.
        assertFalse(STLicenseUtils.checkLicense(context));
    }
}
