// Stand-in for the parkingwang plate keyboard: joins the keyboard to the plate fields and switches ordinary/new-energy plates, written from this project's calls.
package com.parkingwang.keyboard;

import android.util.Log;
import android.view.View;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.engine.KeyboardEntry;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;
import com.parkingwang.keyboard.view.OnKeyboardChangedListener;

public class KeyboardInputController {

    private static final String TAG = "KeyboardInputController";

    /** A control that switches the plate type and is told about the type in force. */
    public interface LockTypeProxy {
        void onNumberTypeChanged(boolean isNewEnergyType);

        void setOnClickListener(View.OnClickListener listener);
    }

    /** Binds a button: a click on it switches between ordinary and new-energy plates. */
    public static class ButtonProxyImpl implements LockTypeProxy {
        private final View mButton;

        public ButtonProxyImpl(View button) {
            this.mButton = button;
        }

        @Override
        public void onNumberTypeChanged(boolean isNewEnergyType) {
        }

        @Override
        public void setOnClickListener(View.OnClickListener listener) {
            mButton.setOnClickListener(listener);
        }
    }

    private final KeyboardView keyboardView;
    private final KeyboardEngine engine;
    private final InputView inputView;
    private LockTypeProxy lockTypeProxy;
    private boolean newEnergy;
    private boolean debug;

    KeyboardInputController(KeyboardView keyboardView, KeyboardEngine engine, InputView inputView) {
        this.keyboardView = keyboardView;
        this.engine = engine;
        this.inputView = inputView;
        this.newEnergy = inputView.is8thVisible();
        inputView.addOnFieldViewSelectedListener(new InputView.OnFieldViewSelectedListener() {
            @Override
            public void onSelectedAt(int index) {
                refreshKeyboard();
            }
        });
        keyboardView.addKeyboardChangedListener(new OnKeyboardChangedListener() {
            @Override
            public void onTextKey(String text) {
                if (debug) Log.d(TAG, "key " + text);
                KeyboardInputController.this.inputView.updateSelectedCharAndSelectNext(text);
                refreshKeyboard();
            }

            @Override
            public void onDeleteKey() {
                KeyboardInputController.this.inputView.removeLastCharOfNumber();
                refreshKeyboard();
            }

            @Override
            public void onConfirmKey() {
            }

            @Override
            public void onKeyboardChanged(KeyboardEntry entry) {
            }
        });
    }

    public KeyboardInputController setDebugEnabled(boolean enabled) {
        this.debug = enabled;
        return this;
    }

    public KeyboardInputController bindLockTypeProxy(LockTypeProxy proxy) {
        this.lockTypeProxy = proxy;
        proxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewEnergy(!newEnergy);
            }
        });
        return this;
    }

    /** Shows a plate from outside; its length decides the plate type. */
    public void updateNumber(String number) {
        inputView.updateNumber(number);
        setNewEnergy(number != null && number.length() == 8);
    }

    private void setNewEnergy(boolean value) {
        newEnergy = value;
        inputView.set8thVisible(value);
        if (debug) Log.d(TAG, "new energy " + value);
        if (lockTypeProxy != null) lockTypeProxy.onNumberTypeChanged(value);
        refreshKeyboard();
    }

    void refreshKeyboard() {
        int index = inputView.getSelectedIndex();
        if (index < 0) index = Math.max(0, inputView.getNumber().length());
        keyboardView.update(engine.update(index, inputView.getNumber(), newEnergy));
    }
}
