/*
 * Binds a list of chat entries to RecyclerView rows, each row showing a level view and one styled
 * text line. For each entry, onBindViewHolder picks up to four badge icons: fu flag, room admin,
 * titleId 1, and VIP level 1–6. It reserves one space per badge after a six-character placeholder
 * prefix, then places image spans over those spaces and colours the nickname and message ranges.
 * Type 100 entries skip the span path and show plain text in a fixed colour. The list is held by
 * reference, replaced through setData, and row taps are forwarded by position to an optional
 * listener.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.LiveChatDataBean;
import galmeren.com.haiLive.config.LiveRoomDataHelper;
import galmeren.com.haiLive.utils.Utility;
import galmeren.com.haiLive.view.VerticalImageSpan;

public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.MyChatVH> {

    private Context context;
    private List<LiveChatDataBean> dataBeans;
    private LayoutInflater inflater;
    /**
     * Passed to TextView.setTextSize, which reads it as sp; it is used whenever an entry's own
     * font size is 0.
     */
    private float curTextSize = 14; //当前字体大小

    public LiveChatAdapter(Context context,float defTextSize, List<LiveChatDataBean> dataBeans) {

        this.context = context;
        this.curTextSize = defTextSize;
        this.dataBeans = dataBeans;
        inflater = LayoutInflater.from(context);
    }



    @Override
    public MyChatVH onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.act_rl_chat_chat_item, viewGroup, false);
        MyChatVH myChatVH = new MyChatVH(view);
        return myChatVH;
    }

    @Override
    public void onBindViewHolder(MyChatVH myChatVH, int position) {
        LiveChatDataBean bean = dataBeans.get(position);

        // Stays 0 for any level outside 1..6, so no VIP icon is drawn and no space is reserved for
        // it.
        int vipRes = 0;
        int vipLev = bean.getVipLevel();
        Logger.d("vipLevel ->%s",vipLev);
        switch (vipLev) {
            case 1:
                vipRes = R.mipmap.icon_vip_small_xc;
                break;
            case 2:
                vipRes = R.mipmap.icon_vip_small_jr;
                break;
            case 3:
                vipRes = R.mipmap.icon_vip_small_js;
                break;
            case 4:
                vipRes = R.mipmap.icon_vip_small_th;
                break;
            case 5:
                vipRes = R.mipmap.icon_vip_small_by;
                break;
            case 6:
                vipRes = R.mipmap.icon_vip_small_zy;
                break;
        }

        int levelRes = bean.getLevel();
        int typeAction    = bean.getType(); //消息类型
        int mangeAdminRes = 0;
        if (bean.isRoomAdmin()) {

            mangeAdminRes = R.mipmap.ic_roommange;
        }

        int newChargeRes = 0;

        if (bean.getTitleId() == 1) {
            newChargeRes = R.mipmap.ic_newcharge;
        }

        // Fills the level view from the entry's level; whether that view is shown is decided per
        // message type in the switch below.
        LiveRoomDataHelper.getInstance().setLevel(levelRes,myChatVH.chatMyLevel);


        //每个图标占一个空格，后面用图片替换
        final String fuStr = bean.isFu()?" ":"";
        final String admin = mangeAdminRes!=0?" ":"";
        final String newCharge = newChargeRes!=0?" ":"";
        final String vipStr = vipRes!=0?" ":"";
        // A message type not listed in the switch leaves both strings empty, so the row shows only
        // the placeholder and any badges.
        String chatSb     = "";
        String nickName   = "";

/*
消息类型
        进入直播间=2,
        关注主播=6,
        公聊=8,
        点赞=12,
        全局通知=100*/

        switch (typeAction) {

            case 2:
                nickName = bean.getNickName();
                chatSb = " 进入了直播间";
                myChatVH.chatMyLevel.setVisibility(View.VISIBLE);

                break;
            case 6:
                nickName = bean.getNickName();
                chatSb = " 关注了主播！";
                myChatVH.chatMyLevel.setVisibility(View.VISIBLE);

                break;
            // Public chat: the nickname carries a full-width colon, and the text is the user's own
            // message, which later gets white instead of the highlight colour.
            case 8:
                chatSb = bean.getText();
                nickName = bean.getNickName()+"：";
                myChatVH.chatMyLevel.setVisibility(View.VISIBLE);

                //text 文本
                break;

            case 12:
                chatSb = " 点亮了爱心";
                nickName = bean.getNickName();
                myChatVH.chatMyLevel.setVisibility(View.VISIBLE);

                break;

            // Global notice: the text is set directly with a fixed red tint and the level view is
            // hidden. The span block further down is skipped for this type, so the badge spans
            // built on ss are never shown.
            case 100:
                chatSb = "";
                nickName = "";
                myChatVH.chatMyContent.setText(bean.getText());
                myChatVH.chatMyContent.setTextColor(Color.parseColor("#FF6A6A"));
                myChatVH.chatMyLevel.setVisibility(View.GONE);
                break;

        }




        // VIP levels 4 and above get the second background; 0 to 3 get the default one.
        if(vipLev > 3 ) {
            myChatVH.itemView.setBackgroundResource(R.drawable.bg_live_chat_message2);
        }else {
            myChatVH.itemView.setBackgroundResource(R.drawable.bg_live_chat_message);
        }

        // A non-zero per-entry size overrides the default; for example, fontSize 18 gives 18 even
        // when curTextSize is 14.
        float textSize = curTextSize;
        if(bean.getFontSize() != 0) {

            textSize = bean.getFontSize();
        }

        myChatVH.chatMyContent.setTextSize(textSize);

        // Layout of ss: six placeholder characters, then one space per present badge in the fixed
        // order fu, admin, titleId 1, VIP, then nickname and message. Each span below sums the
        // lengths of the pieces before it. For example, with fu absent and admin and VIP present,
        // the admin space is index 6, the VIP space index 7, and the nickname starts at 8.
        SpannableString ss = new SpannableString("010203"   //占位符……
                + fuStr
                + admin
                +  newCharge    //首冲
                +vipStr
                + nickName
                + chatSb);

        if(bean.isFu()) {
            Drawable ic_fu = context.getResources().getDrawable(R.mipmap.icon_fu_small);
            // Sized to the drawable's minimum width and height; the span covers the single space
            // reserved by fuStr at index 6.
            ic_fu.setBounds(0, 0, ic_fu.getMinimumWidth(), ic_fu.getMinimumHeight());
            VerticalImageSpan imageSpan1 = new VerticalImageSpan(ic_fu);
            ss.setSpan(imageSpan1, "010203".length(), ("010203"+fuStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }


        // The start skips the fu space when present, so the admin icon lands at index 6 or 7.
        if(mangeAdminRes!=0) {
            Drawable ic_admin = context.getResources().getDrawable(mangeAdminRes);
            ic_admin.setBounds(0, 0, ic_admin.getMinimumWidth(), ic_admin.getMinimumHeight());
            VerticalImageSpan imageSpan1 = new VerticalImageSpan(ic_admin);
            ss.setSpan(imageSpan1, "010203".length()+fuStr.length(), ("010203"+fuStr+admin).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Placed after the fu and admin spaces, anywhere from index 6 to 8 depending on which
        // earlier badges exist.
        if(newChargeRes!=0) {
            Drawable ic_newCharge = context.getResources().getDrawable(newChargeRes);
            ic_newCharge.setBounds(0, 0, ic_newCharge.getMinimumWidth(), ic_newCharge.getMinimumHeight());
            VerticalImageSpan imageSpan1 = new VerticalImageSpan(ic_newCharge);
            ss.setSpan(imageSpan1, "010203".length()+fuStr.length()+admin.length(), ("010203"+fuStr+admin+newCharge).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // VIP is always the last badge, at index 6 to 9, directly before the nickname.
        if (vipRes != 0) {
            Drawable ic_vip = context.getResources().getDrawable(vipRes);
            ic_vip.setBounds(0, 0, ic_vip.getMinimumWidth(), ic_vip.getMinimumHeight());
            VerticalImageSpan imageSpan1 = new VerticalImageSpan(ic_vip);
            ss.setSpan(imageSpan1, "010203".length()+fuStr.length()+admin.length()+newCharge.length(), ("010203"+fuStr+admin+newCharge+vipStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        if(typeAction!=100) {

            // The builder copies ss together with its image spans; colour spans then split the
            // remaining text into a nickname range and a message range.
            SpannableStringBuilder span = new SpannableStringBuilder(ss);
            //占位符添加一个透明的前景颜色，利用setSpan设置前景色
            ForegroundColorSpan white_span = new ForegroundColorSpan(Color.parseColor("#00000000"));
            //占位符添加一个字体，减少占位符占的宽度
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(Utility.sp2px(context, 6));
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#E6DB67"));
            ForegroundColorSpan span3 = null;
            // Public chat text is white, while enter, follow and like lines keep the nickname
            // colour across the whole line.
            if(typeAction == 8) {
                span3       = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            }else {
                span3       = new ForegroundColorSpan(Color.parseColor("#E6DB67"));
            }

            span.setSpan(white_span, 0, "010203".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(ass, 0, "010203".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(span2, ("010203"+fuStr+admin+newCharge+vipStr).length(), ("010203"+fuStr+admin+newCharge+vipStr+ nickName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The message range runs to the end of ss, so it is empty when chatSb is empty.
            span.setSpan(span3, ("010203"+fuStr+admin+newCharge+vipStr+ nickName).length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            myChatVH.chatMyContent.setText(span);
        }

        // Re-registered on every bind, replacing the listener from the row's previous item; a tap
        // reports the position this row was bound at.
        myChatVH.itemView.setOnClickListener((View v) -> {

            if(onMsgClickListener != null) {
                onMsgClickListener.onMsgCliclListener(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data exists.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    /**
     * Looks up the row's views once per created holder; bind calls reuse them.
     */
    class MyChatVH extends RecyclerView.ViewHolder {
       TextView chatMyContent;
       TextView chatMyLevel;
       RelativeLayout rl;
        public MyChatVH(View itemView) {
            super(itemView);
            chatMyContent = itemView.findViewById(R.id.act_rl_chat_chat_content_tv);
            chatMyLevel = itemView.findViewById(R.id.act_rl_chat_chat_level_tv);
            rl = itemView.findViewById(R.id.rl);
        }
    }

    /**
     * Keeps the given list by reference, without copying, and redraws every row.
     */
    public void setData(List<LiveChatDataBean> list){
        dataBeans = list;
        notifyDataSetChanged();
    }

    /*item点击监听*/
    private OnMsgClickListener onMsgClickListener;

    public void setOnMsgClickListener(OnMsgClickListener onMsgClickListener) {
        this.onMsgClickListener = onMsgClickListener;
    }


    /**
     * Callback for row taps, receiving the adapter position of the tapped row.
     */
    public interface OnMsgClickListener {


        void onMsgCliclListener(int position);
    }



}
