/*
 * Shows the full detail of one complaint or suggestion record and its handling result. initViews
 * reads the record id, the type and the handled flag from the intent extras. applyStatusView sets
 * the labels and a first status from those extras, then loadSuggestion fetches the record by id.
 * showSuggestion fills the fields from the reply, loads up to four thumbnails, and overwrites the
 * status from the server value. Tapping any thumbnail opens ImagesShowActivity with the full image
 * list that showSuggestion saved in imageList.
 */
package com.evsavo.app.water.ui.module.index.activity;

import io.reactivex.observers.DisposableObserver;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.glide.ImageLoader;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.common.util.DateUtils;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.complain.RespComplainSuggest;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.module.index.adapter.ImagesAdapter;
import com.evsavo.app.water.ui.widgets.CustomTopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one complaint or suggestion record. It is fetched by adviceId from the intent extras, and
 * the status section is redrawn from the server reply.
 */
public class ComplainSolutionInfoShowActivity extends AppActivity {


    /**
     * Its title is changed only when instructionType is 1; otherwise the title from the layout
     * stays.
     */
    @BindView(R.id.top_bar)
    CustomTopBar customTopBar;

    /**
     * mTvTip1 to mTvTip8 are the caption labels next to each value; type 1 relabels all eight, and
     * any other type keeps the layout's text.
     */
    @BindView(R.id.tv_complain_solution_tip1)
    TextView mTvTip1;
    @BindView(R.id.tv_complain_solution_no)
    TextView mTvTip2;
    @BindView(R.id.tv_complain_solution_time)
    TextView mTvTip3;
    @BindView(R.id.tv_complain_solution_person)
    TextView mTvTip4;
    @BindView(R.id.tv_complain_solution_person_phone)
    TextView mTvTip5;
    @BindView(R.id.tv_complain_solution_river)
    TextView mTvTip6;
    @BindView(R.id.tv_complain_solution_theme)
    TextView mTvTip7;
    @BindView(R.id.tv_complain_solution_content)
    TextView mTvTip8;

    // 建议信息
    @BindView(R.id.tv_complain_solution_no_detail)
    TextView mTvNo;
    /**
     * The value fields here are filled only by showSuggestion, so they show layout defaults until
     * the request succeeds.
     */
    @BindView(R.id.tv_complain_solution_time_detail)
    TextView mTvTime;
    @BindView(R.id.tv_complain_solution_person_detail)
    TextView mTvPeople;
    @BindView(R.id.tv_complain_solution_person_phone_detail)
    TextView mTvPeoplePhone;
    @BindView(R.id.tv_complain_solution_river_detail)
    TextView mTvRiver;
    @BindView(R.id.tv_complain_solution_theme_detail)
    TextView mTvTheme;
    @BindView(R.id.tv_complain_solution_content_detail)
    TextView mTvContent;

    /**
     * Holds the four thumbnails; it is visible only when the record's image array is non-null and
     * non-empty.
     */
    @BindView(R.id.ll_complain_solution_image_show)
    LinearLayout mLlComplainShowLayout;

    /**
     * All four thumbnails share the setOnClick handler, so each one opens the same full list
     * rather than its own picture.
     */
    @BindView(R.id.iv_complain_solution_show1)
    ImageView mIvShowImg1;
    @BindView(R.id.iv_complain_solution_show2)
    ImageView mIvShowImg2;
    @BindView(R.id.iv_complain_solution_show3)
    ImageView mIvShowImg3;
    @BindView(R.id.iv_complain_solution_show4)
    ImageView mIvShowImg4;

    /**
     * Written twice: first from the intent flag in applyStatusView, then from the server's
     * dealWith in showSuggestion.
     */
    @BindView(R.id.tv_complain_solution_status_detail)
    TextView mTvStatus;
    // 已经处理
    @BindView(R.id.rl_tv_complain_solution_result)
    RelativeLayout mRlBottom;
    /**
     * The handler's name, phone, time and reply are set only when the server's dealWith is
     * non-zero.
     */
    @BindView(R.id.tv_complain_solution_result_person_detail)
    TextView mTvResultPerson;
    @BindView(R.id.tv_complain_solution_result_person_phone_detail)
    TextView mTvResultPersonPhone;
    @BindView(R.id.tv_complain_solution_result_time_detail)
    TextView mTvResultTime;
    @BindView(R.id.tv_complain_solution_result_content_detail)
    TextView mTvResultContent;

    //已处理图片
    @BindView(R.id.images_recyclerView)
    RecyclerView mRvImages;

