/*
 * Builds a top bar from a status-bar strip, a title bar with left, title and right areas, and a
 * bottom line, all inflated from R.layout.top_bar into this LinearLayout. The two-argument
 * constructor reads the CustomTopBar XML attributes, inflates the children, and then applies
 * visibility, colours, icons and texts through the same public setters callers use later. Clicks
 * on the left, right and title areas come back to onClick, which forwards them to the
 * TitleBarListener given to setClickTitleListener. initViews must run before any setter that
 * touches a child view, since those children are looked up there.
 */
package com.evsavo.app.water.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.ui.DensityUtil;
import com.evsavo.app.water.R;

/**
 * 自定义顶部导航条 用于规范状态条，标题栏、左右icon，文字的颜色等
 */
public class CustomTopBar extends LinearLayout implements View.OnClickListener {

    View statusBarView;
    View titleBarView;
    View leftLayout;
    View titleLayout;
    View rightLayout;
    TextView leftText;// 左导航text
    ImageView backIcon;// 左导航icon

    ImageView rightImage;// 右导航图片
    TextView titleText;// 标题text
    TextView rightText;// 右导航text
    ImageView titleSelectIcon;// 标题选择icon
    View bottomLine;// title底部直线

    /**
     * This value is read from the titleClickable attribute, and title clicks are forwarded only
     * while it is true.
     */
    boolean titleClickable = false;// 标题是否可点击
    private TitleBarListener clickListener;
    private Context context;

    /**
     * 自定义标题栏点击监听回调 规定了左，右，标题，标题选择四种点击事件
     */
    public interface TitleBarListener {
        void onLeftClick();

        void onRightClick();

        void onTitleClick();

        void onTitleSelectClick();
    }

    public CustomTopBar(Context context) {
        // Delegating to the two-argument constructor with null attributes means code-created bars
        // get the same getter defaults as XML ones.
        this(context, null);
        this.context = context;
    }

    public CustomTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray custom_topBar = context.obtainStyledAttributes(attrs,
                R.styleable.CustomTopBar);

        // These locals are used only if reading the array throws. Each getter carries its own
        // default, e.g. the bottom line's getter defaults to true while the local here is false.
        boolean statusBarVisible = true;// 状态条是否可见
        boolean titleBarVisible = true;// 标题栏是否可见
        boolean bottomLineVisible = false;// 底部直线是否可见
        boolean titleVisible = true;// 标题是否可见
        // This is an int rather than a boolean. 0 hides the left area, 1 shows the back icon, and
        // 2 shows the left text instead. Any other value shows the left area with neither child
        // visible.
        int leftVisible = 1;// 左导航是否可见
        boolean rightLayoutVisible = false;// 右导航是否可见
        boolean rightImageVisible = false;// 右导航图片是否可见
        boolean rightTextVisible = false;// 右导航文字是否可见
        String titleText = null;// 标题文字内容
        String rightTextText = null;// 右导航文字内容
        int rightImageSrc = R.drawable.ic_back;// 右导航图片资源
        int titleBarBackgroundColor = context.getResources().getColor(R.color.bgBase_white);// 标题栏背景色
        // This holds a drawable resource id, not a colour, and it is applied with
        // setBackgroundResource.
        int statusBarBackgroundColor = R.drawable.status_gradient;// ;状态栏背景色
        int leftImageSrc = R.drawable.ic_back;// 左导航图片资源
        int rightTextColor = Color.parseColor("#FFFFFF");// 右导航文字颜色
        int titleTextColor = context.getResources().getColor(R.color.textBase1);// 标题文字颜色

