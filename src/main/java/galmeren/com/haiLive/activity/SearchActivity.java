/*
 * Searches users by the text in the search box and lists the matches; tapping a match opens
 * AnchorInfoActivity with that user's id. A search starts on creation, when the box gains focus,
 * when the box is tapped, on the keyboard's search action and after every non-empty edit, so
 * typing can start several overlapping requests. searchSeq numbers the requests, and a reply is
 * applied on the main thread only if it belongs to the newest one. Replies to older text are
 * therefore dropped.
 */
package galmeren.com.haiLive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.SearchAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.MyInfoBean;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.utils.OkHttpUtil;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.act_sh_et)
    EditText actShEt;
    @BindView(R.id.act_search_rv)
    RecyclerView actSearchRv;
    private List<MyInfoBean> myInfoBeans = new ArrayList<>();
    private SearchAdapter searchAdapter;
    /**
     * Number of the newest request. Every read and write happens on the main thread.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initShRv();
        EtListener();

        actShEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                searchUser();
            }
        });
        actShEt.setOnClickListener(v -> searchUser());
        // Runs once at start with whatever text the box holds, which may be empty.
        searchUser();
    }

    @OnClick({R.id.act_sh_close_tv})
    public void onClick() {
        finish();
    }

    private void EtListener() {
        actShEt.setOnEditorActionListener((v, actionId, event) -> {
            // 软键盘点击搜索时触发
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchUser();
                hideKeyboard(actShEt);
            }
            // Returning false lets the editor also apply its default handling of the action.
            return false;
        });

        actShEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box starts no search, so the last results stay listed.
                if (actShEt.getText() != null && actShEt.getText().length() > 0) {
                    searchUser();
                }
            }
        });
    }

    private void initShRv() {

        WrapContentLinearLayoutManager layoutManager2 = new WrapContentLinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        actSearchRv.setLayoutManager(layoutManager2);
        myInfoBeans.clear();
        searchAdapter = new SearchAdapter(this, myInfoBeans);
        actSearchRv.setAdapter(searchAdapter);
        searchAdapter.setmOnSearchItemClickListener(searchListener);
    }

    /**
     * The position indexes myInfoBeans, which searchUser refills in place.
     */
    private SearchAdapter.OnSearchItemClickListener searchListener = position -> {
        MyInfoBean myInfoBean = myInfoBeans.get(position);
        if (myInfoBean != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("anchorId", myInfoBean.getId());
            jumpToActivity(SearchActivity.this, AnchorInfoActivity.class, bundle);
        }
    };

    /**
     * Each call sends one request, and each reply replaces the whole result list. Only the
     * reply to the latest request is applied.
     */
    private void searchUser() {
        final int seq = ++searchSeq;
        String trim = actShEt.getText().toString();

        Map<String, Object> bean = new HashMap<>();
        bean.put("anyone", trim);
        OkHttpUtil.post(Constants.path.user_search, bean, MyInfoBean.class,
                (OkHttpUtil.ISuccessList) list -> {
                    // Posting to the main looper keeps the list update and the searchSeq
                    // comparison on the UI thread, where searchSeq is incremented.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (list != null && seq == searchSeq) {
                            myInfoBeans.clear();
                            // The callback's untyped list is cast through a raw Collection so that
                            // addAll accepts it.
                            myInfoBeans.addAll((Collection<? extends MyInfoBean>) (Collection) list);
                            searchAdapter.setData(myInfoBeans);
                        }
                    });
                }
        );
    }
}
