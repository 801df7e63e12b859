package com.evsavo.app.water;

/**
 * 自定义控件的属性数组（对应 res/values/attrs.xml 的 declare-styleable，按属性 id 升序，下标即读取位置）
 */
public final class AppStyleable {

    private AppStyleable() {
    }

    public static final class TabStripStyleable {
        /** CustomTopBar 读取的 18 个属性，下标 0-17 */
        public static final int[] CustomTopBar = {
                R.attr.statusBarVisible,
                R.attr.titleBarVisible,
                R.attr.titleVisible,
                R.attr.bottomLineVisible,
                R.attr.leftVisible,
                R.attr.rightLayoutVisible,
                R.attr.rightImageVisible,
                R.attr.rightTextVisible,
                R.attr.titleClickable,
                R.attr.titleText,
                R.attr.rightText,
                R.attr.rightImageSrc,
                R.attr.titleBarBackground,
                R.attr.statusBarBg,
                R.attr.leftImageSrc,
                R.attr.topBarReserved,
                R.attr.rightTextColor,
                R.attr.titleColor
        };
    }

    public static final class Styleable {
        /** MyPagerSlidingTabStrip 读取的属性，下标 0-15 */
        public static final int[] PagerSlidingTabStrip = {
                R.attr.pstsIndicatorColor,
                R.attr.pstsUnderlineColor,
                R.attr.pstsReserved2,
                R.attr.pstsReserved3,
                R.attr.pstsReserved4,
                R.attr.pstsReserved5,
                R.attr.pstsDividerColor,
                R.attr.pstsReserved7,
                R.attr.pstsIndicatorHeight,
                R.attr.pstsUnderlineHeight,
                R.attr.pstsDividerPadding,
                R.attr.pstsTabPaddingLeftRight,
                R.attr.pstsScrollOffset,
                R.attr.pstsTabBackground,
                R.attr.pstsShouldExpand,
                R.attr.pstsTextAllCaps
        };
    }
}
