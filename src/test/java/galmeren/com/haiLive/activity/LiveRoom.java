package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.Store;
import galmeren.com.haiLive.fragment.LiveFragment;

import static galmeren.com.haiLive.activity.RoomSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the job tests inside a live room: the anchor's room entered as the home list enters it
 * (PlayVideoLiveActivity with KEY_ANCHORID, KEY_ANCHOR_HEAD and KEY_FROM "home"), once its live
 * page is laid out and its socket is open; leave() destroys it, so its EventBus subscription and
 * socket end with the test.
 */
final class LiveRoom {
    final ActivityController<PlayVideoLiveActivity> controller;
    final PlayVideoLiveActivity activity;
    final LiveFragment fragment;

    LiveRoom(BackendServer server, Store.User me, Store.User anchor) {
        Intent intent = new Intent()
                .putExtra(PlayVideoLiveActivity.KEY_ANCHORID, anchor.id)
                .putExtra(PlayVideoLiveActivity.KEY_ANCHOR_HEAD, anchor.avatar)
                .putExtra(PlayVideoLiveActivity.KEY_FROM, "home");
        controller = Robolectric.buildActivity(PlayVideoLiveActivity.class, intent).setup();
        activity = controller.get();
        waitFor("the live page", () -> find(activity.getSupportFragmentManager()) != null && server.connected(me.id));
        fragment = find(activity.getSupportFragmentManager());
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

    /** The content of the popup window shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    void leave() {
        controller.pause().stop().destroy();
    }
}
