package cn.jalrobex.slb.ui.weight;

/**
 * Input of a SplitEditTextView: every change, and the full code once all boxes are filled.
 */
public abstract class OnInputListener {

    /** All boxes are filled; content is the whole code. */
    public abstract void onInputFinished(String content);

    /** The text changed (not yet or no longer complete). */
    public void onInputChanged(String text) {
    }
}
