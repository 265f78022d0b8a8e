/*
 * Lists the user's owned mounts from the server, keeps one of them selected, and sends the
 * selected id to the server to set it as the default mount. onCreate binds the views and builds an
 * adapter over the shared mPropBeans list. Every onResume reloads that list through initData. Taps
 * on rows go through onItemSelect, which moves the single selection and relabels the action
 * button. The button handler reads the selected id and posts it, and success triggers initData
 * again so the list reflects the server's new default.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.MyBagListAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.MyPropBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.OkHttpUtil;

public class MyBagActivity extends BaseActivity implements MyBagListAdapter.OnItemSelectLinstener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.my_bag_rv)
    RecyclerView myBagRv;
    @BindView(R.id.tv_use)
    TextView tvUse;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.tv_empty_layout)
    TextView tvEmptyLayout;
    @BindView(R.id.ll_use)
    LinearLayout llUse;
    /**
     * Shared by reference with the adapter; every change here must be followed by
     * notifyDataSetChanged to show up.
     */
    private List<MyPropBean> mPropBeans = new ArrayList<>();
    private MyBagListAdapter mMyBagListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bag);
        ButterKnife.bind(this);
        initTitle(titleTv, "我的背包");
        initTitle(rightTv, "座驾商城");
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // Cleared before each fetch so a screen resumed again does not append a second copy of the
        // same props.
        mPropBeans.clear();
        mMyBagListAdapter.notifyDataSetChanged();
        OkHttpUtil.post(Constants.path.user_getUserProp, MyPropBean.class, new OkHttpUtil.ISuccessList() {
            @Override
            public void run(List list) {
                // The callback may run off the UI thread, so all view and adapter work is posted
                // to the main looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // A null list leaves the screen as it was: the list stays empty and the empty
                    // hint keeps its current state.
                    if (list != null) {
                        if (list.size() == 0) {
                            tvEmptyLayout.setVisibility(View.VISIBLE);
                            tvEmptyLayout.setText("您还未拥有座驾");
                            llUse.setVisibility(View.GONE);
                        } else {
                            tvEmptyLayout.setVisibility(View.GONE);
                            llUse.setVisibility(View.VISIBLE);
                            mPropBeans.addAll(list);
                            for (int i = 0; i < mPropBeans.size(); i++) {
                                // isHasUsing runs once per item and also marks the default item
                                // selected and sets the button. Example: with [A def=false, B
                                // def=true], B is selected, the button reads 卸下, and A keeps the
                                // select flag it arrived with. With no default, only item 0 is
                                // selected and the button reads 装备.
                                if (!isHasUsing()) {
                                    if (i == 0) {
                                        mPropBeans.get(i).setSelect(true);
                                    } else {
                                        mPropBeans.get(i).setSelect(false);
                                    }
                                }
                            }
                            mMyBagListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * 选中当前佩戴的座驾并更新按钮状态，返回是否有佩戴中的座驾
     */
    private boolean isHasUsing() {
        // The first item whose def flag is true wins. The button is restyled on both outcomes, so
        // each call also resets its label.
        for (int i = 0; i < mPropBeans.size(); i++) {
            if (mPropBeans.get(i).getDef() == true) {
                mPropBeans.get(i).setSelect(true);
                tvUse.setBackground(getResources().getDrawable(R.drawable.shape_commit_gray));
                tvUse.setText("卸下");
                return true;
            }
        }
        tvUse.setBackgroundResource(R.mipmap.icon_commit_bg);
        tvUse.setText("装备");
        return false;
    }

    /**
     * 获取当前选中的座驾id，没有选中时返回-1
     */
    private long getPropId(List<MyPropBean> mType) {
        // Returns the first selected id, or -1 when the list is empty or nothing is selected.
        for (int i = 0; i < mType.size(); i++) {
            if (mType.get(i).isSelect()) {
                return mType.get(i).getId();
            }
        }
        return -1;
    }

    private void initRecyclerView() {
        // The list passed in is the same instance this activity mutates.
        mMyBagListAdapter = new MyBagListAdapter(this, mPropBeans, 0);
        myBagRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        myBagRv.setAdapter(mMyBagListAdapter);
        mMyBagListAdapter.setOnItemSelectLinstener(this);
    }

    @Override
    public void onItemSelect(int position) {
        // Leaves exactly one item selected. The position must lie inside mPropBeans, or get
        // throws.
        for (int i = 0; i < mPropBeans.size(); i++) {
            if (i == position) {
                mPropBeans.get(i).setSelect(true);
            } else {
                mPropBeans.get(i).setSelect(false);
            }
        }

        // After the loop the tapped item is always selected, so the label depends only on whether
        // it is the current default: 卸下 if so, 装备 otherwise.
        if (mPropBeans.get(position).getDef() && mPropBeans.get(position).isSelect()) {
            tvUse.setBackgroundResource(R.drawable.shape_commit_gray);
            tvUse.setText("卸下");
        } else {
            tvUse.setBackgroundResource(R.mipmap.icon_commit_bg);
            tvUse.setText("装备");
        }
        mMyBagListAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back_iv, R.id.tv_use, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                jumpToActivity(this, PropStoreActivity.class);
                break;
            case R.id.tv_use:
                long mId = getPropId(mPropBeans);
                // The -1 "none selected" value, and any id of 0 or less, send no request.
                if (mId > 0)
                    userProp(mId);
                break;
        }
    }

    /**
     * The same setDefUserProp request is sent whether the button reads 装备 or 卸下. Only the selected
     * id is passed.
     */
    private void userProp(long mId) {
        HashMap<String, Object> userProp = new HashMap<>();
        userProp.put("id", mId);
        OkHttpUtil.post(Constants.path.user_setDefUserProp, userProp, this, jo -> {
            // Reloading refetches the def flags, which in turn sets the button label for the new
            // state.
            new Handler(Looper.getMainLooper()).post(() -> {
                initData();
            });
        });
    }
}
