/*
 * Shows a bottom sheet that either lets the user pick a card template and have the server render
 * it into an image, or shares a given user's shop page. The mode depends on whether newInstance
 * received a User. Without one, the sheet loads the template list into a horizontal RecyclerView.
 * With one, it shows the share row, plus a button that switches to template mode when that user's
 * ID equals the ID from MyApplication's getUser_2(). Template taps set the shared fields
 * booleanArray and style, createShopCard sends that style to the server, and the returned URL in
 * imgUrl is then used by the save and share buttons. Saving downloads that URL with Retrofit,
 * streams it to a JPEG in the public Pictures folder and asks the media scanner to index it.
 */
package com.jalberia.eyb.feature.shop.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.bumptech.glide.Glide;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.shop.adapter.ShopCardTempleteAdapter;
import com.jalberia.eyb.feature.shop.model.ShopCardTempleteModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopCardDialogFragment extends DialogFragment {

    /**
     * These views are filled by ButterKnife.bind in onCreateDialog, so every click handler and
     * callback below relies on that call having run.
     */
    @BindView(R.id.rv_shopcard)
    RecyclerView recyclerView;
    @BindView(R.id.ll_share_shopcard)
    LinearLayout ll_share;
    @BindView(R.id.ll_templete_shopcard)
    LinearLayout ll_templete;
    @BindView(R.id.img_share_shopcard)
    ImageView img_share;
    @BindView(R.id.tv_save_shopcard)
    TextView tv_save;
    @BindView(R.id.tv_shopcard_shopcard)
    TextView tv_shopcard;

    private ShopCardTempleteAdapter shopCardTempleteAdapter;
    /**
     * Holds at most one true entry, the adapter position of the chosen template; the same instance
     * is handed to each adapter, so rows can draw their selection from it.
     */
    private SparseBooleanArray booleanArray = new SparseBooleanArray();
    /**
     * Style value of the chosen template; 0 is the starting value and means nothing has been
     * picked yet.
     */
    private int style = 0;
    /**
     * URL returned by createImageToUrl; null until a card is rendered, and both saving and image
     * sharing check it first.
     */
    private String imgUrl;
    /**
     * Read from the arguments in onCreateDialog; it picks the dialog's mode and supplies the
     * link-share content.
     */
    private User userByID;


    /**
     * Leaves the "userByID" key unset, so onCreateDialog reads null and opens in template-picking
     * mode.
     */
    public static ShopCardDialogFragment newInstance(){
        Bundle bundle = new Bundle();
        ShopCardDialogFragment fragment = new ShopCardDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the user under the same "userByID" key that onCreateDialog reads back.
     */
    public static ShopCardDialogFragment newInstance(User userByID) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userByID", userByID);
        ShopCardDialogFragment shopCardDialogFragment = new ShopCardDialogFragment();
        shopCardDialogFragment.setArguments(bundle);
        return shopCardDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The views are bound to this fragment right after inflation, before any of them is
        // touched.
        Dialog dialog = new Dialog(getContext());
        View view = View.inflate(getContext(), R.layout.layout_shopcard,null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        ButterKnife.bind(this, view);
        Window window = dialog.getWindow();
        // A transparent background, MATCH_PARENT width and BOTTOM gravity together make the layout
        // sit as a full-width sheet at the bottom of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        userByID = (User) getArguments().getSerializable("userByID");

        // Template mode: the adapter starts with no data and is filled when getTempleteList
        // succeeds.
        if (userByID == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            shopCardTempleteAdapter = new ShopCardTempleteAdapter(null, booleanArray);
            recyclerView.setAdapter(shopCardTempleteAdapter);
            shopCardTempleteAdapter.setOnItemClickListener((adapter, view1, position) -> {
                // Example: with position 0 selected, tapping 2 clears 0, marks 2 and takes item
                // 2's style; tapping 2 again changes nothing.
                if (!booleanArray.get(position, false)) {
                    booleanArray.clear();
                    booleanArray.put(position, true);
                    style = shopCardTempleteAdapter.getData().get(position).getStyle();
                }
                // Refreshes on every tap, even a repeat, so each row redraws from booleanArray.
                shopCardTempleteAdapter.notifyDataSetChanged();
            });
            getTempleteList();
            ll_share.setVisibility(View.GONE);
            ll_templete.setVisibility(View.VISIBLE);
        } else {
            // Share mode: both branches hide the save button, and only a matching ID keeps the
            // button that leads to template mode.
            if (userByID.getId() == MyApplication.getInstance().getUser_2().getId()) {
                tv_save.setVisibility(View.GONE);
                tv_shopcard.setVisibility(View.VISIBLE);
            } else {
                tv_save.setVisibility(View.GONE);
                tv_shopcard.setVisibility(View.GONE);
            }
            ll_share.setVisibility(View.VISIBLE);
            // The preview image stays hidden until createImageToUrl succeeds.
            img_share.setVisibility(View.GONE);
            ll_templete.setVisibility(View.GONE);
        }
        return dialog;
    }

    @OnClick(R.id.img_close_shopcard)
    protected void close(){
        dismiss();
    }

    @OnClick(R.id.btn_createcard_shopcard)
    protected void createShopCard(){
        // Rendering is blocked until a template tap has replaced the starting value 0.
        if (style == 0) {
            ToastUtil.showShort(getContext(),"请选择您要生成的样式");
            return;
        }
        createImageToUrl(style);
    }

    @OnClick(R.id.tv_save_shopcard)
    protected void saveImage(){
        // Before a card has been rendered, the tap does nothing.
        if(!TextUtils.isEmpty(imgUrl)){
            downloadImage(imgUrl);
        }
    }

    @OnClick(R.id.tv_shopcard_shopcard)
    protected void makeShopCard(){
        // Moves from share mode to template mode with the same setup as onCreateDialog's no-user
        // branch; a new adapter is attached each time, while booleanArray and style keep any
        // earlier pick.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        shopCardTempleteAdapter = new ShopCardTempleteAdapter(null, booleanArray);
        recyclerView.setAdapter(shopCardTempleteAdapter);
        shopCardTempleteAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (!booleanArray.get(position, false)) {
                booleanArray.clear();
                booleanArray.put(position, true);
                style = shopCardTempleteAdapter.getData().get(position).getStyle();
            }
            shopCardTempleteAdapter.notifyDataSetChanged();
        });
        getTempleteList();
        ll_share.setVisibility(View.GONE);
        ll_templete.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_wechat_shopcard, R.id.tv_circel_shopcard, R.id.tv_qq_shopcard})
    protected void shareOnClick(View v){
        // Maps the tapped view to one of three share platforms.
        SHARE_MEDIA share_media = null;
        switch (v.getId()) {
            case R.id.tv_wechat_shopcard:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.tv_circel_shopcard:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.tv_qq_shopcard:
                share_media = SHARE_MEDIA.QQ;
                break;
            default:
                break;
        }
        // With a user, a web link is shared. It is built from Constant.SHARE_SHOPCARD plus the
        // user's ID, titled with the nickname, with the user's image as thumbnail, and the remark
        // or a default string resource as description.
        if (userByID != null) {
            final String desc = TextUtils.isEmpty(userByID.getRemark()) ? getString(R.string.shopcard_share_defaulttitle) : userByID.getRemark();
            UMImage image = new UMImage(getContext(),userByID.getImage());
            UMWeb web = new UMWeb(Constant.SHARE_SHOPCARD + userByID.getId());
            web.setTitle(userByID.getNickname()+"的壹邮币店铺");
            web.setThumb(image);
            web.setDescription(desc);
            new ShareAction(getActivity())
                    .setPlatform(share_media)
                    .withMedia(web)
                    .share();
        } else {
            // Without a user, the rendered card URL is shared as an image, so a card must have
            // been created first.
            if (TextUtils.isEmpty(imgUrl)) {
                ToastUtil.showShort(getActivity(), "名片生成失败");
                return;
            }
            UMImage imageLocal = new UMImage(getActivity(), imgUrl);
            imageLocal.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            new ShareAction(getActivity())
                    .setPlatform(share_media)
                    .withMedia(imageLocal)
                    .share();
        }
    }

    private void getTempleteList() {
        // Runs the request on the IO scheduler and delivers results on the main thread, unwrapped
        // by HttpResultFunc. The list goes to whichever adapter the field holds when the reply
        // arrives. Failures are ignored, leaving the list empty.
        RetrofitService.createRetrofitService(API.class).getTempleteList()
                .compose(RxSchedulers.io_main()).map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<List<ShopCardTempleteModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(List<ShopCardTempleteModel> list) throws IOException {
                        shopCardTempleteAdapter.setNewData(list);
                    }

                    @Override
                    public void onFailure(int i, String msg) {

                    }
                }));
    }

    private void createImageToUrl(int style) {
        // Sends the token from getUser_2 and the chosen style; the success value is the URL of the
        // rendered card image.
        RetrofitService.createRetrofitService(API.class)
                .createImageToUrl(MyApplication.getInstance().getUser_2().getToken(), style)
                .compose(RxSchedulers.io_main()).map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onSuccess(String string) throws IOException {
                        // Switches to the preview layout: save button, share row and image shown,
                        // template list and make-card button hidden.
                        tv_shopcard.setVisibility(View.GONE);
                        tv_save.setVisibility(View.VISIBLE);
                        ll_share.setVisibility(View.VISIBLE);
                        img_share.setVisibility(View.VISIBLE);
                        ll_templete.setVisibility(View.GONE);
                        // Kept before the context check, so the URL survives even when the
                        // fragment has detached and Glide, which needs a context, is skipped.
                        imgUrl = string;
                        if (getContext() == null) {
                            return;
                        }
                        Glide.with(getContext()).load(string).centerCrop().placeholder(R.drawable.img_placeholder).into(img_share);
                    }

                    @Override
                    public void onFailure(int i, String msg) {
                        ToastUtil.showShort(getContext(),"抱歉，名片生成失败");
                    }
                }));
    }

    private void downloadImage(String imgUrl) {
        //新建下载任务，并开始执行。
        ToastUtil.showLong(getActivity(), "保存图片中......");
        // The full image URL is passed to getHistoryImage, and the download runs asynchronously
        // through enqueue.
        Call<ResponseBody> call = RetrofitService.createRetrofitService(API.class).getHistoryImage(imgUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A non-successful response ends with no toast. A fresh UUID names each file, so
                // repeated saves do not overwrite one another.
                if (response.isSuccessful()) {
                    String uuid = UUID.randomUUID().toString();
                    boolean writtenToDisk = writeResponseBodyToDisk(response.body(), uuid);
                    if (writtenToDisk) {
                        ToastUtil.showShort(getContext(), "图片以保存至1yb/shopcard/" + uuid);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                ToastUtil.showShort(getContext(), "抱歉，图片保存失败了");
            }
        });
    }

    private boolean writeResponseBodyToDisk(ResponseBody body, String fileName) {
        try {
            // Target folder is 1yb/shopcard under the public Pictures directory; if it cannot be
            // created, the FileOutputStream below throws and the method returns false.
            File pictrueDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/1yb/shopcard/");
            pictrueDir.mkdirs();
            File pictrueFile = new File(pictrueDir + File.separator + fileName + ".jpg");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks until read returns -1; a 10000-byte body is written
                // as 4096, 4096, then 1808 bytes.
                byte[] fileReader = new byte[4096];

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(pictrueFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                // Flushed before the scan request is sent.
                outputStream.flush();
                // 其次把文件插入到系统图库
                MediaBean mediaBean = new MediaBean();
                mediaBean.setOriginalPath(pictrueFile.getPath());
                mediaBean.setThumbnailSmallPath(pictrueFile.getPath());
                mediaBean.setMimeType("image/jpeg");

                // Asks the media scanner to index the file. When the fragment is detached, the
                // scan is skipped, but the file stays saved and true is still returned.
                Uri uri = Uri.fromFile(pictrueFile);
                if (getActivity() != null) {
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }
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

}
