package cn.jalrobex.slb.utils;

import java.math.BigDecimal;

/**
 * Static helpers only; the private constructor blocks instantiation.
 */
public class ArithUtil {
    /**
     * 精确除法运算需要的默认精度（即小数除不尽时，保留 2 位小数）
     */
    private static final int DEF_DIV_SCALE = 2;

    private ArithUtil() {

    }

    /**
     * 精确加法运算
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数之和
     */
    public static double add(double v1, double v2) {
        // Going through Double.toString keeps the short decimal form, so add(0.1, 0.2) returns 0.3
        // rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 精确加法运算
     *
     * @param s1 被加数
     * @param s2 加数
     * @return 两个参数之和
     */
    public static String addStr(String s1, String s2) {
        // Null or non-numeric strings make BigDecimal throw; the sum is not rounded.
        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        return b1.add(b2).toString();
    }

    /**
     * 精确减法运算
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 精确减法运算
     *
     * @param s1 被减数
     * @param s2 减数
     * @return 两个参数的差
     */
    public static BigDecimal bgSub(String s1, String s2) {

        BigDecimal b1 = new BigDecimal(s1);
        BigDecimal b2 = new BigDecimal(s2);
        return b1.subtract(b2);
    }

    /**
     * 精确乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The product is rounded half up to 2 decimals, e.g. mul(1.005, 1) gives 1.01.
        return b1.multiply(b2).setScale(DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero divisor throws ArithmeticException; otherwise the quotient is rounded half up, so
        // div(2, 3) gives 0.67.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }


    public static int compareTo(String b1, String b2) {
        // Compares by value and ignores scale: "1.0" against "1.00" returns 0.
        return new BigDecimal(b1).compareTo(new BigDecimal(b2));
    }
}
