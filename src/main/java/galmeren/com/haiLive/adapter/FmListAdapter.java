/*
 * Shows a strip of avatar images from a list of UserSimpleBean, one act_rl_fm_item cell each. A
 * tap on an avatar is passed to an optional listener along with the tapped view and the position.
 * Each holder finds its single image view once, and onBindViewHolder loads or clears that image by
 * position.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.UserSimpleBean;

public class FmListAdapter extends RecyclerView.Adapter<FmListAdapter.MVH> {
    /**
     * Kept as passed and read for the count and each bind; it must not be null.
     */
    private List<UserSimpleBean> fmIcomList;
    private Context context;
    private LayoutInflater inflater;
    private OnFmItemClickListener onFmItemClickListener;

    public FmListAdapter(List<UserSimpleBean> fmIcomList, Context context) {
        this.fmIcomList = fmIcomList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.act_rl_fm_item, viewGroup, false);
        MVH mvh = new MVH(view);
        return mvh;
    }

    @Override
    public void onBindViewHolder(@NonNull MVH mvh, int i) {
        // A position outside the current list skips binding entirely, leaving the holder's image
        // and listener as they were.
        if (i >= 0 && i < fmIcomList.size()) {
            UserSimpleBean avataUrl = fmIcomList.get(i);
            // A null avatar skips the image load, and the view is cleared.
            if (avataUrl.getAvatar() != null) {
                GlideEngine.getInstance().loadGifAsBitmap(context,avataUrl.getAvatar(),mvh.fmIcon);
            } else {
                mvh.fmIcon.setImageDrawable(null);
            }
            // The listener field is read at tap time, so one set after binding still fires. It
            // gets the image view and the bind-time position i.
            mvh.fmIcon.setOnClickListener(view -> {
                if (onFmItemClickListener != null) {
                    onFmItemClickListener.onItemClick(view, i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fmIcomList.size();
    }

    class MVH extends RecyclerView.ViewHolder {
        RoundedImageView fmIcon;

        public MVH(@NonNull View itemView) {
            super(itemView);
            fmIcon = itemView.findViewById(R.id.act_fm_icon_riv);
        }
    }

    /**
     * Passing null turns avatar taps off.
     */
    public void setOnFmItemClickListener(OnFmItemClickListener onFmItemClickListener) {
        this.onFmItemClickListener = onFmItemClickListener;
    }

    public interface OnFmItemClickListener {
        void onItemClick(View v, int position);
    }
}
