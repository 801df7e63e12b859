package com.evsavo.app.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确计算工具类
 */
public class MathUtils {

    private static final int DEF_DIV_SCALE = 10;

    private MathUtils() {
    }

    /**
     * 除法，保留10位小数；除数为0时返回0
     */
    public static double div(double a, int b) {
        if (b == 0) {
            return 0;
        }
        return divide(a, b, DEF_DIV_SCALE);
    }

    /**
     * 乘法
     */
    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * 除法，保留 scale 位小数(四舍五入)
     */
    public static double divide(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
