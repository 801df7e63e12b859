/*
 * Shows a bottom-sheet wheel picker and hands the chosen row index to a listener when the user
 * confirms. Mode 0 lists fixed river levels; any other mode lists "不限" followed by each region's
 * name, or hides the wheel if there are no regions. In both lists index 0 is the unrestricted
 * entry, so a caller maps region index i to wheel row i + 1. adjustWindowWidth stretches the
 * window across the bottom of the screen, and clickEvent reads the wheel only on confirm.
 */
package com.evsavo.app.water.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavo.app.common.base.BaseDialog;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.river.RespAllCounty;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView           mTvTitle;
    @BindView(R.id.loopView)
    LoopView           loopView;
    /**
     * 0 selects the river-level list; every other value selects the region list.
     */
    private int mode;
    /**
     * Read only when mode is not 0; null or empty hides the wheel.
     */
    private List<RespAllCounty> regions;
    private AreaSelectListener listener;

    /**
     * Delegates to the two-argument constructor first so that super runs before the fields are
     * set.
     */
    public SelectAreaDialog(Context context, int themeResId,List<RespAllCounty> regions, int mode, AreaSelectListener listener) {
        this(context, themeResId);
        this.listener = listener;
        this.mode = mode;
        this.regions = regions;
    }

    public SelectAreaDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_area;
    }

    @Override
    protected void initViews() {
        super.initViews();
        List<String> items = new ArrayList<String>();
        if(mode == 0){

            // Five fixed entries with "所有河道" at index 0, so the wheel reports 0 to 4 in this mode.
            mTvTitle.setText("河道等级");
            items.add("所有河道");
            items.add("省级");
            items.add("市级");
            items.add("区县级");
            items.add("街道、镇级");
        }else{
            mTvTitle.setText("区域切换");
            // With no regions, items stays empty and the hidden wheel gets no items.
            if(regions != null && regions.size() > 0){
                loopView.setVisibility(View.VISIBLE);
                // A leading "不限" entry shifts each region down by one, e.g. regions [A, B] give
                // rows "不限", "A", "B", so picking B reports 2, which is regions.get(1).
                items.add("不限");
                for (int i = 0; i < regions.size(); i++) {
                    // String concatenation turns a null regionName into the text "null" rather
                    // than failing.
                    items.add("" + regions.get(i).regionName);
                }
            }else{
                loopView.setVisibility(View.GONE);
            }
        }
        // Skips setItems when the list is empty, but the styling below runs either way.
        if(items != null && items.size() > 0 )
        loopView.setItems(items);
        loopView.setNotLoop();
        // 设置可见item个数
        loopView.setItemsVisibleCount(5);
        loopView.setInitPosition(0);
        loopView.setLineSpacingMultiplier(2);
        loopView.setTextSize(22);
        loopView.setDividerColor(context.getResources().getColor(R.color.bgBase_content));
        loopView.setCenterTextColor(context.getResources().getColor(R.color.textBase1));
        loopView.setDividerColor(context.getResources().getColor(R.color.textBase5));

    }

    /**
     * 重写该方法以调整窗口宽度占满屏幕
     */
    @Override
    protected void adjustWindowWidth() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // MATCH_PARENT plus BOTTOM gravity makes the dialog a full-width sheet on the screen's
        // lower edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        // 设置进入退出动画
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    /**
     * Cancel and confirm share this handler; only confirm reads the wheel and calls the listener,
     * and both close the dialog.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void clickEvent(View v) {
        if (v.getId() == R.id.tv_confirm) {
            int i  = loopView.getSelectedItem();
            listener.onSelected(i);
        }
        dismiss();
    }
    public interface AreaSelectListener {
        void onSelected(int index);
    }
}
