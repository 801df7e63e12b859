/*
 * Draws a horizontally scrolling row of tabs bound to a ViewPager, with a sliding indicator, a
 * full-width underline and dividers painted in onDraw. setViewPager must be given a pager that
 * already has an adapter. It registers the inner PageChangeListener and builds one FrameLayout per
 * page, holding a normal layer and a selected layer. Drag callbacks update selectedPosition and
 * positionOffset, which onDraw and scrollToChild read, and they cross-fade and scale the two
 * neighbouring tabs. onPageSelected then snaps the new tab to fully selected, enlarged by
 * SCALE_DELTA and showing its selected layer.
 */
package com.evsavo.app.water.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavo.app.water.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyPagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * An adapter that implements this gets image tabs built from the returned drawable id, in
     * place of text from getPageTitle.
     */
    public interface TabIconProvider {
        int getPageIconResId(int position);
    }

    /**
     * The constructor reads these by index 0 and 1, so the order textSize then textColor must
     * stay.
     */
    private static final int[] TAB_ATTRS = new int[]{
            android.R.attr.textSize, android.R.attr.textColor};

    private LinearLayout.LayoutParams defaultTabParams, expandedTabParams;
    private FrameLayout.LayoutParams tabLayoutParams;

    /**
     * A single instance is added to the pager. It updates the strip first, then forwards each
     * callback to pageChangeListener when one is set.
     */
    private final PageChangeListener internalPageListener = new PageChangeListener();

    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int tabCount;
    /**
     * The tab the indicator starts from. During a drag it is the left-hand page reported by
     * onPageScrolled, which is not necessarily the pager's current item.
     */
    private int selectedPosition = 0;
    /**
     * The pager item recorded when a drag leaves IDLE. Later positions are compared with it to
     * choose between GOING_RIGHT and GOING_LEFT.
     */
    private int scrollStartPage;

    private enum ScrollState {
        IDLE, GOING_LEFT, GOING_RIGHT
    };

    private ScrollState scrollState;

    private int lastScrollPosition = 0;

    /**
     * Fraction from 0 to 1 of the way from selectedPosition to the next tab; onDraw uses it to
     * interpolate the indicator.
     */
    private float positionOffset = 0f;

    private Paint indicatorPaint;
    private Paint dividerPaint;

    private int indicatorColor = 0xFF1A1A1A;
    private int underlineColor = 0xFF49ABFD;
    private int dividerColor = 0x1A000000;
    private int textColor = 0xFF1A1A1A;
    private int selectedTextColor = 0xFF49ABFD;

    private boolean shouldExpand = true;
    private boolean allCaps = false;

    /**
     * These sizes start in dp (textSize in sp) and are converted to pixels in the constructor
     * before XML attributes can override them. For example, scrollOffset 52dp at density 3 becomes
     * 156px.
     */
    private int scrollOffset = 52;
    private int indicatorHeight = 8;
    private int underlineHeight = 2;
    private int dividerPadding = 12;
    private int tabPaddingLeftRight = 10;
    private int dividerWidth = 1;

    private int tabBackgroundRes = R.drawable.background_tab;

    private int textSize = 16;
    private Typeface typeface = null;
    private int typefaceStyle = Typeface.NORMAL;

    /**
     * The last comparison value computed by scrollToChild; a call that produces the same value
     * again does not scroll.
     */
    private int lastScrollX = 0;

    private Locale locale;

    /**
     * One map per tab, at the same index as its tabsContainer child, holding the "normal" and
     * "selected" layer views whose alphas are cross-faded.
     */
    List<Map<String,View>> tabViews = new ArrayList<>();

    /**
     * scrollToChild casts this to Activity, so the strip must be created with an Activity context.
     */
    private Context context;

    public MyPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public MyPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Fill-viewport lets expanded tabs stretch to the strip's width. Clearing will-not-draw is
        // required because a ViewGroup otherwise skips onDraw, where the indicator is painted.
        setFillViewport(true);
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        scrollOffset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        indicatorHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        underlineHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        dividerPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);
        dividerWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);
        textSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, textSize, dm);

        // The platform textSize and textColor attributes override the converted defaults first;
        // the custom styleable then overrides the remaining values.
        TypedArray a = context.obtainStyledAttributes(attrs, TAB_ATTRS);
        textSize = a.getDimensionPixelSize(0, textSize);
        textColor = a.getColor(1, textColor);
        a.recycle();

        a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);
        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor,
                indicatorColor);
        underlineColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor,
                underlineColor);
        dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor,
                dividerColor);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight,
                indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight,
                underlineHeight);
        dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding,
                dividerPadding);
        tabPaddingLeftRight = a.getDimensionPixelSize(
                R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPaddingLeftRight);
        tabBackgroundRes = a.getResourceId(
                R.styleable.PagerSlidingTabStrip_pstsTabBackground, tabBackgroundRes);
        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
        scrollOffset = a.getDimensionPixelSize(
                R.styleable.PagerSlidingTabStrip_pstsScrollOffset, scrollOffset);
        allCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, allCaps);
        a.recycle();

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        defaultTabParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 splits the row equally among the tabs when shouldExpand is set;
        // otherwise each tab wraps its content.
        expandedTabParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);

        tabLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;

        // populateTabs reads the adapter's count and titles, so a pager without an adapter is
        // rejected here, before the listener is added.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        pager.addOnPageChangeListener(internalPageListener);
        populateTabs();
    }

    public OnPageChangeListener pageChangeListener;
    private boolean fadeEnabled;

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void populateTabs() {
        tabsContainer.removeAllViews();
        // Tabs are rebuilt from the adapter's current count. Each page title must be non-null,
        // because toString is called on it.
        tabCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            if (viewPager.getAdapter() instanceof TabIconProvider) {
                addIconTab(i, ((TabIconProvider) viewPager.getAdapter()).getPageIconResId(i));
            } else {
                addTextTab(i, viewPager.getAdapter().getPageTitle(i).toString());
            }
        }
        // This listener waits until the new tabs are laid out, because scrolling to the selection
        // and placing pivots need their left edges and measured sizes. It removes itself first, so
        // it runs once per populateTabs call.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        selectedPosition = viewPager.getCurrentItem();
                        updateTabAppearance();
                        scrollToChild(selectedPosition, 0);
                        updateTabStyles(selectedPosition, tabCount);
                    }
                });
    }

    /**
     * 说明：动画
     */
    private void updateTabStyles(int currentSelectedPosition, int count) {

        // The selected tab gets its selected layer opaque, its normal layer hidden and a scale of
        // 1 + SCALE_DELTA (1.08) around its centre. Every other tab gets the reverse, at scale 1.
        for (int i = 0; i < count; i++) {
            if (i == currentSelectedPosition) {
                ViewCompat.setAlpha(tabViews.get(i).get("normal"), 0f);
                ViewCompat.setAlpha(tabViews.get(i).get("selected"), 1f);
                View tabView = this.tabsContainer.getChildAt(i);
                ViewCompat.setPivotX(tabView, tabView.getMeasuredWidth() * 0.5f);
                ViewCompat.setPivotY(tabView, tabView.getMeasuredHeight() * 0.5f);
                ViewCompat.setScaleX(tabView, 1f + SCALE_DELTA);
                ViewCompat.setScaleY(tabView, 1f + SCALE_DELTA);
            } else {
                ViewCompat.setAlpha(tabViews.get(i).get("normal"), 1f);
                ViewCompat.setAlpha(tabViews.get(i).get("selected"), 0f);
                View tabView = this.tabsContainer.getChildAt(i);
                ViewCompat.setPivotX(tabView, tabView.getMeasuredWidth() * 0.5f);
                ViewCompat.setPivotY(tabView, tabView.getMeasuredHeight() * 0.5f);
                ViewCompat.setScaleX(tabView, 1f);
                ViewCompat.setScaleY(tabView, 1f);
            }
        }
    }

    /**
     * A text tab stacks two identical single-line labels that differ only in colour, so selection
     * is shown by fading between them rather than by recolouring one label.
     */
    private void addTextTab(final int position, String title) {
        TextView noselected = new TextView(getContext());
        noselected.setText(title);
        noselected.setGravity(Gravity.CENTER);
        noselected.setSingleLine();
        noselected.setTextColor(textColor);

        TextView selected = new TextView(getContext());
        selected.setText(title);
        selected.setGravity(Gravity.CENTER);
        selected.setSingleLine();
        selected.setTextColor(selectedTextColor);

        addTab(position, noselected, selected);
    }

    /**
     * Both layers show the same drawable, so an icon tab's selection shows mainly through its
     * scale.
     */
    private void addIconTab(final int position, int resId) {
        ImageButton noSelectedImageButton = new ImageButton(getContext());
        noSelectedImageButton.setImageResource(resId);
        ImageButton selectedImageButton = new ImageButton(getContext());
        selectedImageButton.setImageResource(resId);

        addTab(position, noSelectedImageButton, selectedImageButton);
    }

    private void addTab(final int position, View noSelectView, View selectView) {
        // Both layers get the same click handler because either one may be on top. Clearing
        // fadeEnabled keeps the jump from cross-fading the tabs it passes over;
        // onPageScrollStateChanged turns fading back on once the pager is idle.
        noSelectView.setFocusable(true);
        noSelectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeEnabled = false;
                viewPager.setCurrentItem(position);
            }
        });
        noSelectView.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);

        selectView.setFocusable(true);
        selectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeEnabled = false;
                viewPager.setCurrentItem(position);
            }
        });
        selectView.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);

        FrameLayout container = new FrameLayout(context);
        // Both layers are centred and sized to the container; the selected layer goes at index 1,
        // so it draws above the normal one.
        tabLayoutParams.gravity = Gravity.CENTER;
        container.addView(noSelectView, 0, tabLayoutParams);

        container.addView(selectView, 1, tabLayoutParams);
        tabsContainer.addView(container, position, shouldExpand ? expandedTabParams : defaultTabParams);

        // A new tab starts unselected: normal layer opaque, selected layer transparent.
        Map<String,View> items = new HashMap<String, View>();
        ViewCompat.setAlpha(noSelectView,1f);
        items.put("normal",noSelectView);

        ViewCompat.setAlpha(selectView,0f);
        items.put("selected",selectView);

        // Inserted at the same index as the container, so tabViews.get(i) matches
        // tabsContainer.getChildAt(i).
        tabViews.add(position,items);
    }

    /**
     * Reapplies size, typeface, padding and colours to every text tab, resets all tabs to
     * unselected, then marks selectedPosition. Layer 0 gets textColor and layer 1
     * selectedTextColor.
     */
    private void updateTabAppearance() {
        for (int i = 0; i < tabCount; i++) {
            FrameLayout container = (FrameLayout) tabsContainer.getChildAt(i);
            container.setBackgroundResource(tabBackgroundRes);
            View childItem;

            for (int j = 0; j < container.getChildCount(); j++) {
                childItem = container.getChildAt(j);

                // Icon tabs skip this block, so only their background changes here.
                if (childItem instanceof TextView) {

                    TextView tab_title = (TextView) childItem;
                    tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    tab_title.setTypeface(typeface, typefaceStyle);
                    tab_title.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
                    if (j == 0) {
                        tab_title.setTextColor(textColor);

                    } else {
                        tab_title.setTextColor(selectedTextColor);
                    }

                    // Pivots use the container's measured size, so before the first layout they
                    // sit at 0,0.
                    ViewCompat.setAlpha(tabViews.get(i).get("normal"), 1f);
                    ViewCompat.setAlpha(tabViews.get(i).get("selected"), 0f);
                    ViewCompat.setPivotX(container, container.getMeasuredWidth() * 0.5f);
                    ViewCompat.setPivotY(container, container.getMeasuredHeight() * 0.5f);
                    ViewCompat.setScaleX(container, 1f);
                    ViewCompat.setScaleY(container, 1f);
                    // With allCaps, ICE_CREAM_SANDWICH and later use the view's caps transform.
                    // Older platforms rewrite the label text in upper case, using the
                    // configuration locale.
                    if (allCaps) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                            tab_title.setAllCaps(true);
                        } else {
                            tab_title.setText(tab_title.getText().toString().toUpperCase(locale));
                        }
                    }

                    if (i == selectedPosition) {
                        ViewCompat.setAlpha(tabViews.get(i).get("normal"), 0f);
                        ViewCompat.setAlpha(tabViews.get(i).get("selected"), 1f);
                        ViewCompat.setPivotX(container, container.getMeasuredWidth() * 0.5f);
                        ViewCompat.setPivotY(container, container.getMeasuredHeight() * 0.5f);
                        ViewCompat.setScaleX(container, 1f + SCALE_DELTA);
                        ViewCompat.setScaleY(container, 1f + SCALE_DELTA);
                    }
                }
            }
        }
    }

    /**
     *
     * @param position  下标
     * @param offset    偏移量
     */
    private void scrollToChild(int position, int offset) {
        // With no tabs there is no child to measure against.
        if (tabCount == 0) {
            return;
        }

        // The tab's left edge plus the drag distance, minus scrollOffset except for the first tab
        // at rest. This value only decides whether anything changed.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }

        // lastScrollX suppresses repeated requests. The target computed below centres the tab and
        // does not use scrollOffset.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            //平滑的滚动View
            int itemWidth = tabsContainer.getChildAt(position).getMeasuredWidth();
            // Centres the tab in the strip. For left 300, offset 0, tab width 200 and strip width
            // 1080, it asks for 300 + 100 − 540 = −140.
            int x = (tabsContainer.getChildAt(position).getLeft() + offset) + itemWidth / 2 - this.getMeasuredWidth() / 2;
            smoothScrollTo(x, 0);
        }
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.625 gives 26.25 + 0.5 = 26.75, truncated to
     * 26.
     */
    public int dpToPx(float dps) {
        return (int) (dps * getResources().getDisplayMetrics().density + 0.5f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Edit-mode previews and empty strips skip the custom painting.
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        // draw underline

        indicatorPaint.setColor(underlineColor);
        // The underline runs along the bottom edge across the whole tab row, which can be wider
        // than the visible strip.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, indicatorPaint);

        // draw indicator line

        indicatorPaint.setColor(indicatorColor);

        // default: line below current tab
        View currentTab = tabsContainer.getChildAt(selectedPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // if there is an offset, start interpolating left and right coordinates between current and next tab
        if (positionOffset > 0f && selectedPosition < tabCount - 1) {

            // During a drag, both ends of the indicator are blended linearly toward the next tab.
            // With offset 0.5, current tab 0–200 and next tab 200–400, the line runs 100–300. The
            // last tab has no next tab, so it skips this.
            View nextTab = tabsContainer.getChildAt(selectedPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            lineLeft = (positionOffset * nextTabLeft + (1f - positionOffset) * lineLeft);
            lineRight = (positionOffset * nextTabRight + (1f - positionOffset) * lineRight);
        }
        // The bar is the middle half of the span, widened by textSize on each side. A span of
        // 0–200 with textSize 48 gives 50 − 48 = 2 to 150 + 48 = 198.
        canvas.drawRect((lineRight - lineLeft) / 4f + lineLeft - textSize, height - indicatorHeight,
                textSize + (lineRight - (lineRight - lineLeft) / 4f), height, indicatorPaint);


        // draw divider

        dividerPaint.setColor(dividerColor);
        // Draws a divider at each tab's right edge except the last, inset by dividerPadding at top
        // and bottom.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerColorResource(int resId) {
        this.dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Only addTab reads this, so it affects tabs created by a later populateTabs call.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    public boolean isAllCaps() {
        return allCaps;
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    /**
     * Takes pixels. Text tabs use it on the next updateTabAppearance, and it widens the indicator
     * on the next draw.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Recolours the existing text tabs at once through updateTabAppearance, which also reapplies
     * the selected look from selectedPosition.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabAppearance();
    }

    public void setTextColorResource(int resId) {
        this.textColor = getResources().getColor(resId);
        updateTabAppearance();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabAppearance();
    }

    public void setSelectedTextColorResource(int resId) {
        this.selectedTextColor = getResources().getColor(resId);
        updateTabAppearance();
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabAppearance();
    }

    /**
     * Applied to the tab containers on the next updateTabAppearance.
     */
    public void setTabBackground(int resId) {
        this.tabBackgroundRes = resId;
    }

    public int getTabBackground() {
        return tabBackgroundRes;
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabAppearance();
    }

    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only the selected index is restored, then a layout is requested.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedPosition = savedState.scrollPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.scrollPosition = selectedPosition;
        return savedState;
    }

    /**
     * Carries the selected tab index. The int is written after the superclass data and read back
     * after it, so both sides keep the same order.
     */
    static class SavedState extends BaseSavedState {
        int scrollPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            scrollPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(scrollPosition);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Set to true when the pager reaches idle and to false by tab clicks. When false, drags move
     * the indicator without cross-fading tabs.
     */
    public void setFadeEnabled(boolean enable) {
        this.fadeEnabled = enable;
    }

    public boolean getFadeEnabled() {
        return this.fadeEnabled;
    }

    /**
     * Offsets below 0.0001 count as settled, which ends direction tracking in onPageScrolled.
     */
    private boolean isNearZero(float value) {
        return Math.abs(value) < 0.0001;
    }

    private class PageChangeListener implements OnPageChangeListener {

        // 上一个页面的position
        private int previousPosition = 0;
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // This local count, from the container's children, shadows the tabCount field.
            final int tabCount = tabsContainer.getChildCount();

            if (tabCount > 0) {
                // The pager reports the left-hand page of the pair on screen, so the indicator
                // base moves to it and positionOffset measures toward position + 1.
                selectedPosition = position;
                MyPagerSlidingTabStrip.this.positionOffset = positionOffset;

                // Pixels dragged within the current tab: offset 0.5 over a 200px tab gives 100.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));

                invalidate();

                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                // The first non-zero offset after idle fixes the start page. If the left-hand page
                // is the start page, the drag heads to the next page (GOING_RIGHT); otherwise it
                // heads to the previous one.
                if (scrollState == ScrollState.IDLE && positionOffset > 0) {
                    scrollStartPage = viewPager.getCurrentItem();
                    scrollState = position == scrollStartPage ? ScrollState.GOING_RIGHT : ScrollState.GOING_LEFT;
                }

                // If the drag crosses back over the start page, the direction flips to match.
                final boolean goingRightPage = position == scrollStartPage;
                if (scrollState == ScrollState.GOING_RIGHT && !goingRightPage) {
                    scrollState = ScrollState.GOING_LEFT;
                } else if (scrollState == ScrollState.GOING_LEFT && goingRightPage) {
                    scrollState = ScrollState.GOING_RIGHT;
                }

                // Snapping tiny offsets to zero lets the state return to IDLE, which makes
                // applyOffsetScale do nothing.
                if (isNearZero(positionOffset)) {
                    positionOffset = 0;
                }
                View left = tabsContainer.getChildAt(position);
                // On the last page this is null, and applyOffsetScale skips the right side.
                View right = tabsContainer.getChildAt(position + 1);
                if (positionOffset == 0) scrollState = ScrollState.IDLE;

                if (fadeEnabled)
                    applyOffsetScale(left, right, positionOffset, position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // At rest, the strip scrolls to the settled item and fading is turned back on after a
            // click-driven jump.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(viewPager.getCurrentItem(), 0);
                fadeEnabled = true;
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        /**
         * 说明：滑动完成翻页之后，调用该方法
         */
        @Override
        public void onPageSelected(int position) {
            // The previous tab is reset to unselected at scale 1 and the new one is shown selected
            // at 1.08. previousPosition then records this page for the next call.
            selectedPosition = position;
            ViewCompat.setAlpha(tabViews.get(previousPosition).get("normal"), 1f);
            ViewCompat.setAlpha(tabViews.get(previousPosition).get("selected"), 0f);
            ViewCompat.setPivotX(tabsContainer.getChildAt(previousPosition), tabsContainer.getChildAt(previousPosition).getMeasuredWidth() * 0.5f);
            ViewCompat.setPivotY(tabsContainer.getChildAt(previousPosition), tabsContainer.getChildAt(previousPosition).getMeasuredHeight() * 0.5f);
            ViewCompat.setScaleX(tabsContainer.getChildAt(previousPosition), 1f);
            ViewCompat.setScaleY(tabsContainer.getChildAt(previousPosition), 1f);

            ViewCompat.setAlpha(tabViews.get(position).get("normal"), 0f);
            ViewCompat.setAlpha(tabViews.get(position).get("selected"), 1f);
            ViewCompat.setPivotX(tabsContainer.getChildAt(position), tabsContainer.getChildAt(position).getMeasuredWidth() * 0.5f);
            ViewCompat.setPivotY(tabsContainer.getChildAt(position), tabsContainer.getChildAt(position).getMeasuredHeight() * 0.5f);
            ViewCompat.setScaleX(tabsContainer.getChildAt(position), 1f + SCALE_DELTA);
            ViewCompat.setScaleY(tabsContainer.getChildAt(position), 1f + SCALE_DELTA);

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
            previousPosition = selectedPosition;

            // Every text tab is then restyled, and the selected look is reapplied from
            // selectedPosition.
            updateTabAppearance();

        }
    }

    /**
     * The selected tab is drawn 8% larger.
     */
    private static final float SCALE_DELTA = 0.08f;

    /**
     * Cross-fades the two tabs around the drag by positionOffset while a drag direction is known.
     * At offset 0.25, the left tab shows normal 0.25, selected 0.75 and scale 1.06; the right tab
     * shows normal 0.75, selected 0.25 and scale 1.02.
     */
    protected void applyOffsetScale(View left, View right, float positionOffset, int position) {
        if (this.scrollState != ScrollState.IDLE) {
            if (left != null) {
                ViewCompat.setAlpha(tabViews.get(position).get("normal"), positionOffset);
                ViewCompat.setAlpha(tabViews.get(position).get("selected"), 1f - positionOffset);
                float scale = 1f + SCALE_DELTA - SCALE_DELTA * positionOffset;
                ViewCompat.setPivotX(left, left.getMeasuredWidth() * 0.5f);
                ViewCompat.setPivotY(left, left.getMeasuredHeight() * 0.5f);
                ViewCompat.setScaleX(left, scale);
                ViewCompat.setScaleY(left, scale);
            }
            if (right != null) {
                ViewCompat.setAlpha(tabViews.get(position + 1).get("normal"), 1f - positionOffset);
                ViewCompat.setAlpha(tabViews.get(position + 1).get("selected"), positionOffset);
                float scale = 1f + SCALE_DELTA * positionOffset;
                ViewCompat.setPivotX(right, right.getMeasuredWidth() * 0.5f);
                ViewCompat.setPivotY(right, right.getMeasuredHeight() * 0.5f);
                ViewCompat.setScaleX(right, scale);
                ViewCompat.setScaleY(right, scale);
            }
        }
    }
}
