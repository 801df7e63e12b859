/*
 * Lets the user file a river patrol report by choosing six situation values from expandable option
 * panels, typing a problem description and handling measures, and attaching up to four photos,
 * then posts the report as JSON with the user's token. initData seeds the image list with a
 * trailing "add" placeholder and hands the adapter a Handler; the adapter's add, delete and retry
 * taps arrive as messages that open the picker, edit the list or re-upload. Picked photos are
 * inserted before the placeholder and uploaded at once, and the upload callbacks write the result
 * back through updateImageState. Commit is refused until every attached photo has a server file
 * name.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.observers.DisposableObserver;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.common.util.ValidateUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.RespEmpty;
import com.evsavo.app.water.bean.response.personal.SelectImageInfo;
import com.evsavo.app.water.bean.response.river.RespPatrolRecordPut;
import com.evsavo.app.water.repository.ApiClient;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.repository.ApiService;
import com.evsavo.app.water.util.WaterUtils;
import com.evsavo.app.water.ui.image.MultiImageSelectorActivity;
import com.evsavo.app.water.ui.module.personal.adapter.SelectImagesAdapter;
import com.evsavo.app.water.ui.widgets.NoScrollGridView;

import retrofit2.Call;
import retrofit2.Callback;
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
 * Description:河道巡查
 */
public class PatrolReportActivity extends AppActivity {

