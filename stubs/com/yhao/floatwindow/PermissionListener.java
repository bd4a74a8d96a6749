// Stand-in for the FloatWindow library: told whether the overlay permission is there when the window is built, written from this project's calls.
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
