/*
 * Shows a modal loading indicator in which the view with id loading spins while the dialog is
 * visible. onCreate puts the layout on a transparent, undimmed window. show displays the dialog,
 * starts a rotation animator on that view and registers a dismiss listener that ends the animator
 * and drops both references. The animator and the view are held only between a show and its
 * dismiss.
 */
package galmeren.com.haiLive.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;

import java.util.Objects;

import galmeren.com.haiLive.R;

public class LoadingDialog extends Dialog {
    private AppCompatImageView circle ;
    private ObjectAnimator objectAnimator=null;
    /**
     * Milliseconds per full turn, so each 0 to 360 degree cycle lasts 1.5 seconds.
     */
    private long duration=1500L;

    public LoadingDialog(Context context) {
        super(context);
    }


    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setDimAmount(0);

    }

    @Override
    public void show() {
        // super.show runs first because the content view is set in onCreate, which the first show
        // triggers, and findViewById in startAnim needs that layout. The dismiss listener set here
        // replaces any listener a caller set earlier.
        super.show();
        startAnim();
        setOnDismissListener(dialogInterface ->{

            endAnim();
        });
    }

    private void startAnim() {
        setCanceledOnTouchOutside(false);
        // Ends an animator left from an earlier show so two never rotate the same view.
        if (objectAnimator != null) {
            objectAnimator.end();
        }
        circle=findViewById(R.id.loading);
        objectAnimator = ObjectAnimator.ofFloat(circle, "rotation", 0.0f, 360.0f);
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.start();
    }

    private void endAnim() {
        objectAnimator.end();
        objectAnimator=null;
        circle=null;
    }
}
