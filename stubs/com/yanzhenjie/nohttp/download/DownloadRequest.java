/* Stand-in for NoHttp's DownloadRequest (not served here): what to fetch and where to write it (see NoHttp.createDownloadRequest). */
package com.yanzhenjie.nohttp.download;

import okhttp3.Call;

public class DownloadRequest {
    final String url;
    final String folder;
    final String fileName;
    final boolean range;
    final boolean deleteOld;
    volatile boolean canceled;
    volatile Call call;

    public DownloadRequest(String url, String folder, String fileName, boolean range, boolean deleteOld) {
        this.url = url;
        this.folder = folder;
        this.fileName = fileName;
        this.range = range;
        this.deleteOld = deleteOld;
    }

    void cancel() {
        canceled = true;
        Call running = call;
        if (running != null)
            running.cancel();
    }
}
