/*
 * Collects a comment in a bottom-sheet dialog and, when the caller allows it, up to three gallery
 * images, then hands the text and image paths to the registered inputCallBack. Views are bound in
 * onCreateDialog before loadData sets up the image grid. Picked images live in rxgallerylist. Each
 * new pick restarts compression, whose results arrive later in imgSmallMap. submitOnClick uses a
 * compressed path wherever one has arrived and the original path otherwise.
 */
package com.jalberia.eyb.feature.topicquestion.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.common.adapter.ImageSelect_GridviewAdapter_New;
import com.jalberia.eyb.util.ImgCompressor;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.eyb.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentDialogFragment extends DialogFragment {

    @BindView(R.id.et_content_addtopiccomment)
    EditText et_content;
    @BindView(com.jalberia.ljy.stamp.R.id.gridview)
    MyGridView gridView;
    private List<MediaBean> rxgallerylist = new ArrayList<>();
    /**
     * Maps an original image path to its compressed output path. imgCompressor's listeners fill it
     * as results come in, and it is cleared at the start of each compression run.
     */
    private ArrayMap<String, String> imgSmallMap = new ArrayMap<>();
    ImageSelect_GridviewAdapter_New imageSelect_gridviewAdapter;
    private inputCallBack inputCallBack;

    /**
     * loadData reads the flag back. setInputCallBack must also be called before submitting, or
     * submit stops silently after the text check.
     */
    public static TopicCommentDialogFragment newInstance(boolean canUploadImage) {
        Bundle args = new Bundle();
        args.putBoolean("canUploadImage", canUploadImage);
        TopicCommentDialogFragment fragment = new TopicCommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View contentView = View.inflate(getContext(), R.layout.layout_addtopiccomment, null);
        dialog.setContentView(contentView);
        // Binding must come before loadData, which uses gridView. ButterKnife resolves the views
        // through TopicCommentDialogFragment_ViewBinding.
        ButterKnife.bind(this, contentView);
        loadData();
        // ADJUST_RESIZE shrinks the window above the soft keyboard, so the input field and submit
        // button stay visible.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    private void loadData() {
        // A missing flag defaults to false, so the grid is hidden and no adapter or listeners are
        // created.
        if (!getArguments().getBoolean("canUploadImage", false)) {
            gridView.setVisibility(View.GONE);
            return;
        }
        gridView.setVisibility(View.VISIBLE);
        imageSelect_gridviewAdapter = new ImageSelect_GridviewAdapter_New(rxgallerylist, getContext(), 3);
        gridView.setAdapter(imageSelect_gridviewAdapter);
        // Any cell opens the gallery, whatever its position, with the current selection
        // preselected.
        gridView.setOnItemClickListener((parent, v, position, id) -> openGallery());
        imageSelect_gridviewAdapter.setOnDeleteClickListener((v, position) -> {
            // Only the list entry is removed. A leftover imgSmallMap entry does no harm, because
            // lookups go only by the paths still in the list.
            rxgallerylist.remove(position);
            imageSelect_gridviewAdapter.notifyDataSetChanged();
        });
    }

    @OnClick(R.id.btn_submit_addtopiccomment)
    protected void submitOnClick() {
        String text = et_content.getText().toString();
        // Empty text stops here with a toast before the callback is checked, so the message shows
        // even when no callback is set.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShort(getContext(), "请输入评论内容");
            return;
        }
        if (inputCallBack == null) {
            return;
        }
        // Example: with two picks where only the first has finished compressing, the result is
        // [first's compressed path, second's original path].
        if (rxgallerylist.size() > 0) {
            List<String> doList = new ArrayList<>();
            for (MediaBean b : rxgallerylist) {
                String originalPath = b.getOriginalPath();
                if (!TextUtils.isEmpty(imgSmallMap.get(originalPath))) {
                    originalPath = imgSmallMap.get(originalPath);
                }
                doList.add(originalPath);
            }
            String[] imagePathArray = doList.toArray(new String[doList.size()]);
            inputCallBack.onInputSuccess(text, imagePathArray);
            return;
        }
        // Without images, the varargs call passes an empty imagePaths array.
        inputCallBack.onInputSuccess(text);
    }


    private void openGallery() {
        RxGalleryFinal
                .with(getContext())
                .image()
                .maxSize(3)//最大选择图片数目
                .selected(rxgallerylist)//添加已选列表
                .multiple()//多选模式
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        // The result replaces the whole selection, because the gallery opened with
                        // the previous selection already checked.
                        rxgallerylist.clear();
                        rxgallerylist.addAll(imageMultipleResultEvent.getResult());
                        imageSelect_gridviewAdapter.notifyDataSetChanged();
                        imgCompressor(rxgallerylist);
                    }
                })
                .openGallery();
    }

    private void imgCompressor(List<MediaBean> rxGalleryList) {
        // Clearing first drops outputs for images that are no longer picked. Every current image
        // is then compressed again, and each listener records its result keyed by source path.
        imgSmallMap.clear();
        for (MediaBean r : rxGalleryList) {
            String originalPath = r.getOriginalPath();
            ImgCompressor.getInstance(getContext()).withListener(new ImgCompressor.CompressListener() {
                @Override
                public void onCompressStart() {

                }

                @Override
                public void onCompressEnd(ImgCompressor.CompressResult compressResult) {
                    imgSmallMap.put(compressResult.getSrcPath(), compressResult.getOutPath());
                }
            }).starCompress(originalPath, 720, 1080, 1024);
        }

    }

    public void setInputCallBack(inputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public interface inputCallBack {
        void onInputSuccess(String text, String... imagePaths);
    }
}
