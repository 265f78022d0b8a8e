/*
 * Stand-in for PictureSelector 2.x's picker screen (com.luck.picture.lib, not served here): shows
 * nothing, sets the result for the pictures PictureSelector passed it (see PictureSelector) and
 * finishes.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_PATHS = "paths";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths == null || paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<LocalMedia> media = new ArrayList<>();
            for (String path : paths) {
                media.add(new LocalMedia(path));
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureSelector.EXTRA_RESULT, media));
        }
        finish();
    }
}
