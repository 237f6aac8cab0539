/*
 * Shows the confirmation screen after a trade listing is published and offers to share it.
 * newInstance puts a ReleaseSuccessModel into the arguments, and initData reads it back. initData
 * fills in the product name, cover image and price, then removes the release screen from the
 * fragment manager. The three share handlers build the same web card and differ only in target
 * platform. The shared Umeng listener shows a progress dialog when sharing starts, and onResume
 * hides it when the user comes back.
 */
package com.jalberia.eyb.feature.release.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseFragment;
import com.jalberia.eyb.feature.release.model.ReleaseSuccessModel;
import com.jalberia.eyb.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ReleaseSuccess_Fragment extends BaseFragment {
    @BindView(R.id.img_cover_releasesuccess)
    ImageView img_cover;
    @BindView(R.id.tv_title_releasesuccess)
    TextView tv_title;
    @BindView(R.id.tv_price_releasesuccess)
    TextView tv_price;

    /**
     * Set in initData; the share handlers read it to build the card.
     */
    private ReleaseSuccessModel model;

    /**
     * An empty public constructor lets the system recreate the fragment; the model then comes back
     * from the saved arguments.
     */
    public ReleaseSuccess_Fragment() {
    }

    /**
     * The "model" key must match the one read in initData.
     */
    public static ReleaseSuccess_Fragment newInstance(ReleaseSuccessModel model) {
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        ReleaseSuccess_Fragment fragment = new ReleaseSuccess_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // A fragment created without newInstance has no arguments, so this line would throw.
        model = getArguments().getParcelable("model");
        tv_title.setText(model.getProduct_name());
        Glide.with(this)
                .load(model.getImages())
                .centerCrop()
                .into(img_cover);
        // The amount_unit string receives the price and unit name as its two format arguments, in
        // that order.
        tv_price.setText(String.format(getString(R.string.amount_unit), model.getPrice(), model.getUnit_name()));

        //移除发布界面
        Fragment fragment = getFragmentManager().findFragmentByTag(ReleaseFragment.class.getSimpleName());
        if (fragment == null) {
            return;
        }
        getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setupListener() {
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_releasesuccess;
    }

    @OnClick(R.id.img_close_releasesuccess)
    protected void close() {
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack, not just
        // this screen.
        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @OnClick(R.id.tv_qq_releasesuccess)
    protected void shareQQ() {
        // With no image, the bundled share icon is used; otherwise the image address is loaded and
        // scaled down. TextUtils.isEmpty covers null, so String.valueOf never sees a null here.
        UMImage thumb;
        if (TextUtils.isEmpty(model.getImages())) {
            thumb = new UMImage(mActivity, R.drawable.share_icon);
        } else {
            thumb = new UMImage(mActivity, String.valueOf(model.getImages()));
            thumb.compressStyle = UMImage.CompressStyle.SCALE;
        }
        // Trade type 1 gets the first tag; every other value, including 0, gets the second.
        String prefix = (model.getTrade_type() == 1) ? "【求购】" : "【出售】";
        String title = prefix + model.getProduct_name();
        // The card links to the shared trade address followed by this listing's id, with the
        // listing title as description.
        UMWeb web = new UMWeb(Constant.SHARE_TRADE_URL + model.getId());
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(model.getTitle());

        // 分享
        new ShareAction(mActivity)
                .setPlatform(SHARE_MEDIA.QQ)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    @OnClick(R.id.tv_wechat_releasesuccess)
    protected void shareWechat() {
        UMImage thumb;
        if (TextUtils.isEmpty(model.getImages())) {
            thumb = new UMImage(mActivity, R.drawable.share_icon);
        } else {
            thumb = new UMImage(mActivity, String.valueOf(model.getImages()));
            thumb.compressStyle = UMImage.CompressStyle.SCALE;
        }
        String prefix = (model.getTrade_type() == 1) ? "【求购】" : "【出售】";
        String title = prefix + model.getProduct_name();
        UMWeb web = new UMWeb(Constant.SHARE_TRADE_URL + model.getId());
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(model.getTitle());

        // 分享
        new ShareAction(mActivity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    @OnClick(R.id.tv_circel_releasesuccess)
    protected void shareCircle() {
        UMImage thumb;
        if (TextUtils.isEmpty(model.getImages())) {
            thumb = new UMImage(mActivity, R.drawable.share_icon);
        } else {
            thumb = new UMImage(mActivity, String.valueOf(model.getImages()));
            thumb.compressStyle = UMImage.CompressStyle.SCALE;
        }
        String prefix = (model.getTrade_type() == 1) ? "【求购】" : "【出售】";
        String title = prefix + model.getProduct_name();
        UMWeb web = new UMWeb(Constant.SHARE_TRADE_URL + model.getId());
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(model.getTitle());

        // 分享
        new ShareAction(mActivity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * 分享回调监听器
     */
    private UMShareListener umShareListener = new UMShareListener() {

        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Nothing in this listener hides the dialog; it stays up until onResume runs after the
            // share screen returns.
            showProgressDialog();
        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The toast text starts with the platform enum's string form.
            ToastUtil.showShort(mActivity, platform + " 分享失败啦");
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShort(mActivity, "分享取消了");
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Closes the progress dialog left open by the share listener's onStart.
        hideProgressDialog();
    }
}
