// Stand-in for the NewbieGuide library: the overlay of one guide page, a dim layer with holes over the highlighted views and the page's layout, written from this project's calls.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class GuideLayout extends FrameLayout {

    interface OnDismissListener {
        void onDismiss();
    }

    private static final int BACKGROUND = 0xb2000000;

    private final GuidePage page;
    private final OnDismissListener onDismiss;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dismissed;

    GuideLayout(Context context, GuidePage page, OnDismissListener onDismiss) {
        super(context);
        this.page = page;
        this.onDismiss = onDismiss;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setClickable(true);
        if (page.getLayoutResId() != 0) {
            View content = LayoutInflater.from(context).inflate(page.getLayoutResId(), this, false);
            addView(content);
            for (int id : page.getClickToDismissIds()) {
                View v = content.findViewById(id);
                if (v != null) {
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                }
            }
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GuideLayout.this.page.isEverywhereCancelable()) dismiss();
            }
        });
    }

    private void dismiss() {
        if (dismissed) return;
        dismissed = true;
        onDismiss.onDismiss();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND);
        for (HighLight h : page.getHighLights()) {
            RectF r = h.getRectF(this);
            switch (h.getShape()) {
                case CIRCLE:
                    canvas.drawCircle(r.centerX(), r.centerY(), h.getRadius(), clear);
                    break;
                case OVAL:
                    canvas.drawOval(r, clear);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(r, h.getRound(), h.getRound(), clear);
                    break;
                default:
                    canvas.drawRect(r, clear);
                    break;
            }
        }
    }
}
