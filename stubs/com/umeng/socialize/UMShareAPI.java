/*
 * Plain stand-in for Umeng's UMShareAPI (Umeng is not served here, and no WeChat/QQ sign-in service
 * is rebuilt): getPlatformInfo signs in at once to a local test account of that platform and
 * answers on the main thread with its profile (uid, openid and unionid "local-<platform>", name
 * "Local <platform> user", empty iconurl, and a fresh random access_token); the platform then
 * counts as authorized until deleteOauth.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UMShareAPI {
    /** Umeng's action codes as passed to UMAuthListener. */
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Set<SHARE_MEDIA> authorized = Collections.synchronizedSet(EnumSet.noneOf(SHARE_MEDIA.class));

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Nothing is waiting for an activity result here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        authorized.remove(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String account = "local-" + platform.name().toLowerCase(Locale.ROOT);
        final Map<String, String> profile = new HashMap<>();
        profile.put("uid", account);
        profile.put("openid", account);
        profile.put("unionid", account);
        profile.put("access_token", UUID.randomUUID().toString());
        profile.put("name", "Local " + platform.name() + " user");
        profile.put("iconurl", "");
        authorized.add(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        });
    }
}
