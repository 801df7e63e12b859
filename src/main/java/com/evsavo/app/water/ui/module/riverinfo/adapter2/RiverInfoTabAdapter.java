/*
 * Builds the four-tab header cell of the river information screen and handles its taps itself,
 * acting as the one click listener for all four tabs. The first two tabs open
 * RiverComplainActivity with an instruction type of 0 or 1, but only when AccountManager reports
 * an account type other than -1. Otherwise a selection dialog is shown, and confirming it opens
 * LoginActivity. The last two tabs post a PageSelectEvent on the default EventBus with page 2 or 3
 * whatever the account type, so a subscriber elsewhere can switch pages.
 */
package com.evsavo.app.water.ui.module.riverinfo.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.bean.response.news.RespNews;
import com.evsavo.app.water.util2.DialogHelper;
import com.evsavo.app.water.ui.dialog.BaseSelectWithTitleDialog;
import com.evsavo.app.water.ui.module.personal.activity.LoginActivity;
import com.evsavo.app.water.ui.module.riverinfo.activity.RiverComplainActivity;
import com.evsavo.app.water.ui.module.riverinfo.event.RiverInfoEvents;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 河流信息
 */

public class RiverInfoTabAdapter extends BaseCellAdapter<RespNews> implements View.OnClickListener {

    private static final int VIEW_TYPE_TABS = 4097;

    public RiverInfoTabAdapter(RespNews respNews, Context context) {
        super(respNews, context);
    }

    @Override
    public int getItemViewType() {
        return VIEW_TYPE_TABS;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_river_info_basic_info1, null));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView tvRiverComplain = holder.findView(R.id.tv_river_info_examination_section_tab1);
        TextView tvRiverPatrolRecord = holder.findView(R.id.tv_river_info_examination_section_tab2);
        TextView tvRiverMessage = holder.findView(R.id.tv_river_info_tab3);
        TextView tvRiverMonitoring = holder.findView(R.id.tv_river_info_tab4);

        // The adapter itself is the listener for all four tabs; onClick tells them apart by view
        // id.
        tvRiverComplain.setOnClickListener(this);
        tvRiverPatrolRecord.setOnClickListener(this);
        tvRiverMessage.setOnClickListener(this);
        tvRiverMonitoring.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The account type is read on each tap rather than at bind time, so a login after the cell
        // is shown takes effect on the next tap.
        int type = AccountManager.getInstance().getAccountType();
        switch (v.getId()) {
            case R.id.tv_river_info_examination_section_tab1:
                // With type -1, showSelectDialog is called with 1; cancelling does nothing, and
                // confirming opens the login screen with KEY_ACCOUNT_TYPE set to 1.
                if (type == -1) {
                    DialogHelper.showSelectDialog(context, 1, new BaseSelectWithTitleDialog.TitleClickListener() {
                        @Override
                        public void onCancel(View v) {//取消

                        }

                        @Override
                        public void onSure(View v) {//确定,显示登录页面
                            Bundle bundle = new Bundle();
                            bundle.putInt("KEY_ACCOUNT_TYPE", 1);
                            ActivityStarter.startActivity(context, LoginActivity.class, bundle);
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    // Instruction type 0 marks the first tab; the second tab opens the same
                    // activity with 1.
                    bundle.putInt("KEY_INSTRUCTION_TYPE", 0);
                    ActivityStarter.startActivity(context, RiverComplainActivity.class, bundle);
                }
                break;
            case R.id.tv_river_info_examination_section_tab2:
                // Same account check as the first tab; only the instruction type passed on
                // differs.
                if (type == -1) {
                    DialogHelper.showSelectDialog(context, 1, new BaseSelectWithTitleDialog.TitleClickListener() {
                        @Override
                        public void onCancel(View v) {//取消

                        }

                        @Override
                        public void onSure(View v) {//确定,显示登录页面
                            Bundle bundle = new Bundle();
                            bundle.putInt("KEY_ACCOUNT_TYPE", 1);
                            ActivityStarter.startActivity(context, LoginActivity.class, bundle);
                        }
                    });
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("KEY_INSTRUCTION_TYPE", 1);
                    ActivityStarter.startActivity(context, RiverComplainActivity.class, bundle);
                }
                break;
            case R.id.tv_river_info_tab3:
                // These two tabs skip the account check; they only ask for page 2 or 3.
                sendTabEvent(2);
                break;
            case R.id.tv_river_info_tab4:
                sendTabEvent(3);
                break;
        }
    }

    private void sendTabEvent(int position) {
        // The event goes to the default bus, so only subscribers registered there receive it.
        EventBus.getDefault().post(new RiverInfoEvents.PageSelectEvent(position));

    }
}
