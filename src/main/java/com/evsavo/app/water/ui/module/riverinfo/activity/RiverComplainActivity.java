/*
 * Lets the user file a complaint about one river, or a suggestion when the launch type is 1, with
 * up to four photos. initViews reads the type and river from the extras and relabels the form.
 * initData builds the image grid, whose adapter reports add, delete and upload requests back
 * through handler. Picked photos are uploaded one by one as soon as they are chosen, and each
 * result is written back into imageList. commit validates the three text fields, refuses to send
 * while any photo lacks an uploaded URL, builds the photo JSON and calls submitComplaint.
 */
package com.evsavo.app.water.ui.module.riverinfo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.common.util.ValidateUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.personal.SelectImageInfo;
import com.evsavo.app.water.bean.response.river.RespMajorRiver;
import com.evsavo.app.water.repository.ApiClient;
import com.evsavo.app.water.repository.ApiService;
import com.evsavo.app.water.ui.image.MultiImageSelectorActivity;
import com.evsavo.app.water.ui.module.personal.adapter.SelectImagesAdapter;
import com.evsavo.app.water.ui.widgets.CustomTopBar;
import com.evsavo.app.water.ui.widgets.NoScrollGridView;
import com.evsavo.app.water.util.WaterUtils;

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
 * 河湖保护投诉(建议)
 */

public class RiverComplainActivity extends AppActivity {

    @BindView(R.id.top_bar)
    CustomTopBar customTopBar;

    //***** 显示信息 Start ******/
    @BindView(R.id.tv_complain_river)
    TextView mTVRiver;

    @BindView(R.id.tv_complain_river_name)
    TextView mTVRiverDetail;

    @BindView(R.id.tv_complain_person_name)
    TextView mTVPeopleName;

    @BindView(R.id.tv_complain_person_theme)
    TextView mTVTheme;

    @BindView(R.id.tv_complain_person_content)
    TextView mTVContent;
    //***** 显示信息 End ******/

    // ***** 输入信息 Start *****/
    @BindView(R.id.et_complain_person_name)
    EditText mEtPeopleName;

    @BindView(R.id.et_complain_person_theme)
    EditText mEtTheme;

    @BindView(R.id.et_complain_person_content)
    EditText mEtContent;
    //***** 输入信息 End *****/

    //昵称
    @BindView(R.id.tb_nickname)
    ToggleButton mTbNickname;

    @BindView(R.id.grid_view_images)
    NoScrollGridView mGridView;

    /**
     * Grid items in display order. Picked photos come first, followed by a single add-button entry
     * (isAddItem) while fewer than four photos are held. After initData the list is never empty.
     */
    private List<SelectImageInfo> imageList;
    private SelectImagesAdapter imagesAdapter;

    /**
     * Request code matched in onActivityResult to recognise the image picker's result.
     */
    private final int requestCode = 100;
    /**
     * Decreased by the number of photos picked and increased by one per delete; passed to the
     * picker as its maximum selection.
     */
    private int remainingImageSlots = 4;//还有可选的图片数量
    private final int maxImageCount = 4;//最多能选图片数量为4

    private int instructionType;
    private RespMajorRiver majorRiver;

