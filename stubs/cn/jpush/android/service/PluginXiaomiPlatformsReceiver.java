// Stand-in for the JPush Xiaomi plugin receiver: no Xiaomi push channel here, so it receives nothing.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PluginXiaomiPlatformsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
