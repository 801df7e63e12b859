/*
 * Shows one complaint or suggestion passed in the launching intent, lets the user record who
 * handled it and how, and submits that result with up to four attached images. initData reads the
 * passed entity, and updateStatusViews relabels the screen and locks the result inputs once the
 * item is handled. It then calls loadSuggestion, whose response showSuggestion writes into the
 * views. The image grid's adapter reports add, delete and retry taps through the handler. Picked
 * files go through onActivityResult, uploadImage and updateImageInfo, which share the
 * selectedImages list and the remainingSelectable count. The commit button checks the inputs and
 * that every image has an upload URL before submitting.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import io.reactivex.observers.DisposableObserver;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.glide.ImageLoader;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.common.util.DateUtils;
import com.evsavo.app.common.util.ValidateUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.RespEmpty;
import com.evsavo.app.water.bean.response.complain.RespComplainSuggest;
import com.evsavo.app.water.bean.response.complain.RespComplainSuggestion;
import com.evsavo.app.water.bean.response.personal.SelectImageInfo;
import com.evsavo.app.water.repository.ApiClient;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.repository.ApiService;
import com.evsavo.app.water.ui.image.MultiImageSelectorActivity;
import com.evsavo.app.water.ui.module.index.activity.ImagesShowActivity;
import com.evsavo.app.water.ui.module.index.adapter.ImagesAdapter;
import com.evsavo.app.water.ui.module.personal.adapter.SelectImagesAdapter;
import com.evsavo.app.water.ui.widgets.CustomTopBar;
import com.evsavo.app.water.ui.widgets.NoScrollGridView;

import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Description : 我的河道投诉/建议处理页面
 */

public class SoluteComplainForMyRiverPutActivity extends AppActivity {
    @BindView(R.id.top_bar)
    CustomTopBar customTopBar;
    @BindView(R.id.tv_complain_solution_no)
    TextView mTvTip2;
    @BindView(R.id.tv_complain_solution_tip1)
    TextView mTvTip1;
    @BindView(R.id.tv_complain_solution_no_detail)
    TextView mTvNo;
    @BindView(R.id.tv_complain_solution_time)
    TextView mTvTip3;
    @BindView(R.id.tv_complain_solution_time_detail)
    TextView mTvTime;
    @BindView(R.id.tv_complain_solution_person)
    TextView mTvTip4;
    @BindView(R.id.tv_complain_solution_person_detail)
    TextView mTvPeople;
    @BindView(R.id.tv_complain_solution_person_phone)
    TextView mTvTip5;
    @BindView(R.id.tv_complain_solution_person_phone_detail)
    TextView mTvPeoplePhone;
    @BindView(R.id.tv_complain_solution_river)
    TextView mTvTip6;
    @BindView(R.id.tv_complain_solution_river_detail)
    TextView mTvRiver;
    @BindView(R.id.tv_complain_solution_theme)
    TextView mTvTip7;
    @BindView(R.id.tv_complain_solution_theme_detail)
    TextView mTvTheme;
    @BindView(R.id.tv_complain_solution_content)
    TextView mTvTip8;
    @BindView(R.id.tv_complain_solution_content_detail)
    TextView mTvContent;
    @BindView(R.id.ll_complain_solution_image_show)
    LinearLayout mLlImageLayout;
    @BindView(R.id.iv_complain_solution_show1)
    ImageView mIvShowImg1;
    @BindView(R.id.iv_complain_solution_show2)
    ImageView mIvShowImg2;
    @BindView(R.id.iv_complain_solution_show3)
    ImageView mIvShowImg3;
    @BindView(R.id.iv_complain_solution_show4)
    ImageView mIvShowImg4;
    @BindView(R.id.ll_complain_solution_image_solute)
    LinearLayout mLlResultImageLayout;
    @BindView(R.id.images_recyclerView)
    RecyclerView mRvImages;
    @BindView(R.id.tv_complain_solution_status_detail)
    TextView mTvStatus;
    @BindView(R.id.et_complain_solution_result_person_detail)
    EditText mEtResultPerson;
    @BindView(R.id.et_complain_solution_result_person_phone_detail)
    EditText mEtResultPersonPhone;
    @BindView(R.id.et_complain_solution_result_content_detail)
    EditText mEtResultContent;
    @BindView(R.id.grid_view_images)
    NoScrollGridView mGridView;
    @BindView(R.id.bt_commit)
    Button mBtCommit;


