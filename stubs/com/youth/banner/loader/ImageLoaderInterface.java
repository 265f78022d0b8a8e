/*
 * Stand-in for Banner 1.x's image loader interface (com.youth.banner, not served here): makes the
 * view of one page and puts an image (URL, path, resource, ...) into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
