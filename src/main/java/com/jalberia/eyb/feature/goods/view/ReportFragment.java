/*
 * Lets the user report an item by picking one of four reasons, typing an optional description and
 * attaching up to six gallery images, then sends the report from the right-hand title view. Each
 * picked image starts compressing in the background as soon as it is selected. On submit, each
 * image is uploaded to Qiniu with a token fetched at startup or on demand, and once every upload
 * callback has returned, the collected keys are joined and sent. The type argument chooses the
 * destination: type 0 goes through the TradePresenter and ends in addComplainSuccess, while types
 * 1 and 2 call the API directly. Gallery access goes through ReportFragmentPermissionsDispatcher,
 * which opens the picker only when camera and storage permissions are held.
 */
package com.jalberia.eyb.feature.goods.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.alibaba.fastjson.JSON;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.common.adapter.ImageSelect_GridviewAdapter;
import com.jalberia.eyb.feature.common.model.QiNiuRes;
import com.jalberia.eyb.feature.goods.TradeContract;
import com.jalberia.eyb.feature.goods.TradePresenter;
import com.jalberia.eyb.feature.goods.model.MessageModel;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.network.qiniu.QiniuUploadManager;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ImgCompressor;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.eyb.widget.MyGridView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * 举报
 */

@RuntimePermissions
public class ReportFragment extends BaseMvpFragment<TradePresenter> implements TradeContract.View {

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView top_title;
    @BindView(R.id.top_right)
    TextView top_right;

    @BindView(R.id.et_content_report)
    EditText et_content;//详细描述

    @BindView(R.id.tv_contentlength_report)
    TextView tv_contentLength;
    @BindView(com.jalberia.ljy.stamp.R.id.gridview)
    MyGridView gridView;
    /**
     * Four radio buttons in the same order as the four reason rows; reasonSelect indexes this
     * array by position, so the order must match its switch.
     */
    @BindViews({R.id.rb_reason1_report, R.id.rb_reason2_report, R.id.rb_reason3_report, R.id.rb_reason4_report})
    RadioButton[] rb_reasons;

    /**
     * Selected images, shared with the grid adapter and handed to the picker as the current
     * selection. uploadImages compares its callback count against this list's size.
     */
    private List<MediaBean> rxgallerylist = new ArrayList<>();
    private ImageSelect_GridviewAdapter imageSelect_gridviewAdapter;

    /**
     * Null until a reason row is tapped; submitOnClick stops with a toast while it is empty.
     */
    private String reason;//举报原因

    /**
     * Target id and kind, read from the arguments in initData. Type picks the submit branch, and a
     * value other than 0, 1 or 2 matches no case, so submit sends nothing.
     */
    private int id;
    private int type;//0商品，1动态，2帮帮

    /**
     * Set asynchronously by getQiniuToken in initData or on submit, and stays null until a call
     * succeeds.
     */
    private String token_qiniu;

    /**
     * Callbacks received in the current upload batch, successful or not. uploadImages resets it to
     * 0 and compares it with the list size to decide when to submit.
     */
    private int qiniu_count;

    /**
     * Maps an image's original path to its uploaded key and is rebuilt for each upload batch. When
     * no images are selected, submit's loop has nothing to visit and never reads it.
     */
    private ArrayMap<String, String> img_keys_map;//七牛的key


    /**
     * Filled asynchronously by compression callbacks. An image whose compressed copy is not ready
     * yet is uploaded from its original path.
     */
    private ArrayMap<String, String> img_small_map = new ArrayMap<>();//原图及压缩图地址

    /**
     * Stores id and type in the argument bundle so they survive fragment recreation; initData
     * reads them back under the same keys.
     */
    public static ReportFragment newInstance(int id, int type) {

        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("type", type);
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

        top_title.setText("举报");
        // Shows the right-hand title view, which the binding wires to submitOnClick.
        top_right.setVisibility(View.VISIBLE);


    }