        try {
            statusBarVisible = custom_topBar.getBoolean(R.styleable.CustomTopBar_statusBarVisible, true);
            titleBarVisible = custom_topBar.getBoolean(R.styleable.CustomTopBar_titleBarVisible, true);
            titleVisible = custom_topBar.getBoolean(R.styleable.CustomTopBar_titleVisible, true);
            bottomLineVisible = custom_topBar.getBoolean(R.styleable.CustomTopBar_bottomLineVisible, true);
            leftVisible = custom_topBar.getInt(R.styleable.CustomTopBar_leftVisible, 1);
            rightLayoutVisible = custom_topBar.getBoolean(R.styleable.CustomTopBar_rightLayoutVisible, false);
            rightImageVisible = custom_topBar.getBoolean(R.styleable.CustomTopBar_rightImageVisible, false);
            rightTextVisible = custom_topBar.getBoolean(R.styleable.CustomTopBar_rightTextVisible, false);
            titleClickable = custom_topBar.getBoolean(R.styleable.CustomTopBar_titleClickable, false);
            // getString returns null when the attribute is absent. In that case the TextUtils
            // checks below skip setTitle and setRightTitle.
            titleText = custom_topBar.getString(R.styleable.CustomTopBar_titleText);
            rightTextText = custom_topBar.getString(R.styleable.CustomTopBar_rightText);
            rightImageSrc = custom_topBar.getResourceId(R.styleable.CustomTopBar_rightImageSrc, R.drawable.ic_back);
            titleBarBackgroundColor = custom_topBar
                    .getColor(R.styleable.CustomTopBar_titleBarBackground, context.getResources().getColor(R.color.bgBase_white));
            statusBarBackgroundColor = custom_topBar.getResourceId(R.styleable.CustomTopBar_statusBarBg, R.drawable.status_gradient);
            leftImageSrc = custom_topBar.getResourceId(R.styleable.CustomTopBar_leftImageSrc, R.drawable.ic_back);
            custom_topBar.getBoolean(R.styleable.CustomTopBar_topBarReserved, false);
            rightTextColor = custom_topBar.getColor(R.styleable.CustomTopBar_rightTextColor, Color.parseColor("#FFFFFF"));
            titleTextColor = custom_topBar
                    .getColor(R.styleable.CustomTopBar_titleColor, context.getResources().getColor(R.color.textBase1));
        } catch (Exception e) {
            JLog.e(e);
        } finally {
            // Recycling in finally releases the TypedArray even if a getter throws, so every
            // attribute must be read before this point.
            custom_topBar.recycle();
        }
        // The children are inflated only after the attributes are read and before the setters
        // below, all of which touch the inflated views.
        initViews(context);

        // 设置可见性状态
        setSubVisibility(statusBarVisible, titleVisible, titleClickable, leftVisible,
                rightLayoutVisible, titleBarVisible, rightImageVisible, rightTextVisible);

        // 设置底部直线是否可见
        setBottomLineVisibility(bottomLineVisible);

        // 设置背景颜色
        setTitleBarColor(titleBarBackgroundColor);
        // The status strip gets a drawable background, by default status_gradient. A later
        // setStatusBarColor replaces it with a flat colour.
        setStatusBarBg(statusBarBackgroundColor);

        // 设置标题栏文字颜色
        setTitleColor(titleTextColor);

        // 设置后退箭头
        setBackIcon(leftImageSrc);

        // 设置右导航图片
        rightImage.setImageResource(rightImageSrc);

        // 设置title
        if (!TextUtils.isEmpty(titleText)) {
            setTitle(titleText);
        }

        // 设置右边文字
        if (!TextUtils.isEmpty(rightTextText)) {
            setRightTitle(rightTextText);
        }

        // 设置右导航文字颜色
        setRightTitleColor(rightTextColor);


