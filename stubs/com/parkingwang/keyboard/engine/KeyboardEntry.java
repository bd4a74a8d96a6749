// Stand-in for the parkingwang plate keyboard: the keys offered for one field of the plate, written from this project's calls.
package com.parkingwang.keyboard.engine;

import java.util.Collections;
import java.util.List;

public class KeyboardEntry {

    /** The plate field the keys are for, from 0. */
    public final int index;
    /** The plate as typed so far. */
    public final String presetNumber;
    /** 7 for an ordinary plate, 8 for a new-energy plate. */
    public final int limitLength;
    /** Key labels, row by row (text keys only). */
    public final List<List<String>> keyRows;
    /** Whether the OK key is shown. */
    public final boolean showOkKey;

    public KeyboardEntry(int index, String presetNumber, int limitLength, List<List<String>> keyRows, boolean showOkKey) {
        this.showOkKey = showOkKey;
        this.index = index;
        this.presetNumber = presetNumber;
        this.limitLength = limitLength;
        this.keyRows = Collections.unmodifiableList(keyRows);
    }
}
