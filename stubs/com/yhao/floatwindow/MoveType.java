// Stand-in for the FloatWindow library: how the window may be dragged, written from this project's calls.
package com.yhao.floatwindow;

public class MoveType {
    /** Not draggable. */
    public static final int fixed = 0;
    /** Dragged anywhere, stays where dropped. */
    public static final int inactive = 1;
    /** Dragged anywhere, stays where dropped. */
    public static final int active = 2;
    /** Dragged anywhere, then slides to the nearer side edge. */
    public static final int slide = 3;
    /** Dragged anywhere, then slides back to where it started. */
    public static final int back = 4;
}
