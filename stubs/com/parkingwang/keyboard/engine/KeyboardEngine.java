// Stand-in for the parkingwang plate keyboard: decides which keys a plate field takes, written from this project's calls.
package com.parkingwang.keyboard.engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Field 0 takes a province abbreviation, field 1 a letter (the issuing authority), the rest
 * letters and digits; the last field of an ordinary plate may also be a special suffix.
 * The letters I and O are never used on plates.
 */
public class KeyboardEngine {

    static final String PROVINCES = "京津晋冀蒙辽吉黑沪苏浙皖闽赣鲁豫鄂湘粤桂琼渝川贵云藏陕甘青宁新";
    static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    static final String DIGITS = "1234567890";
    static final String SUFFIXES = "学警港澳挂";
    private static final int KEYS_PER_ROW = 10;

    private boolean hideOKKey;

    public void setHideOKKey(boolean hideOKKey) {
        this.hideOKKey = hideOKKey;
    }

    public KeyboardEntry update(int index, String presetNumber, boolean newEnergy) {
        int limit = newEnergy ? 8 : 7;
        String keys;
        if (index <= 0) {
            keys = PROVINCES;
        } else if (index == 1) {
            keys = LETTERS;
        } else if (!newEnergy && index == limit - 1) {
            keys = DIGITS + LETTERS + SUFFIXES;
        } else {
            keys = DIGITS + LETTERS;
        }
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        for (String key : split(keys)) {
            row.add(key);
            if (row.size() == KEYS_PER_ROW) {
                rows.add(row);
                row = new ArrayList<>();
            }
        }
        if (!row.isEmpty()) rows.add(row);
        return new KeyboardEntry(index, presetNumber == null ? "" : presetNumber, limit, rows, !hideOKKey);
    }

    private static List<String> split(String keys) {
        return Arrays.asList(keys.split("(?!^)"));
    }
}
