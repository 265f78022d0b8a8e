/*
 * Stand-in for PictureSelector 2.x's entry point (com.luck.picture.lib, not served here). The
 * gallery, camera and cropper are device UI and are not rebuilt: forResult(requestCode) starts
 * PictureSelectorActivity, which at once gives the calling activity's onActivityResult the
 * pictures set beforehand with setNextPicture (RESULT_OK; read them with obtainMultipleResult), or
 * RESULT_CANCELED when none was set. The pictures are used once.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    static final String EXTRA_RESULT = "extra_result_media";

    private static String[] sNextPictures;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    /** The picture files the next gallery or camera start hands back (set by a test or run). */
    public static synchronized void setNextPicture(String... paths) {
        sNextPictures = paths;
    }

    static synchronized String[] takeNextPictures() {
        String[] paths = sNextPictures;
        sNextPictures = null;
        return paths;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    /** The picked files of a result Intent. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null : data.<LocalMedia>getParcelableArrayListExtra(EXTRA_RESULT);
        return result == null ? new ArrayList<>() : result;
    }
}
