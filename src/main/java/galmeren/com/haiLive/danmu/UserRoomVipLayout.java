/*
 * Fills a VIP chat-entry view with the sender's nickname and VIP level text, then passes the view
 * to the listener so that it can be shown. initData finds its child views on first use, so callers
 * may skip initView, but the layout's children must already be inflated.
 */
package galmeren.com.haiLive.danmu;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.LiveChatDataBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;

public class UserRoomVipLayout extends RelativeLayout {
    private TextView tv_vip,chat_name;

    public UserRoomVipLayout(Context context) {
        super(context);
    }

    public UserRoomVipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserRoomVipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UserRoomVipLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initView(){
        tv_vip = findViewById(R.id.tv_vip);
        chat_name = findViewById(R.id.chat_name);
    }

    /**
     * width and index go unchanged to userroomVipShow, and the last argument is null here.
     */
    public void initData(LiveChatDataBean dataBean, long width, DanmuListener listener, int index){
        if (chat_name == null) {
            initView();
        }
        chat_name.setText(dataBean.getNickName());
        // The helper places the level-specific text on tv_vip.
        LiveRoomDataHelper.getInstance().setDanmText(dataBean.getVipLevel(), tv_vip);
        if (listener != null) {
            listener.userroomVipShow(this, width, index, null);
        }
    }
}
