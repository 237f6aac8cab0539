/*
 * Lets a user submit real-name verification: a name, an 18-character ID number and three ID
 * photos. Tapping a photo slot goes through the permission dispatcher to a single-image gallery
 * picker. Each picked photo is previewed, then uploaded to Qiniu under a grey mask that shrinks as
 * the upload progresses, and the returned storage key is stored under that slot's tag in imgKeys.
 * Submit checks the text fields and requires every slot to have both a picked path and an uploaded
 * key before passing everything to UserPresenter. Presenter callbacks prefill an earlier
 * submission, lock the button while it is pending or approved, and report success or failure in
 * dialogs.
 */
package com.jalberia.eyb.feature.user.view;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.common.model.QiNiuRes;
import com.jalberia.eyb.feature.user.UserContract;
import com.jalberia.eyb.feature.user.UserPresenter;
import com.jalberia.eyb.feature.user.model.AllCountModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.feature.user.model.UserFirstAutherModel;
import com.jalberia.eyb.network.qiniu.QiniuUploadManager;
import com.jalberia.eyb.util.KeyBoardUtil;
import com.jalberia.eyb.util.RegexUtils;
import com.jalberia.eyb.util.ToastUtil;
import com.qiniu.android.storage.UploadOptions;

import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class Realname_Fragment extends BaseMvpFragment<UserPresenter> implements UserContract.View {


    /**
     * Built on the first showProgressDialog call and reused afterwards; it is null until then,
     * which hideProgressDialog checks for.
     */
    private MaterialDialog progressdialog;
    /**
     * Creates the fragment with an empty argument bundle, so no state is passed in from the
     * caller.
     */
    public static Realname_Fragment newInstance() {
        Bundle bundle = new Bundle();
        Realname_Fragment fragment = new Realname_Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.img_idcard_front_realname)
    ImageView img_idcard_front;
    @BindView(R.id.img_idcard_back_realname)
    ImageView img_idcard_back;
    @BindView(R.id.img_idcard_face_realname)
    ImageView img_idcard_face;
    @BindView(R.id.et_idnumber_realname)
    EditText etIdnumberRealname;
    @BindView(R.id.et_name_realname)
    EditText etNameRealname;
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.tv_submit_realname)
    TextView tv_submit;
    @BindView(R.id.tv_reason_realname)
    TextView tv_reason;
    /**
     * Both are filled from the text fields at the start of each submit tap, before validation, so
     * they hold the last typed values even when the submit is rejected.
     */
    public String realname;
    public String idnum;
    @OnClick(R.id.img_left_top)
    public void BackOnClick(){
        getActivity().onBackPressed();
    }
    /**
     * The three tag values also serve as request field names: submitOnClick sends each slot's key
     * under the same string. openGallery's switch can use them as case labels because final fields
     * initialised with literals are constant expressions.
     */
    private final String tagFront = "idcard_zm";
    private final String tagBack = "idcard_fm";
    private final String tagFace = "idcard_sc";
    /**
     * Maps a slot tag to the storage key returned by a finished upload; a tag is absent while its
     * upload is pending or after the upload failed.
     */
    private ArrayMap<String,String> imgKeys = new ArrayMap<>();//图片
    @BindView(R.id.img_mask_idcard_front_realname)
    ImageView imgMaskFront;
    @BindView(R.id.img_mask_idcard_back_realname)
    ImageView imgMaskBack;
    @BindView(R.id.img_mask_idcard_face_realname)
    ImageView imgMaskFace;
    /**
     * Set when a photo is picked for a slot and never cleared; submit uses them to tell "nothing
     * picked" apart from "picked but upload not finished".
     */
    private String imgPathFront;
    private String imgPathBack;
    private String imgPathFace;



    @OnClick(R.id.et_name_realname)
    protected void nameOnClick() {
        KeyBoardUtil.openKeybord(etNameRealname, mActivity);
    }

    @OnClick(R.id.et_idnumber_realname)
    protected void idnumberOnClick() {
        KeyBoardUtil.openKeybord(etIdnumberRealname, mActivity);
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_realname;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.title_realname);
    }

    /**
     * Upload token that initData fills asynchronously; it may still be null when the first photo
     * is picked, which uploadImage handles by requesting one.
     */
    private String token_qiniu;
    @Override
    protected void initData() {
        QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
            @Override
            public void getQiniuTokenSuccess(String token) {
                token_qiniu = token;
            }

            @Override
            public void getQiniuTokenFailure(String message) {
                ToastUtil.showShort(mActivity,message);
            }
        });
        // The presenter lookups run only when the session token is non-empty; their results arrive
        // in getUserFirstAutherSuccess and getUserSuccess.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())){
            mvpPresenter.getUserFirstAuther(MyApplication.getInstance().getUser_2().getToken());
            mvpPresenter.getUser(MyApplication.getInstance().getUser_2().getToken());
        }
    }

    @Override
    protected void setupListener() {

    }

    /**
     * Each slot starts the permission check with its own tag, so the picked image lands in the
     * right view, path field and map entry.
     */
    @OnClick({R.id.img_idcard_front_realname, R.id.img_idcard_back_realname, R.id.img_idcard_face_realname})
    protected void imgOnClick(View view) {
        switch (view.getId()){
            case R.id.img_idcard_front_realname:
                Realname_FragmentPermissionsDispatcher.openGalleryWithPermissionCheck(this,tagFront);
                break;
            case R.id.img_idcard_back_realname:
                Realname_FragmentPermissionsDispatcher.openGalleryWithPermissionCheck(this,tagBack);
                break;
            case R.id.img_idcard_face_realname:
                Realname_FragmentPermissionsDispatcher.openGalleryWithPermissionCheck(this,tagFace);
                break;
        }
    }

    @OnClick(R.id.tv_submit_realname)
    protected void submitOnClick() {
        // Checks run in order: name, ID number presence and format, then the front, back and face
        // photos. The first failure shows a toast and stops the submit.
        realname = etNameRealname.getText().toString();
        idnum = etIdnumberRealname.getText().toString();
        if (TextUtils.isEmpty(realname)){
            ToastUtil.showShort(mActivity,"请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idnum)){
            ToastUtil.showShort(mActivity,"请输入身份证号");
            return;
        }
        if (!new RegexUtils().isIDCard18(idnum)){
            ToastUtil.showShort(mActivity,"请输入正确的身份证号");
            return;
        }
        // A slot passes only with both a picked path and an uploaded key; a path without a key
        // means the upload is still running or has failed.
        if (!TextUtils.isEmpty(imgPathFront)){
            if (TextUtils.isEmpty(imgKeys.get(tagFront))) {
                ToastUtil.showShort(mActivity,"请稍候，图像正在上传中");
                return;
            }
        }
        else{
            ToastUtil.showShort(mActivity,"请选择您的身份证照片");
            return;
        }
        if (!TextUtils.isEmpty(imgPathBack)){
            if (TextUtils.isEmpty(imgKeys.get(tagBack))) {
                ToastUtil.showShort(mActivity,"请稍候，图像正在上传中");
                return;
            }
        }
        else{
            ToastUtil.showShort(mActivity,"请选择您的身份证照片");
            return;
        }
        if (!TextUtils.isEmpty(imgPathFace)) {
            if (TextUtils.isEmpty(imgKeys.get(tagFace))) {
                ToastUtil.showShort(mActivity,"请稍候，图像正在上传中");
                return;
            }
        } else {
            ToastUtil.showShort(mActivity,"请选择您的身份证照片");
            return;
        }
        // The photo values sent are the uploaded storage keys, not local file paths.
        Map<String,String> map = new ArrayMap<>();
        map.put("token", MyApplication.getInstance().getUser_2().getToken());
        map.put("realname",realname);
        map.put("idcard",idnum);
        map.put("idcard_zm",imgKeys.get(tagFront));
        map.put("idcard_fm",imgKeys.get(tagBack));
        map.put("idcard_sc",imgKeys.get(tagFace));
        mvpPresenter.addUserAuth(map);
    }

    @Override
    public void getUserFirstAutherSuccess(UserFirstAutherModel userFirstAutherModel) {
        // An empty real name is treated as no earlier submission, and the form is left blank.
        if (TextUtils.isEmpty(userFirstAutherModel.getRealname()))
            return;
        etNameRealname.setText(userFirstAutherModel.getRealname());
        String realidcard = userFirstAutherModel.getIdcard();
        // The pattern matches each digit that has six digits before it and four after it, so on an
        // 18-digit number only the first six and last four digits stay readable.
        String idcard = new RegexUtils().getReplaceAll(realidcard,  "(?<=[\\d]{6})\\d(?=[\\d]{4})", "*");
        etIdnumberRealname.setText(idcard);
        // Only the face photo is reloaded, and no path or key is set here, so a resubmit still
        // needs all three photos to be picked and uploaded.
        Glide.with(this).load(userFirstAutherModel.getIdcard_sc())
                .placeholder(R.drawable.idcard_sample_face)
                .into(img_idcard_face);
        // State 0 locks the button while the earlier submission is pending.
        if (userFirstAutherModel.getState() == 0){
            tv_submit.setText("认证中");
            tv_submit.setEnabled(false);
        }
        if (!TextUtils.isEmpty(userFirstAutherModel.getReason())){
            tv_reason.setText("最近一次审核失败原因："+userFirstAutherModel.getReason());
            tv_reason.setVisibility(View.VISIBLE);
        }
        else
            tv_reason.setVisibility(View.GONE);
    }

    @Override
    public void getUserSuccess(User user) {
        // This method and getUserFirstAutherSuccess can both set the button text; whichever
        // response arrives later decides what is shown.
        if (user.getAuthe_state() == 1) {
            tv_submit.setText("认证通过");
            tv_submit.setEnabled(false);
            MyApplication.getInstance().setUser(user);
        }
    }

    @Override
    public void updateMemberSuccess() {
        
    }

    @Override
    public void resetPwdSuccess() {
        
    }

    @Override
    public void getAllCountSuccess(AllCountModel allCountModel) {
        
    }

    @Override
    public void autheSuccess() {
        // Confirming the dialog pops the back stack and leaves the form.
        new MaterialDialog.Builder(mActivity)
                .content("认证提交成功  1-2个工作日内系统将通知您")
                .onPositive((dialog, which) -> getFragmentManager().popBackStack())
                .positiveText("知道了").show();
    }

    @Override
    public void updateImageSuccess() {
        
    }

    @Override
    public void updateImageFailure(String message) {
        
    }

    @Override
    public void bondWithdrawSuccess() {
        
    }



    @Override
    public void sendForgetYzmSuccess() {

    }

    @Override
    public void forgetPwdSuccess() {

    }

    @Override
    public void forgetPwdError(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Hides only the submit progress dialog; showLoading does nothing, so presenter loading
        // calls never open it.
        hideProgressDialog();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // Presenter failures reach this dialog with their message, and the error code is not used.
        showFailedDialog("认证失败",message);
    }

    @Override
    public void showProgressDialog() {
        // Non-cancelable indeterminate dialog, built once and shown again on later calls.
        if (progressdialog == null)
            progressdialog = new MaterialDialog.Builder(mActivity)
                    .title("正在提交")
                    .content(R.string.pls_wait_realname)
                    .cancelable(false).canceledOnTouchOutside(false)
                    .progress(true, 0)
                    .build();
        progressdialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (progressdialog != null && progressdialog.isShowing()) {
            progressdialog.dismiss();
        }
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openGallery(String tag) {
        RxGalleryFinal.with(mActivity)
                .image()
                .radio()
                .maxSize(1)
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        // The original path of the single chosen image is used for both the
                        // preview and the upload.
                        String imagePath = imageRadioResultEvent.getResult().getOriginalPath();
                        switch (tag){
                            case tagFront:
                                Glide.with(Realname_Fragment.this)
                                        .load(imagePath)
                                        .centerCrop()
                                        .into(img_idcard_front);
                                imgPathFront = imagePath;
                                uploadImage(tag, imagePath,imgMaskFront);
                                break;
                            case tagBack:
                                Glide.with(Realname_Fragment.this)
                                        .load(imagePath)
                                        .centerCrop()
                                        .into(img_idcard_back);
                                imgPathBack = imagePath;
                                uploadImage(tag, imagePath,imgMaskBack);
                                break;
                            case tagFace:
                                Glide.with(Realname_Fragment.this)
                                        .load(imagePath)
                                        .centerCrop()
                                        .into(img_idcard_face);
                                imgPathFace = imagePath;
                                uploadImage(tag, imagePath,imgMaskFace);
                                break;
                            default:break;
                        }

                    }
                })
                .openGallery();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permission, grantResult);
        // Forwarding the result lets the dispatcher run the pending gallery request or report the
        // denial.
        Realname_FragmentPermissionsDispatcher.onRequestPermissionsResult(this,requestCode,grantResult);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationale(final PermissionRequest request) {
        // Agreeing asks the system for the permissions; refusing goes through the pending request
        // straight to onPermissionDenied.
        new MaterialDialog.Builder(getContext())
                .title("提示")
                .content("正在为您申请上传图片功能所须的一些权限")
                .positiveText("同意")
                .negativeText("拒绝")
                .onPositive((dialog, which) -> request.proceed())
                .onNegative((dialog, which) -> request.cancel())
                .show();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        ToastUtil.showShort(getContext(), "拒绝权限将会导致上传图片功能无法正常使用");
    }

    private void uploadImage(String tag, String path,ImageView img_mask) {
        // Dropping the old key first makes submit treat the slot as uploading until this new
        // upload succeeds, so a re-pick never submits the previous photo's key.
        imgKeys.remove(tag);

        // Without a token a new one is requested, and this pick is uploaded once it arrives.
        if (TextUtils.isEmpty(token_qiniu)) {
            QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
                @Override
                public void getQiniuTokenSuccess(String token) {
                    token_qiniu = token;
                    // An empty token ends the retry without a message. The recursive call always
                    // has a token, so it uploads directly and recurses no further.
                    if (!TextUtils.isEmpty(token)) {
                        uploadImage(tag, path, img_mask);
                    }
                }

                @Override
                public void getQiniuTokenFailure(String message) {
                    ToastUtil.showShort(mActivity,message);
                }
            });

            return;
        }

        img_mask.setVisibility(View.VISIBLE);
        img_mask.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.grey_500));
        // The full height is read on the first upload and kept in the view's tag, because the
        // progress callback shrinks the layout height. For example, with 300 px and percent 0.25
        // the mask becomes 225 px.
        if (img_mask.getTag() == null)
            img_mask.setTag(img_mask.getHeight());
        final int height = (Integer) img_mask.getTag();
        ViewGroup.LayoutParams startLp = img_mask.getLayoutParams();
        // Resets the mask to full height so that re-picking the same slot starts fully covered
        // again.
        startLp.height = height;
        img_mask.setLayoutParams(startLp);
        // A null key lets the storage service name the object; the name it chose is read back from
        // the JSON response.
        QiniuUploadManager.getUploadManager().put(path, null, token_qiniu, (key, info, res) -> {
            // On failure the mask stays visible and no key is stored, so submit keeps blocking
            // this slot until a photo is picked for it again.
            if (info.isOK()) {
                QiNiuRes qiNiuRes = JSON.parseObject(res.toString(), QiNiuRes.class);
                imgKeys.put(tag, qiNiuRes.getKey());
                img_mask.setVisibility(View.INVISIBLE);
            } else {
                ToastUtil.showShort(getContext(), "上传身份证照片时遇到错误，请重新尝试");
            }
        }, new UploadOptions(null, null, false, (key, percent) -> {
            Log.d(TAG, "onEvent: " +percent);

            // shrink the mask as the upload progresses
            ViewGroup.LayoutParams lp = img_mask.getLayoutParams();
            lp.height = (int) (height-percent*height);
            img_mask.setLayoutParams(lp);
        }, null));
    }
}
