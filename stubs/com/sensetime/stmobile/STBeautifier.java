/* Stand-in for the SenseTime effects SDK's beautify handle (the SDK is neither served nor in these
 * sources). It keeps the parameters it is given and passes frames and textures through unchanged. */
package com.sensetime.stmobile;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class STBeautifier {
    public static final int ST_OK = 0;
    public static final int ST_E_NO_HANDLE = -2;

    private final Map<Integer, Float> mParams = new HashMap<>();
    private boolean mCreated;

    public int createInstance(Context context) {
        mCreated = true;
        return ST_OK;
    }

    public int setParam(int type, float value) {
        if (!mCreated) {
            return ST_E_NO_HANDLE;
        }
        mParams.put(type, value);
        return ST_OK;
    }

    /** Returns the texture holding the result: here always the input texture. */
    public int processTexture(int textureIn, int width, int height, int rotation, boolean oesTexture) {
        return textureIn;
    }

    /** Writes the result for the NV21 frame in into out (at least as long as in): here a copy. */
    public int processBuffer(byte[] in, int width, int height, int rotation, byte[] out) {
        if (!mCreated) {
            return ST_E_NO_HANDLE;
        }
        System.arraycopy(in, 0, out, 0, in.length);
        return ST_OK;
    }

    public void destroyInstance() {
        mCreated = false;
        mParams.clear();
    }
}
