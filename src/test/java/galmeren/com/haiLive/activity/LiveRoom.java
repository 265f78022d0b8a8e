package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.PopupWindow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.AppSession;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.fragment.LiveFragment;
import galmeren.com.haiLive.sp.AppConfig;

import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the job tests inside a live room, entered as the app enters it: as a viewer from the home
 * list (PlayVideoLiveActivity with KEY_ANCHORID, KEY_ANCHOR_HEAD and KEY_FROM "home"), or as the
 * anchor from the ready screen (ReadyAndLiveActivity, fromInfo 0, 开始直播). Ready once the live
 * page is laid out and its socket is open; leave() destroys the screen, so the page's EventBus
 * subscription and socket end with the test.
 */
final class LiveRoom {
    final ActivityController<? extends FragmentActivity> controller;
    final FragmentActivity activity;
    final LiveFragment fragment;

    private LiveRoom(BackendServer server, Store.User me, ActivityController<? extends FragmentActivity> controller) {
        this.controller = controller;
        activity = controller.get();
        if (activity instanceof ReadyAndLiveActivity) AppSession.click(activity.findViewById(R.id.fg_come_live_tv));
        waitFor("the live page", () -> find(activity.getSupportFragmentManager()) != null && server.connected(me.id));
        fragment = find(activity.getSupportFragmentManager());
    }

    static LiveRoom watch(BackendServer server, Store.User me, Store.User anchor) {
        Intent intent = new Intent()
                .putExtra(PlayVideoLiveActivity.KEY_ANCHORID, anchor.id)
                .putExtra(PlayVideoLiveActivity.KEY_ANCHOR_HEAD, anchor.avatar)
                .putExtra(PlayVideoLiveActivity.KEY_FROM, "home");
        return new LiveRoom(server, me, Robolectric.buildActivity(PlayVideoLiveActivity.class, intent).setup());
    }

    static LiveRoom broadcast(BackendServer server, Store.User me) {
        AppConfig.getInstance().putInt("fromInfo", 0);
        return new LiveRoom(server, me, Robolectric.buildActivity(ReadyAndLiveActivity.class).setup());
    }

    private static LiveFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof LiveFragment && f.getView() != null) return (LiveFragment) f;
            LiveFragment child = f.getHost() == null ? null : find(f.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }

    <T extends View> T view(int id) {
        return fragment.getView().findViewById(id);
    }

    /** The content of the popup window shown last (null before any). */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null ? null : window.getContentView();
    }

    void leave() {
        controller.pause().stop().destroy();
    }
}
