// Stand-in for the FloatWindow library: which screen side a size or position is a fraction of, written from this project's calls.
package com.yhao.floatwindow;

public class Screen {
    public static final int width = 0;
    public static final int height = 1;
}
