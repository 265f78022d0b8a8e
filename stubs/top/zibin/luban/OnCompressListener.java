/*
 * Stand-in for Luban's OnCompressListener (top.zibin.luban, not served here in this shape): told on
 * the main thread when compressing starts, and then of the resulting file or the error.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
