/*
 * Lets a user write a notice with a title, a body and images picked in the gallery (at most three
 * per pick), then submits it through the presenter. When the screen is opened with an existing
 * list entry, it submits with that entry's id. initData reads the intent, fills the form when
 * editing, wires the image grid and starts fetching an upload token in the background. Tapping the
 * grid goes through the permission dispatcher to openGallery, whose picks replace rxgallerylist.
 * On submit, the fields are copied into the shared request map. Selected images are uploaded
 * first, and their returned keys are joined into an "images" entry before addOrUpdateModerator is
 * called.
 */
package com.jalberia.eyb.feature.moderator.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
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
import com.jalberia.eyb.base.BaseMvpActivity;
import com.jalberia.eyb.feature.common.adapter.ImageSelect_GridviewAdapter_New;
import com.jalberia.eyb.feature.common.model.QiNiuRes;
import com.jalberia.eyb.feature.moderator.FourmModeratorContract;
import com.jalberia.eyb.feature.moderator.FourmModeratorPresenter;
import com.jalberia.eyb.feature.moderator.model.ModeratorListModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.network.qiniu.QiniuUploadManager;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.eyb.widget.MyGridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Permission checks for openGallery live in NoticeReleaseActivityPermissionsDispatcher, which must
 * be called instead of openGallery and must be given the permission results.
 */
@RuntimePermissions
public class NoticeReleaseActivity extends BaseMvpActivity<FourmModeratorPresenter> implements FourmModeratorContract.View {

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView top_title;
    @BindView(R.id.et_title_noticerelease)
    EditText et_title;
    @BindView(R.id.et_content_noticerelease)
    EditText et_content;
    @BindView(com.jalberia.ljy.stamp.R.id.gridview)
    MyGridView gridView;
    private ImageSelect_GridviewAdapter_New imageSelect_gridviewAdapter;
    /**
     * The selected images are passed to the grid adapter, preselected in the gallery and read by
     * the upload, so this list is cleared and refilled in place rather than reassigned.
     */
    private ArrayList<MediaBean> rxgallerylist = new ArrayList<>();
    private int type_id;

    /**
     * Maps an original path to a smaller file path; an upload uses the smaller path when a
     * non-empty entry exists, otherwise the original.
     */
    private ArrayMap<String, String> imgSmallMap = new ArrayMap<>();
    /**
     * Maps an original path to the storage key returned by a successful upload; it is replaced at
     * the start of each upload round, so a path whose upload failed has no entry.
     */
    private ArrayMap<String, String> imgKeysMap = new ArrayMap<>();
    /**
     * Request parameters for addOrUpdateModerator are kept across submits, so an "id" put here in
     * initData is sent on every submit, while "images" is removed and rebuilt each time.
     */
    private ArrayMap<String, Object> map = new ArrayMap<>();

    /**
     * Counts the upload callbacks received in the current round, successful or not; the round ends
     * when this equals the number of images.
     */
    private int qiniuCount;
    /**
     * Set asynchronously and may still be null at submit, in which case uploadImages fetches a
     * token first.
     */
    private String qiniuToken;
    /**
     * True while an upload round is running.
     */
    private boolean uploading;

    /**
     * Opens the screen for a new notice of the given type; initData reads the type back with 0 as
     * the default.
     */
    public static void startActivity(Context context, int type_id) {
        Intent intent = new Intent(context, NoticeReleaseActivity.class);
        intent.putExtra("type_id", type_id);
        context.startActivity(intent);
    }

    /**
     * Opens the screen to edit an existing entry; the entry's own type_id is used.
     */
    public static void startActivity(Context context, ModeratorListModel.ListBean model) {
        Intent intent = new Intent(context, NoticeReleaseActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        top_title.setText("发布公告");
    }

    @Override
    protected int setLayout() {
        return R.layout.layout_noticerelease;
    }

    @Override
    protected void initData() {
        type_id = getIntent().getIntExtra("type_id", 0);
        ModeratorListModel.ListBean model = getIntent().getParcelableExtra("model");
        //图片点击事件
        imageSelect_gridviewAdapter = new ImageSelect_GridviewAdapter_New(rxgallerylist, this, 3);
        gridView.setAdapter(imageSelect_gridviewAdapter);
        // Any cell opens the gallery, whatever its position.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            NoticeReleaseActivityPermissionsDispatcher.openGalleryWithPermissionCheck(NoticeReleaseActivity.this);
        });

        //图片删除事件
        imageSelect_gridviewAdapter.setOnDeleteClickListener((view, position) -> {
            rxgallerylist.remove(position);
            imageSelect_gridviewAdapter.notifyDataSetChanged();
        });
        // Editing: prefill the form and keep the entry's id and type for the request.
        if (model != null) {
            top_title.setText("编辑公告");
            et_title.setText(model.getTitle());
            et_content.setText(model.getContent());
            type_id = model.getType_id();
            map.put("id", model.getId());
        }
        // Prefetches the token so a submit with images usually need not wait; a failure only shows
        // a message, and uploadImages asks again later.
        QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
            @Override
            public void getQiniuTokenSuccess(String qiniuToken) {
                NoticeReleaseActivity.this.qiniuToken = qiniuToken;
            }