    /**
     * Read from the "KEY_RIVER_ID" extra and sent as the id of the detail request.
     */
    private int adviceId;
    /**
     * Only the value 1 changes the captions; 0 and any other value leave them as in the layout.
     */
    private int instructionType; // 1:建议
    /**
     * Any non-zero value is treated as handled, not only 1.
     */
    private int dealWithType;// 0:未处理 1：已处理

    /**
     * Stays null until a record with at least one image arrives; it holds the raw entries, before
     * any comma split.
     */
    private List<String> imageList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain_solution_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With no extras at all, applyStatusView is never called, so no request is made and the
        // screen keeps its layout defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            adviceId = bundle.getInt("KEY_RIVER_ID");
            instructionType = bundle.getInt("KEY_INSTRUCTION_TYPE");
            dealWithType = bundle.getInt("KEY_COMPLAIN_DEALWITH");
            applyStatusView();
        }
    }

    /**
     * Sets the captions and a provisional status before the network reply, so the page has a
     * status while the wait dialog shows; it always ends by starting the load.
     */
    private void applyStatusView() {
        switch (instructionType) {
            case 0:
                break;
            case 1:
                customTopBar.setTitle("建议处理");

                mTvTip1.setText("建议");
                mTvTip2.setText("建议编号");
                mTvTip3.setText("建议时间");
                mTvTip4.setText("建议人");
                mTvTip5.setText("建议人电话");
                mTvTip6.setText("建议河道");
                mTvTip7.setText("建议主题");
                mTvTip8.setText("建议内容");
                break;
            default:
        }

        // Example: dealWithType 0 shows the red "未处理" text and hides the result block; 2 shows the
        // handled text in blue and the block.
        if (dealWithType == 0) {
            mTvStatus.setText("未处理");
            mTvStatus.setTextColor(Color.RED);
            mRlBottom.setVisibility(View.GONE);
        } else {
            mTvStatus.setText("已处理");
            mTvStatus.setTextColor(getResources().getColor(R.color.blue_text));
            mRlBottom.setVisibility(View.VISIBLE);
        }

        loadSuggestion();
    }

    /**
     * Starts the detail request for adviceId and registers the observer with addSubscription; the
     * reply is passed to showSuggestion on onNext.
     */
    private void loadSuggestion() {
        try {
            // Every callback below dismisses this dialog, so it closes on success, on completion
            // and on error.
            showWait("");
            addSubscription(ApiManager.getInstance().getComplainSuggestDetail(adviceId).subscribeWith(new DisposableObserver<RespComplainSuggest>() {
                @Override
                public void onComplete() {
                    ComplainSolutionInfoShowActivity.this.dismissWaitDialog();
                }

                @Override
                public void onNext(RespComplainSuggest respSuggestion) {
                    // The dialog is closed before binding, so an exception inside showSuggestion
                    // cannot leave it open.
                    ComplainSolutionInfoShowActivity.this.dismissWaitDialog();
                    showSuggestion(respSuggestion);
                }

                @Override
                public void onError(Throwable throwable) {
                    ComplainSolutionInfoShowActivity.this.dismissWaitDialog();
                    // ToastUtils picks the message from the throwable and falls back to "获取数据失败".
                    showToast(ToastUtils.getErrorMessage(throwable, "获取数据失败"));
                }
            }));
        } catch (Exception e) {
            // Only catches exceptions thrown while building or subscribing to the request, not
            // errors delivered later to onError.
            JLog.e(e);
        }
    }

    /**
     * Whichever of the four views was tapped, the same bundle is built; the tapped view is not
     * read.
     */
    @OnClick({R.id.iv_complain_solution_show1, R.id.iv_complain_solution_show2, R.id.iv_complain_solution_show3, R.id.iv_complain_solution_show4})
    public void setOnClick(View view) {
        Bundle bundle = new Bundle();
        // The cast holds because showSuggestion always builds imageList as an ArrayList.
        bundle.putStringArrayList("KEY_IMAGES_LIST", (ArrayList<String>) imageList);
        bundle.putInt("KEY_ACCOUNT_TYPE", 1);
        ActivityStarter.startActivity(activity, ImagesShowActivity.class, bundle);

    }

    /**
     * Binds a reply to the views; the whole body runs inside one try, so an exception stops
     * binding partway and leaves the later views as they were.
     */
    private void showSuggestion(RespComplainSuggest respSuggestion) {
        try {
            mTvNo.setText(respSuggestion.adviceCode);
            mTvTime.setText(DateUtils.formatTime(respSuggestion.pubTime));

            // Only the exact lowercase string "y" masks the name and phone; null or any other
            // value shows them.
            if ("y".equals(respSuggestion.isHideName)) {
                mTvPeople.setText("***");
                mTvPeoplePhone.setText("***********");
            } else {
                mTvPeople.setText(respSuggestion.userName);
                mTvPeoplePhone.setText(respSuggestion.userPhone);
            }

            mTvRiver.setText(respSuggestion.riverName);
            mTvTheme.setText(respSuggestion.adviceTitle);
            mTvContent.setText(respSuggestion.content);

            // 图片展示
            String[] images = respSuggestion.image;
            // Example: 2 entries load thumbnails 1 and 2 through case 2 and leave 3 and 4 empty; 6
            // entries take the first branch and load only the first four.
            if (images != null && images.length > 0) {
                mLlComplainShowLayout.setVisibility(View.VISIBLE);
                if (images.length >= 4) {
                    // Each entry may hold several comma-separated parts; only the part before the
                    // first comma is loaded as the thumbnail.
                    String[] images1 = images[0].split(",");
                    String[] images2 = images[1].split(",");
                    String[] images3 = images[2].split(",");
                    String[] images4 = images[3].split(",");

                    ImageLoader.loadImage(activity, images1[0], mIvShowImg1);
                    ImageLoader.loadImage(activity, images2[0], mIvShowImg2);
                    ImageLoader.loadImage(activity, images3[0], mIvShowImg3);
                    ImageLoader.loadImage(activity, images4[0], mIvShowImg4);
                } else {
                    switch (images.length) {
                        case 1:
                            String[] images_1 = images[0].split(",");
                            ImageLoader.loadImage(activity, images_1[0], mIvShowImg1);
                            break;
                        case 2:
                            String[] images1_2 = images[0].split(",");
                            String[] images2_2 = images[1].split(",");
                            ImageLoader.loadImage(activity, images1_2[0], mIvShowImg1);
                            ImageLoader.loadImage(activity, images2_2[0], mIvShowImg2);

                            break;
                        case 3:
                            String[] images1_3 = images[0].split(",");
                            String[] images2_3 = images[1].split(",");
                            String[] images3_3 = images[2].split(",");

                            ImageLoader.loadImage(activity, images1_3[0], mIvShowImg1);
                            ImageLoader.loadImage(activity, images2_3[0], mIvShowImg2);
                            ImageLoader.loadImage(activity, images3_3[0], mIvShowImg3);

                            break;
                        default:
                            break;
                    }
                }

                // Rebuilt on each reply that has images, with every entry kept whole, even past
                // four, for the full-screen viewer.
                imageList = new ArrayList<>();
                for (int i = 0; i < images.length; i++) {
                    imageList.add(images[i]);
                }
            } else {
                mLlComplainShowLayout.setVisibility(View.GONE);
            }

            // The server value replaces the status that applyStatusView set from the intent.
            if (respSuggestion.dealWith == 0) {
                mTvStatus.setText("未处理");
                mTvStatus.setTextColor(Color.RED);
                mRlBottom.setVisibility(View.GONE);
            } else {
                mTvStatus.setText("已处理");
                mTvStatus.setTextColor(getResources().getColor(R.color.blue_text));
                mRlBottom.setVisibility(View.VISIBLE);
                mTvResultPerson.setText(respSuggestion.dealerName);
                mTvResultPersonPhone.setText(respSuggestion.dealTel);
                mTvResultTime.setText(DateUtils.formatTime(respSuggestion.dealTime));
                mTvResultContent.setText(respSuggestion.dealContent);

                //处理图片
                String[] dealImage = respSuggestion.dealImage;
                // Handling images go into a horizontal scrolling list instead of fixed slots, so
                // there is no limit of four here.
                if (dealImage != null && dealImage.length > 0) {
                    mRvImages.setVisibility(View.VISIBLE);
                    List<String> imagesList = new ArrayList<>();
                    for (int i = 0; i < dealImage.length; i++) {
                        imagesList.add(dealImage[i]);
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRvImages.setLayoutManager(layoutManager);//这里用线性显示 类似于listview
                    // A new layout manager and adapter are set on each reply, replacing any
                    // earlier ones.
                    ImagesAdapter adapter = new ImagesAdapter(this, imagesList);
                    mRvImages.setAdapter(adapter);
                } else {
                    mRvImages.setVisibility(View.GONE);
                }

            }

        } catch (Exception e) {
            // Logging only: no toast is shown, and the views set before the failure keep their new
            // values.
            JLog.e(e);
        }
    }
}
