package galmeren.com.haiLive.sense.utils;

import android.content.Context;

import com.sensetime.stmobile.STLicense;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Checks the SenseTime licence with the SDK before the effects are used. The licence is the asset
 * LICENSE_FILE; without it the SDK is asked with none, and refuses.
 */
public class STLicenseUtils {
    private static final String LICENSE_FILE = "st_license.lic";

    public static boolean checkLicense(Context context) {
        return STLicense.checkLicense(context, readLicense(context)) == STLicense.ST_OK;
    }

    private static String readLicense(Context context) {
        try (InputStream in = context.getAssets().open(LICENSE_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
