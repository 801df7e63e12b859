/*
 * Shows river statistics as two column charts and four pie charts, filled from four independent
 * requests that `initData` starts one after another with the user's token. Each loader's `onNext`
 * appends the response records to its own parallel field lists (names, counts, codes, labels) and
 * then calls a `show...` method. That method turns those lists into hellocharts data and sets it
 * on one bound view. The region, level and water loaders each feed one chart. The pass-rate loader
 * routes each record by its level into one of three pie lists. The loaders only append to these
 * lists, and nothing here orders the four callbacks against each other.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import io.reactivex.observers.DisposableObserver;

import android.graphics.Color;

import butterknife.BindView;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.RespBase2;
import com.evsavo.app.water.bean.response.personal.RespRiverInfoStatics;
import com.evsavo.app.water.bean.response.personal.RespRiverInfoStatics2;
import com.evsavo.app.water.repository.ApiManager;
import com.evsavo.app.common.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 河道信息信息统计
 */

public class RiverInfoStaticsActivity extends AppActivity {
    /**
     * The four pie views are bound to ids named column_chart_view3 to column_chart_view6, so the
     * id names do not tell column views from pie views.
     */
    @BindView(R.id.column_chart_view)
    ColumnChartView columnChartView;
    @BindView(R.id.column_chart_view2)
    ColumnChartView columnChartView2;
    @BindView(R.id.column_chart_view3)
    PieChartView pieChartView1;
    @BindView(R.id.column_chart_view4)
    PieChartView pieChartView2;
    @BindView(R.id.column_chart_view5)
    PieChartView pieChartView3;
    @BindView(R.id.column_chart_view6)
    PieChartView pieChartView4;
    /**
     * Chart data objects are rebuilt from scratch on each `show...` call and then handed to their
     * view.
     */
    private ColumnChartData columnData, columnData2;
    private PieChartData pieData1, pieData2, pieData3, pieData4;

