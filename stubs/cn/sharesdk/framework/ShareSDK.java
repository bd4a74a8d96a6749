// Stand-in for ShareSDK: hands out the platforms by name, written from this project's calls.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        return new Platform(name);
    }
}
