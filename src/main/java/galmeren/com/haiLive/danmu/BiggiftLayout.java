/*
 * Fills a big-prize notice view with the gift image and a congratulation text, then loads the
 * sender's avatar with Fresco. The listener's bigwinShow is called only after the avatar load
 * settles, whether it succeeds or fails, so the notice always reaches the caller. The child views
 * are looked up lazily on first use.
 */
package galmeren.com.haiLive.danmu;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.RewardMessageBean;

public class BiggiftLayout extends RelativeLayout {
    public BiggiftLayout(Context context) {
        super(context);
    }

    public BiggiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BiggiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BiggiftLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    SimpleDraweeView touxiang, gift;
    TextView content;
    /**
     * Requires the layout to already contain children with these ids.
     */
    public void initView() {
        touxiang = findViewById(R.id.touxiang);
        gift = findViewById(R.id.gift);
        content = findViewById(R.id.content);
    }

    /**
     * The text fills in nickname, gift name and multiple, e.g. "恭喜 A\n送出 B 喜中10倍大奖". The avatar
     * load decides when bigwinShow fires. The gift image is not waited for.
     */
    public void initData(RewardMessageBean data, long value, DanmuListener gameListener) {
        if (touxiang == null) {
            initView();
        }
            gift.setImageURI(Uri.parse(data.getGiftImg()));
            String name = String.format("恭喜 %s\n送出 %s 喜中%d倍大奖", data.getNickName(), data.getGiftName(), data.getUpPrizeMultiple());
            content.setText(name);

        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // A final callback without image info does not notify. Only a real image or a
                // failure does.
                if (imageInfo == null) {
                    return;
                }
                if (gameListener != null)
                    gameListener.bigwinShow(BiggiftLayout.this, value);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (gameListener != null)
                    gameListener.bigwinShow(BiggiftLayout.this, value);
            }


            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }
        };

        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).
                setUri(Uri.parse(data.getAvatar())).
                build();
        touxiang.setController(draweeController);


    }
}
