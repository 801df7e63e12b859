/*
 * Fills an index list cell with up to six rivers, each shown as a name, a level label and a round
 * badge whose text and background colour both come from the river's numeric water result. The host
 * adapter picks the cell by getItemViewType, inflates it through onCreateViewHolder and fills it
 * through onBindViewHolder, which also attaches the click listeners. The rivers list given to the
 * constructor is the state shared by binding and clicks: tapping row N reads element N-1 of that
 * same list in openRiverAt and opens the detail screen with its id and name. A separate search
 * entry opens the search screen, whatever the list holds.
 */
package com.evsavo.app.water.ui.module.index.cell;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.river.RespRiverBaseInfo;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverInfoContainerActivity;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverSearchActivity;
import com.evsavo.app.water.ui.widgets.CircleTextView;
import com.evsavo.app.water.util.WaterUtils;

import java.util.List;

/**
 * 水质状况简报 cell
 */
public class RiverQualityInfoCell extends BaseCellAdapter<String> implements View.OnClickListener {

    /**
     * Value reported by getItemViewType for every instance of this cell.
     */
    public static final int TYPE_RIVER_QUALITY = 4099;

    /**
     * Rivers in display order: element i feeds row i+1 when bound and is read again by openRiverAt
     * when row i+1 is tapped. It may be null or empty, and then neither method uses it.
     */
    private List<RespRiverBaseInfo> rivers;

    /**
     * The title goes to the superclass as the cell's String data. The list reference is stored as
     * given, so binding and clicks read whatever that list holds when they run.
     */
    public RiverQualityInfoCell(String title, List<RespRiverBaseInfo> rivers, Context context) {
        super(title, context);
        this.rivers = rivers;
    }

