/*
 * Fills a chat-entry view with the sender's nickname and a small VIP level image, then passes the
 * view to the listener so that it can be shown. initData finds its child views on first use, so
 * callers may skip initView, but the layout's children must already be inflated.
 */
package galmeren.com.haiLive.danmu;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.LiveChatDataBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;

public class UserroomLayout extends RelativeLayout {
    TextView chat_name;
    private ImageView mIv;

    public UserroomLayout(Context context) {
        super(context);
    }

    public UserroomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserroomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UserroomLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initView(){
        mIv = findViewById(R.id.iv);
        chat_name = findViewById(R.id.chat_name);
    }

    /**
     * width and index go unchanged to userroomShow, and the last argument is null here.
     */
    public void initData(LiveChatDataBean dataBean, long width, DanmuListener listener, int index){
        if (chat_name == null) {
            initView();
        }
        chat_name.setText(dataBean.getNickName());
        // The helper sets the level-specific image on mIv.
        LiveRoomDataHelper.getInstance().setSmallVipLevel(dataBean.getVipLevel(), mIv);
        if (listener != null) {
            listener.userroomShow(this, width, index, null);
        }
    }
}
