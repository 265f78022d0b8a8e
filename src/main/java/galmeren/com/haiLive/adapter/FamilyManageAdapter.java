/*
 * Lists family members as family_manage_item rows with alternating white and light grey
 * backgrounds. Each row shows a nickname, a preformatted time and three amounts passed through
 * BigDecimalUtil.fmt. MVH finds its views once per holder, and onBindViewHolder fills them by
 * position. The list given to the constructor is kept as passed and read on every bind and count,
 * and the adapter has no setter to replace it.
 */
package galmeren.com.haiLive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.bean.FamilyMember;
import galmeren.com.haiLive.utils.BigDecimalUtil;
import galmeren.com.haiLive.view.GundongTextView;

public class FamilyManageAdapter extends RecyclerView.Adapter<FamilyManageAdapter.MVH> {

    private Context context;
    /**
     * Must not be null, since getItemCount calls size() on it.
     */
    private List<FamilyMember> familyMembers;
    private LayoutInflater inflater;

    public FamilyManageAdapter(Context context, List<FamilyMember> list) {
        this.context = context;
        this.familyMembers = list;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.family_manage_item, viewGroup, false);
        MVH mvh = new MVH(view);
        return mvh;
    }

    @Override
    public void onBindViewHolder(@NonNull MVH mvh, int i) {
        // Even positions are white and odd ones #F9F9F9, so rows 0, 2 and 4 are white while 1 and
        // 3 are grey. Both branches set a colour so a recycled row never keeps the other stripe.
        if (i % 2 == 0) {
            mvh.itemView.setBackgroundColor(Color.WHITE);
        } else {
            mvh.itemView.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
        FamilyMember bean = familyMembers.get(i);
        mvh.tvName.setText(bean.getNickName());
        mvh.tvTime.setText(bean.getToDayTimeFmt());
        // All three amounts come from the member's today fields and are formatted the same way.
        mvh.tvMount.setText(BigDecimalUtil.fmt(bean.getToDayBean()));
        mvh.tvAllMount.setText(BigDecimalUtil.fmt(bean.getToDayFamilyBean()));
        mvh.tvStream.setText(BigDecimalUtil.fmt(bean.getToDayCurrency()));
    }

    @Override
    public int getItemCount() {
        return familyMembers.size();
    }

    class MVH extends RecyclerView.ViewHolder {
        GundongTextView tvName;
        TextView tvTime;
        TextView tvMount;
        TextView tvAllMount;
        TextView tvStream;

        public MVH(@NonNull View itemView) {
            super(itemView);
            // The cast requires the layout to declare a GundongTextView at tv_name, otherwise
            // building the holder throws ClassCastException.
            tvName = (GundongTextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMount = (TextView) itemView.findViewById(R.id.tv_mount);
            tvAllMount = (TextView) itemView.findViewById(R.id.tv_all_mount);
            tvStream = (TextView) itemView.findViewById(R.id.tv_stream);
        }
    }
}
