/*
 * Helpers for a multi-choice map whose keys are order numbers and whose values are the ids chosen
 * under each order. One turns the map into a list of plain maps for request parameters, and the
 * other tests whether a pair is selected.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ListDataUtil {

    /**
     * 转为 纯map 模式传参
     */
    public static List getJsonForMap(HashMap<String, List<String>> multiChoiceMap) {
        // Each entry becomes {"orderno": key, "orderlist": its list}. The result follows HashMap
        // iteration order, not the order of insertion.
        List resultList = new ArrayList();
        Set<Map.Entry<String, List<String>>> entrySet = multiChoiceMap.entrySet();
        for (Map.Entry<String, List<String>> entry : entrySet) {
            Map<String, Object> map = new HashMap<>(8);
            map.put("orderno", entry.getKey());
            map.put("orderlist", entry.getValue());
            resultList.add(map);
        }

        return resultList;
    }

    /**
     * True only if orderno is a key and its list contains notifissueid. For example, with {"A":
     * ["1"]}, ("A","1") gives true, while ("A","2") and ("B","1") give false.
     */
    public static boolean isSelectTable(String orderno, String notifissueid, HashMap<String, List<String>> multiChoiceMap) {
        if (multiChoiceMap.containsKey(orderno)) {
            List<String> list = multiChoiceMap.get(orderno);
            if (list.contains(notifissueid)) {
                return true;
            }
        }
        return false;
    }

}
