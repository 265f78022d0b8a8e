/*
 * Lists WealthLevel entries as rows, each showing a level label and a minimum experience, inflated
 * from item_level. MVH finds its views by id. There is no click handling or setData, so the list
 * reference given to the constructor is used for the adapter's whole life.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.WealthLevel;

public class WealthLevelAdapter extends RecyclerView.Adapter<WealthLevelAdapter.MVH> {

    private List<WealthLevel> mWealthLevels;
    private Context context;
    private LayoutInflater inflater;

    public WealthLevelAdapter(Context context, List<WealthLevel> wealthLevels) {
        this.context = context;
        this.mWealthLevels = wealthLevels;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_level, parent, false);
        return new MVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MVH holder, int position) {
        if(mWealthLevels != null) {
            if(mWealthLevels.get(position) != null) {
                String id = mWealthLevels.get(position).getId();
                String minExp = mWealthLevels.get(position).getMinExp();
                // Rows 0 and 1 show the raw id with no background. From row 2 on, the id gets a
                // "Lv." prefix, and rows whose index mod 4 is 0 or 1 get shape_level_bg. Shading
                // therefore comes in pairs: rows 2 and 3 plain, 4 and 5 shaded, 6 and 7 plain, 8
                // and 9 shaded, and so on.
                if(position > 1 ){
                    if((position %4) == 0 || (position %4) == 1) {
                        holder.rl_level.setBackgroundResource(R.drawable.shape_level_bg);
                    }else{
                        // Resource 0 removes the background, which a recycled holder may still
                        // carry from a shaded row.
                        holder.rl_level.setBackgroundResource(0);
                    }
                    holder.level.setText("Lv."+id);
                }else {
                    holder.rl_level.setBackgroundResource(0);
                    holder.level.setText(id);
                }

                holder.experience.setText(minExp);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mWealthLevels.size();
    }

    class MVH extends RecyclerView.ViewHolder {
        TextView level;
        TextView experience;
        LinearLayout rl_level;


        public MVH(@NonNull View itemView) {
            super(itemView);
            level = itemView.findViewById(R.id.tv_level);
            experience = itemView.findViewById(R.id.tv_experience);
            rl_level = itemView.findViewById(R.id.rl_level);
        }
    }
}
