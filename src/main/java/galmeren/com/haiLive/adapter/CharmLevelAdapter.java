/*
 * Shows charm levels in a RecyclerView, one row per CharmLevel, with the level id in one text and
 * the minimum experience in the other. The constructor keeps the list and an inflater.
 * onCreateViewHolder inflates item_level rows, MVH caches their views, and onBindViewHolder fills
 * the rows and paints a background band on some of them.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.CharmLevel;

public class CharmLevelAdapter extends RecyclerView.Adapter<CharmLevelAdapter.MVH> {
    private Context context;
    private List<CharmLevel> mCharmLevels;
    private LayoutInflater inflater;

    public CharmLevelAdapter(Context context, List<CharmLevel> mCharmLevels) {
        this.context = context;
        this.mCharmLevels = mCharmLevels;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_level, parent, false);
        MVH mvh = new MVH(view);
        return mvh;
    }

    @Override
    public void onBindViewHolder(MVH holder, int position) {
        // Binding stops when the list is missing or empty or the entry is null, so the recycled
        // row keeps its earlier content.
        if (mCharmLevels == null || mCharmLevels.size() == 0 || mCharmLevels.get(position) == null) {
            return;
        }
        String level = mCharmLevels.get(position).getId();
        String value = mCharmLevels.get(position).getMinExp();
        // Rows 0 and 1 never get the band. From row 2 on, position % 4 decides: rows 4, 5, 8, 9,
        // 12, 13 get shape_level_bg, and rows 2, 3, 6, 7 get none. Both branches set the
        // background because a recycled holder would otherwise keep the band from the row it
        // showed before.
        if (position > 1) {
            int pos = position % 4;
            if (pos == 0 || pos == 1) {
                holder.rl_level.setBackgroundResource(R.drawable.shape_level_bg);
            } else {
                holder.rl_level.setBackgroundResource(0);
            }
            holder.level.setText(level);
        } else {
            holder.rl_level.setBackgroundResource(0);
            holder.level.setText(level);
        }
        holder.experience.setText(value);
    }

    @Override
    public int getItemCount() {
        return mCharmLevels.size();
    }

    class MVH extends RecyclerView.ViewHolder {
        TextView level, experience;
        LinearLayout rl_level;

        public MVH(View itemView) {
            super(itemView);
            level = (TextView) itemView.findViewById(R.id.tv_level);
            experience = (TextView) itemView.findViewById(R.id.tv_experience);
            rl_level = (LinearLayout) itemView.findViewById(R.id.rl_level);
        }
    }
}
