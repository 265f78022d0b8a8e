/*
 * Stand-in for NoHttp's DownloadQueue (not served here): downloads with OkHttp on worker threads
 * into the request's folder (through a ".nohttp" part file renamed when complete) and reports on
 * the main thread. An existing file of that name is kept and reported as finished unless the
 * request says to delete it; a resumable request continues a part file with an HTTP Range.
 */
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Transport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import okhttp3.Call;
import okhttp3.ResponseBody;

public class DownloadQueue {
    private final ExecutorService executor = Transport.newExecutor(3);
    private final Set<DownloadRequest> requests = Collections.synchronizedSet(new LinkedHashSet<DownloadRequest>());

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        requests.add(request);
        executor.execute(() -> {
            try {
                download(what, request, listener);
            } catch (Exception e) {
                final Exception error = Transport.map(e);
                Transport.onMain(() -> {
                    if (request.canceled)
                        listener.onCancel(what);
                    else
                        listener.onDownloadError(what, error);
                });
            } finally {
                requests.remove(request);
            }
        });
    }

    private void download(final int what, final DownloadRequest request, final DownloadListener listener) throws IOException {
        if (request.canceled)
            throw new IOException("Canceled");
        File folder = new File(request.folder);
        final File target = new File(folder, request.fileName);
        if (target.exists()) {
            if (!request.deleteOld) {
                Transport.onMain(() -> listener.onFinish(what, target.getAbsolutePath()));
                return;
            }
            if (!target.delete())
                throw new IOException("Cannot delete " + target);
        }
        if (!folder.isDirectory() && !folder.mkdirs())
            throw new IOException("Cannot create " + folder);
        File part = new File(folder, request.fileName + ".nohttp");
        long onDisk = request.range && part.exists() ? part.length() : 0;

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url);
        if (onDisk > 0)
            builder.header("Range", "bytes=" + onDisk + "-");
        Call call = Transport.CLIENT.newCall(builder.build());
        request.call = call;
        if (request.canceled)
            call.cancel();
        try (okhttp3.Response reply = call.execute()) {
            if (reply.code() >= 400)
                throw new IOException("Server answered " + reply.code() + " for " + request.url);
            final boolean resume = onDisk > 0 && reply.code() == 206;
            final long rangeSize = resume ? onDisk : 0;
            ResponseBody body = reply.body();
            long length = body == null ? -1 : body.contentLength();
            final long allCount = length < 0 ? 0 : rangeSize + length;
            // The Headers passed to onStart holds only the status code in this stub, while
            // NoHttp's Headers also carries the reply's header fields.
            final Headers headers = new Headers(reply.code());
            Transport.onMain(() -> listener.onStart(what, resume, rangeSize, headers, allCount));

            long written = rangeSize;
            long started = System.currentTimeMillis();
            int reported = -1;
            try (InputStream in = body == null ? null : body.byteStream();
                 OutputStream out = new FileOutputStream(part, resume)) {
                byte[] buffer = new byte[8192];
                int n;
                while (in != null && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                    int progress = allCount > 0 ? (int) (written * 100 / allCount) : 0;
                    if (progress != reported) {
                        reported = progress;
                        long millis = Math.max(1, System.currentTimeMillis() - started);
                        final long speed = (written - rangeSize) * 1000 / millis;
                        final int percent = progress;
                        Transport.onMain(() -> listener.onProgress(what, percent, allCount, speed));
                    }
                }
            }
        }
        if (request.canceled)
            throw new IOException("Canceled");
        if (!part.renameTo(target))
            throw new IOException("Cannot write " + target);
        Transport.onMain(() -> listener.onFinish(what, target.getAbsolutePath()));
    }

    public void cancelAll() {
        List<DownloadRequest> running;
        synchronized (requests) {
            running = new ArrayList<>(requests);
        }
        for (DownloadRequest request : running)
            request.cancel();
    }
}
