/*
 * Stores any Java-serializable object in the app's default SharedPreferences as a Base64 string
 * and reads it back. setObjectToShare serializes the object with an ObjectOutputStream into a byte
 * buffer, Base64-encodes it and commits it under the key, and a null item removes the key instead.
 * getObjectFromShare reverses these steps on the same default preferences, so a key written by one
 * method is read by the other. Reading returns null when nothing is stored or when any step fails.
 */
package com.jalrobex.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 保存对象的工具类
 */
public class SharedPreferenceUtils {

    private static final String FILENAME = "user_data";

    /**
     * 保存对象到share里
     *
     * @param context
     * @param item 如果为null 则表示删除保存
     * @param key
     */
    public static boolean setObjectToShare(Context context, Object item, String key) {

        Logger.d("SharedPreferenceUtils->setObjectToShare");

        // 获取默认的SharedPreferences
        SharedPreferences editor = PreferenceManager.getDefaultSharedPreferences(context);

        // commit() writes synchronously, and its result is returned so the caller can tell whether
        // the removal reached storage.
        if (item == null) {
            //如果对象为空 则表示删除该对象
            return editor.edit().remove(key).commit();
        }

        // 创建一个ByteArrayOutputStream对象，用来装载序列化后的对象
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream os;
        // If serialization fails, for example because the item or a field it holds is not
        // Serializable, the method returns false and any value already stored under the key stays
        // unchanged.
        try {
            // 然后将得到的字符数据装载到ObjectOutputStream
            os = new ObjectOutputStream(bos);
            // writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
            os.writeObject(item);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d("SharedPreferenceUtils->setObjectToShare ERROR");
            return false;
        }

        //将字节数组转换为字符串
        String bytesToString = new String(Base64.encode(bos.toByteArray(), 0));
        // The encoded string has already been built at this point, so a failure while closing is
        // only logged and the value is still stored.
        try {
            bos.close();
            os.close();
        } catch (IOException e) {
            Logger.d("SharedPreferenceUtils->setObjectToShare IOException");
            e.printStackTrace();
        }
        //将字节流保存到key里
        SharedPreferences.Editor editDate = editor.edit();
        editDate.putString(key, bytesToString);
        // commit() blocks until the write finishes and returns false if it could not be saved.
        return editDate.commit();
    }

    /**
     * 从share中提取数据对象
     *
     * @param context
     * @param key
     * @return
     */
    public static Object getObjectFromShare(Context context, String key) {

        SharedPreferences sp;
        sp = PreferenceManager.getDefaultSharedPreferences(context);

        Logger.d("SharedPreferenceUtils->getObjectFromShare");

        // Any failure while decoding or deserializing is caught below and turns into a null
        // result. This includes malformed Base64, a stored class that can no longer be loaded, or
        // a stream error.
        try {
            String result = sp.getString(key, "");
            // A missing key yields the "" default, so it returns null just like a stored empty
            // string.
            if (result != null && !result.equals("")) {

                // Base64.DEFAULT matches the flags value 0 used when encoding, so the bytes
                // round-trip unchanged.
                byte[] bytes = Base64.decode(result.getBytes(), Base64.DEFAULT);
                ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                ObjectInputStream ois = new ObjectInputStream(bis);
                // The result is a plain Object, and the caller must cast it back to the type that
                // was stored.
                Object obj = ois.readObject();
                bis.close();
                ois.close();
                return obj;
            } else {
                return null;
            }
        } catch (Exception e) {
            Logger.d("SharedPreferenceUtils->getObjectFromShare IOException");
            e.printStackTrace();
        }

        return null;
    }
}
