/*
 * Shows a river's name, level and water-quality readings. initViews resolves the river id from the
 * arguments, then initData starts two concurrent requests: one for the river header and one for
 * monitoring data. The monitoring response does three things: it fills the monitor tags (first
 * load only), turns the detail records into four per-indicator value lists plus month labels, and
 * shows the newest record's readings colored by quality level. updateChart copies one indicator's
 * list into chartPoints, padded to six points, and drawChart builds a fresh chart from chartPoints
 * and axisLabels. Tapping a tag clears this shared state and reloads for that monitor, while
 * tapping a tab only redraws from the lists already held.
 */
package com.evsavo.app.water.ui.module.riverinfo.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.util.MathUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppFragment;
import com.evsavo.app.water.bean.response.river.RespMajorRiver;
import com.evsavo.app.water.bean.response.river.RespRiverWaterQuality;
import com.evsavo.app.water.repository.ApiClient;
import com.evsavo.app.water.util.WaterUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Overrides getLayoutId and initViews of AppFragment; the annotated view fields are filled by
 * RiverInfoPage2Fragment_ViewBinding.
 */
public class RiverInfoPage2Fragment extends AppFragment {
    @BindView(R.id.tv_river_info_river_name)
    TextView mTvRiverName;
    @BindView(R.id.tv_river_info_river_level)
    TextView mTvRiverLevel;
    @BindView(R.id.tv_river_info_page2_river_examination_section_name)
    TextView mTvExamSectionName;
    /**
     * Holds one tag per monitoring point; it is filled by setupMonitorTags, and tapping a tag
     * switches the monitor.
     */
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    //水质指标
    @BindView(R.id.tv_river_quality_DO_info)
    TextView mTvQualityType1;
    @BindView(R.id.tv_river_quality_CODMN_info)
    TextView mTvQualityType2;
    @BindView(R.id.tv_river_quality_NH3N_info)
    TextView mTvQualityType3;
    @BindView(R.id.tv_river_quality_TP_info)
    TextView mTvQualityType4;
    @BindView(R.id.tv_river_info_quality_tab1)
    TextView mTvQualityTab1;
    @BindView(R.id.tv_river_info_quality_tab2)
    TextView mTvQualityTab2;
    @BindView(R.id.tv_river_info_quality_tab3)
    TextView mTvQualityTab3;
    @BindView(R.id.tv_river_info_quality_tab4)
    TextView mTvQualityTab4;
    //图表
    @BindView(R.id.tv_river_info_page2_chart_name)
    TextView mTvChartName;
    /**
     * Container that drawChart empties and refills with a newly built chart on every redraw.
     */
    @BindView(R.id.rl_line_chart_view)
    RelativeLayout mRlCharView;


