package galmeren.com.haiLive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's H5 pages in WebActivity.
 */
public class GoToUtils {

    /**
     * WebActivity reads the extras "url" and "title". It is named by class name so that this
     * helper does not depend on the screen being built.
     */
    public static void toWeb(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClassName(context, "galmeren.com.haiLive.activity.WebActivity");
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
