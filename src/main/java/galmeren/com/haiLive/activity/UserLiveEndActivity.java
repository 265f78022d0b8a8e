/*
 * Shows an ended live room's name and icon from intent extras, plus a three-column grid of at most
 * three recommended rooms loaded from one paged request. Tapping a recommendation asks the server
 * whether the user is blacklisted from that room. It opens the playback screen only when the
 * answer is not "true". The adapter is wrapped twice, for header/footer and load-more support, and
 * all notifications go to the outermost wrapper.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.UserEndAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.UserBaseDataBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.TintBar;
import galmeren.com.haiLive.view.HeaderAndFooterWrapper;
import galmeren.com.haiLive.view.LoadmoreWrapper;

import org.apache.commons.collections4.CollectionUtils;

public class UserLiveEndActivity extends BaseActivity implements UserEndAdapter.OnItemClickLListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.riv_icon)
    RoundedImageView rivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    /**
     * Inner adapter over userBaseDataBeans; it shares that list, so appending to the list and
     * notifying the wrapper updates the grid.
     */
    private UserEndAdapter mDataBaseAnchorInfoRvAdapter;

    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    LoadmoreWrapper mLoadMoreWrapper;
    /**
     * Flag values passed as the third argument of getRecommendData; 1 marks a refresh and 2 a
     * load-more.
     */
    private int isReFresh = 1;
    private int isLoadMore = 2;
    /**
     * Paging state copied from the last response; only the first page is requested in this class.
     */
    boolean isLastPage = false;
    private int pageNum = 1;
    int nextPage = 1;

    private int pageSize = 10;
    /**
     * Shared backing list for the adapter; OnItemClick indexes into it by adapter position.
     */
    List<UserBaseDataBean> userBaseDataBeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_end);
        TintBar.setStatusBarLightMode(UserLiveEndActivity.this,false);
        ButterKnife.bind(this);
        // Both extras may be absent, in which case the name label is set to null and the image
        // loads get a null source.
        String liveName = getIntent().getStringExtra("liveName");
        String liveIcon = getIntent().getStringExtra("liveIcon");
        tvName.setText(liveName);
        GlideEngine.getInstance().loadGifAsBitmap(this, liveIcon, rivIcon);
        // The same icon is loaded into both the rounded avatar and the plain image view.
        GlideEngine.getInstance().loadGifAsBitmap(this, liveIcon, ivIcon);
        initRV();
        getRecommendData(pageNum, pageSize, isReFresh);
    }

    private void initRV() {
        // Three columns, vertical, not reversed; three items fill one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mDataBaseAnchorInfoRvAdapter = new UserEndAdapter(UserLiveEndActivity.this, userBaseDataBeans);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mDataBaseAnchorInfoRvAdapter);
        // The adapter set on the RecyclerView is the outer LoadmoreWrapper, so it is the one that
        // must be notified of changes.
        mLoadMoreWrapper = new LoadmoreWrapper(mHeaderAndFooterWrapper);
        recyclerView.setAdapter(mLoadMoreWrapper);
        mDataBaseAnchorInfoRvAdapter.setmOnItemClickListener(this);
    }


    //网络请求获取推荐列表
    private void getRecommendData(int page, int pageSize, int isReFresh) {
        // Page number and size are sent as the request body for the recommendation endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        OkHttpUtil.post(Constants.path.page_home_think_like, map, UserBaseDataBean.class, (OkHttpUtil.ISuccessPageInfo<UserBaseDataBean>) info -> {
            // The response arrives on the HTTP thread, so list changes and the notify are posted
            // to the main looper to stay on the UI thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.d("att okhttp result ->lastPage->%s",info.isLastPage());
                    isLastPage = info.isLastPage();
                    nextPage = info.getNextPage();
                    // Results are appended, not replacing earlier items. Example: a list of 5 adds
                    // items 0 to 2, and a list of 2 adds both.
                    if (info.getList().size() > 3) {
                        //直播间数据>3时，只要前三个
                        userBaseDataBeans.add(info.getList().get(0));
                        userBaseDataBeans.add(info.getList().get(1));
                        userBaseDataBeans.add(info.getList().get(2));
                    } else {
                        userBaseDataBeans.addAll(info.getList());
                    }
                    // Notifying the outermost wrapper lets it recompute positions, including any
                    // header and footer offsets.
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            });
        });
    }


    @OnClick(R.id.anchor_live_end_finish_tv)
    public void onClick() {
        finish();
    }

    @Override
    public void OnItemClick(int position) {
        // An empty list means no data is loaded yet, so the tap is ignored.
        if(!CollectionUtils.isEmpty(userBaseDataBeans)){
            UserBaseDataBean userBaseDataBean = userBaseDataBeans.get(position);
            Long userId = userBaseDataBean.getUserId();
            Map param = new HashMap();
            // The user id is sent as a string; a null id becomes the text "null".
            param.put("userId",String.valueOf(userId));
            OkHttpUtil.post(Constants.path.blacklist_isBlackRoom, param,(String result) -> {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {

                    // A null result leaves the user on this screen with no message.
                    if(result==null)
                        return ;

                    // Boolean.valueOf is true only for "true" ignoring case, so any other reply is
                    // treated as not blacklisted.
                    Boolean isBlackRoom = Boolean.valueOf(result);

                    if(isBlackRoom){
                        Toast.makeText(getApplicationContext(),"您已被加入此直播间黑名单，不可进入",Toast.LENGTH_SHORT).show();
                        return;
                    }else{//如果不在黑名单
                        // The anchor id and avatar go to the playback screen. This activity then
                        // finishes, so back does not return to the ended room.
                        Intent intent = new Intent(this, PlayVideoLiveActivity.class);
                        intent.putExtra("KEY_ANCHORID", userId);
                        intent.putExtra("KEY_ANCHOR_HEAD", userBaseDataBean.getAvatar());
                        startActivity(intent);
                        finish();
                    }
                });
            });

        }
    }
}
