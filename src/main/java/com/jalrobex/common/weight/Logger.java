/*
 * Static wrappers that forward a tag and message to the android.util.Log method of the same level,
 * but only when the compile-time LOG_ENABLE switch is on.
 */
package com.jalrobex.common.weight;

/**
 * 类似android.util.Log的logger类
 *
 */
public class Logger {
	/**
	 * With this false, each call below does nothing.
	 */
	private static final boolean LOG_ENABLE = false;

	public static void d(String tag, String msg) {
		if (LOG_ENABLE) {
			android.util.Log.d(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (LOG_ENABLE) {
			android.util.Log.v(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (LOG_ENABLE) {
			android.util.Log.i(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (LOG_ENABLE) {
			android.util.Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (LOG_ENABLE) {
			android.util.Log.e(tag, msg);
		}
	}
}
