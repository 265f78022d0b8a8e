/*
 * Connects a LiveFragment to the views of its inflated layout. The constructor looks up each
 * required view by resource id under the given root, casts it to the type of the matching fragment
 * field and assigns it. Where a view takes taps, it also attaches a debounced listener that sends
 * every click to the fragment's single onclick(View) method. Clickable views are kept in this
 * object's own fields so that unbind can later detach their listeners. The constructor binds
 * everything in one pass, and unbind may be called once afterwards: it nulls the fragment's view
 * fields, and a second call throws.
 */
package galmeren.com.haiLive.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.danmu.BigSurfaceView;
import galmeren.com.haiLive.view.CircleProgressBar;
import galmeren.com.haiLive.view.EnergyBallView;
import galmeren.com.haiLive.view.FavorLayout;
import galmeren.com.haiLive.view.GiftControlLayout;
import galmeren.com.haiLive.view.GundongTextView;

import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

/**
 * Ties one fragment instance to one view tree. As an Unbinder, the owner keeps the instance and
 * calls unbind when that view tree is released.
 */
public class LiveFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until the first unbind call. unbind checks this field to
     * detect a repeated call, so nothing else should clear it.
     */
    private LiveFragment target;

    /**
     * Each View field named like this holds one clickable view found in the constructor, only so
     * unbind can remove its listener. For most of them, the same object is also stored in a
     * fragment field. The click-only views bound near the end of the constructor are kept nowhere
     * else.
     */
    private View view7f0801a1;

    private View view7f0801aa;

    private View view7f0804e4;

    private View view7f0801ad;

    private View view7f0801a3;

    private View view7f08019b;

    private View view7f08019e;

    private View view7f080193;

    private View view7f080191;

    private View view7f0801a2;

    private View view7f080192;

    private View view7f080597;

    private View view7f0801c2;

    private View view7f080402;

    private View view7f08053f;

    private View view7f08016b;

    private View view7f080334;

    private View view7f080337;

    private View view7f08027e;

    private View view7f08019c;

    private View view7f080241;

    private View view7f080559;

    private View view7f080195;

    private View view7f080301;

    private View view7f08053a;

    private View view7f08054d;

    /**
     * target is final because every anonymous listener below captures it. Every lookup is
     * required: a missing id, or a view of another class, throws during construction. The error
     * message carries the quoted description, so a layout edit that drops or retypes any of these
     * views fails here at bind time rather than later as a null field.
     */
    public LiveFragment_ViewBinding(final LiveFragment target, View source) {
        this.target = target;

        View view;
        // Clickable views are first fetched as a plain View so that one reference can serve three
        // uses: cast into the fragment field, kept for unbind and given a listener. The
        // description names both the field and the method, since the view serves both.
        view = Utils.findRequiredView(source, R.id.fg_live_riv, "field 'fgLiveRiv' and method 'onclick'");
        target.fgLiveRiv = Utils.castView(view, R.id.fg_live_riv, "field 'fgLiveRiv'", RoundedImageView.class);
        view7f0801a1 = view;
        // The debouncing listener drops a tap that arrives while an earlier tap is still being
        // handled. A quick double tap on, say, the close button therefore reaches onclick once,
        // not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to this same method with itself as p0. Telling the
                // views apart is therefore up to onclick, from the view it receives.
                target.onclick(p0);
            }
        });
        // Views that need no listener use the combined lookup-and-cast call. They are not stored
        // in this object, because unbind only has to null the fragment field.
        target.fgLiveNameTv = Utils.findRequiredViewAsType(source, R.id.fg_live_name_tv, "field 'fgLiveNameTv'", GundongTextView.class);
        target.fgLiveTopIdTv = Utils.findRequiredViewAsType(source, R.id.fg_live_top_id_tv, "field 'fgLiveTopIdTv'", AppCompatTextView.class);
        target.fgLiveTopRv = Utils.findRequiredViewAsType(source, R.id.fg_live_top_rv, "field 'fgLiveTopRv'", RecyclerView.class);
        target.fgLiveLcTv = Utils.findRequiredViewAsType(source, R.id.fg_live_lc_tv, "field 'fgLiveLcTv'", TextView.class);
        // The layout id and the field name differ here. The lookup uses only the id, so renaming
        // the field changes nothing but the error text, while renaming the id in the layout breaks
        // this line.
        target.fgLiveJbTv = Utils.findRequiredViewAsType(source, R.id.tv_charm_num, "field 'fgLiveJbTv'", TextView.class);
        target.fgLiveNetstateIv = Utils.findRequiredViewAsType(source, R.id.fg_live_netstate_iv, "field 'fgLiveNetstateIv'", ImageView.class);
        target.fgLiveLiveTimeCt = Utils.findRequiredViewAsType(source, R.id.fg_live_live_time_ct, "field 'fgLiveLiveTimeCt'", Chronometer.class);
        target.fgLiveTimeLl = Utils.findRequiredViewAsType(source, R.id.fg_live_time_ll, "field 'fgLiveTimeLl'", RelativeLayout.class);
        // This field keeps its underscore name as written in the fragment. The binding must use
        // exactly the fragment's field name, or it will not compile.
        view = Utils.findRequiredView(source, R.id.fg_live_user_info, "field 'fg_live_user_info' and method 'onclick'");
        target.fg_live_user_info = Utils.castView(view, R.id.fg_live_user_info, "field 'fg_live_user_info'", LinearLayout.class);
        view7f0801aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onclick'");
        target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", AppCompatTextView.class);
        view7f0804e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.fgLiveTopTimeRl = Utils.findRequiredViewAsType(source, R.id.fg_live_top_time_rl, "field 'fgLiveTopTimeRl'", RelativeLayout.class);
        target.fgLiveTopXfIdTv = Utils.findRequiredViewAsType(source, R.id.fg_live_top_xf_id_tv, "field 'fgLiveTopXfIdTv'", GundongTextView.class);
        // The description says RelativeLayout. If the layout declares this id as another view
        // class, castView throws when the binding is made.
        view = Utils.findRequiredView(source, R.id.fg_live_xf_tv_rl, "field 'fgLiveXfTvRl' and method 'onclick'");
        target.fgLiveXfTvRl = Utils.castView(view, R.id.fg_live_xf_tv_rl, "field 'fgLiveXfTvRl'", RelativeLayout.class);
        view7f0801ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.fgLiveFmRv = Utils.findRequiredViewAsType(source, R.id.fg_live_fm_rv, "field 'fgLiveFmRv'", RecyclerView.class);
        target.tvCharmLevel = Utils.findRequiredViewAsType(source, R.id.tv_charm_level, "field 'tvCharmLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fg_live_start_chat_tv, "field 'fgLiveStartChatTv' and method 'onclick'");
        target.fgLiveStartChatTv = Utils.castView(view, R.id.fg_live_start_chat_tv, "field 'fgLiveStartChatTv'", TextView.class);
        view7f0801a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fg_live_log_iv, "field 'fgLiveLogIv' and method 'onclick'");
        target.fgLiveLogIv = Utils.castView(view, R.id.fg_live_log_iv, "field 'fgLiveLogIv'", ImageView.class);
        view7f08019b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fg_live_meiyan_iv, "field 'fgLiveMeiyanIv' and method 'onclick'");
        target.fgLiveMeiyanIv = Utils.castView(view, R.id.fg_live_meiyan_iv, "field 'fgLiveMeiyanIv'", ImageView.class);
        view7f08019e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // This settings panel is bound for the fragment's use only. Clicks for it come through the
        // icon bound just above, not through the panel itself.
        target.anchorMeiyanSettingLl = Utils.findRequiredViewAsType(source, R.id.anchor_meiyan_setting_ll, "field 'anchorMeiyanSettingLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fg_live_close_iv, "field 'fgLiveCloseIv' and method 'onclick'");
        target.fgLiveCloseIv = Utils.castView(view, R.id.fg_live_close_iv, "field 'fgLiveCloseIv'", ImageView.class);
        view7f080193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.rlBottomLl = Utils.findRequiredViewAsType(source, R.id.rl_bottom_ll, "field 'rlBottomLl'", LinearLayout.class);
        target.fgLiveChatRv = Utils.findRequiredViewAsType(source, R.id.fg_live_chat_rv, "field 'fgLiveChatRv'", RecyclerView.class);
        // The input box gets no click listener. Only the send button below forwards to onclick, so
        // whatever reads the text happens in the fragment, off that button's view.
        target.fgLiveChatContentEt = Utils.findRequiredViewAsType(source, R.id.fg_live_chat_content_et, "field 'fgLiveChatContentEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fg_live_chat_send_btn, "field 'fgLiveChatSendBtn' and method 'onclick'");
        target.fgLiveChatSendBtn = Utils.castView(view, R.id.fg_live_chat_send_btn, "field 'fgLiveChatSendBtn'", Button.class);
        view7f080191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.fgLiveChatLl = Utils.findRequiredViewAsType(source, R.id.fg_live_chat_ll, "field 'fgLiveChatLl'", RelativeLayout.class);
        // The root-level layout is also clickable. Taps on empty space that fall through the child
        // views reach onclick with this layout as p0.
        view = Utils.findRequiredView(source, R.id.fg_live_rl, "field 'fgLiveRl' and method 'onclick'");
        target.fgLiveRl = Utils.castView(view, R.id.fg_live_rl, "field 'fgLiveRl'", RelativeLayout.class);
        view7f0801a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.fgLiveWinInfoRv = Utils.findRequiredViewAsType(source, R.id.fg_live_win_info_rv, "field 'fgLiveWinInfoRv'", RecyclerView.class);
        target.giftRl = Utils.findRequiredViewAsType(source, R.id.fg_live_gift_rl, "field 'giftRl'", GiftControlLayout.class);
        view = Utils.findRequiredView(source, R.id.fg_live_clear_rl, "field 'clearRl' and method 'onclick'");
        target.clearRl = Utils.castView(view, R.id.fg_live_clear_rl, "field 'clearRl'", RelativeLayout.class);
        view7f080192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The field type is plain View, so no cast is needed and the found view is assigned
        // directly.
        view = Utils.findRequiredView(source, R.id.view_shade, "field 'viewShade' and method 'onclick'");
        target.viewShade = view;
        view7f080597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.svgaView = Utils.findRequiredViewAsType(source, R.id.svga_view, "field 'svgaView'", SVGAImageView.class);
        target.mFavorLayout = Utils.findRequiredViewAsType(source, R.id.favorLayout, "field 'mFavorLayout'", FavorLayout.class);
        // Two separate danmaku views are bound: one from the flame library and one project surface
        // view. Both must exist in the layout, even if only one is in use at a time.
        target.mDanmaku = Utils.findRequiredViewAsType(source, R.id.danmakuSurfaceView, "field 'mDanmaku'", DanmakuSurfaceView.class);
        target.danmuv2 = Utils.findRequiredViewAsType(source, R.id.danmu_v2, "field 'danmuv2'", BigSurfaceView.class);
        target.rlCountBig = Utils.findRequiredViewAsType(source, R.id.rl_count_big, "field 'rlCountBig'", RelativeLayout.class);
        target.ivVipLevel = Utils.findRequiredViewAsType(source, R.id.iv_vip_level, "field 'ivVipLevel'", ImageView.class);
        // The id and the field name differ. Because this is a Switch, a tap toggles the checked
        // state before the click listener runs, so onclick sees the new state. Example: if the
        // switch was off, isDMOpen.isChecked() is already true inside onclick.
        view = Utils.findRequiredView(source, R.id.fg_my_info_sh, "field 'isDMOpen' and method 'onclick'");
        target.isDMOpen = Utils.castView(view, R.id.fg_my_info_sh, "field 'isDMOpen'", Switch.class);
        view7f0801c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The banner is bound without a listener. Any item clicks on it must be set up by the
        // fragment itself.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.rl_fu, "field 'rlFu' and method 'onclick'");
        target.rlFu = Utils.castView(view, R.id.rl_fu, "field 'rlFu'", RelativeLayout.class);
        view7f080402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.ivFu = Utils.findRequiredViewAsType(source, R.id.iv_fu, "field 'ivFu'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_rank_num, "field 'tvRankNum' and method 'onclick'");
        target.tvRankNum = Utils.castView(view, R.id.tv_rank_num, "field 'tvRankNum'", TextView.class);
        view7f08053f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Only the first energy ball view is clickable. The second, bound just below, is
        // display-only, so taps on it do not reach onclick.
        view = Utils.findRequiredView(source, R.id.energyBallView, "field 'energyBallView' and method 'onclick'");
        target.energyBallView = Utils.castView(view, R.id.energyBallView, "field 'energyBallView'", EnergyBallView.class);
        view7f08016b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.energyBallView2 = Utils.findRequiredViewAsType(source, R.id.energyBallView2, "field 'energyBallView2'", EnergyBallView.class);
        target.tvHotRank = Utils.findRequiredViewAsType(source, R.id.tv_hot_rank, "field 'tvHotRank'", TextView.class);
        target.tvHotRankGap = Utils.findRequiredViewAsType(source, R.id.tv_hot_rank_gap, "field 'tvHotRankGap'", TextView.class);
        // This progress view and the hot-rank labels around it are bound for display only. The
        // fragment must update them itself, since no listener connects them here.
        target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circleProgressBar, "field 'circleProgressBar'", CircleProgressBar.class);
        target.llHotRank = Utils.findRequiredViewAsType(source, R.id.ll_hot_rank, "field 'llHotRank'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_transfer, "field 'llTransfer' and method 'onclick'");
        target.llTransfer = Utils.castView(view, R.id.ll_transfer, "field 'llTransfer'", RelativeLayout.class);
        view7f080334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.camgirlName = Utils.findRequiredViewAsType(source, R.id.tv_camgirl_name, "field 'camgirlName'", TextView.class);
        // The underscore field name matches the fragment's field exactly, as the binding requires.
        view = Utils.findRequiredView(source, R.id.ll_week_rank, "field 'll_week_rank' and method 'onclick'");
        target.ll_week_rank = Utils.castView(view, R.id.ll_week_rank, "field 'll_week_rank'", RelativeLayout.class);
        view7f080337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.tv_week_rank = Utils.findRequiredViewAsType(source, R.id.tv_week_rank, "field 'tv_week_rank'", GundongTextView.class);
        // This is the last view that has both a fragment field and a listener. Every view after it
        // is bound for clicks only.
        view = Utils.findRequiredView(source, R.id.iv_key, "field 'ivKey' and method 'onclick'");
        target.ivKey = Utils.castView(view, R.id.iv_key, "field 'ivKey'", ImageView.class);
        view7f08027e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // This view is bound for its click only. No fragment field receives it, so the fragment
        // can reach it only through p0 in onclick or its own lookup. The private field here exists
        // solely for unbind.
        view = Utils.findRequiredView(source, R.id.fg_live_lw_iv, "method 'onclick'");
        view7f08019c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_operat_message, "method 'onclick'");
        view7f080241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // This view is click-only, like the others in this group. Its id must still be present in
        // the layout, because the required lookup throws otherwise.
        view = Utils.findRequiredView(source, R.id.tv_task, "method 'onclick'");
        view7f080559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fg_live_font_iv, "method 'onclick'");
        view7f080195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_charm, "method 'onclick'");
        view7f080301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // This click-only view is handled the same way as the others, so onclick must recognise it
        // from p0 alone.
        view = Utils.findRequiredView(source, R.id.tv_prtMsg, "method 'onclick'");
        view7f08053a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // This is the last listener attached, and its field is the last one cleared in unbind. Any
        // new clickable view needs a field, a listener here and a matching pair of lines in
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onclick'");
        view7f08054d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Releases the binding in three steps: guard against a second call, null every fragment view
     * field, then detach and drop each stored clickable view. After this, the fragment holds no
     * view references from this binding, and no listener can call back into it.
     */
    @Override
    public void unbind() {
        // target is copied to a local first, so this.target can be cleared right away while the
        // rest of the method still reaches the fragment.
        LiveFragment target = this.target;
        // A second call finds the field already null and throws here, before touching any views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These assignments follow the same order in which the constructor bound the fields. A
        // field added in the constructor needs a matching null assignment here, or the fragment
        // keeps a view alive after unbind.
        target.fgLiveRiv = null;
        target.fgLiveNameTv = null;
        target.fgLiveTopIdTv = null;
        target.fgLiveTopRv = null;
        target.fgLiveLcTv = null;
        target.fgLiveJbTv = null;
        target.fgLiveNetstateIv = null;
        target.fgLiveLiveTimeCt = null;
        target.fgLiveTimeLl = null;
        target.fg_live_user_info = null;
        target.tvFans = null;
        target.fgLiveTopTimeRl = null;
        target.fgLiveTopXfIdTv = null;
        target.fgLiveXfTvRl = null;
        target.fgLiveFmRv = null;
        target.tvCharmLevel = null;
        target.fgLiveStartChatTv = null;
        target.fgLiveLogIv = null;
        target.fgLiveMeiyanIv = null;
        target.anchorMeiyanSettingLl = null;
        target.fgLiveCloseIv = null;
        target.rlBottomLl = null;
        target.fgLiveChatRv = null;
        target.fgLiveChatContentEt = null;
        target.fgLiveChatSendBtn = null;
        target.fgLiveChatLl = null;
        target.fgLiveRl = null;
        target.fgLiveWinInfoRv = null;
        target.giftRl = null;
        target.clearRl = null;
        target.viewShade = null;
        target.svgaView = null;
        target.mFavorLayout = null;
        target.mDanmaku = null;
        target.danmuv2 = null;
        target.rlCountBig = null;
        target.ivVipLevel = null;
        target.isDMOpen = null;
        target.banner = null;
        target.rlFu = null;
        target.ivFu = null;
        target.tvRankNum = null;
        target.energyBallView = null;
        target.energyBallView2 = null;
        target.tvHotRank = null;
        target.tvHotRankGap = null;
        target.circleProgressBar = null;
        target.llHotRank = null;
        target.llTransfer = null;
        target.camgirlName = null;
        target.ll_week_rank = null;
        target.tv_week_rank = null;
        target.ivKey = null;

        // Each anonymous listener captured the fragment. Removing it cuts the link from the view
        // back to the fragment, and nulling the field then drops this object's own reference.
        // These calls assume the constructor finished, which is true whenever an instance exists.
        view7f0801a1.setOnClickListener(null);
        view7f0801a1 = null;
        view7f0801aa.setOnClickListener(null);
        view7f0801aa = null;
        view7f0804e4.setOnClickListener(null);
        view7f0804e4 = null;
        view7f0801ad.setOnClickListener(null);
        view7f0801ad = null;
        view7f0801a3.setOnClickListener(null);
        view7f0801a3 = null;
        view7f08019b.setOnClickListener(null);
        view7f08019b = null;
        view7f08019e.setOnClickListener(null);
        view7f08019e = null;
        view7f080193.setOnClickListener(null);
        view7f080193 = null;
        view7f080191.setOnClickListener(null);
        view7f080191 = null;
        view7f0801a2.setOnClickListener(null);
        view7f0801a2 = null;
        view7f080192.setOnClickListener(null);
        view7f080192 = null;
        view7f080597.setOnClickListener(null);
        view7f080597 = null;
        view7f0801c2.setOnClickListener(null);
        view7f0801c2 = null;
        view7f080402.setOnClickListener(null);
        view7f080402 = null;
        view7f08053f.setOnClickListener(null);
        view7f08053f = null;
        view7f08016b.setOnClickListener(null);
        view7f08016b = null;
        view7f080334.setOnClickListener(null);
        view7f080334 = null;
        view7f080337.setOnClickListener(null);
        view7f080337 = null;
        view7f08027e.setOnClickListener(null);
        view7f08027e = null;
        // These views have no fragment field. The listener removal and the null below are the only
        // cleanup they get.
        view7f08019c.setOnClickListener(null);
        view7f08019c = null;
        view7f080241.setOnClickListener(null);
        view7f080241 = null;
        view7f080559.setOnClickListener(null);
        view7f080559 = null;
        view7f080195.setOnClickListener(null);
        view7f080195 = null;
        view7f080301.setOnClickListener(null);
        view7f080301 = null;
        view7f08053a.setOnClickListener(null);
        view7f08053a = null;
        // This last pair mirrors the last listener set in the constructor, closing the
        // view-by-view cleanup.
        view7f08054d.setOnClickListener(null);
        view7f08054d = null;
    }
}
