package galmeren.com.haiLive.sense.utils;

import android.graphics.Bitmap;

/**
 * One filter of the filter panel: its name and its icon.
 */
public class FilterItem {
    public String name;
    public Bitmap icon;

    public FilterItem(String name, Bitmap icon) {
        this.name = name;
        this.icon = icon;
    }
}
