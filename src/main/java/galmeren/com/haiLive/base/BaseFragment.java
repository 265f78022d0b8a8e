/*
 * Base fragment that sets a usable context when the fragment is created, offers helpers for
 * starting activities with optional extras, and logs each lifecycle step under the subclass's
 * class name. onPause stores the current time in exit. The later teardown callbacks subtract that
 * stored time, so their logs show how many milliseconds have passed since the fragment paused.
 */
package galmeren.com.haiLive.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

public class BaseFragment extends Fragment {

    /**
     * Filled in onCreate, so it is null before that callback runs; subclasses should read it only
     * afterwards.
     */
    public Context context;
    /**
     * Uses the runtime class, so each subclass logs under its own name rather than BaseFragment.
     */
    private String tag = this.getClass().getName();
    /**
     * Wall-clock millis from the last onPause, and 0 until the first pause; for example, a pause
     * at 1000 and a stop at 1250 logs [250].
     */
    protected long exit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(tag, "当前 create Fragment 页面 ===> " + this.getClass().getName());

        // getActivity() is null when the fragment is not attached, so the context falls back to
        // the object from App.getApp().
        if (getActivity() != null) {
            context = getActivity();
        } else {
            context = App.getApp();
        }
    }

    /**
     * A null bundle starts the activity with no extras; the context argument hides the field of
     * the same name.
     */
    public void jumpToActivity(Context context, Class target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Fragment.startActivityForResult sends the result, tagged with requestCode, back to this
     * fragment's onActivityResult.
     */
    protected void jumpToActivityForResult(Context context, Class target, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void jumpToActivityForResult(Context context, Class target, int requestCode) {
        Intent intent = new Intent(context, target);
        startActivityForResult(intent, requestCode);
    }

    protected void jumpToActivity(Context context, Class target) {
        Intent intent = new Intent(context, target);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(tag, "当前 onResume Fragment 页面 ===> " + this.getClass().getName());
    }

    @Override
    public void onPause() {
        // Taken before super.onPause so the timestamp marks when pausing began.
        exit = System.currentTimeMillis();
        super.onPause();

        Log.i(tag, "当前 onPause Fragment 页面 ===> " + this.getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();

        // The bracketed number is the milliseconds elapsed since exit was set in onPause.
        Log.i(tag, "当前 onStop Fragment 页面 ===> " + this.getClass().getName() + " [" + (System.currentTimeMillis() - exit) + "]");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.i(tag, "当前 onDestroyView Fragment 页面 ===> " + this.getClass().getName() + " [" + (System.currentTimeMillis() - exit) + "]");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i(tag, "当前 onDestroy Fragment 页面 ===> " + this.getClass().getName() + " [" + (System.currentTimeMillis() - exit) + "]");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Log.i(tag, "当前 onDetach Fragment 页面 ===> " + this.getClass().getName() + " [" + (System.currentTimeMillis() - exit) + "]");
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();

        Log.i(tag, "当前 onDestroyOptionsMenu Fragment 页面 ===> " + this.getClass().getName());
    }
}
