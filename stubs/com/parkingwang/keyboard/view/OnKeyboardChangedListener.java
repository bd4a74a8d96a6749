// Stand-in for the parkingwang plate keyboard: the key and layout events of the keyboard view, written from this project's calls.
package com.parkingwang.keyboard.view;

import com.parkingwang.keyboard.engine.KeyboardEntry;

public interface OnKeyboardChangedListener {

    void onTextKey(String text);

    void onDeleteKey();

    void onConfirmKey();

    /** The keys now shown, after the selected plate field changed. */
    void onKeyboardChanged(KeyboardEntry entry);
}