            @Override
            public void getQiniuTokenFailure(String message) {
                ToastUtil.showShort(getApplicationContext(), message);
            }
        });
    }

    @Override
    public FourmModeratorPresenter createPresenter() {
        return new FourmModeratorPresenter(this);
    }

    @OnClick(R.id.btn_submit_noticerelease)
    protected void submitOnClick() {
        String title = et_title.getText().toString();
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort(this, "请输入公告标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(this, "请输入公告正文");
            return;
        }
        map.put("token", MyApplication.getInstance().getUser_2().getToken());
        map.put("type_id", type_id);
        map.put("title", title);
        map.put("content", content);
        // Drops keys from an earlier attempt; e.g. after a submit with two images and then
        // removing both, the old keys would otherwise be sent again.
        map.remove("images");

        // With images, the presenter call happens only after the upload round finishes, inside
        // uploadImages.
        if (rxgallerylist.size() > 0) {
            uploadImages(qiniuToken, rxgallerylist);
        } else {
            mvpPresenter.addOrUpdateModerator(map);
        }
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
    public void onFailure(int code, @NotNull String msg) {
        ToastUtil.showShort(this, msg);
    }

    @NeedsPermission({"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"})
    void openGallery() {
        // The current selection is preselected; the result replaces the whole list, so images
        // deselected in the gallery disappear here too.
        RxGalleryFinal.with(this)
                .image()
                .maxSize(3)
                .selected(rxgallerylist)
                .multiple()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) {
                        rxgallerylist.clear();
                        rxgallerylist.addAll(imageMultipleResultEvent.getResult());
                        imageSelect_gridviewAdapter.notifyDataSetChanged();
                    }
                })
                .openGallery();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher open the gallery once the requested permissions are granted.
        NoticeReleaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void editModeratorSuccess() {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("您已成功提交，由于提交内容需要平台审核，请您耐心等候")
                .positiveText("知道了")
                .onPositive((dialog, which) -> {
                    finish();
                })
                .show();
    }

    /**
     * Uploads each selected image and, once every callback has arrived, submits the request map
     * with the collected keys.
     */
    public void uploadImages(String token, List<MediaBean> pathList) {
        // Without a token, this call requests one, stores it and starts the upload once it
        // arrives.
        if (TextUtils.isEmpty(token)) {
            QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
                @Override
                public void getQiniuTokenSuccess(String qiniuToken) {
                    NoticeReleaseActivity.this.qiniuToken = qiniuToken;
                    uploadImages(qiniuToken, pathList);
                }

                @Override
                public void getQiniuTokenFailure(String message) {
                    ToastUtil.showShort(getApplicationContext(), message);
                }
            });
            return;
        }

        // Ignores repeat calls, such as a second tap on submit, while a round is running; only the
        // last callback of a round clears the flag.
        if (uploading) {
            return;
        }
        uploading = true;
        imgKeysMap = new ArrayMap<>();
        qiniuCount = 0;
        for (MediaBean mediaBean : pathList) {
            String path = mediaBean.getOriginalPath();
            //如果有小图优先传小图
            String mediaBeanPath = TextUtils.isEmpty(imgSmallMap.get(path)) ? path : imgSmallMap.get(path);
            // No key is given, so each image's key is read from the response; the callback keys
            // results by the original path even when a smaller file was sent.
            QiniuUploadManager.getUploadManager().put(mediaBeanPath, null, token, (key, info, res) -> {
                // Failures count too, so the round still ends; a failed image is simply left out.
                qiniuCount++;
                if (info.isOK()) {
                    //成功
                    QiNiuRes qiNiuRes = new QiNiuRes();
                    qiNiuRes = JSON.parseObject(String.valueOf(res), QiNiuRes.class);
                    imgKeysMap.put(path, qiNiuRes.getKey());
                }
                if (pathList.size() == qiniuCount) {
                    //在此执行提交 获取上传文件路径
                    String imglist = "";
                    // Walks the selection rather than the callbacks, so keys follow selection
                    // order; e.g. three images with the second failing give "k1,k3," and the trim
                    // below makes it "k1,k3".
                    for (MediaBean pathobj : pathList) {
                        if (imgKeysMap.get(pathobj.getOriginalPath()) == null)
                            continue;
                        imglist += imgKeysMap.get(pathobj.getOriginalPath()) + ",";
                    }
                    if (imglist.length() > 1) {
                        imglist = imglist.substring(0, imglist.length() - 1);
                    }
                    // If every upload failed, there is no "images" entry and the notice is
                    // submitted without images.
                    if (!TextUtils.isEmpty(imglist)) {
                        map.put("images", imglist);
                    }
                    uploading = false;
                    mvpPresenter.addOrUpdateModerator(map);
                }
            }, null);
        }
    }

    /**
     * Streams a response body into <name>.jpg under a 1yb folder in the public Pictures directory,
     * adds that file to the selection and asks the media scanner to index it; any IOException
     * gives false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String name) {
        try {
            File futureStudioIconFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/1yb/");
            futureStudioIconFile.mkdirs();
            futureStudioIconFile = new File(futureStudioIconFile + File.separator + name + ".jpg");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    // read returns -1 at end of stream; otherwise only the bytes actually read are
                    // written.
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();
                MediaBean mediaBean = new MediaBean();
                mediaBean.setOriginalPath(futureStudioIconFile.getPath());
                mediaBean.setThumbnailSmallPath(futureStudioIconFile.getPath());
                mediaBean.setMimeType("image/jpeg");
                rxgallerylist.add(mediaBean);
                Uri uri = Uri.fromFile(futureStudioIconFile);
                Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(intent1);
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * These presenter callbacks are not used by this screen and do nothing.
     */
    @Override
    public void deleteModeratorSuccess(int statusCode) {

    }

    @Override
    public void queryModeratorByTypeIdSuccess(User user) {

    }

    @Override
    public void queryModeratorByTypeIdFailure() {

    }

    @Override
    public void getModeratorByPaginateSuccess(ModeratorListModel model) {

    }
}
