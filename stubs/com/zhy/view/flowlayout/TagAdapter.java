// Stand-in for com.zhy:flowlayout-lib (not served by Maven Central): the tags' data, their views and the selected positions.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T>      datas;
    final         Set<Integer> selected = new HashSet<>();
    TagFlowLayout              layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void setSelectedList(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        if (layout != null) {
            layout.refreshSelection();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
