/*
 * A dialog as wide as the screen that pages through a list of image paths or URLs, showing each
 * image in a zoomable photo view. The list comes in through newInstance's arguments, is read in
 * onCreate and is passed to the inner PreviewAdapter in onCreateView. onStart then sizes the
 * window to the display width and full height. Each page loads its bitmap with Glide, switches
 * very large bitmaps to software rendering, and closes the dialog on any tap on or outside the
 * photo.
 */
package com.jalberia.eyb.feature.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jalberia.eyb.R;
import com.jalberia.eyb.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PreviewImageDialog extends DialogFragment  {
    private static final String PIC_PATH = "pic_path";
    /**
     * A bitmap with either side at 4096 pixels or more counts as too large for a hardware texture
     * (see isBigPicture).
     */
    public static final int OPGL_MAX_TEXTURE=4096;
    private List<String> previewPics;


    public static PreviewImageDialog newInstance(ArrayList<String> previewPicPaths) {
        PreviewImageDialog previewFragment = new PreviewImageDialog();
        Bundle args = new Bundle();
        args.putStringArrayList(PIC_PATH, previewPicPaths);
        previewFragment.setArguments(args);
        return previewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewPics = new ArrayList<>();
        previewPics = getArguments().getStringArrayList(PIC_PATH);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title bar must be turned off before any content is added to the window, so this
        // comes before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An ARGB colour: black with alpha 0x4c (76 of 255, about 30%), so the screen behind shows
        // through dimmed.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x4c000000));
        View view = inflater.inflate(R.layout.activity_preview_image, container, false);
        HackyViewPager vp = (HackyViewPager) view.findViewById(R.id.preview_pager);
        vp.setAdapter(new PreviewAdapter(previewPics, getContext()));
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) getActivity();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getDialog().getWindow();
        // The width is set to the display width in pixels, and the height fills the parent, so the
        // dialog covers the whole screen.
        dialogWindow.setLayout(dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
    }




    public class PreviewAdapter extends PagerAdapter {
        private List<String> list;
        private Context context;

        public PreviewAdapter(List<String> list, Context context) {
            this.list = list;
            this.context = context;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final PhotoView imageView = new PhotoView(container.getContext());
            // Allows zooming in up to ten times the fitted size.
            imageView.setMaximumScale(10.0f);
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // For example, a 5000×3000 bitmap has a width of 5000 ≥ 4096, so this page
                    // draws in a software layer instead of a hardware one.
                    if(isBigPicture(resource)){
                        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
                    }
                    imageView.setImageBitmap(resource);
                }
            };
            // thumbnail(0.1f) first loads a copy at 10% of the size. The full bitmap then reaches
            // the same target and replaces it.
            Glide.with(context)
                    .load(list.get(position))
                    .asBitmap()
                    .thumbnail(0.1f)
                    .into(target);
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Dismisses only while the fragment is still attached to its activity.
                    if (isAdded()){
                        dismiss();
                    }
                }
                @Override
                public void onOutsidePhotoTap() {
                    dismiss();
                }
            });
            // Each page view fills the pager. The view itself is returned as the page key, which
            // isViewFromObject and destroyItem rely on.
            container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    private boolean isBigPicture(Bitmap resource) {

        // Either side is enough: 4096×100 counts as big, but 4095×4095 does not.
        return (resource.getHeight() >= OPGL_MAX_TEXTURE)||
                (resource.getWidth()>=OPGL_MAX_TEXTURE);
    }
}