    /**
     * Read once in initData and sent with the report in submitReport.
     */
    private String userToken;
    private String riverName;
    /**
     * Set to 0, 1 or 2 by the three options of situation 1; left at 0 if the user never picks one.
     */
    private int status;
    /**
     * These codes default to 1 and are sent unchanged if the user never opens their panel.
     */
    private int inPlace = 1;
    private int illegalPatrol = 1;  //1不存在（默认） 0存在
    private int obstacle = 1;
    private int rubbish = 1;
    /**
     * Defaults to 0, the same code the "无" option of situation 6 stores.
     */
    private int waterQuality;
    private String problem;
    private String dealWithWay;
    private String[] imageUrls;
    @BindView(R.id.tv_patrol_river_name)
    TextView mTvRiverName;
    @BindView(R.id.et_patrol_record_problem)
    EditText mEtProblem;
    @BindView(R.id.et_patrol_record_dealWith_way)
    EditText mEtDealWithWay;
    /**
     * Read by togglePanel: a panel is shown only when its number is requested and its flag is true
     * at that moment.
     */
    private boolean expanded1 = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_report;
    }

    /**
     * Each option container below is shown or hidden by togglePanel, and the matching TextView
     * shows the label of the option last chosen.
     */
    @BindView(R.id.ll_patrol_record_situation1_select)
    LinearLayout mLlSelect1;
    @BindView(R.id.tv_patrol_record_situation1_select)
    TextView mTvSelect1;
    @BindView(R.id.ll_patrol_record_situation2_select)
    LinearLayout mLlSelect2;
    @BindView(R.id.tv_patrol_record_situation2_select)
    TextView mTvSelect2;
    @BindView(R.id.ll_patrol_record_situation3_select)
    LinearLayout mLlSelect3;
    @BindView(R.id.tv_patrol_record_situation3_select)
    TextView mTvSelect3;
    @BindView(R.id.ll_patrol_record_situation4_select)
    LinearLayout mLlSelect4;
    @BindView(R.id.tv_patrol_record_situation4_select)
    TextView mTvSelect4;
    @BindView(R.id.ll_patrol_record_situation5_select)
    LinearLayout mLlSelect5;
    @BindView(R.id.tv_patrol_record_situation5_select)
    TextView mTvSelect5;
    @BindView(R.id.ll_patrol_record_situation6_select)
    LinearLayout mLlSelect6;
    @BindView(R.id.tv_patrol_record_situation6_select)
    TextView mTvSelect6;
    private boolean expanded2 = true;
    private boolean expanded3 = true;
    private boolean expanded4 = true;
    private boolean expanded5 = true;
    private boolean expanded6 = true;

    /**
     * The river label is only set when the Intent carries extras; otherwise the layout's own text
     * stays.
     */
    @Override
    protected void initData() {
        super.initData();
        userToken = AccountManager.getInstance().getAppToken();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            riverName = extras.getString("KEY_RIVER_NAME");
            mTvRiverName.setText("巡查河道：" + riverName);
        }
        // The list must hold the add placeholder before the adapter is built, so the grid starts
        // with a single add tile.
        selectedImages = new ArrayList<>();
        ensureAddItem();
        // The adapter gets the handler so that taps inside grid cells come back as messages to
        // handleMessage.
        imagesAdapter = new SelectImagesAdapter(activity, selectedImages, handler, true);
        mGridView.setAdapter(imagesAdapter);
    }

    /**
     * Keeps the add placeholder as the last entry. For example, [add, img1] finds the placeholder
     * at index 0 of 2, removes it and appends a new one, giving [img1, add]. An empty list becomes
     * [add]. Only the first placeholder found is checked.
     */
    private void ensureAddItem() {
        boolean existAddItem = false;
        int n = selectedImages.size();
        int addIndex = 0;
        for (int i = 0; i < n; i++) {
            if (selectedImages.get(i).isAddItem) {
                existAddItem = true;
                addIndex = i;
                break;
            }
        }
        if (existAddItem && addIndex != n - 1) {
            selectedImages.remove(addIndex);
            existAddItem = false;
        }
        if (!existAddItem) {
            SelectImageInfo info = new SelectImageInfo();
            info.isAddItem = true;
            selectedImages.add(info);
        }
    }

    // 图片上传
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Consumes every message by returning true. ACTION_ADD opens the picker, ACTION_DELETE
            // removes an image, and ACTION_RETRY uploads a failed image again.
            switch (msg.what) {
                case SelectImagesAdapter.ACTION_ADD:
                    Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                    // 是否显示拍照
                    intent.putExtra("show_camera", true);
                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", remainingImageCount);
                    // 选择模式
                    intent.putExtra("select_count_mode", 1);
                    // The picker's answer comes back in onActivityResult under
                    // requestCodeSelectImage. The picker is capped at remainingImageCount, so the
                    // grid cannot exceed maxImageCount.
                    startActivityForResult(intent, requestCodeSelectImage);
                    break;
                case SelectImagesAdapter.ACTION_DELETE:
                    // 删除图片
                    if (msg.obj != null && msg.obj instanceof SelectImageInfo) {
                        SelectImageInfo info = (SelectImageInfo) msg.obj;
                        // List.remove(Object) drops the first entry equal to msg.obj.
                        // ensureAddItem then restores the add tile, which onActivityResult takes
                        // away when the grid is full. For example, four photos with no tile become
                        // three photos plus the tile.
                        selectedImages.remove(info);
                        ensureAddItem();
                        imagesAdapter.notifyDataSetChanged();
                        // Gives the freed slot back to the picker's limit.
                        remainingImageCount++;
                    }
                    break;
                case SelectImagesAdapter.ACTION_RETRY:
                    if (msg.obj != null && msg.obj instanceof SelectImageInfo) {
                        SelectImageInfo info = (SelectImageInfo) msg.obj;
                        uploadImage(info);
                    }
                    break;
            }
            return true;
        }
    });


    private SelectImagesAdapter imagesAdapter;
    /**
     * Holds photos in the order picked, followed by the add placeholder while fewer than
     * maxImageCount photos are present.
     */
    private List<SelectImageInfo> selectedImages;     // 用于展示的数据
    // 选择图片Intent请求码
    private final int requestCodeSelectImage = 100;
    @BindView(R.id.grid_view_images)
    NoScrollGridView mGridView;
    // 剩余可选择的图片数量
    private int remainingImageCount = 4;
    /**
     * Used by onActivityResult to drop the placeholder once the list holds this many photos plus
     * the tile.
     */
    private final int maxImageCount = 4;

    /**
     * Sends the local file as a multipart part named "image" with the file's own name. The call is
     * enqueued asynchronously, and each outcome ends in updateImageState.
     */
    private void uploadImage(final SelectImageInfo info) {
        final File file = new File(info.imgPath);
        //创建 RequestBody，用于封装构建RequestBody
        ApiService api = ApiClient.getInstance().createApi();
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //添加到 MultipartBody.Part
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        api.uploadImage(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only HTTP 200 counts as success. The body is parsed as JSON whose "data"
                    // string is taken as the server's file name.
                    if (response.code() == 200) {
                        ResponseBody body = response.body();
                        String resultJson = new String(body.bytes());
                        JSONObject jsonObject = new JSONObject(resultJson);
                        String fileName = jsonObject.getString("data");
                        JLog.i("imageResult", resultJson);
                        //获取图片的经纬度
                        double[] latLng = WaterUtils.getLatLngFromExif(info.imgPath);
                        double lat = latLng[0];
                        double lng = latLng[1];  //图片的经纬度
                        info.uploadImgPos = fileName + "," + lat + "," + lng;//照片的url和照片的经纬度
                        info.imgUrl = fileName;
                        // uploadStatus 2 marks a finished upload, 1 (set when picked) marks one in
                        // progress, and 0 marks a failure. An empty imgUrl is what commit treats
                        // as "not uploaded".
                        info.uploadStatus = 2;
                        updateImageState(info);
                    } else {
                        ToastUtils.showToast("图片上传失败~");
                        info.imgUrl = "";
                        info.uploadStatus = 0;
                        updateImageState(info);
                    }
                } catch (Exception e) {
                    JLog.e(e);
                    info.imgUrl = "";
                    info.uploadStatus = 0;
                    updateImageState(info);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                JLog.e(e);
                info.imgUrl = "";
                info.uploadStatus = 0;
                updateImageState(info);
            }
        });
    }

    /**
     * Finds the first non-placeholder entry with the same imgPath and copies its status and URL.
     * If that photo was deleted while uploading, nothing matches and the grid only refreshes.
     */
    private void updateImageState(SelectImageInfo newImageInfo) {
        for (SelectImageInfo image : selectedImages) {
            if (!image.isAddItem && image.imgPath.equals(newImageInfo.imgPath)) {
                image.uploadStatus = newImageInfo.uploadStatus;
                image.imgUrl = newImageInfo.imgUrl;
                break;
            }
        }
        imagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestCodeSelectImage) {
            if (resultCode == 1) {
                // 获取选择结果
                ArrayList<String> selectedPaths = data.getStringArrayListExtra("select_result");
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    // 剩余可选数量减少
                    remainingImageCount -= selectedPaths.size();
                    for (String path : selectedPaths) {
                        SelectImageInfo newImage = new SelectImageInfo();
                        newImage.imgPath = path;
                        newImage.uploadStatus = 1;
                        // Inserting at size() - 1 keeps each new photo just before the add tile.
                        // Its upload starts immediately with status 1.
                        selectedImages.add(selectedImages.size() - 1, newImage);
                        uploadImage(newImage);
                    }
                    // With four photos, the list holds five entries and index 4 is the add tile.
                    // Removing it stops the user from adding more until one photo is deleted.
                    if (selectedImages.size() == (maxImageCount + 1)) {
                        selectedImages.remove(maxImageCount);
                    }
                    imagesAdapter.notifyDataSetChanged();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows only panel pos, and only if its flag is true, then flips all six flags. From the
     * initial all-true state, togglePanel(1) opens panel 1 and leaves every flag false. A
     * following togglePanel(2) then shows nothing and makes every flag true again.
     */
    private void togglePanel(int pos) {
        mLlSelect1.setVisibility(pos == 1 ? (expanded1 ? View.VISIBLE : View.GONE) : View.GONE);
        expanded1 = !expanded1;
        mLlSelect2.setVisibility(pos == 2 ? (expanded2 ? View.VISIBLE : View.GONE) : View.GONE);
        expanded2 = !expanded2;
        mLlSelect3.setVisibility(pos == 3 ? (expanded3 ? View.VISIBLE : View.GONE) : View.GONE);
        expanded3 = !expanded3;
        mLlSelect4.setVisibility(pos == 4 ? (expanded4 ? View.VISIBLE : View.GONE) : View.GONE);
        expanded4 = !expanded4;
        mLlSelect5.setVisibility(pos == 5 ? (expanded5 ? View.VISIBLE : View.GONE) : View.GONE);
        expanded5 = !expanded5;
        mLlSelect6.setVisibility(pos == 6 ? (expanded6 ? View.VISIBLE : View.GONE) : View.GONE);
        expanded6 = !expanded6;
    }

    /**
     * Each option stores its code and label, then sets its panel's flag to false before
     * togglePanel. That way the same call hides the panel and the choice closes it.
     */
    @OnClick({R.id.tv_patrol_record_situation1_select1, R.id.tv_patrol_record_situation1_select2, R.id.tv_patrol_record_situation1_select3,
            R.id.tv_patrol_record_situation2_select1, R.id.tv_patrol_record_situation2_select2, R.id.tv_patrol_record_situation3_select1,
            R.id.tv_patrol_record_situation3_select2, R.id.tv_patrol_record_situation4_select1, R.id.tv_patrol_record_situation4_select2,
            R.id.tv_patrol_record_situation5_select1, R.id.tv_patrol_record_situation5_select2, R.id.tv_patrol_record_situation6_select1,
            R.id.tv_patrol_record_situation6_select2})
    public void setSituationSelect(View view) {
        switch (view.getId()) {
            // status codes: 0 for "未开始", 1 for "按计划推进", 2 for "已完成".
            case R.id.tv_patrol_record_situation1_select1:
                status = 0;
                expanded1 = false;
                mTvSelect1.setText("未开始");
                togglePanel(1);
                break;
            case R.id.tv_patrol_record_situation1_select2:
                status = 1;
                expanded1 = false;
                mTvSelect1.setText("按计划推进");
                togglePanel(1);
                break;
            case R.id.tv_patrol_record_situation1_select3:
                status = 2;
                expanded1 = false;
                mTvSelect1.setText("已完成");
                togglePanel(1);
                break;

            // select1 stores inPlace 1 with the label "不到位", and select2 stores 0 with "到位".
            case R.id.tv_patrol_record_situation2_select1:
                inPlace = 1;
                expanded2 = false;
                mTvSelect2.setText("不到位");
                togglePanel(2);
                break;
            case R.id.tv_patrol_record_situation2_select2:
                inPlace = 0;
                expanded2 = false;
                mTvSelect2.setText("到位");
                togglePanel(2);
                break;
            // For situations 3 to 5, the "不存在" option stores 1 and "存在" stores 0, as the comment
            // on illegalPatrol states.
            case R.id.tv_patrol_record_situation3_select1:
                illegalPatrol = 1;
                expanded3 = false;
                mTvSelect3.setText("不存在");
                togglePanel(3);
                break;
            case R.id.tv_patrol_record_situation3_select2:
                illegalPatrol = 0;
                expanded3 = false;
                mTvSelect3.setText("存在");
                togglePanel(3);
                break;
            case R.id.tv_patrol_record_situation4_select1:
                obstacle = 1;
                expanded4 = false;
                mTvSelect4.setText("不存在");
                togglePanel(4);
                break;
            case R.id.tv_patrol_record_situation4_select2:
                obstacle = 0;
                expanded4 = false;
                mTvSelect4.setText("存在");
                togglePanel(4);
                break;
            case R.id.tv_patrol_record_situation5_select1:
                rubbish = 1;
                expanded5 = false;
                mTvSelect5.setText("不存在");
                togglePanel(5);
                break;
            case R.id.tv_patrol_record_situation5_select2:
                rubbish = 0;
                expanded5 = false;
                mTvSelect5.setText("存在");
                togglePanel(5);
                break;
            // Water quality uses the opposite order from situations 3 to 5: "无" stores 0 and "有"
            // stores 1.
            case R.id.tv_patrol_record_situation6_select1:
                waterQuality = 0;
                expanded6 = false;
                mTvSelect6.setText("无");
                togglePanel(6);
                break;
            case R.id.tv_patrol_record_situation6_select2:
                waterQuality = 1;
                expanded6 = false;
                mTvSelect6.setText("有");
                togglePanel(6);
                break;

        }
    }


    @OnClick({R.id.bt_commit, R.id.tv_patrol_record_situation1_select, R.id.tv_patrol_record_situation2_select,
            R.id.tv_patrol_record_situation3_select, R.id.tv_patrol_record_situation4_select, R.id.tv_patrol_record_situation5_select,
            R.id.tv_patrol_record_situation6_select})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                // Checks run in a fixed order: problem text, then handling measures, then photo
                // uploads. The first failing check shows a toast and stops without sending
                // anything.
                problem = ValidateUtils.getTextTrimmed(mEtProblem);
                dealWithWay = ValidateUtils.getTextTrimmed(mEtDealWithWay);
                if (TextUtils.isEmpty(problem)) {
                    showToast("请输入问题描述");
                    return;
                }
                if (TextUtils.isEmpty(dealWithWay)) {
                    showToast("请输入处理措施");
                    return;
                }
                RespPatrolRecordPut respPatrolRecordPut = new RespPatrolRecordPut();
                respPatrolRecordPut.status = status;
                respPatrolRecordPut.isInPlace = inPlace;
                respPatrolRecordPut.isIllegalPatrol = illegalPatrol;
                respPatrolRecordPut.isObstacle = obstacle;
                respPatrolRecordPut.isHaveRubbish = rubbish;
                respPatrolRecordPut.isWaterQualityNormal = waterQuality;
                respPatrolRecordPut.existQuestions = problem;
                respPatrolRecordPut.dealWithWays = dealWithWay;
                // Collects attached photos that have no server name yet, whether still uploading
                // or failed. Any such photo blocks the submit until it has been uploaded or
                // retried.
                List<SelectImageInfo> imgList = new ArrayList<SelectImageInfo>();//判断没上传成功的图片
                for (SelectImageInfo image : selectedImages) {
                    if (!image.isAddItem && TextUtils.isEmpty(image.imgUrl)) {
                        imgList.add(image);
                    }
                }
                if (imgList.size() > 0) {
                    ToastUtils.showToast("请点击上传图片");
                    break;
                }
                // Photos are attached only when the first entry has a URL. Each uploaded photo
                // then contributes its "name,lat,lng" string, in grid order, to imageUrls.
                if (!TextUtils.isEmpty(selectedImages.get(0).imgUrl)) { //图片
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < selectedImages.size(); i++) {
                        SelectImageInfo image = selectedImages.get(i);
                        if (!image.isAddItem && !TextUtils.isEmpty(image.imgUrl)) {
                            list.add(image.uploadImgPos);
                        }
                    }
                    String[] posArray=new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        posArray[i] = list.get(i);
                    }
                    respPatrolRecordPut.imageUrls=posArray;
                }
                // Gson serializes the whole request object, so the option codes chosen above are
                // sent along with the texts and photos.
                String json = new Gson().toJson(respPatrolRecordPut);
                submitReport(json);
                break;
            // The six header taps below only open or close their own option panel through
            // togglePanel.
            case R.id.tv_patrol_record_situation1_select:
                togglePanel(1);
                break;
            case R.id.tv_patrol_record_situation2_select:
                togglePanel(2);
                break;
            case R.id.tv_patrol_record_situation3_select:
                togglePanel(3);
                break;
            case R.id.tv_patrol_record_situation4_select:
                togglePanel(4);
                break;
            case R.id.tv_patrol_record_situation5_select:
                togglePanel(5);
                break;
            case R.id.tv_patrol_record_situation6_select:
                togglePanel(6);
                break;
        }
    }

    /**
     * Logs the JSON, shows a wait dialog and registers the request with addSubscription. The
     * dialog is dismissed on every callback path.
     */
    private void submitReport(String json) {
        JLog.i("PatrolReport", json);
        showWait("");
        addSubscription(ApiManager.getInstance().uploadPatrolRecord(userToken, json).subscribeWith(new DisposableObserver<RespEmpty>() {
            @Override
            public void onNext(RespEmpty respEmpty) {
                // A successful response closes this screen, so the report cannot be submitted
                // twice from the same form.
                dismissWaitDialog();
                showToast("巡查上报成功");
                finish();
            }

            @Override
            public void onComplete() {
                dismissWaitDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissWaitDialog();
                // Shows the error's message from ToastUtils, falling back to the retry hint. The
                // form stays open so the user can submit again.
                showToast(ToastUtils.getErrorMessage(e, "提交失败，请重试"));
            }
        }));
    }
}
