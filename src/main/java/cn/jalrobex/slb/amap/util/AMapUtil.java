package cn.jalrobex.slb.amap.util;

/**
 * 地图工具: distance text for route lengths.
 */
public class AMapUtil {

    /**
     * Metres as text: under 1000 m in metres ("850米"), otherwise in kilometres with at most one
     * decimal, cut not rounded ("12.3公里", "5公里").
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            // 12345 m gives 345 / 100 = 3, so "12.3公里"; 12050 m gives 0, so "12公里". Negative input
            // falls to "米".
            int tenth = (lenMeter % 1000) / 100;
            if (tenth == 0) {
                return (lenMeter / 1000) + "公里";
            }
            return (lenMeter / 1000) + "." + tenth + "公里";
        }
        return lenMeter + "米";
    }
}
