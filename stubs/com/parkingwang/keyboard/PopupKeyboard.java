// Stand-in for the parkingwang plate keyboard: the keyboard that pops up at the bottom of an activity for an InputView, written from this project's calls.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;

public class PopupKeyboard {

    private final KeyboardView keyboardView;
    private final KeyboardEngine keyboardEngine = new KeyboardEngine();
    private KeyboardInputController controller;

    public PopupKeyboard(Context context) {
        keyboardView = new KeyboardView(context);
    }

    /** Connects the keyboard to the plate fields; must come before show() and getController(). */
    public void attach(InputView inputView, Activity activity) {
        if (controller == null) {
            controller = new KeyboardInputController(keyboardView, keyboardEngine, inputView);
        }
    }

    public KeyboardView getKeyboardView() {
        return keyboardView;
    }

    public KeyboardEngine getKeyboardEngine() {
        return keyboardEngine;
    }

    public KeyboardInputController getController() {
        if (controller == null) throw new IllegalStateException("Call attach(InputView, Activity) first");
        return controller;
    }

    public void show(Activity activity) {
        if (controller != null) controller.refreshKeyboard();
        PopupHelper.showToActivity(activity, keyboardView);
    }

    /** Takes this keyboard away from the activity, if it is the one shown. */
    public void dismiss(Activity activity) {
        if (keyboardView.getParent() != null) {
            PopupHelper.dismissFromActivity(activity);
        }
    }
}
