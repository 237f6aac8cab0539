/*
 * Runs a red packet screen for one order. Tapping the closed packet image shows a share prompt.
 * Sharing a link through the share panel and finishing that share requests the order's voucher.
 * The result then replaces the prompt with the amount or with a server message. The order id comes
 * from the launching Intent in initData and is reused by the share listener. All steps share one
 * lazily built progress dialog. Sharing from a click runs only once read-external-storage access
 * is held, through the permission dispatcher.
 */
package com.jalberia.eyb.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseActivity;
import com.jalberia.eyb.feature.common.model.RedPacketModel;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class Activity_RedPacket extends BaseActivity {

    @BindView(R.id.rl_redpack_redpacketactivity)
    RelativeLayout rl_redpack;

    @BindView(R.id.ll_success_redpacket_activity)
    LinearLayout ll_success;

    @BindView(R.id.tv_amount_redpacket_activity)
    TextView tv_amout;

    @BindView(R.id.tv_title_redpacket_activity)
    TextView tv_title;

    @BindView(R.id.tv_desc_redpacket_activity)
    TextView tv_desc;

    @BindView(R.id.img_before_redpacket_activity)
    ImageView img_before;

    /**
     * Set from the launching Intent, or 0 when the extra is absent, and sent unchanged to the
     * voucher request.
     */
    private int order_id;
    /**
     * Null until the first showProgressDialog call, then built once and reused for every later
     * show and hide.
     */
    private MaterialDialog progressDialog;

    /**
     * The extra key "order_id" must match the key initData reads, or the screen falls back to
     * order 0.
     */
    public static void startActivity(Context activity,int order_id) {
        Intent intent = new Intent(activity, Activity_RedPacket.class);
        intent.putExtra("order_id", order_id);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        order_id = getIntent().getIntExtra("order_id", 0);
        // Starting state shows the closed packet and hides the success panel; the share prompt
        // keeps whatever visibility the layout gives it.
        img_before.setVisibility(View.VISIBLE);
        ll_success.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_redpacket;
    }

    /**
     * Shows the dialog, then requests the voucher using the current user's token and this order
     * id. The response is mapped through HttpResultFunc to a RedPacketModel, and the callbacks
     * below update the views.
     */
    private void getOrderVoucher(int order_id) {
        showProgressDialog();
        RetrofitService.createRetrofitService(API.class)
                .getOrderVoucher(MyApplication.getInstance().getUser_2().getToken(), order_id)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<RedPacketModel>())
                .subscribeWith(new SubscriberCallBack<RedPacketModel>(new ApiCallback<RedPacketModel>() {
                    @Override
                    public void onSuccess(RedPacketModel model) throws IOException {
                        tv_title.setText(R.string.redpacket_success_title);
                        tv_desc.setText(R.string.redpacket_success_desc);
                        // The amount_simple string acts as a format pattern, and the model's money
                        // value fills its placeholder.
                        tv_amout.setText(String.format(getString(R.string.amount_simple), model.getMoney()));
                        // The prompt and closed image are hidden so that only the success panel
                        // with title, description and amount remains.
                        rl_redpack.setVisibility(View.GONE);
                        img_before.setVisibility(View.GONE);
                        ll_success.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Code 0 only shows a toast and leaves the screen unchanged. Any other
                        // code shows the message as the panel title, with amount and description
                        // hidden.
                        if (code == 0) {
                            ToastUtil.showShort(Activity_RedPacket.this, msg);
                        } else {
                            tv_title.setText(msg);
                            tv_amout.setVisibility(View.GONE);
                            tv_desc.setVisibility(View.GONE);
                            rl_redpack.setVisibility(View.GONE);
                            img_before.setVisibility(View.GONE);
                            ll_success.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Closes the dialog opened at the start of getOrderVoucher.
                        hideProgressDialog();
                    }
                }));
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch and shows indeterminate progress,
     * so only hideProgressDialog closes it.
     */
    @Override
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .title(R.string.title)
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .content("正在获取分享状态，请稍候")
                    .progress(true, 0)
                    .build();
        }
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // The checks make the call harmless before the dialog exists or when it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @OnClick(R.id.img_before_redpacket_activity)
    protected void beforeOnClick() {
        // Reveals the share prompt over the closed packet.
        rl_redpack.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_back_redpacket_activity)
    protected void finishOnClick() {
        finish();
    }

    @OnClick(R.id.img_hide_redpack_redpackactivity)
    protected void hideOnClick() {
        // Hides the share prompt again and leaves the other views as they are.
        rl_redpack.setVisibility(View.GONE);
    }

    /**
     * Builds a web link with a title, thumbnail and description taken from resources, then opens
     * the share panel with the listed targets. Clicks reach this method through the permission
     * dispatcher, while a direct call skips that check.
     */
    @OnClick(R.id.tv_share_redpacket_activity)
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    protected void shareOnClick() {
        UMImage image = new UMImage(Activity_RedPacket.this, R.drawable.ic_share_redpacket_white);
        UMWeb web = new UMWeb(Constant.SHARE_RED_PACKET_URL);
        web.setTitle(getString(R.string.share_redpacker_title));//标题
        web.setThumb(image);  //缩略图
        web.setDescription(getString(R.string.share_redpacker_desc));//描述
        new ShareAction(Activity_RedPacket.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ, SHARE_MEDIA.MORE)
                .withMedia(web)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Shows the dialog when a share starts. A finished share triggers the voucher request. An
     * error or a cancel shows a toast naming the platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showProgressDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A finished share is the only path in this class that requests the voucher.
            getOrderVoucher(order_id);
            hideProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShort(getApplicationContext(), platform + " 分享失败啦");
            hideProgressDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShort(getApplicationContext(), platform + " 分享取消了");
            hideProgressDialog();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Closes a dialog that onStart may have left open while the share target was in front.
        hideProgressDialog();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passes the result on so that a granted share request runs shareOnClick.
        Activity_RedPacketPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
