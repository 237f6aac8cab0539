// Stand-in for the RxGalleryFinal image picker (not served): only the members the app calls.
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/**
 * The picker screen is device UI. Here the pictures the device holds are the ones picked: on
 * openGallery the subscriber gets the pictures lying in the public Pictures folder, newest first,
 * at most maxSize of them (radio: the newest one). With crop on, a radio pick is also cut to the
 * first aspect ratio (centred) into the cache folder and that file's path goes to the
 * RxGalleryListener's cropAfter. An empty folder is like leaving the picker: nothing is called.
 * The result arrives on the main thread after openGallery returns.
 */
public class RxGalleryFinal {

    private static final String TAG = "RxGalleryFinal";
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");

    private final Context context;
    private boolean radio;
    private int maxSize = Integer.MAX_VALUE;
    private boolean crop;
    private AspectRatio cropRatio;
    private RxBusResultDisposable<?> subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    /** Pictures are the only media picked here. */
    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal radio() {
        radio = true;
        return this;
    }

    public RxGalleryFinal multiple() {
        radio = false;
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /** The pictures in the folder are the new selection, whatever was picked before. */
    public RxGalleryFinal selected(List<MediaBean> list) {
        return this;
    }

    public RxGalleryFinal crop() {
        crop = true;
        return this;
    }

    public RxGalleryFinal cropAspectRatioOptions(int defaultIndex, AspectRatio... aspectRatios) {
        cropRatio = aspectRatios.length == 0 ? null : aspectRatios[Math.max(0, Math.min(defaultIndex, aspectRatios.length - 1))];
        return this;
    }

    /** No thumbnails are shown here, so the loader is not used. */
    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<?> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        new Handler(Looper.getMainLooper()).post(this::deliver);
    }

    @SuppressWarnings("unchecked")
    private void deliver() {
        List<MediaBean> pictures = findPictures(radio ? 1 : maxSize);
        if (pictures.isEmpty()) {
            return;
        }
        if (radio) {
            MediaBean picked = pictures.get(0);
            if (subscriber != null) {
                ((RxBusResultDisposable<ImageRadioResultEvent>) subscriber).onNext(new ImageRadioResultEvent(picked));
            }
            IRadioImageCheckedListener listener = RxGalleryListener.getInstance().getRadioImageCheckedListener();
            if (crop && listener != null) {
                listener.cropAfter(cropToRatio(picked.getOriginalPath()));
            }
        } else if (subscriber != null) {
            ((RxBusResultDisposable<ImageMultipleResultEvent>) subscriber).onNext(new ImageMultipleResultEvent(pictures));
        }
    }

    private static List<MediaBean> findPictures(int limit) {
        List<MediaBean> pictures = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files == null) {
            return pictures;
        }
        List<File> images = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && IMAGE_TYPES.contains(extension(file))) {
                images.add(file);
            }
        }
        images.sort((a, b) -> {
            int byTime = Long.compare(b.lastModified(), a.lastModified());
            return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
        });
        for (File file : images) {
            if (pictures.size() >= limit) {
                break;
            }
            MediaBean bean = new MediaBean();
            bean.setOriginalPath(file.getPath());
            bean.setThumbnailSmallPath(file.getPath());
            String type = extension(file);
            bean.setMimeType("image/" + ("jpg".equals(type) ? "jpeg" : type));
            pictures.add(bean);
        }
        return pictures;
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** The largest centred part of the picture with the crop ratio; the original path if that fails. */
    private String cropToRatio(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float ratio = cropRatio == null || cropRatio.getAspectRatioY() <= 0
                ? (float) width / height : cropRatio.getAspectRatioX() / cropRatio.getAspectRatioY();
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        File out = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return out.getPath();
        } catch (IOException e) {
            Log.e(TAG, "crop failed", e);
            return path;
        }
    }
}
