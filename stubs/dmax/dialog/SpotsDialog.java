// Stand-in for the SpotsDialog library (modal loading dialog): written from this project's calls.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A non-cancelable dialog showing a progress indicator and a "Loading..." label.
 */
public class SpotsDialog extends AlertDialog {

    private CharSequence message;

    public SpotsDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public SpotsDialog(Context context, CharSequence message) {
        this(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(getContext()));
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(message != null ? message : "Loading...");
        layout.addView(title);
        setContentView(layout);
    }

    @Override
    public void setMessage(CharSequence message) {
        // The message is only stored, so a message set after the dialog is first shown never
        // appears; the library's SpotsDialog also updates the text already on screen.
        this.message = message;
    }
}
