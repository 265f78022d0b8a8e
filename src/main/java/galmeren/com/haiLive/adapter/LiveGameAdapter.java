/*
 * Shows a list of games, each row with an image loaded by URL, a name, a description and a start
 * button. Row views are bound by annotation when the holder is created. The start button reports
 * the row position to an optional listener set through setOnBottomItemListener. setData swaps the
 * list by reference and redraws all rows.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.GameBean;

public class LiveGameAdapter extends RecyclerView.Adapter<LiveGameAdapter.Mvh> {

    private Context context;
    private List<GameBean> gameBeans;

    public LiveGameAdapter(Context context, List<GameBean> gameBeans) {
        this.context = context;
        this.gameBeans = gameBeans;
    }

    @Override
    public Mvh onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_game,viewGroup,false);
        return new Mvh(view);
    }

    @Override
    public void onBindViewHolder(Mvh mvh, int i) {
        GameBean bean = gameBeans.get(i);

        // Loads with the row view's own context rather than the stored adapter context.
        GlideEngine.getInstance().loadPhoto(mvh.itemView.getContext(),bean.getImgUrlFmt(),mvh.imgGame);

        mvh.tvName.setText(bean.getName());

        mvh.tvDes.setText(bean.getRemarks());



        // Only the start button is clickable, not the whole row; the index reported is the one
        // captured at bind time.
        mvh.tvStart.setOnClickListener((View v) -> {

            if(onBottomItemListener!=null) {

                onBottomItemListener.onStart(i);
            }

        });

    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor or to setData must
        // not be null.
        return gameBeans.size();
    }

     class Mvh extends RecyclerView.ViewHolder {
        @BindView(R.id.img_live_game)
        RoundedImageView imgGame;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_start)
        TextView tvStart;
        public Mvh(View itemView) {
            super(itemView);

            // Fills the @BindView fields from itemView; this must happen before onBindViewHolder
            // reads them.
            ButterKnife.bind(this,itemView);

        }
    }

    public void setData(List<GameBean> list) {
        this.gameBeans = list;
        notifyDataSetChanged();
    }

    private OnBottomItemListener onBottomItemListener;

    public void setOnBottomItemListener(OnBottomItemListener onBottomItemListener) {
        this.onBottomItemListener = onBottomItemListener;
    }

    public interface OnBottomItemListener {
        void onStart(int pos);
    }


}
