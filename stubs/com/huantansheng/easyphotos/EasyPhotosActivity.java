/*
 * Stand-in for EasyPhotos 2.x's picker screen (com.huantansheng.easyphotos, not served here): shows
 * nothing, sets the result for the pictures EasyPhotos passed it (see EasyPhotos) and finishes.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EasyPhotos.RESULT_PATHS);
        if (paths == null || paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<Photo> photos = new ArrayList<>();
            for (String path : paths) {
                File file = new File(path);
                photos.add(new Photo(file.getName(), path, file.length()));
            }
            Intent data = new Intent();
            data.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
            data.putStringArrayListExtra(EasyPhotos.RESULT_PATHS, paths);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
