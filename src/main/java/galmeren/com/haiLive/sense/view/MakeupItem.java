package galmeren.com.haiLive.sense.view;

import android.graphics.Bitmap;

/**
 * One makeup of the makeup panel: its name and its icon.
 */
public class MakeupItem {
    public String name;
    public Bitmap icon;

    public MakeupItem(String name, Bitmap icon) {
        this.name = name;
        this.icon = icon;
    }
}
