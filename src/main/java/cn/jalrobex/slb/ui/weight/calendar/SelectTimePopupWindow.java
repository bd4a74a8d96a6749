/*
 * Shows a dropdown popup with two time labels, and tapping either one runs a date dialog and then
 * a time dialog that write into the start or end Calendar. After each change both labels are
 * redrawn from the two Calendars. These Calendars are the only state, and they live as long as the
 * popup, so showing it again with showWindow keeps the last choice. Confirm checks the order of
 * the two times, dismisses the popup, and then passes both formatted strings to the listener set
 * through setOnSubmitDismissListener. If no listener is set, confirming only dismisses.
 */
package cn.jalrobex.slb.ui.weight.calendar;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.jalrobex.slb.R;

import com.jalrobex.common.commonutils.ToastUitl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Popup for picking a time range (start and end, each a date then a time). Confirming hands both
 * to the listener as "yyyy-MM-dd HH:mm"; a start after the end is refused.
 */
public class SelectTimePopupWindow extends PopupWindow {

    /**
     * Called only from the confirm button, after the popup has been dismissed, with both values
     * already formatted by FORMAT.
     */
    public interface setOnSubmitDismissListener {
        void confirmOrder(String up_date, String end_date);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context mContext;
    /**
     * Both Calendars take the construction moment. Seconds and milliseconds are never cleared, so
     * two values that show the same minute can still compare unequal in the confirm check.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private TextView txtStart, txtEnd;
    private setOnSubmitDismissListener listener;

    public SelectTimePopupWindow(Context context) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_time, null, false);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Default range: today from 00:00 until now.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        txtStart = view.findViewById(R.id.tv_up_date);
        txtEnd = view.findViewById(R.id.tv_end_date);
        // Fills both labels with the default range; it writes to txtStart and txtEnd, so it must
        // run after they are looked up just above.
        showTimes();
        txtStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(start);
            }
        });
        txtEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(end);
            }
        });
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.txt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // after() compares full instants, so equal values pass. For example, start 08:00
                // and end 07:30 on the same day is refused with a toast and the popup stays open.
                if (start.after(end)) {
                    ToastUitl.showLong("开始时间不能大于结束时间");
                    return;
                }
                // The popup is dismissed before the callback, so the listener always runs with the
                // popup already closed.
                dismiss();
                if (listener != null) {
                    listener.confirmOrder(format(start), format(end));
                }
            }
        });
    }

    public void showWindow(View anchor) {
        // The guard skips the call while the popup is visible, so a second tap on the anchor does
        // not show it again.
        if (!isShowing()) {
            showAsDropDown(anchor, 0, 0, Gravity.START);
        }
    }

    public void setOnSubmitDismissListener(setOnSubmitDismissListener listener) {
        this.listener = listener;
    }

    /**
     * Chains two dialogs: the date is written into target as soon as it is set, and the time
     * dialog then opens seeded with target's current hour and minute. Cancelling the time dialog
     * keeps the new date with the old time.
     */
    private void pick(final Calendar target) {
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker reports a 0-based month, the same as Calendar.MONTH, so the values
                // pass straight through.
                target.set(year, month, dayOfMonth);
                new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        target.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        target.set(Calendar.MINUTE, minute);
                        showTimes();
                    }
                }, target.get(Calendar.HOUR_OF_DAY), target.get(Calendar.MINUTE), true).show();
                // Runs while the time dialog is already open, so the new date shows in the label
                // even if that dialog is cancelled.
                showTimes();
            }
        }, target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showTimes() {
        txtStart.setText(format(start));
        txtEnd.setText(format(end));
    }

    private static String format(Calendar calendar) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // calls.
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(calendar.getTime());
    }
}
