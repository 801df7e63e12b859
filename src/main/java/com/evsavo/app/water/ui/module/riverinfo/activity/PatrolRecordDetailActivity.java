/*
 * Shows one river patrol record read-only. initData takes the record id from the launch extras and
 * passes it to loadPatrolRecord. That method shows a wait dialog and subscribes to the detail
 * request. Each emitted item is cast to RespPatrolRecord and handed to showRecord, which fills the
 * bound views, maps numeric codes to labels and builds a horizontal image strip.
 */
package com.evsavo.app.water.ui.module.riverinfo.activity;

import io.reactivex.observers.DisposableObserver;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.util.DateUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.river.RespPatrolRecord;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.water.ui.module.riverinfo.adapter.RiverPatrolImagesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡河记录详细
 */
public class PatrolRecordDetailActivity extends AppActivity {

    @BindView(R.id.tv_patrol_river_name)
    TextView mTvName;

    @BindView(R.id.tv_patrol_river_people)
    TextView mTvPeople;

    @BindView(R.id.tv_patrol_river_time)
    TextView mTvTime;

    @BindView(R.id.tv_patrol_record_situation1_result)
    TextView mTvSituation1;

    @BindView(R.id.tv_patrol_record_situation2_result)
    TextView mTvSituation2;

    @BindView(R.id.tv_patrol_record_situation3_result)
    TextView mTvSituation3;

    @BindView(R.id.tv_patrol_record_situation4_result)
    TextView mTvSituation4;

    @BindView(R.id.tv_patrol_record_situation5_result)
    TextView mTvSituation5;

    @BindView(R.id.tv_patrol_record_situation6_result)
    TextView mTvSituation6;

    @BindView(R.id.et_patrol_record_problem)
    EditText mEtProblem;

    @BindView(R.id.et_patrol_record_solute_method)
    EditText mEtMethod;

    @BindView(R.id.images_recyclerView)
    RecyclerView mRvImages;

    /**
     * Set from the launch extras, then replaced by the loaded record's patrolId once the detail
     * arrives.
     */
    private int patrolRecordId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_record_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // With no extras nothing is requested and the views keep their layout defaults;
        // Bundle.getInt yields 0 when the key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            patrolRecordId = bundle.getInt("KEY_RIVER_ID");
            loadPatrolRecord(patrolRecordId);
        }
    }

    private void loadPatrolRecord(int recordId) {
        showWait("");
        // The observer is handed to addSubscription. Every callback path (complete, error, item)
        // dismisses the wait dialog, and an error shows nothing else.
        addSubscription(ApiManager.getInstance().getPatrolRecordDetail(recordId).subscribeWith(new DisposableObserver() {
            @Override
            public void onComplete() {
                dismissWaitDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissWaitDialog();
            }

            @Override
            public void onNext(Object o) {
                // The raw Observer receives Object, so the item is cast here; an item of another
                // type throws ClassCastException inside onNext.
                onRecordLoaded((RespPatrolRecord) o);
            }

            public void onRecordLoaded(RespPatrolRecord record) {
                dismissWaitDialog();
                patrolRecordId = record.patrolId;
                showRecord(record);
            }
        }));
    }

    private void showRecord(RespPatrolRecord record) {
        // All fields are set inside one try: an exception at any step is logged, and the views
        // after that step keep their previous text.
        try {
            // 巡河河道
            mTvName.setText("巡查河道：" + record.riverName);
            // 巡河人
            mTvPeople.setText("巡河人：" + record.patrolName);
            // 巡河日期
            mTvTime.setText("巡河日期：" + DateUtils.formatDay(record.patrolDate));
            // 巡河状态
            String situation = "";
            // Status codes 0, 1 and 2 map to not started, progressing as planned and finished; any
            // other value leaves the label empty.
            switch (record.status) {
                case 0:
                    situation = "未开始";
                    break;
                case 1:
                    situation = "按计划推进";
                    break;
                case 2:
                    situation = "已完成";
                    break;
            }
            mTvSituation1.setText(situation);
            // 河道状况展示
            mTvSituation2.setText(record.isInPlace == 0 ? "到位" : "不到位");
            // Each flag is compared with 0 only. isInPlace above shows 到位 for 0 and 不到位 otherwise.
            // These three flags show 存在 for 0 and 不存在 for any other value such as 1. Water quality
            // shows 无 for 0 and 有 otherwise.
            mTvSituation3.setText(record.isIllegalPatrol == 0 ? "存在" : "不存在");
            mTvSituation4.setText(record.isObstacle == 0 ? "存在" : "不存在");
            mTvSituation5.setText(record.isHaveRubbish == 0 ? "存在" : "不存在");
            mTvSituation6.setText(record.isWaterQualityNormal == 0 ? "无" : "有");
            // 存在问题、解决方案
            mEtProblem.setText(record.existQuestions);
            mEtMethod.setText(record.dealWithWays);
            // 图片
            String[] imageUrls = record.imageUrls;
            // A null or empty URL array hides the RecyclerView. Otherwise the URLs are copied into
            // a list in order and shown in a horizontal strip, with a new layout manager and
            // adapter set on each call.
            if (imageUrls != null && imageUrls.length > 0) {
                mRvImages.setVisibility(View.VISIBLE);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < imageUrls.length; i++) {
                    list.add(imageUrls[i]);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                // 水平方向
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRvImages.setLayoutManager(layoutManager);
                RiverPatrolImagesAdapter adapter = new RiverPatrolImagesAdapter(this, list);
                mRvImages.setAdapter(adapter);
            } else {
                mRvImages.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            JLog.e(e);
        }
    }
}