    private RespMajorRiver majorRiver;
    /**
     * Set from the tapped tag in onTagClick and sent with each monitoring request; it keeps its
     * initial value for the request made by initData.
     */
    private String monitorId = "";
    /**
     * Taken from the parceled river when present, otherwise from the plain id argument; both
     * requests use it.
     */
    private String riverId = "";
    private String token;
    /**
     * Replaced only on the first load; tag positions index into it.
     */
    private List<RespRiverWaterQuality> monitorList;
    /**
     * Detail records in reversed received order; its size decides whether updateChart rebuilds the
     * points.
     */
    private List<RespRiverWaterQuality> detailList;
    /**
     * Month parts of the detail records, front-padded to six with placeholder labels, then copied
     * into axisLabels.
     */
    List<String> monthLabels = new ArrayList<>();
    /**
     * Starts at 0, matching the first tab being marked selected in initData.
     */
    private int selectedTab;
    private List<Float> doValues; // Dissolved Oxygen
    private List<Float> codmnValues; //Permanganate
    private List<Float> nh3nValues; // Ammonia
    private List<Float> tpValues; // Total Phosphorus
    /**
     * The point list the chart line is built on; updateChart refills it in place before each
     * redraw.
     */
    private List<PointValue> chartPoints;
    /**
     * X-axis labels, where position k carries monthLabels.get(k).
     */
    private List<AxisValue> axisLabels;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_river_info_page2;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // With no arguments, riverId keeps its empty initial value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A parceled river under KEY_ENTITY takes priority, and KEY_RIVER_ID is read only when
            // it is missing.
            majorRiver = bundle.getParcelable("KEY_ENTITY");
            if (majorRiver == null)
                riverId = bundle.getString("KEY_RIVER_ID");
            else
                riverId = majorRiver.riverId;
        }
        token = AccountManager.getInstance().getAppToken();

        // Called last because both requests read riverId and token.
        initData();
    }

    private void initData() {

        // The lists are created before any request starts, because the response callbacks and
        // drawChart write into them.
        chartPoints = new ArrayList<>();
        axisLabels = new ArrayList<>();
        monitorList = new ArrayList<>();
        detailList = new ArrayList<>();
        doValues = new ArrayList<>();
        codmnValues = new ArrayList<>();
        nh3nValues = new ArrayList<>();
        tpValues = new ArrayList<>();

        // Marks the first tab as selected, matching selectedTab starting at 0.
        mTvQualityTab1.setSelected(true);
        // The two requests run concurrently and can finish in either order.
        loadRiverInfo();
        loadMonitorData(true);

        // Draws an empty chart right away; the monitoring response redraws it through updateChart.
        drawChart();
    }

    /**
     * Builds a new LineChartView each time instead of updating one, then swaps it into
     * mRlCharView. The line and the X axis take chartPoints and axisLabels as they are at this
     * moment, so callers must fill those first.
     */
    private void drawChart() {
        LineChartView lineChartView = new LineChartView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Line line = new Line(chartPoints).setColor(activity.getResources().getColor(R.color.blue_bg));
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setStrokeWidth(2);
        line.setFilled(false);
        // Point values are labeled only for the selected point.
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        Axis axisX = new Axis();
        axisX.setName("近六个月水质信息");
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.BLACK);//设置字体颜色
        axisX.setTextSize(14);//设置字体大小
        axisX.setValues(axisLabels);
        axisX.setHasLines(false);
        data.setAxisXBottom(axisX);

        Axis axisY = new Axis();
        axisY.setName(".");
        axisY.setTextSize(12);
        axisY.setTextColor(Color.parseColor("#000000"));
        axisY.setHasLines(false);
        // Y-axis ticks are generated from the point values, while X-axis labels come from
        // axisLabels.
        axisY.setAutoGenerated(true);
        data.setAxisYLeft(axisY);
        lineChartView.setInteractive(true);
        lineChartView.setZoomEnabled(false);

        lineChartView.setMaxZoom((float) 2);
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChartView.setLineChartData(data);
        lineChartView.setVisibility(View.VISIBLE);

        // Removes the previous chart so the container holds only one chart view.
        mRlCharView.removeAllViews();
        mRlCharView.addView(lineChartView, params);
    }

    /**
     * Fills the river name and level when the response code is 200. Any other code, a missing body
     * or a parsing exception leaves both views unchanged, and the exception is only printed.
     */
    private void loadRiverInfo() {
        ApiClient.getInstance().createApi().getPublicRiverDetail(token, riverId).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Hides the wait indicator shown by loadMonitorData, so whichever of the two
                // responses arrives first hides it.
                hideWait();
                try {
                    ResponseBody responseBody = response.body();
                    if (null != responseBody) {
                        // The bytes are decoded with the platform default charset.
                        String json = new String(response.body().bytes());
                        JLog.i("json", "" + json);
                        JSONObject obj = new JSONObject(json);
                        int code = obj.getInt("code");
                        if (200 == code) {
                            JSONObject dataObj = obj.getJSONObject("data");
                            String riverName = dataObj.getString("riverName");
                            mTvRiverName.setText(riverName);
                            String level = dataObj.getString("level");
                            mTvRiverLevel.setText(level);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * isInitData is true only when called from initData; tag taps pass false, so the existing tags
     * and their selection are kept. The response is handled in three independent parts
     * (monitorList, monitorDetailList and newestRecord), and each part runs only when its key is
     * present.
     */
    private void loadMonitorData(final boolean isInitData) {
        // Shown before the request and hidden in both callbacks.
        showWait("");
        ApiClient.getInstance().createApi().getPublicMonitor(riverId, monitorId, token).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                hideWait();
                try {
                    ResponseBody responseBody = response.body();
                    if (null != responseBody) {
                        String json = new String(response.body().bytes());
                        JSONObject obj = new JSONObject(json);
                        int code = obj.getInt("code");
                        if (200 == code) {
                            if (obj.get("data") != null) {
                                JSONObject dataObj = obj.getJSONObject("data");
                                Gson gson = new Gson();
                                // Tags are rebuilt only on the first load, because a tag tap must
                                // not replace the list whose positions it indexes.
                                if (dataObj.has("monitorList") && isInitData) {
                                    JSONArray monitorArr = dataObj.getJSONArray("monitorList");
                                    monitorList = gson.fromJson(monitorArr.toString(), new TypeToken<List<RespRiverWaterQuality>>() {
                                    }.getType());
                                    setupMonitorTags();
                                }
                                if (dataObj.has("monitorDetailList")) {
                                    JSONArray monitorDetailArr = dataObj.getJSONArray("monitorDetailList");
                                    List<RespRiverWaterQuality> tempList = gson.fromJson(monitorDetailArr.toString(), new TypeToken<List<RespRiverWaterQuality>>() {
                                    }.getType());

                                    // Replaces the detail records rather than appending, then
                                    // reverses the received order; the value lists and month
                                    // labels below follow that reversed order.
                                    detailList.clear();
                                    detailList.addAll(tempList);
                                    Collections.reverse(detailList);
                                    // Each record adds one value to each of the four indicator
                                    // lists, so all four grow by detailList's size. A value
                                    // Float.valueOf cannot parse throws; the outer catch logs it
                                    // and the rest of the handling is skipped.
                                    for (int i = 0; i < detailList.size(); i++) {
                                        RespRiverWaterQuality item = detailList.get(i);
                                        doValues.add(Float.valueOf(item.disoxy));
                                        codmnValues.add(Float.valueOf(item.codmn));
                                        nh3nValues.add(Float.valueOf(item.nh3N));
                                        tpValues.add(Float.valueOf(item.tp));
                                    }
                                    // New detail data always redraws the first indicator, so the
                                    // tab highlight and the chart title are reset to match.
                                    selectedTab = 0;
                                    mTvChartName.setText("溶解氧趋势图");
                                    mTvQualityTab1.setSelected(true);
                                    mTvQualityTab2.setSelected(false);
                                    mTvQualityTab3.setSelected(false);
                                    mTvQualityTab4.setSelected(false);

                                    for (int j = 0; j < detailList.size(); j++) {
                                        RespRiverWaterQuality item = detailList.get(j);
                                        // Uses the text after the first hyphen as the label; a
                                        // month value with no hyphen throws and is caught by the
                                        // outer catch.
                                        String[] month = item.month.split("-");
                                        monthLabels.add(month[1]);
                                    }

                                    // Pads the labels at the front to six, so they line up with
                                    // the zero values updateChart puts before the points. For
                                    // example, 2 records give lef 4: four placeholder labels at
                                    // positions 0 to 3, then the two months at 4 and 5. Six or
                                    // more records get no padding.
                                    if (monthLabels != null && monthLabels.size() > 0) {
                                        int lef = 0;
                                        switch (monthLabels.size()) {
                                            case 1:
                                                lef = 5;
                                                break;
                                            case 2:
                                                lef = 4;
                                                break;
                                            case 3:
                                                lef = 3;
                                                break;
                                            case 4:
                                                lef = 2;
                                                break;
                                            case 5:
                                                lef = 1;
                                                break;
                                            default:
                                                break;
                                        }
                                        for (int j = 0; j < lef; j++) {
                                            monthLabels.add(j, "无");
                                        }
                                        for (int k = 0; k < monthLabels.size(); k++) {
                                            axisLabels.add(new AxisValue(k).setLabel(monthLabels.get(k)));
                                        }
                                    }

                                    // Always draws the first indicator here, matching the tab
                                    // reset above.
                                    updateChart(0);
                                }
                                // Read independently of the detail list, so the readings update
                                // even when the response has no detail records.
                                if (dataObj.has("newestRecord")) {
                                    JSONObject newestObj = dataObj.getJSONObject("newestRecord");
                                    RespRiverWaterQuality newestRecord = gson.fromJson(newestObj.toString(), RespRiverWaterQuality.class);
                                    showLatestRecord(newestRecord);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    JLog.e(e);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                hideWait();
            }
        });
    }


    /**
     * Builds one tag per monitor in monitorList order, so a tag's position is its index in
     * monitorList; onTagClick relies on this to find the monitor.
     */
    public void setupMonitorTags() {
        final LayoutInflater mInflater = LayoutInflater.from(activity);
        List<String> tagList = new ArrayList<>();
        for (RespRiverWaterQuality item : monitorList) {
            tagList.add(item.monitorName);
        }
        TagAdapter tagAdapter = new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                // Each tag is inflated from R.layout.item_monitor_info, whose root must be a
                // TextView for this cast.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_monitor_info, tagFlowLayout, false);
                tv.setText(item);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        // Highlights the first tag, matching the section name set just below.
        tagAdapter.setSelectedList(new int[]{0});
        // A river without monitoring points has no name to show; its records still load.
        if (!monitorList.isEmpty()) {
            mTvExamSectionName.setText(monitorList.get(0).monitorName);
        }
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                monitorId = monitorList.get(position).monitorId;
                mTvExamSectionName.setText(monitorList.get(position).monitorName);
                // Clears all chart and reading state before reloading, so the new monitor's values
                // are not appended to the previous one's. The reading texts are blanked so stale
                // values do not remain if the response lacks newestRecord.
                monthLabels.clear();
                chartPoints.clear();
                axisLabels.clear();
                detailList.clear();
                doValues.clear();
                codmnValues.clear();
                nh3nValues.clear();
                tpValues.clear();
                mTvQualityType1.setText("");
                mTvQualityType2.setText("");
                mTvQualityType3.setText("");
                mTvQualityType4.setText("");
                // Passing false keeps the tag list as is; only the detail and latest-record data
                // are reloaded.
                loadMonitorData(false);
                return true;
            }
        });
    }

    /**
     * Shows one record's four readings, each colored by its quality level. Every value is parsed,
     * passed through MathUtils.divide, and the result is both displayed and given to that
     * indicator's WaterUtils level function, whose level picks the color resource. A null record
     * blanks the texts. A value that fails to parse throws and is logged, leaving all four texts
     * unchanged, since every value is parsed before any text is set.
     */
    public void showLatestRecord(RespRiverWaterQuality newestRecord) {
        try {
            Resources resources = getResources();

            if (newestRecord != null) {
                double doBg = MathUtils.divide(Double.parseDouble(newestRecord.disoxy), 1.0, 2);
                double codmnBg = MathUtils.divide(Double.parseDouble(newestRecord.codmn), 1.0, 2);
                double nh3nBg = MathUtils.divide(Double.parseDouble(newestRecord.nh3N), 1.0, 2);
                double tpBg = MathUtils.divide(Double.parseDouble(newestRecord.tp), 1.0, 2);


                mTvQualityType1.setText("" + doBg);
                mTvQualityType2.setText("" + codmnBg);
                mTvQualityType3.setText("" + nh3nBg);
                mTvQualityType4.setText("" + tpBg);


                mTvQualityType1.setTextColor(resources.getColor(WaterUtils.colorForQuality(WaterUtils.levelByDissolvedOxygen(doBg))));
                mTvQualityType2.setTextColor(resources.getColor(WaterUtils.colorForQuality(WaterUtils.levelByPermanganate(codmnBg))));
                mTvQualityType3.setTextColor(resources.getColor(WaterUtils.colorForQuality(WaterUtils.levelByAmmonia(nh3nBg))));
                mTvQualityType4.setTextColor(resources.getColor(WaterUtils.colorForQuality(WaterUtils.levelByTotalPhosphorus(tpBg))));

            } else {
                mTvQualityType1.setText("");
                mTvQualityType2.setText("");
                mTvQualityType3.setText("");
                mTvQualityType4.setText("");
            }
        } catch (Exception e) {
            JLog.e(e);
        }
    }

    /**
     * type selects the indicator list: 0 oxygen, 1 permanganate, 2 ammonia, 3 total phosphorus;
     * any other value leaves the list empty. Points are rebuilt only when detailList has records,
     * otherwise chartPoints keeps what it holds; drawChart is called in both cases.
     */
    public void updateChart(int type) {
        if (detailList.size() > 0) {
            List<Float> values = new ArrayList<>();

            switch (type) {
                case 0:
                    for (int i = 0; i < doValues.size(); i++) {
                        values.add(doValues.get(i));
                    }
                    break;
                case 1:
                    for (int i = 0; i < codmnValues.size(); i++) {
                        values.add(codmnValues.get(i));
                    }
                    break;
                case 2:
                    for (int i = 0; i < nh3nValues.size(); i++) {
                        values.add(nh3nValues.get(i));
                    }
                    break;
                case 3:
                    for (int i = 0; i < tpValues.size(); i++) {
                        values.add(tpValues.get(i));
                    }
                    break;
            }

            // Front-pads with zeros to six points, so fewer records sit at the right end: 3 values
            // get 3 zeros at indices 0 to 2 and the values at 3 to 5. Six or more values are drawn
            // unpadded.
            int lef = 0;
            switch (values.size()) {
                case 1:
                    lef = 5;
                    break;
                case 2:
                    lef = 4;
                    break;
                case 3:
                    lef = 3;
                    break;
                case 4:
                    lef = 2;
                    break;
                case 5:
                    lef = 1;
                    break;
                default:
                    break;
            }
            for (int i = 0; i < lef; i++) {
                values.add(i, 0.0F);
            }

            chartPoints.clear();
            // X positions are list indices, matching the AxisValue positions in axisLabels.
            for (int i = 0; i < values.size(); i++) {
                chartPoints.add(new PointValue(i, values.get(i)));
            }
        }
        drawChart();
    }


    /**
     * Does nothing when the tab is already selected, so repeated taps do not redraw. Otherwise it
     * moves the highlight, sets the chart title and redraws from the stored lists without a new
     * request.
     */
    private void selectTab(int i) {
        if (selectedTab != i) {
            selectedTab = i;
            mTvQualityTab1.setSelected(i == 0);
            mTvQualityTab2.setSelected(i == 1);
            mTvQualityTab3.setSelected(i == 2);
            mTvQualityTab4.setSelected(i == 3);

            switch (i) {
                case 0:
                    mTvChartName.setText("溶解氧趋势图");
                    updateChart(0);
                    break;
                case 1:
                    mTvChartName.setText("高锰酸钾指数图");
                    updateChart(1);
                    break;
                case 2:
                    mTvChartName.setText("氨氮趋势图");
                    updateChart(2);
                    break;
                case 3:
                    mTvChartName.setText("总磷趋势图");
                    updateChart(3);
                    break;
            }
        }
    }

    @OnClick({R.id.tv_river_info_quality_tab1, R.id.tv_river_info_quality_tab2, R.id.tv_river_info_quality_tab3, R.id.tv_river_info_quality_tab4})
    public void setClick(View view) {
        // The four tab ids map to tab indexes 0 to 3.
        switch (view.getId()) {
            case R.id.tv_river_info_quality_tab1:
                selectTab(0);
                break;
            case R.id.tv_river_info_quality_tab2:
                selectTab(1);
                break;
            case R.id.tv_river_info_quality_tab3:
                selectTab(2);
                break;
            case R.id.tv_river_info_quality_tab4:
                selectTab(3);
                break;
        }
    }
}
