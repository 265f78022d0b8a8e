/*
 * Stand-in for EasyPhotos 2.x's entry point (com.huantansheng.easyphotos, not served here). The
 * album and camera are device UI and are not rebuilt: start(requestCode) starts
 * EasyPhotosActivity, which at once gives the calling activity's onActivityResult the pictures set
 * beforehand with setNextPicture (RESULT_OK, "keyOfEasyPhotosResult" → ArrayList<Photo>,
 * "keyOfEasyPhotosResultPaths" → ArrayList<String>, at most setCount of them), or RESULT_CANCELED
 * when none was set. The pictures are used once.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;

import java.util.ArrayList;
import java.util.Arrays;

public final class EasyPhotos {

    static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    static final String RESULT_PATHS = "keyOfEasyPhotosResultPaths";

    private static String[] sNextPictures;

    private EasyPhotos() {
    }

    /** The picture files the next album or camera start hands back (set by a test or run). */
    public static synchronized void setNextPicture(String... paths) {
        sNextPictures = paths;
    }

    private static synchronized String[] takeNextPictures() {
        String[] paths = sNextPictures;
        sNextPictures = null;
        return paths;
    }

    /** The album; whether it offers the camera and the image engine only matter to its UI. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity);
    }

    public static class AlbumBuilder {
        private final Activity mActivity;
        private int mCount = 1;

        AlbumBuilder(Activity activity) {
            mActivity = activity;
        }

        /** At most this many pictures come back. */
        public AlbumBuilder setCount(int count) {
            mCount = count;
            return this;
        }

        /** The camera's FileProvider authority, for its UI only. */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        public void start(int requestCode) {
            ArrayList<String> paths = new ArrayList<>();
            String[] next = takeNextPictures();
            if (next != null) {
                paths.addAll(Arrays.asList(next).subList(0, Math.min(next.length, mCount)));
            }
            Intent intent = new Intent(mActivity, EasyPhotosActivity.class);
            intent.putStringArrayListExtra(RESULT_PATHS, paths);
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
