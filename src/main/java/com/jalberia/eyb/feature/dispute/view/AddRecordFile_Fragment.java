/*
 * Lets the user write a text record for a dispute, attach up to six gallery images, and send it
 * through the presenter. Opening the picker goes through the permission dispatcher and then the
 * gallery. Each chosen image is compressed in the background, and its compressed path is kept in
 * img_small_map. On submit, a record without images goes straight to addDisputeRecord. Otherwise
 * an upload token is made sure of, every image is uploaded, and once all upload callbacks have
 * arrived the returned keys are joined and submitted. A successful record notifies the listener
 * and removes the fragment.
 */
package com.jalberia.eyb.feature.dispute.view;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.common.adapter.ImageSelect_GridviewAdapter;
import com.jalberia.eyb.feature.common.model.QiNiuRes;
import com.jalberia.eyb.feature.dispute.DisputeContract;
import com.jalberia.eyb.feature.dispute.DisputePresenter;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.dispute.model.DisputeModel;
import com.jalberia.eyb.feature.dispute.model.PenaltyListModel;
import com.jalberia.eyb.network.qiniu.QiniuUploadManager;
import com.jalberia.eyb.util.ImgCompressor;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.eyb.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 添加记录文件
 */
@RuntimePermissions
public class AddRecordFile_Fragment extends BaseMvpFragment<DisputePresenter> implements DisputeContract.View {
    @BindView(com.jalberia.ljy.stamp.R.id.gridview)
    MyGridView gridView;
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.et_content_addrecordfile)
    EditText et_content;
    private ImageSelect_GridviewAdapter adapter;

    /**
     * Only changed in place and never reassigned, because the adapter and the gallery's
     * preselection are handed this same instance; after each change the adapter is notified.
     */
    private List<MediaBean> rxgallerylist = new ArrayList<>();
    /**
     * Upload token; null until a token callback stores one.
     */
    private String token_qiniu;

    private AddRecordListener addRecordListener;

    /**
     * Upload callbacks received in the current batch, failures included; the batch is finished
     * when this equals the batch size.
     */
    private int qiniu_count;
    /**
     * True from the start of a batch until its last callback, so repeated submit clicks during an
     * upload are ignored.
     */
    private boolean uploading;//上传中

    /**
     * Recreated for each upload batch; holds original path to returned key, for successful uploads
     * only.
     */
    private ArrayMap<String, String> img_keys_map;//供使用时获取 包含了原图path/下载Key的map
    /**
     * Filled asynchronously as compressions finish, so an image may not have an entry yet when an
     * upload starts.
     */
    private ArrayMap<String, String> img_small_map = new ArrayMap<>();//供实时压缩回调保存的 包含了原图path/压缩图path的map

    /**
     * Kept in a field because submit can run later from an upload callback, after submitOnClick
     * has returned.
     */
    private String content;//内容文本
    private int dispute_id;


    /**
     * Called after a record has been added, just before the fragment removes itself.
     */
    public interface AddRecordListener {
        void addRecordSuccess();
    }

    /**
     * The id travels in the arguments under "dispute_id", the key initData reads it back with.
     */
    public static AddRecordFile_Fragment newInstance(int dispute_id) {
        final Bundle args = new Bundle();
        args.putInt("dispute_id", dispute_id);
        final AddRecordFile_Fragment fragment = new AddRecordFile_Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected DisputePresenter createPresenter() {
        return new DisputePresenter(this);
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.dispute_fileadd);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_addrecordfile;
    }

    @Override
    protected void setupListener() {
        // Every tap goes through the dispatcher; with permissions already held the gallery opens
        // at once.
        gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            AddRecordFile_FragmentPermissionsDispatcher.needsPermissionWithPermissionCheck(AddRecordFile_Fragment.this);
        });
        // Only the list entry goes; a leftover compressed path in img_small_map is never read for
        // it, because uploads iterate this list.
        adapter.setOnDeleteClickListener((view, index) -> {
            rxgallerylist.remove(index);
            adapter.notifyDataSetChanged();
        });
    }


    @Override
    protected void initData() {
        // setupListener dereferences adapter, so the adapter created here must exist before that
        // runs.
        dispute_id = getArguments().getInt("dispute_id");
        // The cap of 6 matches maxSize(6) in the gallery call.
        adapter = new ImageSelect_GridviewAdapter(rxgallerylist, getContext(), 6);
        gridView.setAdapter(adapter);

        //获取七牛Token
        QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
            @Override
            public void getQiniuTokenSuccess(String token) {
                // token_qiniu stays null until this callback runs. A submit before then fetches
                // one itself.
                token_qiniu = token;
            }

            @Override
            public void getQiniuTokenFailure(String cause) {
                ToastUtil.showShort(mActivity, cause);
            }
        });
    }

    @OnClick(R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    /**
     * 图片压缩功能
     */
    private void imgCompressor(String path) {
        // Compression runs asynchronously; onCompressEnd records source path to output path, which
        // uploadImages looks up by original path.
        ImgCompressor.getInstance(mActivity)
                .withListener(new ImgCompressor.CompressListener() {
                    @Override
                    public void onCompressStart() {

                    }

                    @Override
                    public void onCompressEnd(ImgCompressor.CompressResult result) {
                        img_small_map.put(result.getSrcPath(), result.getOutPath());
                    }
                })
                .starCompress(path, 720, 1080, 1024);
    }

    /**
     * 批量压缩
     *
     * @param contents
     */
    public void imgCompressor(List<MediaBean> contents) {
        // Clearing first drops paths from an earlier selection; then one compression is started
        // per image, and results arrive later through the listener.
        img_small_map.clear();//每次需要清空
        for (MediaBean content : contents) {
            imgCompressor(content.getOriginalPath());
        }
    }


    /**
     * 点击提交按钮
     */
    @OnClick(R.id.btn_submit_addrecordfile)
    public void submitOnClick() {
        // Read again on every call, including the re-entry after a token fetch, so the latest text
        // is sent.
        content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(getContext(), "请输入内容");
            return;
        }
        //如果没上传图片 则直接提交文本
        if (rxgallerylist.size() > 0) {
            // A batch is already running; its completion will submit.
            if (uploading) return;
            // Without a token, one is fetched and submitOnClick is entered again on success; an
            // empty token stops there, so no endless re-entry happens.
            if (TextUtils.isEmpty(token_qiniu)) {
                QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
                    @Override
                    public void getQiniuTokenSuccess(String token) {
                        token_qiniu = token;
                        if (!TextUtils.isEmpty(token)) {
                            submitOnClick();
                        }
                    }

                    @Override
                    public void getQiniuTokenFailure(String cause) {
                        ToastUtil.showShort(mActivity, cause);
                    }
                });
                return;
            }
            uploadImages(token_qiniu, rxgallerylist);
        } else {
            submit(null);
        }
    }

    /**
     * Called from upload callbacks too, so it stops if the fragment is no longer added.
     */
    private void submit(List<String> imgs) {
        if (!isAdded()) return;
        // Null means no images, and an empty string is sent as the image field.
        if (imgs == null) {//无图、

            mvpPresenter.addDisputeRecord(MyApplication.getInstance().getUser_2().getToken(), dispute_id, content, "");
        } else {
            // Keys are joined with commas, e.g. ["a","b"] builds "a,b," and the trim below leaves
            // "a,b".
            String imgs_temp = "";
            for (String img : imgs) {
                imgs_temp += img + ",";
            }
            // When every upload failed, the list is empty and "" is sent unchanged.
            if (imgs_temp.length() > 1) {
                imgs_temp = imgs_temp.substring(0, imgs_temp.length() - 1);
            }
            mvpPresenter.addDisputeRecord(MyApplication.getInstance().getUser_2().getToken(), dispute_id, content, imgs_temp);
        }
    }

    /**
     * 七牛上传图片服务
     */
    public void uploadImages(String token, List<MediaBean> mMediaPath) {
        // Collects keys in callback order, which can differ from selection order.
        final List<String> res = new ArrayList<>();
        img_keys_map = new ArrayMap<>();
        qiniu_count = 0;
        uploading = true;
        // A copy, so the size checked at completion stays fixed even if the user deletes images
        // mid-upload.
        final List<MediaBean> medias = new ArrayList<>(mMediaPath);

        for (MediaBean path : medias) {
            final String key_path = path.getOriginalPath();

            // Uses the compressed file only if its compression has already finished, e.g. a large
            // image still compressing is uploaded as the original.
            String path_temp = TextUtils.isEmpty(img_small_map.get(path.getOriginalPath())) ?
                    path.getOriginalPath() : img_small_map.get(path.getOriginalPath());//有压缩图用压缩图，没有则用原图
            // No key is passed; the key kept afterwards is read from the parsed response.
            QiniuUploadManager.getUploadManager().put(path_temp, null, token,
                    (key, info, response) -> {
                        // Counted before the success check, so a failed image still lets the batch
                        // complete; it just adds no key.
                        qiniu_count++;
                        if (info.isOK()) {
                            QiNiuRes qiNiuRes = new QiNiuRes();
                            qiNiuRes = JSON.parseObject(String.valueOf(response), QiNiuRes.class);
                            res.add(qiNiuRes.getKey());
                            img_keys_map.put(key_path, qiNiuRes.getKey());
                        }
                        // Only the last callback gets here, which clears uploading and submits all
                        // collected keys.
                        if (medias.size() == qiniu_count) {
                            uploading = false;
                            submit(res);
                        }
                    }, null);
        }
    }


    /**
     * ---------------------------------图片处理--------------------------------------
     **/
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void needsPermission() {//检测并获取权限
        // Preselects the current images and allows six; the result replaces the list, then a fresh
        // compression round starts for all of them.
        RxGalleryFinal rxGalleryFinal = RxGalleryFinal.with(getContext());
        rxGalleryFinal.image().maxSize(6).selected(rxgallerylist).multiple().imageLoader(ImageLoaderType.GLIDE).subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
            @Override
            protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                rxgallerylist.clear();
                rxgallerylist.addAll(imageMultipleResultEvent.getResult());
                adapter.notifyDataSetChanged();
                imgCompressor(rxgallerylist);
            }
        }).openGallery();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which ignores request codes other than its own.
        AddRecordFile_FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationale(final PermissionRequest request) {
        // Approving asks the system for the permissions; refusing ends in onPermissionDenied.
        new MaterialDialog.Builder(getContext())
                .title("提示")
                .content("正在为您申请上传图片功能所须的一些权限")
                .positiveText("同意")
                .negativeText("拒绝")
                .onPositive((dialog1, which) -> request.proceed())
                .onNegative((dialog12, which) -> request.cancel())
                .show();

    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        ToastUtil.showShort(getContext(), "拒绝权限将会导致上传图片功能无法正常使用");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeverAskAgain() {
        ToastUtil.showShort(getContext(), "需要在系统设置中手动授予权限才能使用图片上传功能");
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
    public void onFailure(int code, String cause) {
        // Used for presenter failures, so a failed record is shown in a dialog and the fragment
        // stays open.
        showFailedDialog("提交失败",cause);
    }

    @Override
    public void getDisputeListSuccess(DisputeModel disputeModel) {

    }

    @Override
    public void addDisputeSuccess(int dispute_id) {

    }

    /**
     * The listener runs before the fragment removes itself from its activity's fragment manager.
     */
    @Override
    public void addDisputeRecordSuccess() {
        ToastUtil.showShort(mActivity,"上传成功");
        if (addRecordListener != null) {
            addRecordListener.addRecordSuccess();
        }
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void getDisputeDetail(DisputeDetailModel disputeDetailModel) {

    }

    @Override
    public void getPenaltyListSuccess(PenaltyListModel penaltyListData) {

    }

    @Override
    public void addRefundSuccess(int id) {

    }

    public void setAddRecordListener(AddRecordListener addRecordListener) {
        this.addRecordListener = addRecordListener;
    }
}
