/*
 * Binds one complaint or suggestion record into a list row. It sets the row's header, divider and
 * background views by display mode, then fills in the code, river name, status badge, title,
 * content and first picture from the bound entity. Each bind sets two click handlers. The "view
 * all" link opens the full complaint list, and the row body opens either the resolution detail
 * screen or the resolve-complaint screen, depending on the source type. The entity and context are
 * read from the inherited data and context fields.
 */
package com.evsavo.app.water.ui.cell;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.base.adapter.cell.BaseCellAdapter;
import com.evsavo.app.common.base.adapter.cell.BaseViewHolder;
import com.evsavo.app.common.glide.ImageLoader;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.water.R;
import com.evsavo.app.water.bean.response.complain.RespComplainSuggestion;
import com.evsavo.app.water.ui.module.index.activity.ComplainSolutionInfoShowActivity;
import com.evsavo.app.water.ui.module.index.activity.ComplainSuggestionShowActivity;
import com.evsavo.app.water.ui.module.personal.activity.SoluteComplainForMyRiverPutActivity;
import com.evsavo.app.water.util.AppConstants;

/**
 * 类描述：  投诉建议item
 */
public class ComplainSuggestionItem extends BaseCellAdapter<RespComplainSuggestion> {

    private int sourceType;  // 0：点击跳转解决详情，其他：点击跳转解决投诉界面
    private int displayMode; // 0：列表中显示顶部栏与分割线，其他：显示背景

    /**
     * The argument order is displayMode then sourceType, the reverse of the field declarations.
     */
    public ComplainSuggestionItem(RespComplainSuggestion entity, int displayMode, int sourceType, Context context) {
        super(entity, context);
        this.displayMode = displayMode;
        this.sourceType = sourceType;
    }

    /**
     * View type reported for this cell. It differs from the 0 and 0x9999 returned by EmptyItem and
     * GreyBackgroundItem.
     */
    public static final int TYPE_COMPLAIN_SUGGESTION = 0x1004;

    @Override
    public int getItemViewType() {
        return TYPE_COMPLAIN_SUGGESTION;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so layout_ attributes on the layout's root element
        // are not applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.cell_index_complain_suggestion, null);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        RelativeLayout rl = holder.getRelativeLayout(R.id.rl_cell_river_info_top);
        TextView tvLine = holder.getTextView(R.id.iv_river_info_line);
        TextView tvRgb3 = holder.getTextView(R.id.iv_river_info_bg3);
        // In mode 0 the top bar appears only on the row at adapter position 3, and the divider is
        // shown. Any other mode hides both and shows the background view instead. Each branch sets
        // all three views, so a recycled holder never keeps a previous row's visibility.
        if (displayMode == 0) {
            if (position == 3) {
                rl.setVisibility(View.VISIBLE);
            } else {
                rl.setVisibility(View.GONE);
            }
            tvRgb3.setVisibility(View.GONE);
            tvLine.setVisibility(View.VISIBLE);
        } else {
            rl.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
            tvRgb3.setVisibility(View.VISIBLE);
        }

        // 查看全部
        holder.getTextView(R.id.tv_cell_river_info_search_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStarter.startActivity(context, ComplainSuggestionShowActivity.class);
            }
        });
        // 点击跳转投诉建议详情或处理界面
        holder.getRelativeLayout(R.id.rl_cell_river_info_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Source type 0 passes adviceId under the river-id key, type and dealWith as
                // separate ints, and the whole entity. Any other value passes only the entity.
                if (sourceType == 0) {   // 跳转建议投诉解决详情界面
                    Bundle bundle = new Bundle();
                    bundle.putInt(AppConstants.RIVER_ID_KEY, data.adviceId);
                    bundle.putInt(AppConstants.INSTRUCTION_TYPE_KEY, data.type);
                    bundle.putInt(AppConstants.COMPLAIN_DEALWITH_KEY, data.dealWith);
                    bundle.putParcelable(AppConstants.ENTITY_KEY, data);
                    ActivityStarter.startActivity(context, ComplainSolutionInfoShowActivity.class, bundle);
                } else {  // 跳转解决投诉界面
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(AppConstants.ENTITY_KEY, data);
                    ActivityStarter.startActivity(context, SoluteComplainForMyRiverPutActivity.class, bundle);
                }
            }
        });

        // Any failure here is logged. The remaining views then keep whatever the recycled holder
        // last showed.
        try {
            TextView tvRiverInfoNumberName = holder.getTextView(R.id.tv_river_info_no_name);
            TextView tvRiverInfoSolutionResult = holder.getTextView(R.id.tv_river_info_solution_result);

            ImageView ivRiverInfoView = holder.getImageView(R.id.iv_complain_suggestion);
            TextView tvSolutionTitle = holder.getTextView(R.id.tv_complain_suggestion_title);
            TextView tvSolutionContent = holder.getTextView(R.id.tv_complain_suggestion_content);
            // 加载图片
            String[] images = data.image;
            // Only the first array entry is used. It may itself hold several comma-separated URLs,
            // and only the first of those is loaded. An empty or missing array shows the default
            // picture.
            if (images != null && images.length > 0) {
                String imageUrl = images[0];
                // A first entry that is null, or made only of commas, throws inside the try and
                // leaves the picture unchanged.
                String[] strings = imageUrl.split(",");
                ImageLoader.loadImage(context, strings[0], ivRiverInfoView);
            } else {
                ivRiverInfoView.setImageResource(R.drawable.default_picture);
            }

            tvRiverInfoNumberName.setText("编号：" + data.adviceCode + "  " + data.riverName);
            int dealwithType = data.dealWith;
            Resources resources = context.getResources();
            // 1: 已处理 其他: 未处理
            if (dealwithType == 1) {
                tvRiverInfoSolutionResult.setText("已处理");
                tvRiverInfoSolutionResult.setTextColor(resources.getColor(R.color.blue_text));
                tvRiverInfoSolutionResult.setBackground(resources.getDrawable(R.drawable.bg_complain_solution1));
            } else {
                tvRiverInfoSolutionResult.setText("未处理");
                tvRiverInfoSolutionResult.setTextColor(resources.getColor(R.color.red));
                tvRiverInfoSolutionResult.setBackground(resources.getDrawable(R.drawable.bg_complain_solution2));
            }
            tvSolutionTitle.setText(data.adviceTitle);
            tvSolutionContent.setText(data.content);

        } catch (Exception e) {
            JLog.e(e);
        }
    }
}
