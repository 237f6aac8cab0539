/*
 * Stores strings as UTF-8 files under files/ACache, one file per key, named by the key's hashCode.
 * get() creates the directory when needed and returns a new instance on each call, and all
 * instances share the same files. Keys with equal hashCode share one file, so a later put
 * overwrites the earlier value.
 */
package com.jalberia.eyb.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 简单的键值文件缓存，每个key一个文件，存放在应用files目录下的ACache中
 */
public class ACache {

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "ACache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new ACache(dir);
    }

    private File file(String key) {
        // For example "Aa" and "BB" both hash to 2112, so they map to the same file.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有该key时返回null
     */
    public String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // The int cast limits reads to files under 2 GB. The loop keeps reading because one read
        // may return fewer bytes, and it stops early if the file shrank.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when no file existed for the key or it could not be deleted.
        return file(key).delete();
    }
}
