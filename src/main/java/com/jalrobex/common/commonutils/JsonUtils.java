/*
 * Wraps one shared Gson instance to serialize objects and to parse JSON into a class or a generic
 * Type, logging malformed input and returning null instead of throwing.
 */
package com.jalrobex.common.commonutils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Gson 序列化工具
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object src) {
        return gson.toJson(src);
    }

    /**
     * 解析失败返回 null
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            LogUtils.logd("fromJson error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Use this overload for generic targets such as a list of beans, whose element type a Class
     * cannot carry; only JsonSyntaxException is caught, other exceptions propagate.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return gson.fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            LogUtils.logd("fromJson error: " + e.getMessage());
            return null;
        }
    }
}
