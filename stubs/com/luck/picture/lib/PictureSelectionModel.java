/*
 * Stand-in for PictureSelector 2.x's PictureSelectionModel (com.luck.picture.lib, not served here):
 * the picker's options. Only maxSelectNum acts here (at most that many pictures come back); the
 * others shape the picker's UI, which this stand-in does not have, and are accepted as they are.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

public class PictureSelectionModel {

    private final Activity mActivity;
    private int mMaxSelectNum = 9;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public void forResult(int requestCode) {
        ArrayList<String> paths = new ArrayList<>();
        String[] next = PictureSelector.takeNextPictures();
        if (next != null) {
            paths.addAll(Arrays.asList(next).subList(0, Math.min(next.length, mMaxSelectNum)));
        }
        Intent intent = new Intent(mActivity, PictureSelectorActivity.class);
        intent.putStringArrayListExtra(PictureSelectorActivity.EXTRA_PATHS, paths);
        mActivity.startActivityForResult(intent, requestCode);
    }
}