    /**
     * Reassigned from the nickname toggle in commit before each submission, so the initial value
     * is never sent.
     */
    private String anonymousFlag = "y";//昵称标志
    private String peopleName;
    private String theme;
    private String content;
    /**
     * Set together with imagesJson in commit just before submitting.
     */
    private String hasImagesFlag = "n";//是否有影像资料标志
    private String imagesJson = "";//影像资料数组
    private String userToken;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain_suggestion;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //类型为1表示建议，否则为投诉
            instructionType = bundle.getInt("KEY_INSTRUCTION_TYPE");
            majorRiver = bundle.getParcelable("KEY_ENTITY");
            if (majorRiver != null) {
                showRiverInfo(instructionType, majorRiver);
            }
        }
    }

    /**
     * Only type 1 relabels the title and field captions; for any other type the layout's complaint
     * wording is kept. The river name is shown in both cases.
     */
    private void showRiverInfo(int type, RespMajorRiver majorRiver) {
        //根据type的不同设置标题和提示语
        if (type == 1) {
            customTopBar.setTitle("建议");
            mTVRiver.setText("建议河道");
            mTVPeopleName.setText("建议人姓名");
            mTVTheme.setText("建议主题");
            mTVContent.setText("建议内容");
        }
        mTVRiverDetail.setText(majorRiver.name);
    }


    @Override
    protected void initData() {
        super.initData();
        userToken = AccountManager.getInstance().getAppToken();
        //初始化
        imageList = new ArrayList<>();
        // Seeds the list with the add-button entry before the adapter is created, so the grid
        // starts with one tile.
        ensureAddItem();
        imagesAdapter = new SelectImagesAdapter(activity, imageList, handler, true);
        mGridView.setAdapter(imagesAdapter);
    }


    /**
     * 通过Handler处理从Item传递过来的添加、删除和上传事件
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what 0 opens the picker, 1 deletes the photo in obj, and 2 uploads or re-uploads the
            // photo in obj. Unknown codes are ignored but still reported as handled.
            switch (msg.what) {
                case 0:
                    //添加
                    Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                    intent.putExtra("show_camera", true); // 是否显示调用相机拍照
                    intent.putExtra("max_select_count", remainingImageSlots); // 最大可选择图片数量
                    intent.putExtra("select_count_mode", 1); // 选择模式
                    startActivityForResult(intent, requestCode);
                    break;
                case 1:
                    //删除图片
                    if (msg.obj != null && msg.obj instanceof SelectImageInfo) {
                        SelectImageInfo imgInfo = (SelectImageInfo) msg.obj;
                        imageList.remove(imgInfo);
                        // Removing a photo when four were held leaves no add entry, so
                        // ensureAddItem appends one again; the slot count then grows by one.
                        ensureAddItem();
                        imagesAdapter.notifyDataSetChanged();
                        ++remainingImageSlots;
                    }
                    break;
                case 2:
                    //上传图片
                    if (msg.obj != null && msg.obj instanceof SelectImageInfo) {
                        SelectImageInfo info = (SelectImageInfo) msg.obj;
                        uploadImage(info);
                    }
                    break;
            }
            return true;
        }
    });

    private void uploadImage(final SelectImageInfo info) {
        File file = new File(info.imgPath);
        ApiService service = ApiClient.getInstance().createApi();
        // The file is sent as a single multipart part named image, using the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        service.uploadImage(body).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = new String(response.body().bytes());
                        String url;
                        JLog.i("imageResult", result);
                        // The body's data field is taken as the image URL. A missing field or a
                        // non-JSON body throws and is handled like a failed upload below.
                        JSONObject obj = new JSONObject(result);
                        url = obj.getString("data");
                        // uploadImgPos joins the URL with the latitude and longitude from the
                        // photo's EXIF data, using commas. For example, URL u with lat 30.5 and
                        // lng 120.1 gives u,30.5,120.1. This string is later sent for the photo.
                        double[] latlng = WaterUtils.getLatLngFromExif(info.imgPath);
                        double lat = latlng[0];
                        double lng = latlng[1];
                        info.uploadImgPos = url + "," + lat + "," + lng;
                        info.imgUrl = url;
                        // Status 2 marks a finished upload; 1 is set while uploading in
                        // onActivityResult, and 0 allows a retry.
                        info.uploadStatus = 2;//上传完成
                        updateImageItem(info);
                    } else {
                        ToastUtils.showToast("图片上传失败~");
                        info.imgUrl = "";
                        info.uploadStatus = 0;//重置状态，可重传
                        updateImageItem(info);
                    }
                } catch (Exception e) {
                    JLog.e(e);
                    info.imgUrl = "";
                    info.uploadStatus = 0;//重置状态，可重传
                    updateImageItem(info);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                JLog.e(t);
                info.imgUrl = "";
                info.uploadStatus = 0;//重置状态，可重传
                updateImageItem(info);
            }
        });
    }

    /**
     * 更改adapter中指定对象的uploadStatus状态和图片url
     */
    private void updateImageItem(SelectImageInfo info) {
        // Matches by imgPath rather than by object and skips the add entry. Only the first photo
        // with that path is updated, and the grid is redrawn afterwards in every case.
        for (SelectImageInfo imageInfo : imageList) {
            if (!imageInfo.isAddItem && imageInfo.imgPath.equals(info.imgPath)) {
                imageInfo.uploadStatus = info.uploadStatus;
                imageInfo.imgUrl = info.imgUrl;
                break;
            }
        }
        imagesAdapter.notifyDataSetChanged();
    }

    /**
     * 保证最后一项添加按钮在最末尾
     */
    private void ensureAddItem() {
        // Finds the first add entry. If it is not last, it is removed and a new one is appended;
        // if none exists, one is appended. Example: [add, a] becomes [a, add], while [a, add] is
        // left as is.
        boolean isExitsAddBtn = false;
        int size = imageList.size();
        int addBtnIndex = 0;
        for (int i = 0; i < size; i++) {
            if (imageList.get(i).isAddItem) {
                addBtnIndex = i;
                isExitsAddBtn = true;
                break;
            }
        }
        if (isExitsAddBtn && addBtnIndex != size - 1) {
            //未处于末尾
            imageList.remove(addBtnIndex);
            isExitsAddBtn = false;
        }
        if (!isExitsAddBtn) {
            SelectImageInfo info = new SelectImageInfo();
            info.isAddItem = true;
            imageList.add(info);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            // Only result code 1 from the picker is processed; any other code, including a cancel,
            // leaves the list untouched.
            if (resultCode != 1)
                return;
            ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                // Each picked path is inserted just before the last entry, which is the add entry,
                // and its upload starts at once.
                remainingImageSlots -= mSelectPath.size();
                for (String imgPath : mSelectPath) {
                    SelectImageInfo info = new SelectImageInfo();
                    info.imgPath = imgPath;
                    info.uploadStatus = 1;
                    imageList.add(imageList.size() - 1, info);
                    uploadImage(info);
                }
                // Five entries can only mean four photos plus the add entry, so the add entry at
                // index 4 is dropped and the grid offers no more picks. Example: with 4 slots and
                // 4 picked, [p1,p2,p3,p4,add] becomes [p1,p2,p3,p4]. With 2 picked, the list is
                // [p1,p2,add] and 2 slots remain.
                if (imageList.size() == 5) {
                    imageList.remove(4);
                }
                imagesAdapter.notifyDataSetChanged();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void submitComplaint() {
        // majorRiver.riverId is parsed as an int here. A non-numeric id throws before any request
        // is made, and commit catches it and reports a failed submit.
        ApiClient.getInstance().createApi().addAdviceRaw(userToken, instructionType, Integer.parseInt(majorRiver.riverId), anonymousFlag, peopleName, theme, content, hasImagesFlag, imagesJson).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                dismissWaitDialog();
                try {
                    // Success needs both HTTP 200 and a code of 200 in the JSON body. On success
                    // the screen closes; otherwise the body's message is shown.
                    if (200 == response.code()) {
                        String result = new String(response.body().bytes());
                        JSONObject obj = new JSONObject(result);
                        if (200 == obj.getInt("code")) {
                            showToast("提交成功");
                            finish();
                        } else {
                            showToast(obj.getString("message"));
                        }
                    } else {
                        showToast("提交失败");
                    }
                } catch (Exception e) {
                    JLog.e(e);
                    showToast("提交失败");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                dismissWaitDialog();
                showToast("提交失败");
            }
        });
    }

    @OnClick(R.id.bt_commit)
    public void commit(View view) {
        // Name, theme and content are checked in that order, and only the first empty one is
        // reported, worded for suggestion or complaint by instructionType.
        peopleName = ValidateUtils.getTextTrimmed(mEtPeopleName);
        theme = ValidateUtils.getTextTrimmed(mEtTheme);
        content = ValidateUtils.getTextTrimmed(mEtContent);
        if (TextUtils.isEmpty(peopleName)) {
            if (instructionType == 1) {
                showToast("请输入建议人姓名");
            } else {
                showToast("请输入投诉人姓名");
            }
        } else if (TextUtils.isEmpty(theme)) {
            if (instructionType == 1) {
                showToast("请输入建议主题");
            } else {
                showToast("请输入投诉主题");
            }
        } else if (TextUtils.isEmpty(content)) {
            if (instructionType == 1) {
                showToast("请输入建议内容");
            } else {
                showToast("请输入投诉内容");
            }
        } else {
            if (mTbNickname.isChecked()) {
                anonymousFlag = "y";
            } else {
                anonymousFlag = "n";
            }
            // Any photo still uploading, or whose upload failed, has no URL. This blocks the whole
            // submit until that photo is uploaded again.
            List<SelectImageInfo> list = new ArrayList<>();
            for (SelectImageInfo info : imageList) {
                if (!info.isAddItem && TextUtils.isEmpty(info.imgUrl)) {
                    list.add(info);
                }
            }
            if (list.size() > 0) {
                ToastUtils.showToast("请点击上传图片");
            } else {
                // When no photos are held, the first entry is the add entry. Photos without URLs
                // were already rejected above, so an empty URL here means there are no photos to
                // send.
                if (!TextUtils.isEmpty(imageList.get(0).imgUrl)) {
                    List<String> imageStrList = new ArrayList<>();
                    for (int index = 0; index < imageList.size(); index++) {
                        SelectImageInfo info = imageList.get(index);
                        if (!info.isAddItem && !TextUtils.isEmpty(info.imgUrl)) {
                            // For each uploaded photo, the comma-joined URL and coordinates string
                            // goes into the list, not the bare URL.
                            imageStrList.add(info.uploadImgPos);
                        }
                    }
                    String[] imageArray = new String[imageStrList.size()];
                    for (int index = 0; index < imageStrList.size(); index++) {
                        imageArray[index] = imageStrList.get(index);
                    }
                    if (imageArray != null && imageArray.length > 0) {
                        hasImagesFlag = "y";
                        Gson gson = new Gson();
                        // Gson writes the array as a JSON array of strings, for example
                        // ["u,30.5,120.1"].
                        imagesJson = gson.toJson(imageArray);
                    } else {
                        hasImagesFlag = "n";
                        imagesJson = "";
                    }
                } else {
                    // No images now: an earlier attempt's images are not sent.
                    hasImagesFlag = "n";
                    imagesJson = "";
                }
                try {
                    submitComplaint();
                } catch (Exception e) {
                    JLog.e(e);
                    showToast("提交失败");
                }
            }
        }
    }

}
