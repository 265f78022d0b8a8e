package galmeren.com.haiLive.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.service.JCommonService;

import static org.junit.Assert.assertTrue;

/**
 * J73: the push service the JPush SDK binds to is declared in the manifest (the alias it pushes to
 * is set by MainActivity's startup sync, see MainActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MyJpushServiceTest {

    @Test
    public void pushServiceIsDeclared() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ServiceInfo info = app.getPackageManager().getServiceInfo(new ComponentName(app, MyJpushService.class), 0);
        assertTrue(JCommonService.class.isAssignableFrom(Class.forName(info.name)));
    }
}
