package com.evsavo.app.common.widgets.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距：每项右侧留 spaceX，下方留 spaceY
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spaceX;
    private final int spaceY;

    public SpaceItemDecoration(int spaceX, int spaceY) {
        this.spaceX = spaceX;
        this.spaceY = spaceY;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, spaceX, spaceY);
    }
}