        // 各导航监听
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
    }

    /**
     * 初始化各控件
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.top_bar, this, true);
        statusBarView = findViewById(R.id.view_status_bar);
        titleBarView = findViewById(R.id.rl_title_bar);
        titleLayout = findViewById(R.id.ll_top_bar_title);
        leftLayout = findViewById(R.id.fl_left);
        backIcon = (ImageView) findViewById(R.id.iv_left);
        leftText = (TextView) findViewById(R.id.tv_left);
        rightLayout = findViewById(R.id.fl_right);
        titleText = (TextView) findViewById(R.id.tv_title);
        rightImage = (ImageView) findViewById(R.id.iv_image);
        titleSelectIcon = (ImageView) findViewById(R.id.iv_title_select);
        rightText = (TextView) findViewById(R.id.tv_right);
        bottomLine = findViewById(R.id.bottom_line);
    }

    /**
     * 设置标题
     */
    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 设置标题字体颜色
     */
    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * 设置右导航文字
     */
    public void setRightTitle(int resId) {
        rightText.setText(resId);
    }

    /**
     * 设置右导航文字
     */
    public void setRightTitle(String title) {
        rightText.setText(title);
    }

    /**
     * 设置右导航文字颜色
     */
    public void setRightTitleColor(int color) {
        rightText.setTextColor(color);
    }


    /**
     * 设置左导航图标
     */
    public void setBackIcon(int resId) {
        backIcon.setImageResource(resId);
    }

    /**
     * 设置右导航图标
     */
    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
    }

    /**
     * 设置各标题栏控件可见性
     *
     * @param statusBarVisible       状态栏
     * @param titleVisible           标题文字
     * @param titleSelectVisible     标题选择icon
     * @param leftVisible            左导航
     * @param rightLayoutVisible     右导航
     * @param titleBarVisible        标题栏
     * @param rightImageVisible      右导航图片
     * @param rightTittleTextVisible 右导航文字
     */
    public void setSubVisibility(boolean statusBarVisible, boolean titleVisible,
                                 boolean titleSelectVisible, int leftVisible, boolean rightLayoutVisible, boolean titleBarVisible,
                                 boolean rightImageVisible, boolean rightTittleTextVisible) {
        setStatusBarVisibility(statusBarVisible);
        // For example, leftVisible 2 gives a visible left layout, a hidden back icon and visible
        // left text. With 0 the whole left layout is hidden, whatever its children are set to.
        leftLayout.setVisibility(leftVisible != 0 ? VISIBLE : GONE);
        backIcon.setVisibility(leftVisible == 1 ? VISIBLE : GONE);
        leftText.setVisibility(leftVisible == 2 ? VISIBLE : GONE);
        titleText.setVisibility(titleVisible ? VISIBLE : GONE);
        titleBarView.setVisibility(titleBarVisible ? VISIBLE : GONE);
        titleSelectIcon.setVisibility(titleSelectVisible ? VISIBLE : GONE);
        rightLayout.setVisibility(rightLayoutVisible ? VISIBLE : GONE);
        rightImage.setVisibility(rightImageVisible ? VISIBLE : GONE);
        rightText.setVisibility(rightTittleTextVisible ? VISIBLE : GONE);
    }

    /**
     * 设置虚拟状态栏的可见性
     */
    public void setStatusBarVisibility(boolean visibility) {
        if (visibility) {
            // On API 19 and up, the strip is shown and sized to the height from
            // DensityUtil.getStatusBarHeight. Below 19 it stays hidden even when requested.
            if (Build.VERSION.SDK_INT >= 19) {
                statusBarView.setVisibility(View.VISIBLE);
                // New LayoutParams replace any set in XML each time the strip is made visible.
                statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil
                        .getStatusBarHeight(getContext())));
            } else {
                statusBarView.setVisibility(GONE);
            }
        } else {
            statusBarView.setVisibility(GONE);
        }
    }

    /**
     * 设置Title底部直线是否可见
     */
    public void setBottomLineVisibility(boolean visibility) {
        bottomLine.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * 获得标题栏
     */
    public View getTitleBarView() {
        return titleBarView;
    }

    /**
     * 获得导航右边文字
     */
    public TextView getRightTextView() {
        return rightText;
    }

    /**
     * 获得导航标题文字
     */
    public TextView getTitleTextView() {
        return titleText;
    }

    /**
     * 设置标题栏背景色
     */
    public void setTitleBarColor(int color) {
        titleBarView.setBackgroundColor(color);
    }

    /**
     * 设置状态栏背景
     */
    public void setStatusBarColor(int color) {
        statusBarView.setBackgroundColor(color);
    }

    /**
     * 设置状态栏背景图片
     */
    public void setStatusBarBg(int res) {
        statusBarView.setBackgroundResource(res);
    }

    public boolean isTitleBarVisible() {
        // This checks only the title bar's own visibility, so it is false for INVISIBLE as well as
        // GONE.
        return titleBarView.getVisibility() == VISIBLE;
    }

    public void showTitleBar() {
        titleBarView.setVisibility(VISIBLE);
    }

    public void hideTitleBar() {
        titleBarView.setVisibility(GONE);
    }

    /**
     * 设置右导航的可见性
     */
    public void setRightVisible(boolean visible) {
        rightLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 顶部导航的点击监听
     */
    public void setClickTitleListener(TitleBarListener listener) {
        clickListener = listener;
    }

    /**
     * 顶部导航监听回调
     */
    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored children, and clicks on any other view
        // are ignored.
        if (v == leftLayout) {
            if (clickListener != null) {
                clickListener.onLeftClick();// 导航左边
            }
        } else if (v == rightLayout) {
            if (clickListener != null) {
                clickListener.onRightClick();// 导航右边
            }
        } else if (v == titleLayout) {
            // Title clicks need both a listener and titleClickable, while left and right clicks
            // need only a listener.
            if (clickListener != null && titleClickable) {
                clickListener.onTitleClick();// 导航titile
            }
        }
    }

}
