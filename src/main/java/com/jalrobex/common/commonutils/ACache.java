/*
 * Stores strings and serialized objects as one file per key under a cache folder, with an optional
 * expiry that is checked on read. Instances are shared per absolute folder path through a static
 * map, so every get for the same folder returns the same object, and its synchronized write, read
 * and clear lock together. Both put kinds go through write, which prefixes the deadline line; both
 * getters go through read, which strips that line and drops expired entries.
 */
package com.jalrobex.common.commonutils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 轻量文件缓存：每个 key 一个文件，存在应用缓存目录的 ACache 下，进程重启后仍在。
 * 可带保存时长（秒），过期后读取返回 null 并删除该项。
 * 文件内容：首行为过期时刻（毫秒时间戳，-1 表示不过期），其后为数据。
 */
public class ACache {
    public static final int TIME_HOUR = 60 * 60;
    public static final int TIME_DAY = TIME_HOUR * 24;

    /**
     * Entries are never removed, so each instance lives as long as the process.
     */
    private static final Map<String, ACache> mInstanceMap = new HashMap<>();
    private final File cacheDir;

    public static ACache get(Context ctx) {
        return get(ctx, "ACache");
    }

    public static ACache get(Context ctx, String cacheName) {
        File f = new File(ctx.getCacheDir(), cacheName);
        return get(f);
    }

    /**
     * Synchronized on the class so two threads asking for a new folder at once still share one
     * instance.
     */
    public static synchronized ACache get(File cacheDir) {
        String key = cacheDir.getAbsolutePath();
        ACache cache = mInstanceMap.get(key);
        if (cache == null) {
            cache = new ACache(cacheDir);
            mInstanceMap.put(key, cache);
        }
        return cache;
    }

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    // ======================= String =======================

    public void put(String key, String value) {
        put(key, value, -1);
    }

    /**
     * @param saveTime 保存时长，秒；小于等于 0 表示不过期
     */
    public void put(String key, String value, int saveTime) {
        // Storing null deletes the entry instead of writing it.
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    // ======================= Serializable =======================

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /**
     * @param saveTime 保存时长，秒；小于等于 0 表示不过期
     */
    public void put(String key, Serializable value, int saveTime) {
        if (value == null) {
            remove(key);
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(baos)) {
            oos.writeObject(value);
        } catch (IOException e) {
            // A value that reaches a non-serializable object fails here as
            // IllegalArgumentException, and nothing is written.
            throw new IllegalArgumentException("cannot serialize value for " + key, e);
        }
        write(key, baos.toByteArray(), saveTime);
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) return null;
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return ois.readObject();
        } catch (Exception e) {
            // Any failure, including stored bytes that no longer match the class, is logged and
            // read as null; the file stays in place.
            LogUtils.logd("ACache getAsObject " + key + ": " + e.getMessage());
            return null;
        }
    }

    // ======================= common =======================

    public File file(String key) {
        // The file name is the key's decimal hashCode, e.g. "a" is stored as file 97; a negative
        // hash gets a leading minus sign.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public boolean remove(String key) {
        // false when there was no file or it could not be deleted.
        return file(key).delete();
    }

    /**
     * 清空全部缓存
     */
    public synchronized void clear() {
        // listFiles is null when the folder is missing or cannot be listed, and that is treated as
        // already empty.
        File[] files = cacheDir.listFiles();
        if (files == null) return;
        for (File f : files) {
            f.delete();
        }
    }

    private synchronized void write(String key, byte[] data, int saveTime) {
        // The folder is created on the first write, not in the constructor.
        if (!cacheDir.exists()) cacheDir.mkdirs();
        // saveTime 3600 gives now plus 3,600,000 ms; the 1000L keeps the product in long, so large
        // second counts do not overflow int.
        long deadline = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : -1;
        byte[] header = (deadline + "\n").getBytes(StandardCharsets.UTF_8);
        // FileOutputStream truncates the file, so a rewrite replaces both header and data; an
        // IOException is only logged.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(header);
            out.write(data);
        } catch (IOException e) {
            LogUtils.logd("ACache write " + key + ": " + e.getMessage());
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) return null;
        byte[] all;
        try (FileInputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) baos.write(buf, 0, n);
            all = baos.toByteArray();
        } catch (IOException e) {
            return null;
        }
        // Only the first newline ends the header, so the data itself may contain newlines.
        int nl = -1;
        for (int i = 0; i < all.length; i++) {
            if (all[i] == '\n') {
                nl = i;
                break;
            }
        }
        // A file with no newline or an unparsable header is read as absent.
        if (nl < 0) return null;
        long deadline;
        try {
            deadline = Long.parseLong(new String(all, 0, nl, StandardCharsets.UTF_8));
        } catch (NumberFormatException e) {
            return null;
        }
        // -1, or any value at or below 0, means no expiry; an expired file is deleted only here,
        // when it is read.
        if (deadline > 0 && System.currentTimeMillis() > deadline) {
            f.delete();
            return null;
        }
        byte[] data = new byte[all.length - nl - 1];
        System.arraycopy(all, nl + 1, data, 0, data.length);
        return data;
    }
}
