/*
 * Shows a private chat as a RecyclerView of PrivateMsgData, with the other side's messages on the
 * left and the user's own messages on the right. getItemViewType returns each message's chat type.
 * onCreateViewHolder turns type 1 into a MyVHLeft and type 2 into a MyVHRight, and
 * onBindViewHolder casts the holder back by the same type to fill in the avatar and either text or
 * an image. setData and setPositionData swap the list with different change notifications. The two
 * listener interfaces let the host react to taps on a message image.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.PrivateMsgData;

public class ChatRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //对方
    public static final int chat_left = 1;
    //我方
    public static final int chat_right = 2;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced whole by setData and setPositionData. It may be null, and getItemCount then reports
     * zero rows.
     */
    private List<PrivateMsgData> chatsBeans;
    /**
     * Optional. Taps on a left-hand image do nothing while it is null.
     */
    private OnLeftImgClickListener onLeftImgClickListener;
    /**
     * Optional. Taps on a right-hand image do nothing while it is null.
     */
    private OnRightImgClickListener onRightImgClickListener;

    public ChatRvAdapter(Context context, List<PrivateMsgData> chatsBeans) {
        this.context = context;
        this.chatsBeans = chatsBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // viewType is the chat type returned by getItemViewType, so this switch uses the same
        // constants as the one in onBindViewHolder.
        switch (viewType) {
            case chat_left:
                view = inflater.inflate(R.layout.act_chat_window_left_item, parent, false);
                holder = new MyVHLeft(view);
                break;
            case chat_right:
                view = inflater.inflate(R.layout.act_chat_window_right_item, parent, false);
                holder = new MyVHRight(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class matches this message's chat type because getItemViewType gave that
        // type when the holder was created. The casts below rely on this.
        PrivateMsgData privateMsgData = chatsBeans.get(position);
        int left_right_type = privateMsgData.getChatType();
        String chatTx = "";
        // The sender avatar is loaded into the row's icon on both sides.
        String head = privateMsgData.getSendAvatar();
        switch (left_right_type) {
            case chat_left:
                //判断发回来的消息类型，是图片或者是文字，或者其他，来进行区分显示
                int msgType = privateMsgData.getMsgType();
                chatTx = privateMsgData.getMsg();
                GlideEngine.getInstance().loadGifAsBitmap(context, head, ((MyVHLeft) holder).leftIcon);
                // For msgType 1 the text view is shown and the image is hidden. For msgType 2 the
                // msg field holds the image address, which is loaded into the image view while the
                // text is hidden. Both visibilities are set each time because one holder can be
                // reused for text rows and image rows.
                if (msgType == 1) {
                    ((MyVHLeft) holder).leftTx.setVisibility(View.VISIBLE);
                    ((MyVHLeft) holder).leftImg.setVisibility(View.GONE);
                    //1:接受到的是文字
                    ((MyVHLeft) holder).leftTx.setText(chatTx);
                }else if(msgType == 2){
                    //2:接收到的是图片
                    ((MyVHLeft) holder).leftTx.setVisibility(View.GONE);
                    ((MyVHLeft) holder).leftImg.setVisibility(View.VISIBLE);
                    GlideEngine.getInstance().loadGifAsBitmap(context, chatTx, ((MyVHLeft) holder).leftImg);
                    ((MyVHLeft) holder).leftImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onLeftImgClickListener != null){
                                onLeftImgClickListener.leftImgClick(position);
                            }
                        }
                    });
                }
                break;
            // Same steps as the left branch, for the user's own messages, using the right-hand
            // views and onRightImgClickListener.
            case chat_right:
                int msgType1 = privateMsgData.getMsgType();
                chatTx = privateMsgData.getMsg();
                GlideEngine.getInstance().loadGifAsBitmap(context, head, ((MyVHRight) holder).rightIcon);
                if (msgType1 == 1) {
                    ((MyVHRight) holder).rightTx.setVisibility(View.VISIBLE);
                    ((MyVHRight) holder).rightImg.setVisibility(View.GONE);
                    //1:接受到的是文字
                    ((MyVHRight) holder).rightTx.setText(chatTx);
                }else if (msgType1 == 2){
                    //2:接收到的是图片
                    ((MyVHRight) holder).rightTx.setVisibility(View.GONE);
                    ((MyVHRight) holder).rightImg.setVisibility(View.VISIBLE);
                    GlideEngine.getInstance().loadGifAsBitmap(context, chatTx, ((MyVHRight) holder).rightImg);
                    ((MyVHRight) holder).rightImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onRightImgClickListener != null){
                                onRightImgClickListener.rightImgClick(position);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Swaps in the new list, whose last row has just been appended, and reports that row as
     * inserted.
     */
    public void setData(List<PrivateMsgData> chatsBeans) {
        this.chatsBeans = chatsBeans;
        // Example: when the list grows from 5 to 6 messages, this reports an insertion at index 5,
        // and the earlier rows are not rebound.
        notifyItemInserted(chatsBeans.size()-1);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the message's chat type, 1 or 2, so left rows and right rows are kept in
        // separate holder pools.
        return chatsBeans.get(position).getChatType();
    }


    /**
     * Swaps in the new list, with older messages put in front, and rebinds every row.
     */
    public void setPositionData(List<PrivateMsgData> chatsBeans) {
        this.chatsBeans = chatsBeans;
        notifyDataSetChanged();
    }

    public void setOnLeftImgClickListener(OnLeftImgClickListener onLeftImgClickListener) {
        this.onLeftImgClickListener = onLeftImgClickListener;
    }

    public void setOnRightImgClickListener(OnRightImgClickListener onRightImgClickListener) {
        this.onRightImgClickListener = onRightImgClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any messages arrive.
        return chatsBeans == null ? 0 : chatsBeans.size();
    }

    /**
     * The host implements this. position is the row index captured when the tapped left image was
     * bound.
     */
    public interface OnLeftImgClickListener{
        void leftImgClick(int position);
    }
    /**
     * The host implements this. position is the row index captured when the tapped right image was
     * bound.
     */
    public interface OnRightImgClickListener{
        void rightImgClick(int position);
    }

    //对方
    class MyVHLeft extends RecyclerView.ViewHolder {
        /**
         * Views of a row from act_chat_window_left_item: the sender avatar, the text bubble and
         * the image bubble.
         */
        RoundedImageView leftIcon;
        TextView leftTx;
        ImageView leftImg;

        public MyVHLeft(View itemView) {
            super(itemView);
            leftIcon = (RoundedImageView) itemView.findViewById(R.id.act_chat_left_icon);
            leftTx = (TextView) itemView.findViewById(R.id.act_chat_left_item_tv);
            leftImg = (ImageView) itemView.findViewById(R.id.act_chat_left_img_iv);
        }
    }

    //我方
    class MyVHRight extends RecyclerView.ViewHolder {
        /**
         * Views of a row from act_chat_window_right_item, used in the same way as the left-hand
         * holder.
         */
        RoundedImageView rightIcon;
        TextView rightTx;
        ImageView rightImg;
        public MyVHRight(View itemView) {
            super(itemView);
            rightIcon = (RoundedImageView) itemView.findViewById(R.id.act_chat_right_icon);
            rightTx = (TextView) itemView.findViewById(R.id.act_chat_right_item_tv);
            rightImg = (ImageView) itemView.findViewById(R.id.act_chat_right_img_iv);
        }
    }
}
