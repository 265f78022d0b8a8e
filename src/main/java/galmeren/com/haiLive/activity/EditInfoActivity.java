/*
 * Lets the user edit their profile: avatar, nickname, gender, birthday and signature. Current
 * values are read from AppConfig in onResume, so anything another screen stores there shows up
 * when this screen returns. Gender and birthday edits go to updateInfo under 10038 and 10039, and
 * they are also written to AppConfig and to the label right after the call. An avatar goes through
 * PictureSelector (pick or shoot, square crop), then Luban compression, then an upload under
 * 10047, and finally updateInfo with the code the server returns. Nickname and signature are
 * edited in their own activities.
 */
package galmeren.com.haiLive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.v3.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galmeren.com.haiLive.GlideEngine;
import galmeren.com.haiLive.R;
import galmeren.com.haiLive.base.BaseActivity;
import galmeren.com.haiLive.bean.BeanFactory;
import galmeren.com.haiLive.bean.ContentBean;
import galmeren.com.haiLive.bean.UploadImgBean;
import galmeren.com.haiLive.dialog.BaseDateDialogFragment;
import galmeren.com.haiLive.dialog.DatePickerDialog;
import galmeren.com.haiLive.listener.ActionListener;
import galmeren.com.haiLive.nohttp.CallServer;
import galmeren.com.haiLive.nohttp.HttpListener;
import galmeren.com.haiLive.request.UploadImgRequest;
import galmeren.com.haiLive.sp.AppConfig;
import galmeren.com.haiLive.utils.DateFormatUtil;
import galmeren.com.haiLive.utils.DateTimeUtil;
import galmeren.com.haiLive.utils.FileUtil;
import galmeren.com.haiLive.utils.StringUtils;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EditInfoActivity extends BaseActivity {
    @BindView(R.id.act_edit_riv)
    RoundedImageView actEditRiv;
    @BindView(R.id.act_edit_nick_tv)
    TextView actEditNickTv;
    @BindView(R.id.act_edit_sign_tv)
    TextView actEditSignTv;
    @BindView(R.id.act_edit_birth_tv)
    TextView actEditBirthTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.act_edit_sr_rl)
    RelativeLayout actEditSrRl;
    @BindView(R.id.act_edit_sign_rl)
    RelativeLayout actEditSignRl;
    @BindView(R.id.act_edit_sex_rl)
    RelativeLayout actEditSexRl;
    @BindView(R.id.act_edit_sex_tv)
    TextView actEditSexTv;
    @BindView(R.id.act_edi_name_rl)
    RelativeLayout actEdiNameRl;
    /**
     * Builds the upload request and parses its reply; the same instance serves both uploadImg and
     * parseUploadImgBack.
     */
    private UploadImgRequest uploadImgRequest = BeanFactory.getBean(UploadImgRequest.class);
    /**
     * date holds the chosen birthday as a decimal long string, path is the image picked in
     * PictureSelector, and compressPath is Luban's output file.
     */
    private String date, path, compressPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ButterKnife.bind(this);
        initTitle(titleTv, "编辑资料");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume instead of onCreate re-reads AppConfig each time the screen comes
        // back, for example after the nickname or signature screens close.
        initView();
    }

    private void initView() {
        String icon = AppConfig.getInstance().getString("icon", "");
        String nickName = AppConfig.getInstance().getString("nickName", "");
        String birthDay = AppConfig.getInstance().getString("birthDay", "");
        // This fallback text is shown as the signature when none is stored.
        String sign = AppConfig.getInstance().getString("sign", "用户没有设置任何签名");
        GlideEngine.getInstance().loadGifAsBitmap(this, icon, actEditRiv);
        actEditNickTv.setText(nickName);
        if (!TextUtils.isEmpty(birthDay)) {
            // birthDay is stored as a long in decimal form, as the date listener below writes it;
            // a non-numeric stored value would throw NumberFormatException here.
            String birthText = DateTimeUtil.formatTimeType3(Long.parseLong(birthDay));
            actEditBirthTv.setText(birthText);
        } else {
            actEditBirthTv.setText("");
        }
        actEditSignTv.setText(sign);
        int sex = AppConfig.getInstance().getInt("sex", 0);
        // 1 means male and 2 means female, the same codes the gender menu sends; any other value
        // leaves the label as the layout set it.
        if (sex == 1) {
            actEditSexTv.setText("男");
        } else if (sex == 2) {
            actEditSexTv.setText("女");
        }
    }

    @OnClick({R.id.back_iv, R.id.act_edit_iv_rl, R.id.act_edi_name_rl, R.id.act_edit_sex_rl, R.id.act_edit_sr_rl, R.id.act_edit_sign_rl})
    public void onViewClicked(View view) {
        // An empty bundle, passed on only to EditSignActivity.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.act_edit_iv_rl:
                // Index 0 opens the gallery and index 1 the camera; both use the same
                // single-image, square-crop, compressed settings.
                BottomMenu.show(this, new String[]{"相册", "拍照"}, (text,index)-> {
                    if (index == 0) {
                        // Request code 188 must equal PictureConfig.CHOOSE_REQUEST, the only case
                        // onActivityResult handles, or the picked image would never be processed.
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)
                                .previewVideo(false)
                                .enablePreviewAudio(false)
                                .isCamera(false)
                                .enableCrop(true)
                                .compress(true)
                                .withAspectRatio(1,1)
                                .freeStyleCropEnabled(true)
                                .forResult(188);
                    } else if (index == 1) {
                        PictureSelector.create(this)
                                .openCamera(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.SINGLE)
                                .previewImage(true)
                                .previewVideo(false)
                                .enablePreviewAudio(false)
                                .isCamera(false)
                                .enableCrop(true)
                                .compress(true)
                                .withAspectRatio(1,1)
                                .freeStyleCropEnabled(true)
                                .forResult(188);
                    }
                });
                break;
            case R.id.act_edit_sex_rl:
                BottomMenu.show(this, new String[]{"男", "女"}, (text,index)-> {
                    if (index == 0) {
                        // The gender goes to updateInfo as the string "1" under 10038, and the
                        // AppConfig cache and the label are updated right after the call.
                        updateInfo(10038,null,null,"1",null,null);
                        AppConfig.getInstance().putInt("sex", 1);
                        actEditSexTv.setText("男");
                    } else if (index == 1) {
                        updateInfo(10038,null,null,"2",null,null);
                        AppConfig.getInstance().putInt("sex", 2);
                        actEditSexTv.setText("女");
                    }
                });
                break;
            case R.id.act_edi_name_rl:
                jumpToActivity(this, EditNickActivity.class);
                break;
            case R.id.act_edit_sr_rl:
                // The picked date comes back through actionListener.onDoneClick.
                DatePickerDialog.newInstance(1, actionListener).show(getFragmentManager(), "view");
                break;
            case R.id.act_edit_sign_rl:
                jumpToActivity(this, EditSignActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK, and that result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
                    // path is assigned only when exactly one item came back; the compressed path
                    // is used only for an item that is both cropped and compressed.
                    if (mList.size() == 1) {
                        if (mList.get(0).isCut() && mList.get(0).isCompressed()) {
                            //是否裁剪，裁剪则用裁剪否则用原图
                            path = mList.get(0).getCompressPath();
                        } else {
                            path = mList.get(0).getPath();
                        }
                    }
                    // The chosen file is compressed again by Luban into FileUtil.getSDPath().
                    // ignoreBy(100) skips compression for files under about 100 KB. The resulting
                    // file arrives in onSuccess.
                    Luban.with(this)
                            .load(path)
                            .ignoreBy(100)
                            .setTargetDir(FileUtil.getSDPath())
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    Logger.d( "Luban onStart" );
                                }

                                @Override
                                public void onSuccess(File file) {
                                    compressPath = file.getAbsolutePath();
                                    // The local compressed path is cached as the icon before the
                                    // upload, so initView shows this file on the next resume
                                    // whether or not the upload succeeds.
                                    AppConfig.getInstance().putString("icon", compressPath);
                                    long fileAllSize = FileUtil.getFileAllSize(compressPath);
                                    Logger.d("compressPath->%s fileAllSize1->%s",compressPath,fileAllSize);
                                    uploadImg(compressPath);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // After a compression error nothing is uploaded, and the
                                    // stored icon stays unchanged.
                                    Logger.d( "Luban onError" );
                                }
                            }).launch();
                    break;
            }
        }
    }

    /**
     * Sends the compressed file path under the key "localIcon" through uploadImgRequest, queued on
     * CallServer with what = 10047. A reply is parsed only when it is non-empty and recognised as
     * JSON; otherwise it is logged and dropped.
     */
    private void uploadImg(String path){
        Map<String,Object> map = new HashMap<>();
        map.put("localIcon",path);
        Request request = uploadImgRequest.zhenGuoRequest(map);
        CallServer.getRequestInstance().add(this, 10047, request, new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                String result = response.get();
                Logger.d("10047 response->%s",result);
                if (!TextUtils.isEmpty(result) && StringUtils.getJSONType(result) != StringUtils.JSON_TYPE.JSON_TYPE_ERROR) {
                    parseUploadImgBack(result);
                } else {
                    Logger.e("10047->返回为空or不为json数据，不处理->%s",result);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {

            }
        });
    }

    private void parseUploadImgBack(String result){
        JSONObject jsonObject = JSON.parseObject(result);
        // extractContent wraps the reply in a ContentBean that carries a success flag, an
        // UploadImgBean payload, and an error code and message.
        ContentBean<UploadImgBean> contentBean = uploadImgRequest.extractContent(jsonObject);
        Logger.d("10047 contentBean->%s",contentBean.toString());
        if (contentBean.isSuccess()) {
            Logger.d("10047 上传图片成功");
            UploadImgBean imgBean = contentBean.getData();
            if (imgBean != null) {
                String code = imgBean.getCode();
                String url = imgBean.getUrl();
                // Shows the uploaded image from its server URL, while AppConfig still holds the
                // local compressed path.
                GlideEngine.getInstance().loadGifAsBitmap(this, url, actEditRiv);
                // updateInfo receives the code returned by the upload under 10047, not the URL.
                updateInfo(10047,code,null,null,null,null);
            }
        } else {
            //上传图片失败
            Logger.d("10047 上传图片失败 %s %s", contentBean.geteCode(), contentBean.geteMsg());
        }
    }

    /**
     * 监听日期选择dialog
     */
    ActionListener actionListener = new ActionListener() {
        @Override
        public void onDoneClick(BaseDateDialogFragment fragment) {
            // The picked date is turned into a long and kept as its decimal string, the same form
            // that initView parses back with Long.parseLong.
            long dateToLong = DateFormatUtil.dateToLong(((DatePickerDialog) fragment).getSelectedDate().getTime());
            date = String.valueOf(dateToLong);
            Logger.d("date->%s",date);
            // The same string goes to updateInfo under 10039, is cached as birthDay and drives the
            // label, so all three keep one format.
            updateInfo(10039,null,null,null,date,null);
            AppConfig.getInstance().putString("birthDay", date);
            actEditBirthTv.setText(DateTimeUtil.formatTimeType3(Long.parseLong(date)));
        }

        @Override
        public void onCancelClick(BaseDateDialogFragment fragment) {

        }

    };

    @Override
    protected void onPause() {
        super.onPause();
    }
}
