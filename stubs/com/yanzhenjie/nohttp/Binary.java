/* Stand-in for NoHttp's Binary (not served here): a file part sent in a multipart request body. */
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.io.OutputStream;

public interface Binary {
    String getFileName();

    String getMimeType();

    /** Byte count, or -1 when unknown. */
    long getLength();

    void writeTo(OutputStream out) throws IOException;
}
