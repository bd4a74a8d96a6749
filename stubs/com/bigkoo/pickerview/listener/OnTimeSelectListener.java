// Stand-in for the picker view library: the callback of the time picker, written from this project's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the confirm button that was pressed. */
    void onTimeSelect(Date date, View v);
}
