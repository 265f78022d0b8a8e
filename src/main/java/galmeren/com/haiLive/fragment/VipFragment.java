/*
 * Shows one noble rank's page. The "position" argument picks the title, badge image and
 * privilege-count label, and builds the privilege entries shown in a three-column grid. The root
 * view is inflated once and kept across view re-creation. ButterKnife rebinds the view fields each
 * time in onCreateView and releases them in onDestroyView. onActivityCreated runs after binding,
 * so it can fill the list, set the header views and attach a new adapter that also receives the
 * position.
 */
package galmeren.com.haiLive.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.PrivilegeAdapter;
import galmeren.com.haiLive.base.BaseFragment;
import galmeren.com.haiLive.bean.PrivilegeBean;

public class VipFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.iv_vip_image)
    ImageView ivVipImage;
    @BindView(R.id.tv_vip_name)
    TextView tvVipName;
    @BindView(R.id.tv_privilege_num)
    TextView tvPrivilegeNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Rank index read from the arguments; cases 0 to 5 are handled, and any other value leaves the
     * header at its layout defaults and adds no gift entry.
     */
    private int mPosition;
    private List<PrivilegeBean> mPrivileges = new ArrayList<>();
    private PrivilegeAdapter mPrivilegeAdapter;
    private View rootView;

    /**
     * Create the fragment through this method: onActivityCreated reads "position" from
     * getArguments() with no null check, so a fragment built without these arguments would fail
     * there.
     */
    public static VipFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        VipFragment vipFragment = new VipFragment();
        bundle.putInt("position", position);
        vipFragment.setArguments(bundle);
        return vipFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call; later calls reuse the same view, so its contents from
        // the previous showing stay until onActivityCreated sets them again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vip, null);
        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A View can have only one parent, so adding the cached view to a new container without
        // removing it first would throw IllegalStateException.
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding is redone on every call because onDestroyView unbinds and nulls the fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPosition = getArguments().getInt("position");
        initLocalData(mPosition);
        // On the first run the adapter is still null and this is skipped; initRV below replaces
        // the adapter on every call anyway.
        if (null != mPrivilegeAdapter)
            mPrivilegeAdapter.notifyDataSetChanged();
        initView();
        initRV();
    }

    private void initLocalData(int index) {
        // Cleared first so repeated calls don't duplicate entries. Indexes 2 to 5 end with 11
        // entries, a gift-pack entry in second place, while any other index ends with 10.
        mPrivileges.clear();
        mPrivileges.add(new PrivilegeBean(R.mipmap.icon_vip_xz1, R.mipmap.icon_vip_xz2, "贵族勋章", "佩戴专属身份勋章"));
        switch (index) {
            case 2:
                mPrivileges.add(new PrivilegeBean(R.mipmap.icon_vip_lb1, R.mipmap.icon_vip_lb2, "贵族礼包", "送9000万哈币"));
                break;
            case 3:
                mPrivileges.add(new PrivilegeBean(R.mipmap.icon_vip_lb1, R.mipmap.icon_vip_lb2, "贵族礼包", "送1.86亿哈币"));
                break;
            case 4:
                mPrivileges.add(new PrivilegeBean(R.mipmap.icon_vip_lb1, R.mipmap.icon_vip_lb2, "贵族礼包", "送4.75亿哈币"));
                break;
            case 5:
                mPrivileges.add(new PrivilegeBean(R.mipmap.icon_vip_lb1, R.mipmap.icon_vip_lb2, "贵族礼包", "送9.70亿哈币"));
                break;
        }
        mPrivileges.add(new PrivilegeBean(R.mipmap.icon_vip_pm1, R.mipmap.icon_vip_pm2, "排名靠前", "排名靠前"));
        mPrivileges.add(new PrivilegeBean(R.mipmap.icon_vip_sx1, R.mipmap.icon_vip_sx2, "私聊无限制", "私聊无等级限制"));
        mPrivileges.add(new PrivilegeBean(R.mipmap.icon_vip_lw1, R.mipmap.icon_vip_lw2, "礼物无限制", "送礼物无等级限制"));
        mPrivileges.add(new PrivilegeBean(R.mipmap.icon_vip_jc1, R.mipmap.icon_vip_jc2, "酷炫进场", "特有酷炫进场特效"));
        mPrivileges.add(new PrivilegeBean(R.mipmap.icon_vip_jy1, R.mipmap.icon_vip_jy2, "防禁言", "无法被禁言"));
        mPrivileges.add(new PrivilegeBean(R.mipmap.icon_vip_qp1, R.mipmap.icon_vip_qp2, "特殊发言气泡", "直播间特殊发言气泡"));
        mPrivileges.add(new PrivilegeBean(R.mipmap.icon_vip_tc1, R.mipmap.icon_vip_tc2, "防踢出", "无法被踢出"));
        mPrivileges.add(new PrivilegeBean(R.mipmap.icon_vip_nc1, R.mipmap.icon_vip_nc2, "特殊昵称", "贵族特殊昵称显示"));
        mPrivileges.add(new PrivilegeBean(R.mipmap.icon_vip_zm1, R.mipmap.icon_vip_zm2, "万众瞩目", "佩戴专属身份勋章"));
    }

    private void initRV() {
        // A new adapter is built on every call, with the rank passed along with the list.
        mPrivilegeAdapter = new PrivilegeAdapter(getActivity(), mPrivileges, mPosition);
        // Three columns laid out vertically, so 11 entries fill rows of 3, 3, 3 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(mPrivilegeAdapter);
    }

    private void initView() {
        // Sets only the header texts and badge; the "(n项)" count is a fixed string per rank and is
        // not computed from mPrivileges.
        switch (mPosition) {
            case 0:
                tvPrivilegeNum.setText("拥有特权(1项)");
                tvVipName.setText("贵族·秀才");
                ivVipImage.setImageResource(R.mipmap.icon_vip_1);
                break;
            case 1:
                tvPrivilegeNum.setText("拥有特权(4项)");
                tvVipName.setText("贵族·举人");
                ivVipImage.setImageResource(R.mipmap.icon_vip_2);
                break;
            case 2:
                tvPrivilegeNum.setText("拥有特权(7项)");
                tvVipName.setText("贵族·进士");
                ivVipImage.setImageResource(R.mipmap.icon_vip_3);
                break;
            case 3:
                tvPrivilegeNum.setText("拥有特权(9项)");
                tvVipName.setText("贵族·探花");
                ivVipImage.setImageResource(R.mipmap.icon_vip_4);
                break;
            case 4:
                tvPrivilegeNum.setText("拥有特权(10项)");
                tvVipName.setText("贵族·榜眼");
                ivVipImage.setImageResource(R.mipmap.icon_vip_5);
                break;
            case 5:
                tvPrivilegeNum.setText("拥有特权(11项)");
                tvVipName.setText("贵族·状元");
                ivVipImage.setImageResource(R.mipmap.icon_vip_6);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the cached rootView itself is kept for the next onCreateView.
        unbinder.unbind();
    }
}