    /**
     * Token of the signed-in account, read in initData and sent with the handling request.
     */
    private String userToken;
    /**
     * Entity unpacked from the "KEY_ENTITY" extra; only its id, type and handling flag are used
     * here, and the full detail is fetched separately.
     */
    private RespComplainSuggestion suggestion;
    private int adviceId;
    /**
     * A value of 1 switches the titles and labels to the suggestion wording; any other value keeps
     * the layout's default labels.
     */
    private int adviceType;
    /**
     * 0 means not yet handled and leaves the result form editable; any other value shows the
     * handled state and locks the form.
     */
    private int dealStatus;

    private SelectImagesAdapter imagesAdapter;
    /**
     * Model list for the image grid; ensureAddItem keeps exactly one add-button entry (isAddItem)
     * at its end until the limit is reached, when onActivityResult drops it.
     */
    private List<SelectImageInfo> selectedImages;
    /**
     * Original image entries of the complaint, kept unsplit for the full-screen viewer; stays null
     * when the detail has no images.
     */
    private List<String> imageUrls;
    /**
     * JSON array of uploaded image URLs built on commit, or an empty string when there are none.
     */
    private String imagesJson;

    private final int REQUEST_CODE_IMAGE = 100;// 选择图片request code
    /**
     * Starts at maxImages, falls by the number of files picked and rises by one per delete; passed
     * to the picker as its selection limit.
     */
    private int remainingSelectable = 4;// 剩余可选择的图像数量
    /**
     * Cap on attached images; the grid holds at most this many images plus the add entry.
     */
    private final int maxImages = 4;// 允许最多的图像数量

