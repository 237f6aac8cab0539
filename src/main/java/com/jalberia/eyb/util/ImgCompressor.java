/*
 * Shrinks an image file on a background thread. It decodes the file with a power-of-two sample
 * size so it fits the given bounds, then re-encodes it as JPEG at falling quality until it fits
 * the size limit. The result is written to the app's cache directory. starCompress calls
 * onCompressStart on the calling thread and posts onCompressEnd to the main thread; both go to the
 * listener that was set before that call.
 */
package com.jalberia.eyb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：在后台线程把图片缩到指定宽高以内、JPEG大小不超过指定KB，完成后在主线程回调
 */
public class ImgCompressor {

    /**
     * One shared instance, created by the first getInstance call; later calls ignore the context
     * they pass.
     */
    private static ImgCompressor instance;

    private final Context context;
    private CompressListener compressListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImgCompressor(Context context) {
        // The application context is kept, so the shared instance does not hold on to the caller's
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static ImgCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new ImgCompressor(context);
        }
        return instance;
    }

    public ImgCompressor withListener(CompressListener compressListener) {
        this.compressListener = compressListener;
        return this;
    }

    /**
     * @param srcPath   原图路径
     * @param maxWidth  最大宽度(px)
     * @param maxHeight 最大高度(px)
     * @param maxSize   最大文件大小(KB)
     */
    public void starCompress(final String srcPath, final int maxWidth, final int maxHeight, final int maxSize) {
        // 每次压缩使用发起时的监听，连续压缩多张时互不影响
        final CompressListener listener = compressListener;
        if (listener != null) {
            listener.onCompressStart();
        }
        new Thread(() -> {
            String outPath = compress(srcPath, maxWidth, maxHeight, maxSize);
            // If compress returns null (not an image, failed decode or failed write), outPath
            // falls back to the source path, so the listener gets the original file instead of
            // null.
            final CompressResult result = new CompressResult(srcPath, outPath == null ? srcPath : outPath);
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onCompressEnd(result);
                }
            });
        }).start();
    }

    /**
     * 压缩失败时返回null
     */
    private String compress(String srcPath, int maxWidth, int maxHeight, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // The sample size doubles until both sampled edges fit. A 4000x3000 image with bounds
        // 1080x1920 tries 1, then 2 (2000 > 1080), then stops at 4, giving 1000x750.
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 from 90 while the size in whole KB exceeds maxSize, and stops at 10
        // even if the output is still too large. Integer division counts 1500 bytes as 1 KB.
        while (out.size() / 1024 > maxSize && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        // Putting nanoTime in the name gives each output its own file.
        File outFile = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(outFile)) {
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return outFile.getAbsolutePath();
    }

    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult result);
    }

    public static class CompressResult {
        private final String srcPath;
        private final String outPath;

        public CompressResult(String srcPath, String outPath) {
            this.srcPath = srcPath;
            this.outPath = outPath;
        }

        public String getSrcPath() {
            return srcPath;
        }

        public String getOutPath() {
            return outPath;
        }
    }
}
