// Stand-in for the FloatWindow library: the built floating window, written from this project's calls.
package com.yhao.floatwindow;

import android.view.View;

public abstract class IFloatWindow {
    public abstract void show();

    public abstract void hide();

    public abstract boolean isShowing();

    public abstract View getView();

    abstract void dismiss();
}
