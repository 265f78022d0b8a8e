package galmeren.com.haiLive.sense.view;

import android.graphics.Bitmap;

/**
 * One beauty parameter of a panel tab: its name, its icons when not selected and when selected, and
 * the slider position (0 to 100) last set for it.
 */
public class BeautyItem {
    public String name;
    public Bitmap unselectedIcon;
    public Bitmap selectedIcon;
    private int progress;

    public BeautyItem(String name, Bitmap unselectedIcon, Bitmap selectedIcon) {
        this.name = name;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