    private String dealContent;
    private String dealerName;
    private String dealerPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain_solute;
    }

    @Override
    protected void initData() {
        // The title, labels and state views are filled with the passed entity's data before the
        // grid is set up.
        super.initData();
        userToken = AccountManager.getInstance().getAppToken();
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded, and the ids stay 0.
        if (bundle != null) {
            suggestion = bundle.getParcelable("KEY_ENTITY");
            adviceId = suggestion.adviceId;
            adviceType = suggestion.type;
            dealStatus = suggestion.dealWith;
            updateStatusViews();
        }
        selectedImages = new ArrayList<>();
        // Seeds the empty list with the add entry so the grid first shows only the add button.
        ensureAddItem();
        // Passing the handler lets the adapter send add, delete and retry taps back to this
        // screen.
        imagesAdapter = new SelectImagesAdapter(activity, selectedImages, handler, true);
        mGridView.setAdapter(imagesAdapter);
    }

    /**
     * 更新界面元素状态
     */
    private void updateStatusViews() {
        if (adviceType == 1) {
            customTopBar.setTitle("建议处理");
            mTvTip1.setText("建议");
            mTvTip2.setText("建议编号");
            mTvTip3.setText("建议时间");
            mTvTip4.setText("建议人");
            mTvTip5.setText("建议人电话");
            mTvTip6.setText("建议河道");
            mTvTip7.setText("建议主题");
            mTvTip8.setText("建议内容");
        }
        // Handled items get their hints cleared and inputs disabled, and the image picker grid and
        // commit button hidden, so only the server's result is shown.
        if (dealStatus == 0) {
            mTvStatus.setText("未处理");
            mTvStatus.setTextColor(Color.RED);
        } else {
            mTvStatus.setText("已处理");
            mTvStatus.setTextColor(getResources().getColor(R.color.blue_text));
            mEtResultPerson.setHint("");
            mEtResultPerson.setEnabled(false);
            mEtResultPersonPhone.setHint("");
            mEtResultPersonPhone.setEnabled(false);
            mEtResultContent.setHint("");
            mEtResultContent.setEnabled(false);
            mGridView.setVisibility(View.GONE);
            mBtCommit.setVisibility(View.GONE);
        }
        // 加载详细数据
        loadSuggestion();
    }

    /**
     * 获取详细数据
     */
    private void loadSuggestion() {
        try {
            // The wait dialog is closed in onNext, onComplete and onError, so it is dismissed on
            // success as well as on failure.
            showWait("");
            addSubscription(ApiManager.getInstance().getAdviceDetail(adviceId)
                    .subscribeWith(new DisposableObserver<RespComplainSuggest>() {
                        @Override
                        public void onComplete() {
                            dismissWaitDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissWaitDialog();
                            // Falls back to the fixed message when ToastUtils finds nothing usable
                            // in the error.
                            showToast(ToastUtils.getErrorMessage(e, "获取数据失败"));
                        }

                        @Override
                        public void onNext(RespComplainSuggest respComplainSuggest) {
                            dismissWaitDialog();
                            showSuggestion(respComplainSuggest);
                        }
                    }));
        } catch (Exception ex) {
            // Catches errors thrown while building or subscribing the request; they are logged and
            // the screen keeps whatever it showed.
            JLog.e(ex);
        }
    }

    /**
     * 显示建议详细信息
     *
     * @param entity
     */
    private void showSuggestion(RespComplainSuggest entity) {
        try {
            mTvNo.setText(entity.adviceCode);
            mTvTime.setText(DateUtils.formatDay(entity.pubTime));
            // When the submitter chose anonymity ("y"), fixed asterisks replace the name and
            // phone.
            if ("y".equals(entity.isHideName)) {
                mTvPeople.setText("***");
                mTvPeoplePhone.setText("***********");
            } else {
                mTvPeople.setText(entity.userName);
                mTvPeoplePhone.setText(entity.userPhone);
            }
            mTvRiver.setText(entity.riverName);
            mTvTheme.setText(entity.adviceTitle);
            mTvContent.setText(entity.content);
            String[] images = entity.image;
            // Up to four preview slots are filled; each entry is cut at the first comma and only
            // its first part is loaded, so "a.jpg,b.jpg" loads a.jpg.
            if (images != null && images.length > 0) {
                mLlImageLayout.setVisibility(View.VISIBLE);
                // With five entries the first four fill the slots and the fifth gets no preview,
                // though it still reaches the viewer list below.
                if (images.length >= 4) {
                    String[] image1 = images[0].split(",");
                    String[] image2 = images[1].split(",");
                    String[] image3 = images[2].split(",");
                    String[] image4 = images[3].split(",");
                    ImageLoader.loadImage(activity, image1[0], mIvShowImg1);
                    ImageLoader.loadImage(activity, image2[0], mIvShowImg2);
                    ImageLoader.loadImage(activity, image3[0], mIvShowImg3);
                    ImageLoader.loadImage(activity, image4[0], mIvShowImg4);
                } else {
                    // Slots beyond the entry count are left as they are, so two entries fill slots
                    // one and two only.
                    switch (images.length) {
                        case 1:
                            String[] image1 = images[0].split(",");
                            ImageLoader.loadImage(activity, image1[0], mIvShowImg1);
                            break;
                        case 2:
                            String[] image1_1 = images[0].split(",");
                            String[] image2_1 = images[1].split(",");
                            ImageLoader.loadImage(activity, image1_1[0], mIvShowImg1);
                            ImageLoader.loadImage(activity, image2_1[0], mIvShowImg2);
                            break;
                        case 3:
                            String[] image1_11 = images[0].split(",");
                            String[] image2_11 = images[1].split(",");
                            String[] image3_1 = images[2].split(",");
                            ImageLoader.loadImage(activity, image1_11[0], mIvShowImg1);
                            ImageLoader.loadImage(activity, image2_11[0], mIvShowImg2);
                            ImageLoader.loadImage(activity, image3_1[0], mIvShowImg3);
                            break;
                    }
                }
                // The full, unsplit entries are kept so the viewer opened by setOnClickImage can
                // page through all of them.
                imageUrls = new ArrayList<>();
                for (int i = 0; i < images.length; i++) {
                    imageUrls.add(images[i]);
                }
            } else {
                mLlImageLayout.setVisibility(View.GONE);
            }
            // The handling flag from the server is applied again here, because the passed entity
            // may be older than this detail response.
            if (entity.dealWith == 0) {
                mTvStatus.setText("未处理");
                mTvStatus.setTextColor(Color.RED);
            } else {
                mTvStatus.setText("已处理");
                mTvStatus.setTextColor(getResources().getColor(R.color.blue_text));
                // A handled item shows the recorded handler name, phone and content in the now
                // read-only fields.
                mEtResultPerson.setEnabled(false);
                mEtResultPerson.setText(entity.dealerName);
                mEtResultPersonPhone.setEnabled(false);
                mEtResultPersonPhone.setText(entity.dealTel);
                mEtResultContent.setEnabled(false);
                mEtResultContent.setText(entity.dealContent);
                String[] dealImage = entity.dealImage;
                // The handling images show in a horizontal row through a fresh ImagesAdapter; the
                // row is hidden when there are none.
                if (dealImage != null && dealImage.length > 0) {
                    mLlResultImageLayout.setVisibility(View.VISIBLE);
                    List<String> images2 = new ArrayList<>();
                    for (int i = 0; i < dealImage.length; i++) {
                        images2.add(dealImage[i]);
                    }
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
                    mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRvImages.setLayoutManager(mLinearLayoutManager);
                    ImagesAdapter imagesAdapter1 = new ImagesAdapter(this, images2);
                    mRvImages.setAdapter(imagesAdapter1);
                } else {
                    mLlResultImageLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            JLog.e(ex);
        }

    }

    /**
     * 确保添加按钮只有一个并且在最后
     */
    private void ensureAddItem() {
        // Looks for the add entry; after the loop index is its position, or len when none exists.
        int len = selectedImages.size();
        int index = 0;
        boolean hasItem = false;
        for (; index < len; index++) {
            if (selectedImages.get(index).isAddItem) {
                hasItem = true;
                break;
            }
        }
        // An add entry not in the last position is removed so it can be appended again; for [A,
        // add, B] it is removed at index 1 and the list becomes [A, B, add].
        if (hasItem && index != len - 1) {
            selectedImages.remove(index);
            hasItem = false;
        }
        // Runs when there was no add entry, or when it was just removed; an empty list becomes
        // [add].
        if (!hasItem) {
            SelectImageInfo info = new SelectImageInfo();
            info.isAddItem = true;
            selectedImages.add(info);
        }
    }


    /**
     * 处理事件通知
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning true below marks every message as handled, including unknown codes.
            switch (msg.what) {
                //点击增加可选择图片
                case SelectImagesAdapter.ACTION_ADD:
                    Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                    intent.putExtra("show_camera", true);
                    // The picker may only return as many files as slots remain, so the total stays
                    // within maxImages.
                    intent.putExtra("max_select_count", remainingSelectable);
                    intent.putExtra("select_count_mode", 1);
                    // The chosen paths come back through onActivityResult under
                    // REQUEST_CODE_IMAGE.
                    startActivityForResult(intent, REQUEST_CODE_IMAGE);
                    break;
                //点击删除已选图片
                case SelectImagesAdapter.ACTION_DELETE:
                    if (msg.obj != null && msg.obj instanceof SelectImageInfo) {
                        SelectImageInfo info = (SelectImageInfo) msg.obj;
                        // Removing an image may leave the list without its add entry (after the
                        // limit was reached), so ensureAddItem runs before the grid refreshes.
                        selectedImages.remove(info);
                        ensureAddItem();
                        imagesAdapter.notifyDataSetChanged();
                        // Frees one slot for the next picker call.
                        remainingSelectable += 1;
                    }
                    break;
                //图片上传
                case SelectImagesAdapter.ACTION_RETRY:
                    if (msg.obj != null && msg.obj instanceof SelectImageInfo) {
                        SelectImageInfo info = (SelectImageInfo) msg.obj;
                        // Re-sends a previously failed file using its stored local path.
                        uploadImage(info);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * 图像上传
     *
     * @param imageInfo 图像信息实例
     */
    private void uploadImage(final SelectImageInfo imageInfo) {
        File imgFile = new File(imageInfo.imgPath);
        ApiService api = ApiClient.getInstance().createApi();
        // Sends the file under form field "image"; the server replies with a JSON object whose
        // "data" string is the stored image URL.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("image", imgFile.getName(), requestFile);
        api.uploadImage(imgPart).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only HTTP 200 counts as success; any other code marks the image failed with
                    // an empty URL so the commit check will stop.
                    if (response.code() == 200) {
                        // The body is read and parsed here; a missing body, bad JSON or absent
                        // "data" key ends up in the catch block, which marks the image failed.
                        String result = new String(response.body().bytes());
                        JSONObject jsonO = new JSONObject(result);
                        String imgUrl = jsonO.getString("data");
                        JLog.i("imageResult", result);
                        imageInfo.imgUrl = imgUrl;
                        //图片上传成功
                        imageInfo.uploadStatus = 2;
                        updateImageInfo(imageInfo);
                    } else {
                        ToastUtils.showToast("图片上传失败~");
                        imageInfo.imgUrl = "";
                        imageInfo.uploadStatus = 0;
                        updateImageInfo(imageInfo);
                    }
                } catch (Exception ex) {
                    JLog.e(ex);
                    imageInfo.imgUrl = "";
                    // 图片上传失败
                    imageInfo.uploadStatus = 0;
                    updateImageInfo(imageInfo);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // Network-level failures reset the URL and status the same way as a non-200
                // response.
                JLog.e(t);
                imageInfo.imgUrl = "";
                // 图片上传失败
                imageInfo.uploadStatus = 0;
                updateImageInfo(imageInfo);
            }
        });
    }


    /**
     * 图片上传状态更新
     *
     * @param imageInfo
     */
    private void updateImageInfo(SelectImageInfo imageInfo) {
        // 更新相应的图片信息（上传状态、图片URL）
        for (SelectImageInfo temp : selectedImages) {
            // Entries are matched by local file path and only the first match is updated; the add
            // entry is skipped because it has no path.
            if (!temp.isAddItem && temp.imgPath.equals(imageInfo.imgPath)) {
                temp.uploadStatus = imageInfo.uploadStatus;
                temp.imgUrl = imageInfo.imgUrl;
                break;
            }
        }
        // Refreshing the grid shows the new upload state for the image.
        imagesAdapter.notifyDataSetChanged();
    }

    /**
     * 多图片选择返回数据处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE_IMAGE) {
            // Only result code 1 from the picker is handled; any other result leaves the list and
            // count unchanged.
            if (resultCode == 1) {
                // Get the result list of select image paths
                ArrayList<String> paths = data
                        .getStringArrayListExtra("select_result");
                if (paths != null && paths.size() > 0) {
                    // 更新可选图像剩余数量
                    remainingSelectable = remainingSelectable - paths.size();
                    SelectImageInfo item;
                    // 构建图像Adapter的model列表
                    for (String path : paths) {
                        item = new SelectImageInfo();
                        item.imgPath = path;
                        item.uploadStatus = 1;
                        // Each new image goes in just before the add entry, which stays last, and
                        // starts uploading right away.
                        selectedImages.add(selectedImages.size() - 1, item);
                        uploadImage(item);
                    }
                    // When the list reaches maxImages + 1 the last element is the add entry, so
                    // removing index maxImages hides the add button; with four images plus add the
                    // size is 5 and index 4 is dropped.
                    if (selectedImages.size() == maxImages + 1) {
                        selectedImages.remove(maxImages);
                    }
                    // 刷新显示已选列表界面
                    imagesAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Other request codes go on to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 对建议进行处理
     */
    private void submitComplaint() {
        showWait("正在提交...");
        // Sends the handler name, phone, content and image URL JSON gathered by setOnClick, which
        // must run first to fill these fields.
        addSubscription(ApiManager.getInstance().dealWithAdvice(userToken, adviceId, dealContent, imagesJson, dealerName, dealerPhone)
                .subscribeWith(new DisposableObserver<RespEmpty>() {
                    @Override
                    public void onNext(RespEmpty respEmpty) {
                        dismissWaitDialog();
                        showToast("提交成功");
                        // A successful submit closes the screen.
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        dismissWaitDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitDialog();
                        JLog.e(e);
                        showToast(ToastUtils.getErrorMessage(e, "提交失败，请重试"));
                    }
                }));
    }

    @OnClick(R.id.bt_commit)
    public void setOnClick(View view) {
        // The inputs are read trimmed, so text made only of spaces counts as empty.
        dealerName = ValidateUtils.getTextTrimmed(mEtResultPerson);
        dealerPhone = ValidateUtils.getTextTrimmed(mEtResultPersonPhone);
        dealContent = ValidateUtils.getTextTrimmed(mEtResultContent);
        // The checks run in order and only the first missing field is reported.
        if (TextUtils.isEmpty(dealerName)) {
            showToast("请输入处理人信息");
        } else if (TextUtils.isEmpty(dealerPhone)) {
            showToast("请输入处理人电话");
        } else if (TextUtils.isEmpty(dealContent)) {
            showToast("请输入处理内容");
        } else {
            // 检测图片是否全部上传
            List<SelectImageInfo> failedImages = new ArrayList<>();
            // Any real image without a URL is either still uploading or failed, and blocks the
            // submit until a retry succeeds.
            for (SelectImageInfo temp : selectedImages) {
                if (!temp.isAddItem && TextUtils.isEmpty(temp.imgUrl)) {
                    failedImages.add(temp);
                }
            }
            if (failedImages.size() > 0) {
                ToastUtils.showToast("请点击上传图片");
            } else {
                String[] images;
                // combine selected images
                if (!TextUtils.isEmpty(selectedImages.get(0).imgUrl)) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < selectedImages.size(); i++) {
                        SelectImageInfo imageInfo = selectedImages.get(i);
                        if (!imageInfo.isAddItem && !TextUtils.isEmpty(imageInfo.imgUrl)) {
                            list.add(imageInfo.imgUrl);
                        }

                    }
                    images = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        images[i] = list.get(i);
                    }
                    if (images != null && images.length > 0) {
                        // Example: two uploaded URLs produce a JSON array string holding those two
                        // strings.
                        imagesJson = new Gson().toJson(images);
                    } else {
                        imagesJson = "";
                    }
                } else {
                    imagesJson = "";
                }
                // Reached only after every field and image check has passed.
                submitComplaint();
            }
        }
    }

    /**
     * 点击查看图片
     *
     * @param view
     */
    @OnClick({R.id.iv_complain_solution_show1, R.id.iv_complain_solution_show2,
            R.id.iv_complain_solution_show3, R.id.iv_complain_solution_show4})
    public void setOnClickImage(View view) {
        Bundle bundle = new Bundle();
        // imageUrls stays null when the detail had no images, though the preview row is hidden in
        // that case.
        bundle.putStringArrayList("KEY_IMAGES_LIST", (ArrayList<String>) imageUrls);
        bundle.putInt("KEY_ACCOUNT_TYPE", 1);
        ActivityStarter.startActivity(activity, ImagesShowActivity.class, bundle);
    }
}