    /**
     * `regionNames` and `regionRiverNums` are parallel: index i of both comes from the same
     * response record, and `showRegionColumnChart` relies on that alignment.
     */
    private List<String> regionNames = new ArrayList<>();//渲染的数组数据
    private List<Integer> regionRiverNums = new ArrayList<>();
    /**
     * Read once in `initData` and passed to every statistics request.
     */
    private String userToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_river_info_statistic;
    }


    @Override
    protected void initData() {
        super.initData();
        // The token must be read before the four loaders run, because each request call takes it
        // as an argument.
        userToken = AccountManager.getInstance().getAppToken();

        // Turns off zoom and tap selection on both column charts, so they stay static and labels
        // show without selecting a value.
        columnChartView.setZoomEnabled(false);
        columnChartView.setValueSelectionEnabled(false);

        columnChartView2.setZoomEnabled(false);
        columnChartView2.setValueSelectionEnabled(false);

        // Only exceptions thrown while building or subscribing to the requests reach this catch;
        // failures delivered through the streams go to each observer's `onError`.
        try {
            loadRegionStatistics();
            loadLevelStatistics();
            loadWaterStatistics();
            loadPassRateStatistics();

        } catch (Exception e) {
            JLog.e(e);
        }
    }

    private void loadRegionStatistics() {
        // A raw `DisposableObserver` is used, so `onNext` receives an `Object` and must cast it to
        // the response type itself.
        addSubscription(ApiManager.getInstance().getRegionRiverStatistics(userToken).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                RespBase2<RespRiverInfoStatics> riverInfoStaticsList = (RespBase2<RespRiverInfoStatics>) o;
                // Each record adds one name and one count together, keeping the two lists
                // index-aligned; e.g. records (A, 4) and (B, 7) give names [A, B] and counts [4,
                // 7].
                for (RespRiverInfoStatics riverInfoStatistic : riverInfoStaticsList.data) {
                    regionNames.add(riverInfoStatistic.regionName);
                    regionRiverNums.add(riverInfoStatistic.riverNum);
                }
                // The chart is built only after every record is appended, so it shows all regions
                // from this response at once.
                showRegionColumnChart();
            }

            // On failure nothing is drawn and the region lists keep whatever they held before.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Parallel lists for the level column chart, filled from the `levelName` and `riverNum` of
     * each record in the same order.
     */
    List<String> levelNames = new ArrayList<>();
    List<Integer> levelRiverNums = new ArrayList<>();

    private void loadLevelStatistics() {
        addSubscription(ApiManager.getInstance().getLevelRiverStatistics(userToken).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(Object o) {
                RespBase2<RespRiverInfoStatics> riverInfoStaticsList = (RespBase2<RespRiverInfoStatics>) o;
                for (RespRiverInfoStatics riverInfoStatistic : riverInfoStaticsList.data) {
                    levelNames.add(riverInfoStatistic.levelName);
                    levelRiverNums.add(riverInfoStatistic.riverNum);
                }
                showLevelColumnChart();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Parallel lists for the water-quality pie: index i of all three comes from record i of the
     * response.
     */
    private List<Integer> waterNums = new ArrayList<>();
    private List<Integer> waterCodes = new ArrayList<>();
    private List<String> waterLabels = new ArrayList<>();
    /**
     * Two colors only: index 0 colors a pass slice and index 1 a not-pass slice, so each pass pie
     * can index just its first two counts.
     */
    private int[] pieColors = {Color.parseColor("#1D8AF7"), Color.parseColor("#BBDBFA")};

    private void loadWaterStatistics() {
        addSubscription(ApiManager.getInstance().getWaterQualityStatistics(userToken).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(Object o) {

                RespBase2<RespRiverInfoStatics> riverInfoStaticsList = (RespBase2<RespRiverInfoStatics>) o;

                List<RespRiverInfoStatics> data = riverInfoStaticsList.data;
                // Two passes are needed: the first sums all counts, and the second needs that
                // total to turn each count into a percentage.
                int sumNum = 0;
                for (RespRiverInfoStatics riverInfoStatistic : data) {
                    waterNums.add(riverInfoStatistic.waterNum);
                    waterCodes.add(riverInfoStatistic.waterCode);
                    sumNum += riverInfoStatistic.waterNum;
                }

                for (int i = 0; i < data.size(); i++) {
                    // The rate is count ÷ total × 100 through `MathUtils`; e.g. counts 3 and 1
                    // give a total of 4, so the first label carries 3/4 of 100, which is 75.
                    double rate = MathUtils.mul(MathUtils.div(data.get(i).waterNum, sumNum), 100.0);
                    // The label joins the record's water name, a fixed category suffix and the
                    // rate, and it lines up with `waterNums` at the same index.
                    waterLabels.add(data.get(i).waterName + "类：" + rate + "%");
                }
                showWaterPieChart();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Each record that carries a level feeds one of three pass-rate pies. Level 0 goes to
     * `pieChartView2`, 1 to `pieChartView3` and 2 to `pieChartView4`; any other level is ignored.
     */
    private void loadPassRateStatistics() {
        addSubscription(ApiManager.getInstance().getPassRateStatistics(userToken).subscribeWith(new DisposableObserver() {
            @Override
            public void onNext(Object o) {

                RespBase2<RespRiverInfoStatics> riverInfoStaticsList = (RespBase2<RespRiverInfoStatics>) o;
                List<RespRiverInfoStatics> data = riverInfoStaticsList.data;

                for (int j = 0; j < data.size(); j++) {

                    RespRiverInfoStatics riverInfoStatistic = data.get(j);
                    // `level` is a boxed value; records without one are skipped before it is
                    // unboxed on the next line.
                    if (riverInfoStatistic.level != null) {
                        int level = riverInfoStatistic.level;
                        RespRiverInfoStatics2 resnum = riverInfoStatistic.resnum;
                        // The total of one record is the base for both percentages; e.g. pass 8
                        // and notpass 2 give 10, so the labels carry 80 and 20.
                        int sum = resnum.pass + resnum.notpass;
                        switch (level) {
                            case 0:
                                // The pass count is added before the not-pass count, so in the pie
                                // it takes index 0 and gets `pieColors[0]`.
                                passCounts2.add(resnum.pass);
                                passCounts2.add(resnum.notpass);

                                double rate = MathUtils.mul(MathUtils.div(resnum.pass, sum), 100.0);
                                double rate2 = MathUtils.mul(MathUtils.div(resnum.notpass, sum), 100.0);

                                passLabels2.add("达标：" + rate + "%");
                                passLabels2.add("未达标：" + rate2 + "%");
                                // The pie is drawn inside the loop, right after its record is
                                // added, so each level's pie appears as soon as its record is
                                // read.
                                showPassPieChart1();

                                break;
                            case 1:
                                passCounts3.add(resnum.pass);
                                passCounts3.add(resnum.notpass);

                                double rate3 = MathUtils.mul(MathUtils.div(resnum.pass, sum), 100.0);
                                double rate4 = MathUtils.mul(MathUtils.div(resnum.notpass, sum), 100.0);

                                passLabels3.add("达标：" + rate3 + "%");
                                passLabels3.add("未达标：" + rate4 + "%");
                                showPassPieChart2();
                                break;
                            case 2:
                                passCounts4.add(resnum.pass);
                                passCounts4.add(resnum.notpass);

                                double rate5 = MathUtils.mul(MathUtils.div(resnum.pass, sum), 100.0);
                                double rate6 = MathUtils.mul(MathUtils.div(resnum.notpass, sum), 100.0);


                                passLabels4.add("达标：" + rate5 + "%");
                                passLabels4.add("未达标：" + rate6 + "%");
                                showPassPieChart3();
                                break;
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Slice lists for the three pass-rate pies; each `showPassPieChart...` appends to its list and
     * then sets the whole list on the chart.
     */
    List<SliceValue> pieSlices2 = new ArrayList<>();
    List<SliceValue> pieSlices3 = new ArrayList<>();
    List<SliceValue> pieSlices4 = new ArrayList<>();
    private List<Integer> passCounts2 = new ArrayList<>();
    private List<String> passLabels2 = new ArrayList<>();

    private List<Integer> passCounts3 = new ArrayList<>();
    private List<String> passLabels3 = new ArrayList<>();

    private List<Integer> passCounts4 = new ArrayList<>();
    private List<String> passLabels4 = new ArrayList<>();


    /**
     * Builds one column per region, each with a single subcolumn of its river count. An x-axis
     * value at the same index i carries the region name under that column.
     */
    private void showRegionColumnChart() {
        int numColumns = regionNames.size();
        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 0; i < numColumns; ++i) {
            List<SubcolumnValue> values = new ArrayList<>();

            // This inner loop runs exactly once, giving each column one subcolumn.
            for (int j = 0; j < 1; ++j) {
                values.add(new SubcolumnValue(regionRiverNums.get(i), getResources().getColor(R.color.blue_bg)));
            }
            Column column = new Column(values);
            // The value formatter is given 2 decimal digits for the labels drawn on each column.
            column.setFormatter(new lecho.lib.hellocharts.formatter.SimpleColumnChartValueFormatter(2));
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);

            columns.add(column);
            // `AxisValue(i)` places the label at column position i, matching the order in which
            // the columns were added.
            AxisValue title = new AxisValue(i).setLabel(regionNames.get(i));//设置标题
            axisValues.add(title);
        }


        columnData = new ColumnChartData(columns);
        Axis axisX = new Axis().setHasLines(true);//x轴
        Axis axisY = new Axis().setHasLines(true);//y轴
        axisY.setName("河流数量 (条)");
        axisY.hasLines();
        axisY.setTextColor(Color.parseColor("#000000"));
        axisY.setLineColor(getResources().getColor(R.color.textBase3));
        axisY.setTextSize(11);//设置文字大小
        axisY.setHasSeparationLine(true);

        axisX.hasLines();
        axisX.setTextColor(Color.parseColor("#000000"));

        axisX.setValues(axisValues);
        axisX.setHasTiltedLabels(true);

        axisX.setLineColor(getResources().getColor(R.color.textBase3));
        axisX.setTextSize(8);//设置文字大小
        axisX.setHasSeparationLine(true);

        columnData.setAxisXBottom(axisX);
        columnData.setAxisYLeft(axisY);

        // Each column takes 55% of the width of its slot, which leaves gaps between the columns.
        columnData.setFillRatio(0.55f);//柱距
        columnChartView.setColumnChartData(columnData);
    }

    /**
     * Same layout as the region chart, but the color depends on the column's position. Only
     * positions 0 to 3 get a subcolumn; a fifth or later level would get a labelled column with no
     * value.
     */
    private void showLevelColumnChart() {
        int numColumns = levelNames.size();
        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();
        for (int i = 0; i < numColumns; ++i) {
            List<SubcolumnValue> values = new ArrayList<>();
            for (int j = 0; j < 1; ++j) {
                switch (i) {
                    case 0:
                        // `get(0)` here, and `get(1)` to `get(3)` below, equal `get(i)` for that
                        // case, so each value stays aligned with `levelNames.get(i)`.
                        values.add(new SubcolumnValue(levelRiverNums.get(0), getResources().getColor(R.color.water_quality_I)));
                        break;
                    case 1:
                        values.add(new SubcolumnValue(levelRiverNums.get(1), getResources().getColor(R.color.water_quality_II)));
                        break;
                    case 2:
                        values.add(new SubcolumnValue(levelRiverNums.get(2), getResources().getColor(R.color.water_quality_III)));
                        break;
                    case 3:
                        values.add(new SubcolumnValue(levelRiverNums.get(3), getResources().getColor(R.color.water_quality_IV)));
                        break;
                }

            }
            Column column = new Column(values);
            column.setFormatter(new lecho.lib.hellocharts.formatter.SimpleColumnChartValueFormatter(2));
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);

            columns.add(column);

            AxisValue title = new AxisValue(i).setLabel(levelNames.get(i));//设置标题

            axisValues.add(title);

        }
        columnData2 = new ColumnChartData(columns);


        Axis axisX = new Axis().setHasLines(true);//x轴
        Axis axisY = new Axis().setHasLines(true);//y轴
        axisY.setName("河流数量 (条)");
        axisY.hasLines();
        axisY.setTextColor(Color.parseColor("#000000"));
        axisY.setLineColor(getResources().getColor(R.color.textBase3));
        axisY.setTextSize(12);//设置文字大小
        axisY.setHasSeparationLine(true);

        axisX.hasLines();
        axisX.setTextColor(Color.parseColor("#000000"));

        axisX.setValues(axisValues);
        // Level labels are drawn upright and at size 14, unlike the tilted size-8 region labels.
        axisX.setHasTiltedLabels(false);

        axisX.setLineColor(getResources().getColor(R.color.textBase3));
        axisX.setTextSize(14);//设置文字大小
        axisX.setHasSeparationLine(true);


        columnData2.setAxisXBottom(axisX);
        columnData2.setAxisYLeft(axisY);

        columnData2.setFillRatio(0.55f);//柱距
        columnChartView2.setColumnChartData(columnData2);
    }

    /**
     * Builds one slice per water record in response order. The size comes from `waterNums`, the
     * color from `getLevelColor` of the matching code, and the label from `waterLabels` at the
     * same index.
     */
    private void showWaterPieChart() {
        for (int i = 0; i < waterNums.size(); i++) {
            SliceValue slice = new SliceValue(waterNums.get(i), getLevelColor(waterCodes.get(i)));
            slice.setLabel(waterLabels.get(i));
            pieSlices1.add(slice);
        }
        pieData1 = new PieChartData();
        pieData1.setSlicesSpacing(0);
        pieData1.setHasLabels(true);
        pieData1.setHasLabelsOnlyForSelected(false);
        // Labels are drawn outside the slices.
        pieData1.setHasLabelsOutside(true);
        pieData1.setHasCenterCircle(false);
        pieData1.setValues(pieSlices1);
        pieChartView1.setPieChartData(pieData1);
        pieChartView1.setValueSelectionEnabled(false);
        pieChartView1.setAlpha(1.0f);
        // The pie is drawn at 80% of the space the view has for it.
        pieChartView1.setCircleFillRatio(0.8f);
    }

    private List<SliceValue> pieSlices1 = new ArrayList<>();

    /**
     * Draws the level-0 pass/not-pass counts into `pieChartView2`, coloring slice i with
     * `pieColors[i]`.
     */
    private void showPassPieChart1() {
        for (int i = 0; i < passCounts2.size(); i++) {
            SliceValue slice = new SliceValue(passCounts2.get(i), pieColors[i]);
            slice.setLabel(passLabels2.get(i));
            pieSlices2.add(slice);
        }
        pieData2 = new PieChartData();
        pieData2.setHasLabels(true);
        pieData2.setSlicesSpacing(0);
        pieData2.setHasLabelsOnlyForSelected(false);
        pieData2.setHasLabelsOutside(true);
        pieData2.setHasCenterCircle(false);
        pieData2.setValues(pieSlices2);
        pieChartView2.setPieChartData(pieData2);
        pieChartView2.setValueSelectionEnabled(false);
        pieChartView2.setAlpha(1.0f);
        pieChartView2.setCircleFillRatio(0.8f);
    }

    /**
     * Draws the level-1 counts into `pieChartView3` in the same way.
     */
    private void showPassPieChart2() {
        for (int i = 0; i < passCounts3.size(); i++) {
            SliceValue slice = new SliceValue(passCounts3.get(i), pieColors[i]);
            slice.setLabel(passLabels3.get(i));
            pieSlices3.add(slice);
        }
        pieData3 = new PieChartData();
        pieData3.setHasLabels(true);
        pieData3.setSlicesSpacing(0);
        pieData3.setHasLabelsOnlyForSelected(false);
        pieData3.setHasLabelsOutside(true);
        pieData3.setHasCenterCircle(false);
        pieData3.setValues(pieSlices3);
        pieChartView3.setPieChartData(pieData3);
        pieChartView3.setValueSelectionEnabled(false);
        pieChartView3.setAlpha(1.0f);
        pieChartView3.setCircleFillRatio(0.8f);
    }

    /**
     * Draws the level-2 counts into `pieChartView4` in the same way.
     */
    private void showPassPieChart3() {
        for (int i = 0; i < passCounts4.size(); i++) {
            SliceValue slice = new SliceValue(passCounts4.get(i), pieColors[i]);
            slice.setLabel(passLabels4.get(i));
            pieSlices4.add(slice);
        }
        pieData4 = new PieChartData();
        pieData4.setHasLabels(true);
        pieData4.setSlicesSpacing(0);
        pieData4.setHasLabelsOnlyForSelected(false);
        pieData4.setHasLabelsOutside(true);
        pieData4.setHasCenterCircle(false);
        pieData4.setValues(pieSlices4);
        pieChartView4.setPieChartData(pieData4);
        pieChartView4.setValueSelectionEnabled(false);
        pieChartView4.setAlpha(1.0f);
        pieChartView4.setCircleFillRatio(0.8f);
    }

    /**
     * 水质类别对应的颜色
     */
    private int getLevelColor(int colorCode) {
        // The starting value is the default: codes 1 to 6 each choose a color, and any other code
        // keeps the same color as code 1.
        int color = Color.parseColor("#14C7F9");
        switch (colorCode) {
            case 1:
                color = Color.parseColor("#14C7F9");
                break;
            case 2:
                color = Color.parseColor("#147CF1");
                break;
            case 3:
                color = Color.parseColor("#5ED522");
                break;
            case 4:
                color = Color.parseColor("#24B562");
                break;
            case 5:
                color = Color.parseColor("#FFBF0C");
                break;
            case 6:
                color = Color.parseColor("#FF5604");
                break;
        }
        return color;
    }


}
