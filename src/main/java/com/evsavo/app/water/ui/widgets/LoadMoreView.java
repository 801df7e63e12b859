/*
 * Shows a footer row, as wide as the screen, whose tip text and visibility follow a
 * LoadMoreStatus. The constructor inflates the layout, sets the root to the screen width and
 * starts hidden. Callers then drive it through setLoadStatus, and getLoadStatus reports the last
 * status set, with null stored as STATUS_HIDE.
 */
package com.evsavo.app.water.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsavo.app.common.ui.DensityUtil;
import com.evsavo.app.water.R;
import com.evsavo.app.water.util.LoadMoreStatus;

/**
 * 加载更多的控件，隐藏、显示、网络异常和加载完全四种模式
 */
public class LoadMoreView extends FrameLayout {

    /**
     * The constructor replaces this with STATUS_HIDE, so getLoadStatus never returns this initial
     * value.
     */
    private LoadMoreStatus loadStatus = LoadMoreStatus.STATUS_PREPARED_LOAD;

    FrameLayout rootLayout;
    TextView tipView;

    public LoadMoreView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_load_more, this, true);

        rootLayout = (FrameLayout) findViewById(R.id.fl_load_root);
        tipView = (TextView) findViewById(R.id.tv_load_tip);
        // The inflated root's width is set to the screen's pixel width, taken from DensityUtil, in
        // place of whatever width the layout resource gave it.
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        params.width = DensityUtil.getScreenSize(context).x;
        rootLayout.setLayoutParams(params);

        setLoadStatus(LoadMoreStatus.STATUS_HIDE);
    }

    public void setLoadStatus(LoadMoreStatus loadStatus) {
        this.loadStatus = loadStatus;
        // Null falls back to hidden, so the switch never sees null and getLoadStatus never returns
        // null.
        if (this.loadStatus == null) {
            this.loadStatus = LoadMoreStatus.STATUS_HIDE;
        }
        switch (this.loadStatus) {
            case STATUS_HIDE:
                rootLayout.setVisibility(GONE);
                break;
            // The prepared and loading states show the same loading text; only the stored status
            // tells them apart.
            case STATUS_PREPARED_LOAD:
                rootLayout.setVisibility(VISIBLE);
                tipView.setVisibility(VISIBLE);
                tipView.setText(R.string.tip_loading_more);
                break;
            case STATUS_LOADING:
                rootLayout.setVisibility(VISIBLE);
                tipView.setVisibility(VISIBLE);
                tipView.setText(R.string.tip_loading_more);
                break;
            case STATUS_NO_MORE:
                rootLayout.setVisibility(VISIBLE);
                tipView.setVisibility(VISIBLE);
                tipView.setText(R.string.tip_no_more);
                break;
            case STATUS_NET_ERROR:
                rootLayout.setVisibility(VISIBLE);
                tipView.setVisibility(VISIBLE);
                tipView.setText(R.string.tip_net_error_click_load_more);
                break;
        }

    }

    public LoadMoreStatus getLoadStatus() {
        return loadStatus;
    }

    /**
     * Changes the text only and leaves the stored status as it is. The next visible setLoadStatus
     * call overwrites this text.
     */
    public void setLoadMoreTipText(int loadMoreTipText) {
        tipView.setText(loadMoreTipText);
    }
}