    @Override
    protected void initData() {
        id = getArguments().getInt("id");
        type = getArguments().getInt("type");

        // The adapter wraps this same list instance, so in-place edits to rxgallerylist only need
        // notifyDataSetChanged. The limit of 6 matches the picker's maxSize.
        imageSelect_gridviewAdapter = new ImageSelect_GridviewAdapter(rxgallerylist, mActivity, 6);
        gridView.setAdapter(imageSelect_gridviewAdapter);

        // Fetches the upload token early so submit can skip that round trip. On failure
        // token_qiniu stays null and submitOnClick fetches again.
        QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
            @Override
            public void getQiniuTokenSuccess(String token) {

                token_qiniu = token;
            }

            @Override
            public void getQiniuTokenFailure(String text) {

                ToastUtil.showShort(mActivity, text);
            }
        });


    }

    @Override
    protected void setupListener() {
        // Any grid cell tap opens the picker through the permission check rather than calling
        // openGallery directly.
        gridView.setOnItemClickListener((parent, view, position, id) -> ReportFragmentPermissionsDispatcher.openGalleryWithPermissionCheck(this));
        // Removes the image from the shared list, then refreshes the grid built on that list.
        imageSelect_gridviewAdapter.setOnDeleteClickListener((v, position) -> {
            rxgallerylist.remove(position);
            imageSelect_gridviewAdapter.notifyDataSetChanged();

        });


    }


    @OnTextChanged(R.id.et_content_report)
    protected void contentChanged(CharSequence charSequence) {
        // Shows the typed length against 200, for example 37 characters gives 37/200.
        tv_contentLength.setText(charSequence.length() + "/200");
    }

    @OnClick(R.id.top_right)
    protected void submitOnClick() {
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showShort(mActivity, "请选择举报内容");
            return;
        }

        // The dialog is shown before any network work, once a reason is known.
        showLoading();
        // With images, uploads must finish first so their keys exist. Without images, submit runs
        // at once and sends an empty key string.
        if (rxgallerylist.size() > 0) {

            // No token yet, because the startup fetch failed or has not returned: fetch one now
            // and upload in its callback, hiding the dialog if that fetch fails.
            if (TextUtils.isEmpty(token_qiniu)) {
                QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
                    @Override
                    public void getQiniuTokenSuccess(String token) {
                        token_qiniu = token;
                        uploadImages(token_qiniu, rxgallerylist);
                    }

                    @Override
                    public void getQiniuTokenFailure(String text) {
                        hideLoading();
                        ToastUtil.showShort(mActivity, text);
                    }
                });
            } else {
                uploadImages(token_qiniu, rxgallerylist);
            }
        } else {
            submit(null);
        }

    }

    @OnClick(R.id.top_back)
    protected void backOnClick() {

        getActivity().onBackPressed();
    }

    @OnClick({R.id.rl_reason1_report, R.id.rl_reason2_report, R.id.rl_reason3_report, R.id.rl_reason4_report})
    protected void reasonSelect(View view) {
        // Unchecks all four buttons first so only the tapped row stays checked, since the rows are
        // separate views rather than one radio group.
        for (RadioButton rb : rb_reasons) {
            rb.setChecked(false);
        }
        // Each row checks its matching button and sets the reason text that is sent to the server.
        switch (view.getId()) {
            case R.id.rl_reason1_report:
                rb_reasons[0].setChecked(true);
                reason = "违反法规";
                break;
            case R.id.rl_reason2_report:
                rb_reasons[1].setChecked(true);
                reason = "广告骚扰";
                break;
            case R.id.rl_reason3_report:
                rb_reasons[2].setChecked(true);
                reason = "虚假诈骗";
                break;
            case R.id.rl_reason4_report:
                rb_reasons[3].setChecked(true);
                reason = "其他";
                break;
        }

    }

    /**
     * Joins uploaded keys in gallery order with a comma after each. With three images where the
     * second upload failed, the string is k1,k3, followed by the trailing comma. It then
     * dispatches on type.
     */
    private void submit(List<String> urls) {
        StringBuilder stringBuilder = new StringBuilder();

        for (MediaBean name :
                rxgallerylist) {
            // An image with no key in the map is one whose upload did not succeed, so it is left
            // out.
            if (img_keys_map.get(name.getOriginalPath()) == null) {
                continue;
            } else {
                stringBuilder.append(img_keys_map.get(name.getOriginalPath()));
                stringBuilder.append(",");
            }
        }
        switch (type) {
            case 0:
                // Type 0 goes through the presenter, whose success arrives in addComplainSuccess;
                // the dialog shown in submitOnClick stays up until then.
                mvpPresenter.addComplain(id, MyApplication.getInstance().getUser_2().getToken(), reason, et_content.getText().toString(), stringBuilder.toString());
                break;
            case 1:
                // Types 1 and 2 call the API directly. On success the dialog is hidden, a toast is
                // shown and the fragment is popped off the back stack, and onCompleted hides the
                // dialog as well.
                showLoading();
                RetrofitService.createRetrofitService(API.class).reportTopic(id, MyApplication.getInstance().getUser_2().getToken(), reason, et_content.getText().toString(),
                        stringBuilder.toString())
                        .compose(RxSchedulers.io_main())
                        .map(new HttpResultFunc<>())
                        .subscribeWith(new SubscriberCallBack<>(new ApiCallback() {
                            @Override
                            public void onSuccess(Object model) throws IOException {
                                hideProgressDialog();
                                ToastUtil.showShort(mActivity, "提交成功");
                                getFragmentManager().popBackStack();
                            }

                            @Override
                            public void onFailure(int code, String msg) {

                                ToastUtil.showShort(mActivity, msg);
                            }

                            @Override
                            public void onCompleted() {
                                hideLoading();
                            }
                        }));
                break;
            case 2:
                // Same flow as type 1, but against reportQuestion.
                showLoading();
                RetrofitService.createRetrofitService(API.class).reportQuestion(id, MyApplication.getInstance().getUser_2().getToken(), reason, et_content.getText().toString(),
                        stringBuilder.toString())
                        .compose(RxSchedulers.io_main())
                        .map(new HttpResultFunc<>())
                        .subscribeWith(new SubscriberCallBack<>(new ApiCallback() {
                            @Override
                            public void onSuccess(Object model) throws IOException {
                                hideProgressDialog();
                                ToastUtil.showShort(mActivity, "提交成功");
                                getFragmentManager().popBackStack();
                            }

                            @Override
                            public void onFailure(int code, String msg) {

                                ToastUtil.showShort(mActivity, msg);
                            }

                            @Override
                            public void onCompleted() {
                                hideLoading();
                            }
                        }));
                break;
        }

    }


    /**
     * Starts one upload per image without waiting for the others, and submits when the callback
     * count reaches the list size. With 3 images, whichever callback arrives third triggers
     * submit, in any order.
     */
    private void uploadImages(String token, List<MediaBean> rxgallerylist) {

        final List<String> image_urls = new ArrayList<>();

        // A fresh map for each batch, so keys from an earlier attempt do not carry into this
        // submit.
        img_keys_map = new ArrayMap<>();
        qiniu_count = 0;
        for (MediaBean mediaBean :
                rxgallerylist) {

            final String request_url = mediaBean.getOriginalPath();
            String file_path;
            // Uses the compressed copy when compression has already finished for this path,
            // otherwise the original file.
            if (TextUtils.isEmpty(img_small_map.get(request_url))) {
                file_path = request_url;

            } else {
                file_path = img_small_map.get(request_url);
            }

            // A null key leaves naming to the upload service; the stored key is read back from the
            // response.
            QiniuUploadManager.getUploadManager().put(file_path, null, token,
                    (key, info, response) -> {
                        // Counted before the status check so a failed upload still moves the batch
                        // toward submit.
                        qiniu_count++;
                        if (info.isOK()) {
                            QiNiuRes res = new QiNiuRes();
                            // The stored key comes from the JSON response body and is recorded
                            // both in the list and under the image's original path.
                            res = JSON.parseObject(String.valueOf(response), QiNiuRes.class);
                            image_urls.add(res.getKey());
                            img_keys_map.put(request_url, res.getKey());
                        }

                        if (rxgallerylist.size() == qiniu_count) {

                            submit(image_urls);


                        }

                    }, null);

        }
    }


    /**
     * Carries the same three permissions the dispatcher checks, and is package-private so the
     * dispatcher can call it.
     */
    @NeedsPermission({"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    void openGallery() {
        // Passes the current list as the preselection, capped at 6. On result the list is replaced
        // in place so the adapter sees it, and compression restarts for the whole new selection.
        RxGalleryFinal
                .with(getContext())
                .image()
                .maxSize(6)
                .selected(rxgallerylist)
                .multiple()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        rxgallerylist.clear();
                        rxgallerylist.addAll(imageMultipleResultEvent.getResult());
                        imageSelect_gridviewAdapter.notifyDataSetChanged();
                        imgCompressor(rxgallerylist);
                    }
                })

                .openGallery();

    }

    /**
     * 压缩图片
     */
    private void imgCompressor(List<MediaBean> rxgallerylist) {
        // Clears earlier results so the map holds only entries for the new selection, then starts
        // one compression job per image.
        img_small_map.clear();
        for (MediaBean mediaBean :
                rxgallerylist) {

            imgCompressor(mediaBean.getOriginalPath());
        }
    }

    /**
     * 压缩图片
     */
    private void imgCompressor(String path) {
        // Each job reports its source and output path; the map is keyed by source so uploadImages
        // can find it by original path.
        ImgCompressor.getInstance(mActivity).withListener(new ImgCompressor.CompressListener() {
            @Override
            public void onCompressStart() {

            }

            @Override
            public void onCompressEnd(ImgCompressor.CompressResult compressResult) {

                img_small_map.put(compressResult.getSrcPath(), compressResult.getOutPath());

            }
        }).starCompress(path, 720, 1080, 1024);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can open the gallery once the permissions are
        // granted.
        ReportFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected TradePresenter createPresenter() {
        // The presenter reports back through this fragment's TradeContract.View methods.
        return new TradePresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_report;
    }

    @Override
    public void showLoading() {
        showProgressDialog();

    }

    @Override
    public void hideLoading() {
        hideProgressDialog();

    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity, msg);

    }

    /**
     * The remaining contract callbacks are not used by this screen and do nothing.
     */
    @Override
    public void getTradeModelSuccess(TradeListModel tradeListModel) {

    }

    @Override
    public void addTradeSuccess() {

    }

    @Override
    public void addTradeFail(String msg) {

    }

    @Override
    public void getRecommedListSuccess(TradeListModel tradeModel) {

    }

    @Override
    public void getTradeDetailByIDSuccess(TradeDetailByID model) {

    }

    @Override
    public void getTradeByUserIDSuccess(TradeListModel tradeListModel) {

    }

    @Override
    public void getMessageCommentListSuccess(MessageModel model) {

    }

    @Override
    public void cancelTradeSuccess() {

    }

    @Override
    public void addFollowSuccess() {

    }

    @Override
    public void isFollowed() {

    }

    @Override
    public void cancelFollowSuccess() {

    }

    @Override
    public void isFavorited() {

    }

    /**
     * Success path for type 0: hide the dialog, confirm, and leave by popping the back stack.
     */
    @Override
    public void addComplainSuccess() {
        hideProgressDialog();
        ToastUtil.showShort(mActivity, "提交成功");
        getFragmentManager().popBackStack();

    }

    @Override
    public void deleteMessageSuccess(int position) {

    }

    @Override
    public void revertTradeCommentSuccess() {

    }
}
