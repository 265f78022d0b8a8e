/*
 * Fills a rank-up overlay's text and background from a chat bean, then reports the view to its
 * listener so it can be snapshotted.
 */
package galmeren.com.haiLive.danmu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.LiveChatDataBean;

public class RankUpLayout extends RelativeLayout {
    private RankUpLayout rank_view;
    TextView chat_name;
    private Drawable defaultBackground;

    public RankUpLayout(Context context) {
        super(context);
    }

    public RankUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankUpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RankUpLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /**
     * Needs the inflated children. It saves rank_view's original background so later beans of
     * other types can restore it.
     */
    public void initView() {
        rank_view = findViewById(R.id.rank_view);
        defaultBackground = rank_view.getBackground();
        chat_name = findViewById(R.id.chat_name);
    }
    public void initData(LiveChatDataBean bean, long showTime, DanmuListener danmuListener, int type) {
        // Child views are looked up lazily on the first initData, detected by chat_name still
        // being null.
        if (chat_name == null)
            initView();
        chat_name.setText(bean.getText());
        // Types 28 and 31 pick the two mipmap backgrounds. Any other type restores the saved
        // default, so a reused view does not keep an earlier bean's background.
        if (bean.getType() == 28) {
            rank_view.setBackgroundResource(R.mipmap.icon_rank_up_bg);
        }else if (bean.getType() == 31) {
            rank_view.setBackgroundResource(R.mipmap.bkg_wish);
        }else {
            rank_view.setBackground(defaultBackground);
        }
        // The callback runs synchronously after the content is set, passing this view, showTime
        // and type back with a null url.
        if (danmuListener != null) {
            danmuListener.rankUpShow(this, showTime, type, null);
        }
    }

}
