/*
 * Shows one river's details and its water-quality monitoring: name and level come from one
 * request, and a second request supplies the monitoring points, the newest record's four readings
 * and a six-slot trend line for the chosen indicator. initViews reads the river id from the
 * arguments and starts both requests, and an empty chart is drawn before either answers. The
 * monitor response fills shared lists (monitorDetailList, the four per-indicator value lists,
 * months and axisValues). updateChart turns these lists into pointValues, and drawChart then
 * rebuilds the chart view. Tapping a monitoring point clears every one of these lists and reloads
 * without rebuilding the tags, while the four tabs only switch which loaded indicator is plotted.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyRiverInfoPage2Fragment extends AppFragment {
    @BindView(R.id.tv_river_info_river_name) TextView mTvRiverName;
    @BindView(R.id.tv_river_info_river_level) TextView mTvRiverLevel;
    @BindView(R.id.tv_river_info_page2_river_examination_section_name) TextView mTvExamSectionName; //监测断面名称

    @BindView(R.id.tv_river_info_quality_tab1) TextView mTvQualityTab1;
    @BindView(R.id.tv_river_info_quality_tab2) TextView mTvQualityTab2;
    @BindView(R.id.tv_river_info_quality_tab3) TextView mTvQualityTab3;
    @BindView(R.id.tv_river_info_quality_tab4) TextView mTvQualityTab4;
    @BindView(R.id.tagFlowLayout) TagFlowLayout tagFlowLayout;
    @BindView(R.id.tv_river_quality_DO_info) TextView mTvQualityType1; //类型
    @BindView(R.id.tv_river_quality_CODMN_info) TextView mTvQualityType2;
    @BindView(R.id.tv_river_quality_NH3N_info) TextView mTvQualityType3;
    @BindView(R.id.tv_river_quality_TP_info) TextView mTvQualityType4;
    @BindView(R.id.tv_river_info_page2_chart_name) TextView mTvChartName;
    @BindView(R.id.rl_line_chart_view) RelativeLayout mRlCharView;
    /**
     * Starts empty, so the first monitor request is sent with an empty id; a tag click replaces it
     * with the chosen point's id.
     */
    private String monitorId = "";
    private String riverId = "";
    private RespMajorRiver majorRiver;
    private String userToken;
    /**
     * Index 0 to 3 of the highlighted tab, matching the SELECT_TAB constants; the default 0 agrees
     * with tab 1 being selected in initData.
     */
    private int selectedIndex;
    private List<RespRiverWaterQuality> monitorList;
    private List<RespRiverWaterQuality> monitorDetailList;
    /**
     * Refilled in place by updateChart, and drawChart builds its Line from it on each redraw.
     */
    private List<PointValue> pointValues; //表格数据源
    private List<AxisValue> axisValues; //X轴的显示

    /**
     * One entry per record, in the order of monitorDetailList after its reversal; filled by
     * loadQualityData and cleared only by a tag click.
     */
    private List<Float> disoxyValues;
    private List<Float> codmnValues;
    private List<Float> nh3nValues;
    private List<Float> tpValues;
    /**
     * Holds the part after "-" of each record's month, front-padded with "无" up to six; it is
     * cleared only on a tag click.
     */
    List<String> months = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_river_info_page2;
    }


    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // The parcelled entity wins over KEY_RIVER_ID; with no arguments at all, riverId stays "".
        Bundle bundle = getArguments();
        if (bundle != null) {
            majorRiver = bundle.getParcelable("KEY_ENTITY");
            if (majorRiver == null) {
                riverId = bundle.getString("KEY_RIVER_ID");
            } else {
                riverId = majorRiver.riverId;
            }
        }
        // Read once here; both requests send this same token.
        userToken = AccountManager.getInstance().getAppToken();
        initData();
    }

    private void initData() {
        pointValues = new ArrayList<PointValue>();
        axisValues = new ArrayList<AxisValue>();
        monitorList = new ArrayList<>();
        monitorDetailList = new ArrayList<>();
        disoxyValues = new ArrayList<>();
        codmnValues = new ArrayList<>();
        nh3nValues = new ArrayList<>();
        tpValues = new ArrayList<>();
        // Highlighted from the start so the tabs match the default selectedIndex of 0 before any
        // data arrives.
        mTvQualityTab1.setSelected(true);
        loadRiverInfo();
        // true so this first response also builds the monitoring-point tags.
        loadQualityData(true);
        // Both requests are asynchronous, so this runs before either answers and shows an empty
        // chart until updateChart redraws it.
        drawChart();
    }


    /**
     * 初始化图表
     */
    private void drawChart() {
        // A fresh view is created on every call; removeAllViews below keeps the container at a
        // single chart.
        LineChartView chartView = new LineChartView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        Line line = new Line(pointValues).setColor(activity.getResources().getColor(R.color.blue_bg));
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状
        line.setCubic(false);
        line.setStrokeWidth(2);
        line.setFilled(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setHasLines(true);
        line.setHasPoints(true);

        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis();
        axisX.setName("近六个月水质信息");//表格名称
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.BLACK);
        axisX.setTextSize(14);
        axisX.setValues(axisValues);  //填充X轴的坐标名称
        axisX.setHasLines(false);
        data.setAxisXBottom(axisX);
        Axis axisY = new Axis();
        axisY.setName(".");
        axisY.setTextSize(12);
        axisY.setTextColor(Color.parseColor("#000000"));
        axisY.setHasLines(false);
        axisY.setAutoGenerated(true);
        data.setAxisYLeft(axisY);
        //设置交互属性
        chartView.setInteractive(true);
        chartView.setZoomEnabled(false);
        chartView.setMaxZoom(2f);//缩放倍数
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chartView.setLineChartData(data);
        chartView.setVisibility(View.VISIBLE);
        //添加过之前要先清空
        mRlCharView.removeAllViews();
        mRlCharView.addView(chartView, params);
    }

    private void loadRiverInfo() {
        // Only a body whose JSON code is 200 updates name and level; a null body, another code or
        // a parse error leaves them unchanged, and a network failure is ignored.
        ApiClient.getInstance().createApi()
                .getPublicRiverDetail(userToken, riverId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // This request shows no wait itself; it hides the one shown by
                        // loadQualityData, so whichever response comes first hides it.
                        hideWait();
                        try {
                            ResponseBody body = response.body();
                            if (body != null) {
                                // The whole body is read into one string using the platform
                                // default charset.
                                String json = new String(response.body().bytes());
                                JLog.i("json", "" + json);
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                // This is the code field inside the JSON, not the HTTP status.
                                if (200 == code) {
                                    JSONObject json2 = jsonObject.getJSONObject("data");
                                    //河名
                                    String riverName = json2.getString("riverName");
                                    mTvRiverName.setText(riverName);
                                    String level = json2.getString("level"); //河类
                                    mTvRiverLevel.setText(level);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * refresh is true only for the first load; on reloads from a tag click any monitorList in the
     * response is ignored, so the tags and their selection stay.
     */
    private void loadQualityData(final boolean refresh) {
        // Shown before the call is queued and hidden in both callbacks.
        showWait("");
        ApiClient.getInstance().createApi()
                .getPublicMonitor(riverId, monitorId, userToken)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideWait();
                        try {
                            ResponseBody body = response.body();
                            if (body != null) {
                                String json = new String(response.body().bytes());
                                JSONObject jsonObject = null;
                                jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                if (200 == code) {
                                    Object obj = jsonObject.get("data");
                                    // A missing data key makes get throw, which ends in the catch
                                    // below.
                                    if (null != obj) {
                                        JSONObject json2 = jsonObject.getJSONObject("data");
                                        Gson gson = new Gson();
                                        if (json2.has("monitorList") && refresh) {
                                            JSONArray jsonArray = json2.getJSONArray("monitorList");
                                            monitorList = gson.fromJson(jsonArray.toString(), new TypeToken<List<RespRiverWaterQuality>>() {
                                            }.getType());
                                            initMonitorTags();
                                        }

                                        // 监测点记录，根据显示的月份设定x轴的值
                                        if (json2.has("monitorDetailList")) {
                                            JSONArray jsonArray3 = json2.getJSONArray("monitorDetailList");
                                            List<RespRiverWaterQuality> list = gson.fromJson(jsonArray3.toString(), new TypeToken<List<RespRiverWaterQuality>>() {
                                            }.getType());
                                            // The records are replaced, not appended, so only this
                                            // response's records are plotted.
                                            monitorDetailList.clear();
                                            monitorDetailList.addAll(list);
                                            // 反转顺序
                                            Collections.reverse(monitorDetailList);
                                            // Float.valueOf throws on a null or non-numeric
                                            // reading; the catch then skips the months, the chart
                                            // and the newest record for this response.
                                            for (int i = 0; i < monitorDetailList.size(); i++) {
                                                RespRiverWaterQuality qualityInfoItem = monitorDetailList.get(i);
                                                disoxyValues.add(Float.valueOf(qualityInfoItem.disoxy));
                                                codmnValues.add(Float.valueOf(qualityInfoItem.codmn));
                                                nh3nValues.add(Float.valueOf(qualityInfoItem.nh3N));
                                                tpValues.add(Float.valueOf(qualityInfoItem.tp));
                                            }
                                            // New data is always plotted as the first tab, so the
                                            // tab highlight, the chart title and selectedIndex are reset to match.
                                            selectedIndex = 0;
                                            mTvChartName.setText("溶解氧趋势图");
                                            mTvQualityTab1.setSelected(true);
                                            mTvQualityTab2.setSelected(false);
                                            mTvQualityTab3.setSelected(false);
                                            mTvQualityTab4.setSelected(false);
                                            for (int i = 0; i < monitorDetailList.size(); i++) {
                                                final RespRiverWaterQuality qualityInfoItem = monitorDetailList.get(i);
                                                // A month such as "y-07" yields "07"; a value with
                                                // no "-" throws and is caught below.
                                                String[] str = qualityInfoItem.month.split("-");
                                                months.add(str[1]);
                                            }
                                            // k is 6 minus the count for 1 to 5 months and 0
                                            // otherwise; e.g. 4 months give k = 2, so two "无" go
                                            // in front for six labels, while 6 or more months get
                                            // no padding.
                                            int k = 0;
                                            if (months != null && months.size() > 0) {
                                                switch (months.size()) {
                                                    case 1:
                                                        k = 5;
                                                        break;
                                                    case 2:
                                                        k = 4;
                                                        break;
                                                    case 3:
                                                        k = 3;
                                                        break;
                                                    case 4:
                                                        k = 2;
                                                        break;
                                                    case 5:
                                                        k = 1;
                                                        break;
                                                }
                                                //当记录不足六条在前面添加无
                                                for (int i = 0; i < k; i++) {
                                                    // Inserting at index i keeps every placeholder ahead
                                                    // of the real months.
                                                    months.add(i, "无");
                                                }
                                                for (int i = 0; i < months.size(); i++) {
                                                    // Label i sits under the point at x = i, which
                                                    // updateChart pads by the same rule, so labels and
                                                    // values line up.
                                                    axisValues.add(new AxisValue(i).setLabel(months.get(i)));
                                                }
                                            }
                                            // Plots dissolved oxygen, matching the selectedIndex
                                            // reset just above.
                                            updateChart(SELECT_TAB1);
                                        }

                                        // 最新的监测记录
                                        if (json2.has("newestRecord")) {
                                            JSONObject json4 = json2.getJSONObject("newestRecord");
                                            RespRiverWaterQuality respRiverEnvironment = gson.fromJson(json4.toString(), RespRiverWaterQuality.class);
                                            // The newest record feeds only the four reading
                                            // fields, not the trend line.
                                            showLatestQuality(respRiverEnvironment);
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            // The wait was already hidden when this response arrived, so a parse
                            // error only logs.
                            JLog.e(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A failed request keeps whatever lists and chart are already shown.
                        hideWait();
                    }
                });
    }

    //初始化监测点
    public void initMonitorTags() {
        // Builds one tag per monitoring point in monitorList order and preselects the first; click
        // positions index monitorList in that same order.
        final LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> tags = new ArrayList<>();
        for (RespRiverWaterQuality c : monitorList) {
            tags.add(c.monitorName);
        }
        TagAdapter tagAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView tv = (TextView) inflater.inflate(R.layout.item_monitor_info, tagFlowLayout, false);
                tv.setText(bean);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagAdapter.setSelectedList(new int[]{0});
        // A river without monitoring points has no name to show; its records still load.
        if (!monitorList.isEmpty()) {
            mTvExamSectionName.setText(monitorList.get(0).monitorName);
        }
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position matches monitorList because the adapter's tags were built from it in
                // order.
                monitorId = monitorList.get(position).monitorId;
                mTvExamSectionName.setText(monitorList.get(position).monitorName);
                // loadQualityData appends to months, axisValues and the four value lists, so
                // everything is cleared first to stop the new point's data stacking on the old.
                months.clear();
                pointValues.clear();
                axisValues.clear();
                monitorDetailList.clear();
                disoxyValues.clear();
                codmnValues.clear();
                nh3nValues.clear();
                tpValues.clear();
                mTvQualityType1.setText("");
                mTvQualityType2.setText("");
                mTvQualityType3.setText("");
                mTvQualityType4.setText("");
                // false keeps the existing tags and the one just selected.
                loadQualityData(false);
                return true;
            }
        });
    }

    //显示最新质量
    public void showLatestQuality(RespRiverWaterQuality entity) {
        // All four readings are parsed before any text is set, so one null or non-numeric reading
        // throws, is logged, and leaves all four fields unchanged.
        try {
            Resources resources = getResources();
            if (entity != null) {  //水质信息
                double disoxy = Double.parseDouble(entity.disoxy);//溶解氧
                disoxy = MathUtils.divide(disoxy, 1.0, 2);
                double codmn = Double.parseDouble(entity.codmn);//高锰酸盐
                codmn = MathUtils.divide(codmn, 1.0, 2);
                double nh3N = Double.parseDouble(entity.nh3N);//氨氮
                nh3N = MathUtils.divide(nh3N, 1.0, 2);
                double tp = Double.parseDouble(entity.tp);//总磷
                tp = MathUtils.divide(tp, 1.0, 2);
                mTvQualityType1.setText(disoxy + "");
                mTvQualityType2.setText(codmn + "");
                mTvQualityType3.setText(nh3N + "");
                mTvQualityType4.setText(tp + "");
                //根据等级设置文字颜色
                mTvQualityType1.setTextColor(resources.getColor(WaterUtils.colorForQuality(WaterUtils.levelByDissolvedOxygen(disoxy))));
                mTvQualityType2.setTextColor(resources.getColor(WaterUtils.colorForQuality(WaterUtils.levelByPermanganate(codmn))));
                mTvQualityType3.setTextColor(resources.getColor(WaterUtils.colorForQuality(WaterUtils.levelByAmmonia(nh3N))));
                mTvQualityType4.setTextColor(resources.getColor(WaterUtils.colorForQuality(WaterUtils.levelByTotalPhosphorus(tp))));
            } else {
                mTvQualityType1.setText("");
                mTvQualityType2.setText("");
                mTvQualityType3.setText("");
                mTvQualityType4.setText("");
            }
        } catch (Exception ex) {
            JLog.e(ex);
        }

    }

    /**
     * Copies the chosen indicator's values, pads the front with zeros up to six, and rebuilds
     * pointValues with x equal to the index; e.g. three values a, b, c become 0, 0, 0, a, b, c at
     * x = 0 to 5.
     */
    public void updateChart(int selected) {
        //只有在获取到监测数据后才能刷新
        if (monitorDetailList.size() > 0) {
            List<Float> tempValues = new ArrayList<>();
            switch (selected) {
                case SELECT_TAB1:
                    for (int i = 0; i < disoxyValues.size(); i++) {
                        tempValues.add(disoxyValues.get(i));
                    }
                    break;
                case SELECT_TAB2:
                    for (int i = 0; i < codmnValues.size(); i++) {
                        tempValues.add(codmnValues.get(i));
                    }
                    break;
                case SELECT_TAB3:
                    for (int i = 0; i < nh3nValues.size(); i++) {
                        tempValues.add(nh3nValues.get(i));
                    }
                    break;
                case SELECT_TAB4:
                    for (int i = 0; i < tpValues.size(); i++) {
                        tempValues.add(tpValues.get(i));
                    }
                    break;
            }
            // The same padding rule as the months, so point i lines up with axis label i; 6 or
            // more values get no padding.
            int k = 0;
            switch (tempValues.size()) {
                case 1:
                    k = 5;
                    break;
                case 2:
                    k = 4;
                    break;
                case 3:
                    k = 3;
                    break;
                case 4:
                    k = 2;
                    break;
                case 5:
                    k = 1;
                    break;
            }
            for (int i = 0; i < k; i++) {
                tempValues.add(i, 0f);
            }
            // Cleared before refilling so switching tabs replaces the line rather than extending
            // it.
            pointValues.clear();
            for (int i = 0; i < tempValues.size(); i++) {
                pointValues.add(new PointValue(i, tempValues.get(i)));
            }
        }
        // Runs even without records, so the chart view is rebuilt on every call.
        drawChart();
    }

    /**
     * The tab highlighting in selectQualityTab compares against these same values, 0 to 3.
     */
    private static final int SELECT_TAB1 = 0;
    private static final int SELECT_TAB2 = 1;
    private static final int SELECT_TAB3 = 2;
    private static final int SELECT_TAB4 = 3;

    private void selectQualityTab(int newSelectedIndex) {
        // Tapping the tab that is already selected does nothing, including tab 1 right after a
        // load resets selectedIndex to 0.
        if (selectedIndex != newSelectedIndex) {
            selectedIndex = newSelectedIndex;
            mTvQualityTab1.setSelected(newSelectedIndex == 0);
            mTvQualityTab2.setSelected(newSelectedIndex == 1);
            mTvQualityTab3.setSelected(newSelectedIndex == 2);
            mTvQualityTab4.setSelected(newSelectedIndex == 3);
            switch (newSelectedIndex) {
                case SELECT_TAB1:
                    mTvChartName.setText("溶解氧趋势图");
                    updateChart(SELECT_TAB1); //趋势图
                    break;
                case SELECT_TAB2:
                    mTvChartName.setText("高锰酸钾指数图");
                    updateChart(SELECT_TAB2); //趋势图
                    break;
                case SELECT_TAB3:
                    mTvChartName.setText("氨氮趋势图");
                    updateChart(SELECT_TAB3); //趋势图
                    break;
                case SELECT_TAB4:
                    mTvChartName.setText("总磷趋势图");
                    updateChart(SELECT_TAB4); //趋势图
                    break;
            }
        }
    }

    /**
     * All four tab ids share this handler, which maps each id to its tab index.
     */
    @OnClick({R.id.tv_river_info_quality_tab1,R.id.tv_river_info_quality_tab2,R.id.tv_river_info_quality_tab3,R.id.tv_river_info_quality_tab4})
    public void setClick(View view) {
        switch (view.getId()) {
            case R.id.tv_river_info_quality_tab1:
                selectQualityTab(SELECT_TAB1);
                break;
            case R.id.tv_river_info_quality_tab2:
                selectQualityTab(SELECT_TAB2);
                break;
            case R.id.tv_river_info_quality_tab3:
                selectQualityTab(SELECT_TAB3);
                break;
            case R.id.tv_river_info_quality_tab4:
                selectQualityTab(SELECT_TAB4);
                break;
        }
    }


}
