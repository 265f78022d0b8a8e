/*
 * Lets the user report another user: the reported user's id comes from the launching intent, a
 * popup sets the reason, up to three album pictures are picked and uploaded, and the form is then
 * posted with a description. ptCount is the list behind the picture strip and the state every step
 * shares. Picking appends entries by local path, upload replies fill in their codes or drop them,
 * the delete button on an item removes it, and submit joins the codes of entries not flagged as
 * deleted. After each change, the strip and the add button are shown or hidden from ptCount's
 * size.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.common.collect.Lists;
import com.huantansheng.easyphotos.EasyPhotos;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.adapter.ReportPtRvAdapter;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.UploadImgBean;
import galmeren.com.haiLive.bizz.ReportBizz;
import galmeren.com.haiLive.constant.Constants;
import galmeren.com.haiLive.layoutmanager.WrapContentLinearLayoutManager;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.request.UploadImgRequest;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.FileUtil;
import galmeren.com.haiLive.utils.OkHttpUtil;
import galmeren.com.haiLive.utils.StringUtils;

import org.apache.commons.collections4.CollectionUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.act_rp_choice)
    TextView choiceTv;
    @BindView(R.id.act_rp_rv)
    RecyclerView reportPicRv;
    @BindView(R.id.act_rp_tjzp_iv)
    ImageView addPic;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.act_rp_et)
    EditText actRpEt;//描述
    @BindView(R.id.act_rp_tj_tv)
    TextView actRpTjTv;

    /**
     * Pictures shown in the strip, in pick order. The adapter is given this same list, so every
     * change here is followed by notifyDataSetChanged. Its size also caps picking at three.
     */
    private List<ReportBizz> ptCount = new ArrayList<>();
    private CustomPopWindow mCustomPopWindow;
    private ReportPtRvAdapter reportPtRvAdapter;

    long idNumber = 0l;//被举报人id
    /**
     * Reason chosen in the popup, from 1 to 5. It stays 0 until a choice is made, because submit
     * checks the label text rather than this value.
     */
    int reasonId = 0;
    /**
     * Builds the upload request and unwraps its reply envelope; uploadImg and parseUploadImgBack
     * both use it.
     */
    private UploadImgRequest uploadImgRequest = BeanFactory.getBean(UploadImgRequest.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        initTitle(titleTv, "举报");
        // Read before the strip is built; every report sent from this screen uses it as the
        // defendant id.
        idNumber = initBundle();
        Logger.d("idNumber->%s", idNumber);
        initRpPicRv();
    }

    /**
     * Falls back to 0 when the key is absent, but it expects the launching intent to carry an
     * extras bundle.
     */
    private long initBundle() {
        Bundle bundle = getIntent().getExtras();
        long idNumber = bundle.getLong("idNumber", 0l);
        return idNumber;
    }

    /**
     * Sets up a horizontal picture strip that snaps one page at a time and is bound to ptCount.
     */
    private void initRpPicRv() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        reportPicRv.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        reportPtRvAdapter = new ReportPtRvAdapter(this, ptCount);
        reportPicRv.setAdapter(reportPtRvAdapter);
        //删除图片监听
        reportPtRvAdapter.setOnItemClickListener(onItemClickListener);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(reportPicRv);

        // The strip stays hidden while ptCount is empty; onActivityResult shows it again after a
        // pick.
        reportPicRv.setVisibility(View.GONE);
    }


    /**
     * Handles the four bound views: the reason popup, submit, add picture and back.
     */
    @OnClick({R.id.act_rp_choice, R.id.act_rp_tj_tv, R.id.act_rp_tjzp_iv ,R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_rp_choice:
                // The popup layout is inflated again on each tap, so handleLogic wires its option
                // listeners each time.
                LinearLayout popView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
                handleLogic(popView);
                //创建并显示popWindow
                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(popView)
                        .size(200, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create()
                        .showAsDropDown(choiceTv, 20, 20);
                break;
            case R.id.act_rp_tj_tv:
                String report = choiceTv.getText().toString();//类型
                String text = actRpEt.getText().toString();
                Logger.d("report->%s ", report);
                // The label is the only check that a reason was chosen: an empty label or the
                // placeholder text blocks submit.
                if (TextUtils.isEmpty(report) || report.equals("请选择")) {
                    Toast.makeText(getApplicationContext(), "请选择举报类型", Toast.LENGTH_SHORT).show();
                } else {
                    if (!TextUtils.isEmpty(text)) {
                        // Collects upload codes in strip order and skips entries flagged as
                        // deleted. For example, entries with codes a and b give fileUrl "a,b".
                        List<String> list = Lists.newArrayList();
                        for (ReportBizz reportBizz : ptCount) {
                            if (reportBizz.isDelete()){
                                continue;
                            }
                            list.add(reportBizz.getCode());
                        }
                        String fileUrlArr = org.apache.commons.lang3.StringUtils.join(list, ",");
                        ReportBizz reportBizz = new ReportBizz();
                        reportBizz.setFileUrl(fileUrlArr);
                        // The reporter id is read from app config and defaults to 0.
                        reportBizz.setUserId(AppConfig.getInstance().getLong("idNumber", 0l));
                        reportBizz.setDefendantId(idNumber);
                        reportBizz.setReasonId(reasonId);
                        reportBizz.setRepresent(text);
                        // Only success is handled; the callback hops onto the UI thread before it
                        // shows the toast and closes the screen.
                        OkHttpUtil.post(Constants.path.report_user, reportBizz, this,
                                new OkHttpUtil.ISuccess<Object>() {
                                    @Override
                                    public void run(Object object) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(getApplicationContext(), "举报成功,我们会尽快核实", Toast.LENGTH_SHORT).show();
                                                finish();
                                            }
                                        });
                                    }
                                });
                    } else {
                        Toast.makeText(getApplicationContext(), "请描述违规行为", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.act_rp_tjzp_iv:
                // Three pictures is the cap. The album opens with only the remaining slots, so one
                // picture already chosen allows two more.
                if (ptCount.size() >= 3) {
                    Toast.makeText(this, "最多3张", Toast.LENGTH_SHORT).show();
                } else {
                    EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                            .setCount(3 - ptCount.size())//参数说明：最大可选图片数
                            .start(101);//参数说明：requestCode
                }
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * 处理popWindow显示内容逻辑
     */
    private void handleLogic(LinearLayout popView) {
        // One listener serves all five options: it closes the popup first, then stores the reason
        // id and shows the matching label.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.pop_gg:
                        reasonId = 1;
                        choiceTv.setText("广告欺骗");
                        break;
                    case R.id.pop_sq:
                        reasonId = 2;
                        choiceTv.setText("淫秽色情");
                        break;
                    case R.id.pop_mm:
                        reasonId = 3;
                        choiceTv.setText("骚扰谩骂");
                        break;
                    case R.id.pop_zz:
                        reasonId = 4;
                        choiceTv.setText("反对政治");
                        break;
                    case R.id.pop_qt:
                        reasonId = 5;
                        choiceTv.setText("其他");
                        break;
                }

            }
        };
        popView.findViewById(R.id.pop_gg).setOnClickListener(listener);
        popView.findViewById(R.id.pop_sq).setOnClickListener(listener);
        popView.findViewById(R.id.pop_mm).setOnClickListener(listener);
        popView.findViewById(R.id.pop_zz).setOnClickListener(listener);
        popView.findViewById(R.id.pop_qt).setOnClickListener(listener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 101 adds pictures. A cancel hides the strip only when
        // ptCount is empty.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101){
                reportPicRv.setVisibility(View.VISIBLE);//可操作的布局显示
                //返回的图片集合
                ArrayList<String> resultPaths = data.getStringArrayListExtra("keyOfEasyPhotosResultPaths");

                for (String resultPath : resultPaths) {
                    // Each picked file is compressed into the directory from FileUtil.getSDPath,
                    // and onSuccess uploads the compressed copy. Compression errors are ignored.
                    Luban.with(ReportActivity.this)
                            .load(resultPath)
                            .ignoreBy(100) // 小于100KB不压缩
                            .setTargetDir(FileUtil.getSDPath()) // 压缩后的存放路径
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    String compressPath = file.getAbsolutePath();//拿到压缩后的路径
                                    Logger.d("compressPath->%s fileAllSize1->%s", compressPath, FileUtil.getFileAllSize(compressPath));
                                    uploadImg(compressPath);//上传接口
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            }).launch();    // 启动压缩
                    // The picked file is also uploaded under its own path. Upload replies find
                    // their strip entries by comparing this path.
                    uploadImg(resultPath);//上传接口
                }

                //显示图片
                for (String resultPath : resultPaths) {
                    ReportBizz reportBizz = new ReportBizz();
                    reportBizz.setPath(resultPath);
                    ptCount.add(reportBizz);
                }
                reportPtRvAdapter.notifyDataSetChanged();
                Logger.d("ptCount.size->%s", ptCount.size());
                // Hides the add button once the strip holds three pictures.
                if (ptCount.size() >= 3) {
                    Logger.d("最多三张");
                    addPic.setVisibility(View.GONE);
                } else {
                    addPic.setVisibility(View.VISIBLE);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            //取消
            if (ptCount.size() <= 0) {
                reportPicRv.setVisibility(View.GONE);//可操作的布局隐藏
            }
        }
    }

    /**
     * Uploads one local file, passing its path as "localIcon". 10047 is the request code that tags
     * this call in the logs. Empty or non-JSON replies are logged and dropped. On failure a toast
     * is shown and pictures of this path still without a code are removed from the strip.
     */
    private void uploadImg(String resultPath) {
        Map<String, Object> params = new HashMap<>();
        params.put("localIcon", resultPath);
        Request<String> key = uploadImgRequest.zhenGuoRequest(params);
        CallServer.getRequestInstance().add(this, 10047, key, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String body = response.get();
                Logger.d("10047 response->%s", body);
                if (TextUtils.isEmpty(body) || StringUtils.getJSONType(body) == StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                    Logger.e("10047->返回为空or不为json数据，不处理->%s", body);
                    return;
                }
                parseUploadImgBack(body, resultPath);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                // Walks the list backwards so that removing an entry does not shift the indices
                // still to be visited. Entries that already hold a code are kept.
                for (int i = ptCount.size() - 1; i >= 0; i--)
                    if (resultPath.equals(ptCount.get(i).getPath()) && ptCount.get(i).getCode() == null) ptCount.remove(i);
                reportPtRvAdapter.notifyDataSetChanged();
                if (ptCount.size() <= 0) reportPicRv.setVisibility(View.GONE);
                addPic.setVisibility(ptCount.size() >= 3 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * On success, the returned code is written to the entries of ptCount showing the uploaded file,
     * and that code is what gets submitted in fileUrl. Nothing changes when the data is null.
     */
    private void parseUploadImgBack(String res, String path) {
        // This method is reached only with a non-empty body that uploadImg's JSON type check
        // accepted.
        JSONObject jsonObject = JSON.parseObject(res);
        ContentBean<UploadImgBean> contentBean = uploadImgRequest.extractContent(jsonObject);
        Logger.d("10047 contentBean->%s", contentBean.toString());
        if (contentBean.isSuccess()) {
            Logger.d("10047 上传图片成功");
            UploadImgBean data = contentBean.getData();
            if (data != null) {
                String code = data.getCode();
                //更新数据源
                for (ReportBizz picture : ptCount)
                    if (path.equals(picture.getPath())) picture.setCode(code);
            }
        } else {
            Logger.d("10047 上传图片失败 %s %s", contentBean.geteCode(), contentBean.geteMsg());
        }
    }

    /**
     * Acts only on taps of an item's delete icon. It removes that picture, then updates whether
     * the strip and the add button are visible.
     */
    private ReportPtRvAdapter.OnItemClickListener onItemClickListener = new ReportPtRvAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (view.getId() == R.id.act_rp_dele_iv) {
                // 点击item的 x按钮
                ptCount.remove(position);
                reportPtRvAdapter.notifyDataSetChanged();
                Logger.d("remove->ptCount.size->%s", ptCount.size());
                if (ptCount.size() <= 0) {
                    reportPicRv.setVisibility(View.GONE);//可操作的布局隐藏
                }
                if (ptCount.size() >= 3) {
                    addPic.setVisibility(View.GONE);
                } else {
                    addPic.setVisibility(View.VISIBLE);
                }
            }
        }
    };
}
