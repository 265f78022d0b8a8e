/* Stand-in for the SenseTime effects SDK's licence check (the SDK is neither served nor in these sources).
 * No licence is made or accepted here: every check refuses, whatever licence text it is given. */
package com.sensetime.stmobile;

import android.content.Context;

public class STLicense {
    public static final int ST_OK = 0;
    public static final int ST_E_LICENSE_REFUSED = -1;

    public static int checkLicense(Context context, String licence) {
        return ST_E_LICENSE_REFUSED;
    }
}
