/*
 * Shows and edits the current user's profile (avatar, phone, nickname, remark, birthday, area and
 * sex) and sends changes through UserPresenter. initData first fills the views from the user
 * cached in MyApplication. getUser then fetches a fresh copy that replaces both the cache and the
 * views. Choices made in the date, area and sex dialogs land in the views and in the fields sex
 * and birth, and submitOnClick turns them into a map for updateMember. An avatar goes through a
 * permission check, the gallery and a crop, then an upload to Qiniu and finally updateImage with
 * the returned key; successful updates are reported to an optional PersonalInfoChangeCallback.
 */
package com.jalberia.eyb.feature.user.view;

import android.Manifest;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.address.AddressPickTask;
import com.jalberia.eyb.feature.common.model.QiNiuRes;
import com.jalberia.eyb.feature.shop.view.ShopBgFragment;
import com.jalberia.eyb.feature.user.UserContract;
import com.jalberia.eyb.feature.user.UserPresenter;
import com.jalberia.eyb.feature.user.model.AllCountModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.feature.user.model.UserFirstAutherModel;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.network.qiniu.QiniuUploadManager;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.GlideCircleTransform;
import com.jalberia.eyb.util.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.tencent.mm.opensdk.utils.Log;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PersonalInfo_Fragment extends BaseMvpFragment<UserPresenter> implements UserContract.View {

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.top_right)
    TextView top_right;
    @BindView(R.id.img_avater_personalinfo)
    ImageView img_avater;
    @BindView(R.id.et_remark_personalinfo)
    EditText et_remark;
    @BindView(R.id.tv_phone_personalinfo)
    TextView tv_phone;
    @BindView(R.id.et_nickname_personalinfo)
    EditText et_nickname;
    @BindView(R.id.tv_birthday_personalinfo)
    TextView tv_birth;
    @BindView(R.id.tv_area_personalinfo)
    TextView tv_area;
    @BindView(R.id.tv_sex_personalinfo)
    TextView tv_sex;
    /**
     * 0 means no choice was made this session, so submitOnClick leaves sex out. The sex dialog
     * sets 1 for 男 and 2 for 女, the same codes loadData reads, but loadData never writes this
     * field.
     */
    private int sex = 0;
    /**
     * Qiniu upload token. It stays empty until a getQiniuTokenSuccess stores one, and
     * uploadIconToQiniu fetches one itself while it is empty.
     */
    private String token_qiniu;
    /**
     * Local path of the cropped avatar, set in cropAfter and read by uploadIconToQiniu.
     */
    private String img_path;
    /**
     * Birthday text from the date dialog. It stays null unless a date is picked, in which case
     * submitOnClick omits it.
     */
    private String birth;

    /**
     * The bundle is empty; the fragment reads all of its data in initData.
     */
    public static PersonalInfo_Fragment newInstance() {
        Bundle bundle = new Bundle();
        PersonalInfo_Fragment fragment = new PersonalInfo_Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_personalinfo;
    }

    @Override
    protected void setupListener() {

    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.personal_info);
        // Shows the right-hand title button, which is bound to submitOnClick as the save action.
        top_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The token arrives asynchronously and is only stored. uploadIconToQiniu asks for one
        // itself when none has arrived.
        QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
            @Override
            public void getQiniuTokenSuccess(String mToken) {
                token_qiniu = mToken;
            }

            @Override
            public void getQiniuTokenFailure(String errMsg) {
                ToastUtil.showShort(mActivity,errMsg);
            }
        });
        // getUser is asynchronous, so loadData on the next line paints the cached user first and
        // the server copy repaints the views when it arrives.
        getUser(MyApplication.getInstance().getUser_2().getToken());
        loadData(MyApplication.getInstance().getUser_2());
    }

    @OnClick(R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    @OnTextChanged(R.id.et_nickname_personalinfo)
    protected void nicknameOnTextChanged(CharSequence s)//s:变化后的所有字符
    {
        // An empty nickname is left alone here; submitOnClick then omits it.
        if(TextUtils.isEmpty(s)){
            return;
        }
        int MaxLength = 12;
        if(s.toString().length()>MaxLength) {
            ToastUtil.showShort(mActivity, "昵称长度不得大于" + MaxLength);
            // Trimming to 12 characters fires this listener again with a length that passes, so
            // the recursion stops after one round; for example, typing a 13th character keeps the
            // first 12. setSelection puts the cursor after the last kept character.
            et_nickname.setText(s.toString().substring(0,MaxLength));
            et_nickname.setSelection(MaxLength);
            return;
        }
    }

    /**
     * Copies each non-empty field of user into its view. Empty fields leave the view as it was,
     * and a sex value other than 1 or 2 leaves tv_sex unchanged.
     */
    public void loadData(User user){
        //手机号码
        if (!TextUtils.isEmpty(user.getPhone())){
            String phone = user.getPhone();
            StringBuilder setphone = new StringBuilder(phone);
            // Masks indexes 4 to 7, so 12345678901 shows as 1234****901. These indexes must exist
            // in the phone string.
            setphone.setCharAt(4, '*');
            setphone.setCharAt(5, '*');
            setphone.setCharAt(6, '*');
            setphone.setCharAt(7, '*');
            tv_phone.setText(setphone.toString());
        }
        if (!TextUtils.isEmpty(user.getNickname())){
            et_nickname.setText(user.getNickname());
        }
        if(!TextUtils.isEmpty(user.getImage())){
            Glide.with(mActivity).load(user.getImage())
                    .transform(new GlideCircleTransform(mActivity))
                    .into(img_avater);
        }
        if (!TextUtils.isEmpty(user.getRemark())){
            et_remark.setText(user.getRemark());
        }
        if (!TextUtils.isEmpty(user.getPct())){
            tv_area.setText(user.getPct());
        }
        if (user.getSex()==1){
            tv_sex.setText("男");
        }else if(user.getSex()==2){
            tv_sex.setText("女");
        }
    }

    @OnClick(R.id.rl_avater_personalinfo)
    protected void avaterOnClick(){
        // Opens the gallery at once when the camera and storage permissions are held. Otherwise it
        // asks for them, and onRequestPermissionsResult opens the gallery if they are granted.
        PersonalInfo_FragmentPermissionsDispatcher.openGalleryWithPermissionCheck(this);
    }

    @OnClick(R.id.rl_birth_personalinfo)
    protected void birthOnClick(){
        // DatePicker months run from 0 to 11, hence monthOfYear + 1. The initial month argument 9
        // is also 0-based.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), (view, year, monthOfYear, dayOfMonth) -> {
            birth = String.format(getString(R.string.date),year, monthOfYear + 1, dayOfMonth);
            tv_birth.setText(birth);
        }, 1980, 9, 1);
        datePickerDialog.setCancelable(true);
        datePickerDialog.setCanceledOnTouchOutside(false);
        // A maximum of one second before now keeps future days out of the picker.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    @OnClick(R.id.rl_area_personalinfo)
    protected void areaOnClick(){
        AddressPickTask task = new AddressPickTask(mActivity);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.showShort(mActivity,"数据初始化失败,请重试");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // A null county joins only the province and city names, with no separator; for
                // example, 浙江 and 杭州 give 浙江杭州.
                if (county == null) {
                    StringBuilder sb_support_area = new StringBuilder();
                    sb_support_area.append(province.getAreaName()).append(city.getAreaName());
                    String supported_area = sb_support_area.toString();
                    tv_area.setText(supported_area);
                } else {
                    StringBuilder sb_support_area = new StringBuilder();
                    sb_support_area.append(province.getAreaName()).append(city.getAreaName()).append(county.getAreaName());
                    String supported_area = sb_support_area.toString();
                    tv_area.setText(supported_area);
                }
            }
        });
        // Runs the task with three area names; the result comes back through the callback above.
        task.execute("浙江","杭州","西湖");
    }

    @OnClick({R.id.rl_sex_personalinfo})
    protected void sexOnClick(){
        final String[] items = new String[]{"男","女"};
        new MaterialDialog.Builder(mActivity)
                .title("请选择性别")
                .items(items)
                .itemsCallback((dialog, view, which, text) -> {
                    // which is the 0-based item index, so 男 (0) becomes 1 and 女 (1) becomes 2.
                    sex = which + 1;
                    tv_sex.setText(text.toString());
                })
                .show();
    }

    @OnClick(R.id.rl_shopbg_personalinfo)
    protected void shopBgSelect(){
        // Opens the shop background screen as its own fragment; nothing here reads a result from
        // it.
        showFragment(ShopBgFragment.newInstance(),getFragmentManager());
    }

    /**
     * Always sends the stored user token and adds only fields that have values: nickname, pct and
     * remark when non-empty, sex when 1 or 2, and birth when a date was picked. The outcome
     * returns as updateMemberSuccess or onFailure.
     */
    @OnClick(R.id.top_right)
    public void submitOnClick(){
        String remark = String.valueOf(et_remark.getText());
        String nickname = et_nickname.getText().toString();
        String area = tv_area.getText().toString();
        Map<String,String> map = new HashMap<>();
        map.put("token",MyApplication.getInstance().getUser_2().getToken());
        if (!TextUtils.isEmpty(nickname)) {
            map.put("nickname", nickname);
        }
        if(!TextUtils.isEmpty(area))
        {
            map.put("pct", area);
        }
        if (sex!=0)
            map.put("sex",String.valueOf(sex));
        if (!TextUtils.isEmpty(remark)){
            map.put("remark",remark);
        }
        if (!TextUtils.isEmpty(birth)){
            map.put("birth",birth);
        }
        showLoading();
        mvpPresenter.updateMember(map);

    }

    /**
     * Requests the user by token on an IO thread and delivers the result on the main thread.
     * HttpResultFunc unwraps the response before ApiCallback sees it.
     */
    public void getUser(String token){
        RetrofitService.createRetrofitService(API.class)
                .getUser(token)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<User>() {

                    @Override
                    public void onSuccess(User user) throws IOException {
                        // The response can arrive after the fragment has left its activity; it is
                        // then dropped, because the views and mActivity may no longer be usable.
                        if (!isAdded()){
                            return;
                        }
                        // Caches the fresh user in MyApplication before repainting the views from
                        // it.
                        MyApplication.getInstance().setUser(user);
                        loadData(user);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.showShort(mActivity,msg);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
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
    public void onFailure(int errorCode, String msg) {
        // Shared failure path for presenter calls, shown as a dialog with no title.
        showFailedDialog(null,msg);
    }

    /**
     * This screen takes no action on these UserContract.View callbacks.
     */
    @Override
    public void sendForgetYzmSuccess() {

    }

    @Override
    public void forgetPwdError(String msg) {
    }

    @Override
    public void forgetPwdSuccess() {
    }

    @Override
    public void autheSuccess() {
    }

    @Override
    public void bondWithdrawSuccess() {
    }

    @Override
    public void getAllCountSuccess(AllCountModel model) {
    }

    @Override
    public void getUserFirstAutherSuccess(UserFirstAutherModel model) {
    }

    @Override
    public void resetPwdSuccess() {
    }

    /**
     * Both update callbacks report true to the host when one is registered through setCallback;
     * with no callback, only the toast shows.
     */
    @Override
    public void updateMemberSuccess() {
        ToastUtil.showShort(mActivity,"修改成功");
        if (callback!=null){
           callback.personalInfoChangeResult(true);
        }
    }

    @Override
    public void updateImageSuccess() {
        ToastUtil.showShort(mActivity,"修改成功");
        if (callback!=null){
            callback.personalInfoChangeResult(true);
        }
    }

    @Override
    public void updateImageFailure(String msg) {
        showFailedDialog("头像更新失败",msg);
    }

    /**
     * Profile loading here goes through getUser, not this callback.
     */
    @Override
    public void getUserSuccess(User user) {

    }

    /**
     * Needs img_path to be set. Without a token, it requests one and calls itself again only when
     * a non-empty token comes back. With a token, it uploads the file with a null key and, on
     * success, passes the key from Qiniu's JSON response to updateImage, whose result arrives as
     * updateImageSuccess or updateImageFailure.
     */
    public void uploadIconToQiniu() {
        if (TextUtils.isEmpty(token_qiniu)) {
            QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
                @Override
                public void getQiniuTokenSuccess(String mToken) {
                    token_qiniu = mToken;
                    if (!TextUtils.isEmpty(mToken)) {
                        uploadIconToQiniu();
                    }
                }

                @Override
                public void getQiniuTokenFailure(String errMsg) {
                    ToastUtil.showShort(mActivity,errMsg);
                }
            });
            return;
        }
        showLoading();
        QiniuUploadManager.getUploadManager().put(img_path, null, token_qiniu, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On failure, the loading dialog opened above is closed here, because no presenter
                // call follows.
                if (info.isOK()){
                    QiNiuRes qiNiuRes = new QiNiuRes();
                    qiNiuRes = JSON.parseObject(String.valueOf(response), QiNiuRes.class);
                    mvpPresenter.updateImage(MyApplication.getInstance().getUser_2().getToken(),qiNiuRes.getKey());
                }else{
                    hideLoading();
                    ToastUtil.showShort(mActivity,"头像上传失败");
                }
            }
        }, null);
    }

    /**
     * Registers the crop listener before opening the gallery, so cropAfter is in place when the
     * user finishes. The gallery runs in single-image mode with a square 1:1 crop of 500 by 500.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openGallery() {
        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object t) {
                Log.d(TAG, "裁剪后路径" + t.toString());
                img_path = t.toString();
                Glide.with(getContext()).load(img_path).transform(new GlideCircleTransform(mActivity)).into(img_avater);
                uploadIconToQiniu();
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
        RxGalleryFinal.with(mActivity)
                .image()
                .radio()
                .cropAspectRatioOptions(0, new AspectRatio("1:1", 500f, 500f))
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        Log.d(TAG, "图片路径 " + imageRadioResultEvent.getResult().getOriginalPath());
                    }
                })
                .openGallery();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        PersonalInfo_FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Host listener for successful updates; it may stay null.
     */
    private PersonalInfoChangeCallback callback;

    public void setCallback(PersonalInfoChangeCallback callback) {
        this.callback = callback;
    }

    /**
     * This fragment only ever passes true.
     */
    public interface PersonalInfoChangeCallback{
        void personalInfoChangeResult(boolean success);
    }
}