    @Override
    public int getItemViewType() {
        return TYPE_RIVER_QUALITY;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so layout params on the root of
        // cell_index_river_quality_info are not resolved against a parent. viewType is ignored
        // because this cell has only one layout.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_index_river_quality_info, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // All eighteen slot views are looked up before the list is checked, so they are resolved
        // even for a null or empty list.
        Resources resources = context.getResources();
        TextView riverWaterQualityName1Tv = holder.getTextView(R.id.tv_cell_river_water_quality_name1);
        TextView riverWaterQualityName2Tv = holder.getTextView(R.id.tv_cell_river_water_quality_name2);
        TextView riverWaterQualityName3Tv = holder.getTextView(R.id.tv_cell_river_water_quality_name3);
        TextView riverWaterQualityName4Tv = holder.getTextView(R.id.tv_cell_river_water_quality_name4);
        TextView riverWaterQualityName5Tv = holder.getTextView(R.id.tv_cell_river_water_quality_name5);
        TextView riverWaterQualityName6Tv = holder.getTextView(R.id.tv_cell_river_water_quality_name6);

        TextView riverWaterQualityLevel1Tv = holder.getTextView(R.id.tv_cell_river_water_quality_level1);
        TextView riverWaterQualityLevel2Tv = holder.getTextView(R.id.tv_cell_river_water_quality_level2);
        TextView riverWaterQualityLevel3Tv = holder.getTextView(R.id.tv_cell_river_water_quality_level3);
        TextView riverWaterQualityLevel4Tv = holder.getTextView(R.id.tv_cell_river_water_quality_level4);
        TextView riverWaterQualityLevel5Tv = holder.getTextView(R.id.tv_cell_river_water_quality_level5);
        TextView riverWaterQualityLevel6Tv = holder.getTextView(R.id.tv_cell_river_water_quality_level6);

        // The badge views are cast to CircleTextView, so the layout must declare these six ids
        // with that widget type.
        CircleTextView riverWaterQualityInfo1 = (CircleTextView) holder.getTextView(R.id.tv_cell_river_quality_info1);
        CircleTextView riverWaterQualityInfo2 = (CircleTextView) holder.getTextView(R.id.tv_cell_river_quality_info2);
        CircleTextView riverWaterQualityInfo3 = (CircleTextView) holder.getTextView(R.id.tv_cell_river_quality_info3);
        CircleTextView riverWaterQualityInfo4 = (CircleTextView) holder.getTextView(R.id.tv_cell_river_quality_info4);
        CircleTextView riverWaterQualityInfo5 = (CircleTextView) holder.getTextView(R.id.tv_cell_river_quality_info5);
        CircleTextView riverWaterQualityInfo6 = (CircleTextView) holder.getTextView(R.id.tv_cell_river_quality_info6);

        // One parsed water result per row; each is assigned and read only inside the case that
        // fills its row.
        int result1;
        int result2;
        int result3;
        int result4;
        int result5;
        int result6;

        // An exception while filling rows is caught below. Filling stops at the failing step, but
        // the listeners after this block are still attached.
        try {
            if (null != rivers && rivers.size() > 0) {
                // The first six rivers fill the slots; a longer list fills all six. Slots past the
                // list size are never touched by this bind.
                switch (Math.min(rivers.size(), 6)) {
                    // Example: a one-river list fills only row 1; rows 2 to 6 keep whatever text
                    // and colour they already had.
                    case 1:
                        riverWaterQualityName1Tv.setText(rivers.get(0).name);
                        riverWaterQualityLevel1Tv.setText(rivers.get(0).levelName);

                        // waterResult must be a decimal integer string. A null, empty or
                        // non-numeric value makes Integer.parseInt throw NumberFormatException,
                        // and the catch logs it.
                        result1 = Integer.parseInt(rivers.get(0).waterResult);

                        // The one parsed number drives both the Roman-numeral badge text and the
                        // colour resource id, so the badge's text and colour always come from the
                        // same value.
                        riverWaterQualityInfo1.setText(WaterUtils.toRomanLevel(result1));
                        riverWaterQualityInfo1.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result1)));
                        break;
                    case 2:
                        riverWaterQualityName1Tv.setText(rivers.get(0).name);
                        riverWaterQualityName2Tv.setText(rivers.get(1).name);
                        riverWaterQualityLevel1Tv.setText(rivers.get(0).levelName);
                        riverWaterQualityLevel2Tv.setText(rivers.get(1).levelName);

                        // All results are parsed before any badge is set. If river 2's value fails
                        // to parse, both badges stay unset, while the names and levels written
                        // above remain.
                        result1 = Integer.parseInt(rivers.get(0).waterResult);
                        result2 = Integer.parseInt(rivers.get(1).waterResult);

                        riverWaterQualityInfo1.setText(WaterUtils.toRomanLevel(result1));
                        riverWaterQualityInfo1.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result1)));

                        riverWaterQualityInfo2.setText(WaterUtils.toRomanLevel(result2));
                        riverWaterQualityInfo2.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result2)));
                        break;
                    // Each case runs the same three phases for one more row: names and level
                    // labels, then parsing, then badges. Each case writes its rows on its own, so
                    // a change to one row's handling has to be repeated in every case that fills
                    // that row.
                    case 3:
                        riverWaterQualityName1Tv.setText(rivers.get(0).name);
                        riverWaterQualityName2Tv.setText(rivers.get(1).name);
                        riverWaterQualityName3Tv.setText(rivers.get(2).name);
                        riverWaterQualityLevel1Tv.setText(rivers.get(0).levelName);
                        riverWaterQualityLevel2Tv.setText(rivers.get(1).levelName);
                        riverWaterQualityLevel3Tv.setText(rivers.get(2).levelName);


                        result1 = Integer.parseInt(rivers.get(0).waterResult);
                        result2 = Integer.parseInt(rivers.get(1).waterResult);
                        result3 = Integer.parseInt(rivers.get(2).waterResult);

                        riverWaterQualityInfo1.setText(WaterUtils.toRomanLevel(result1));
                        riverWaterQualityInfo1.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result1)));

                        riverWaterQualityInfo2.setText(WaterUtils.toRomanLevel(result2));
                        riverWaterQualityInfo2.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result2)));
                        riverWaterQualityInfo3.setText(WaterUtils.toRomanLevel(result3));
                        riverWaterQualityInfo3.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result3)));

                        break;
                    case 4:
                        riverWaterQualityName1Tv.setText(rivers.get(0).name);
                        riverWaterQualityName2Tv.setText(rivers.get(1).name);
                        riverWaterQualityName3Tv.setText(rivers.get(2).name);
                        riverWaterQualityName4Tv.setText(rivers.get(3).name);
                        riverWaterQualityLevel1Tv.setText(rivers.get(0).levelName);
                        riverWaterQualityLevel2Tv.setText(rivers.get(1).levelName);
                        riverWaterQualityLevel3Tv.setText(rivers.get(2).levelName);
                        riverWaterQualityLevel4Tv.setText(rivers.get(3).levelName);

                        result1 = Integer.parseInt(rivers.get(0).waterResult);
                        result2 = Integer.parseInt(rivers.get(1).waterResult);
                        result3 = Integer.parseInt(rivers.get(2).waterResult);
                        result4 = Integer.parseInt(rivers.get(3).waterResult);

                        riverWaterQualityInfo1.setText(WaterUtils.toRomanLevel(result1));
                        riverWaterQualityInfo1.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result1)));

                        riverWaterQualityInfo2.setText(WaterUtils.toRomanLevel(result2));
                        riverWaterQualityInfo2.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result2)));

                        riverWaterQualityInfo3.setText(WaterUtils.toRomanLevel(result3));
                        riverWaterQualityInfo3.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result3)));

                        riverWaterQualityInfo4.setText(WaterUtils.toRomanLevel(result4));
                        riverWaterQualityInfo4.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result4)));
                        break;
                    case 5:
                        riverWaterQualityName1Tv.setText(rivers.get(0).name);
                        riverWaterQualityName2Tv.setText(rivers.get(1).name);
                        riverWaterQualityName3Tv.setText(rivers.get(2).name);
                        riverWaterQualityName4Tv.setText(rivers.get(3).name);
                        riverWaterQualityName5Tv.setText(rivers.get(4).name);
                        riverWaterQualityLevel1Tv.setText(rivers.get(0).levelName);
                        riverWaterQualityLevel2Tv.setText(rivers.get(1).levelName);
                        riverWaterQualityLevel3Tv.setText(rivers.get(2).levelName);
                        riverWaterQualityLevel4Tv.setText(rivers.get(3).levelName);
                        riverWaterQualityLevel5Tv.setText(rivers.get(4).levelName);

                        result1 = Integer.parseInt(rivers.get(0).waterResult);
                        result2 = Integer.parseInt(rivers.get(1).waterResult);
                        result3 = Integer.parseInt(rivers.get(2).waterResult);
                        result4 = Integer.parseInt(rivers.get(3).waterResult);
                        result5 = Integer.parseInt(rivers.get(4).waterResult);

                        riverWaterQualityInfo1.setText(WaterUtils.toRomanLevel(result1));
                        riverWaterQualityInfo1.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result1)));

                        riverWaterQualityInfo2.setText(WaterUtils.toRomanLevel(result2));
                        riverWaterQualityInfo2.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result2)));

                        riverWaterQualityInfo3.setText(WaterUtils.toRomanLevel(result3));
                        riverWaterQualityInfo3.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result3)));

                        riverWaterQualityInfo4.setText(WaterUtils.toRomanLevel(result4));
                        riverWaterQualityInfo4.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result4)));

                        riverWaterQualityInfo5.setText(WaterUtils.toRomanLevel(result5));
                        riverWaterQualityInfo5.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result5)));
                        break;
                    // Example: for eight rivers Math.min(8, 6) is 6, so this case fills rows 1 to
                    // 6 from elements 0 to 5, and elements 6 and 7 are not shown.
                    case 6:
                        riverWaterQualityName1Tv.setText(rivers.get(0).name);
                        riverWaterQualityName2Tv.setText(rivers.get(1).name);
                        riverWaterQualityName3Tv.setText(rivers.get(2).name);
                        riverWaterQualityName4Tv.setText(rivers.get(3).name);
                        riverWaterQualityName5Tv.setText(rivers.get(4).name);
                        riverWaterQualityName6Tv.setText(rivers.get(5).name);

                        riverWaterQualityLevel1Tv.setText(rivers.get(0).levelName);
                        riverWaterQualityLevel2Tv.setText(rivers.get(1).levelName);
                        riverWaterQualityLevel3Tv.setText(rivers.get(2).levelName);
                        riverWaterQualityLevel4Tv.setText(rivers.get(3).levelName);
                        riverWaterQualityLevel5Tv.setText(rivers.get(4).levelName);
                        riverWaterQualityLevel6Tv.setText(rivers.get(5).levelName);

                        // Same order as the smaller cases: a bad value at element 5 leaves all six
                        // badges unset, although all six names and levels are already written.
                        result1 = Integer.parseInt(rivers.get(0).waterResult);
                        result2 = Integer.parseInt(rivers.get(1).waterResult);
                        result3 = Integer.parseInt(rivers.get(2).waterResult);
                        result4 = Integer.parseInt(rivers.get(3).waterResult);
                        result5 = Integer.parseInt(rivers.get(4).waterResult);
                        result6 = Integer.parseInt(rivers.get(5).waterResult);

                        riverWaterQualityInfo1.setText(WaterUtils.toRomanLevel(result1));
                        riverWaterQualityInfo1.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result1)));

                        riverWaterQualityInfo2.setText(WaterUtils.toRomanLevel(result2));
                        riverWaterQualityInfo2.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result2)));

                        riverWaterQualityInfo3.setText(WaterUtils.toRomanLevel(result3));
                        riverWaterQualityInfo3.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result3)));

                        riverWaterQualityInfo4.setText(WaterUtils.toRomanLevel(result4));
                        riverWaterQualityInfo4.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result4)));

                        riverWaterQualityInfo5.setText(WaterUtils.toRomanLevel(result5));
                        riverWaterQualityInfo5.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result5)));

                        riverWaterQualityInfo6.setText(WaterUtils.toRomanLevel(result6));
                        riverWaterQualityInfo6.setBackgroundColor(resources.getColor(WaterUtils.colorForQuality(result6)));
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            // Logging is the only reaction. The cell stays partly filled and the user sees no
            // error.
            JLog.e(e);
        }

        // The search entry does not depend on the river list. Each bind sets a new listener that
        // opens the search screen with no extras.
        holder.getTextView(R.id.tv_cell_river_info_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStarter.startActivity(context, RiverSearchActivity.class);
            }
        });

        // All six rows get this cell as their listener, even when the list has fewer rivers.
        // onClick tells them apart by view id.
        holder.getView(R.id.rl_cell_river_water_quality1).setOnClickListener(this);
        holder.getView(R.id.rl_cell_river_water_quality2).setOnClickListener(this);
        holder.getView(R.id.rl_cell_river_water_quality3).setOnClickListener(this);
        holder.getView(R.id.rl_cell_river_water_quality4).setOnClickListener(this);
        holder.getView(R.id.rl_cell_river_water_quality5).setOnClickListener(this);
        holder.getView(R.id.rl_cell_river_water_quality6).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Maps each row id to a zero-based list index, row 1 to 0 through row 6 to 5. A click from
        // any other view falls through and does nothing.
        switch (view.getId()){
            //河流状况信息点击
            case R.id.rl_cell_river_water_quality1:
                openRiverAt(0);
                break;
            case R.id.rl_cell_river_water_quality2:
                openRiverAt(1);
                break;
            case R.id.rl_cell_river_water_quality3:
                openRiverAt(2);
                break;
            case R.id.rl_cell_river_water_quality4:
                openRiverAt(3);
                break;
            case R.id.rl_cell_river_water_quality5:
                openRiverAt(4);
                break;
            case R.id.rl_cell_river_water_quality6:
                openRiverAt(5);
                break;
        }
    }

    /**
     * Opens the river detail screen for one list element, passing that river's id and name in a
     * Bundle.
     */
    private void openRiverAt(int position){
        try {
            // The guard checks only for a null or empty list, not the index. Example: tapping row
            // 5 while the list holds two rivers makes get(4) throw IndexOutOfBoundsException, the
            // catch logs it, and nothing opens.
            if (null != rivers && rivers.size() > 0) {
                Bundle bundle = new Bundle();

                // Id and name are copied from the tapped record unchanged; a null field goes into
                // the Bundle as null.
                bundle.putString("KEY_RIVER_ID", rivers.get(position).id);
                bundle.putString("KEY_RIVER_NAME", rivers.get(position).name);
                // This cell always sends 0 as the account type, whichever river is opened.
                bundle.putInt("KEY_ACCOUNT_TYPE", 0);

                // Starts the screen with the context stored in the cell, not the context of the
                // clicked view.
                ActivityStarter.startActivity(context, RiverInfoContainerActivity.class, bundle);
            }
        } catch (Exception e) {
            // A failure while building the Bundle or starting the activity is only logged, so the
            // tap ends with no visible effect.
            JLog.e(e);
        }
    }
}
