/*
 * Screen for filing a refund, return or dispute on one order: the type argument decides the reason
 * list, whether the shipping-state row and the picture grid show, and which presenter call submit
 * makes. Pictures picked through the permission-checked gallery are each compressed in the
 * background, and path_small maps every original path to its compressed copy once that copy
 * exists. On submit, the reason and remark are checked, then either the pictures are uploaded with
 * the token fetched in initData (fetched again if missing) and submit runs from the last upload
 * callback, or submit runs at once with images null. Presenter results return through the
 * DisputeContract.View callbacks, which leave this screen for an order or dispute detail.
 */
package com.jalberia.eyb.feature.dispute.view;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.common.adapter.ImageSelect_GridviewAdapter;
import com.jalberia.eyb.feature.common.model.QiNiuRes;
import com.jalberia.eyb.feature.dispute.DisputeContract;
import com.jalberia.eyb.feature.dispute.DisputePresenter;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.dispute.model.DisputeModel;
import com.jalberia.eyb.feature.dispute.model.PenaltyListModel;
import com.jalberia.eyb.feature.order.view.OrderDetail_Fragment;
import com.jalberia.eyb.network.qiniu.QiniuUploadManager;
import com.jalberia.eyb.util.ImgCompressor;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.eyb.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class DisputeAdd_Fragment extends BaseMvpFragment<DisputePresenter> implements DisputeContract.View
{
    @BindView(R.id.tv_typename_disputeadd)
    TextView tv_typename;
    @BindView(R.id.tv_amount_disputeadd)
    TextView tv_amount;
    @BindView(R.id.tv_secondamount_disputeadd)
    TextView tv_secondamount;
    @BindView(R.id.tv_reason_disputeadd)
    TextView tv_reason;
    @BindView(R.id.et_remark_disputeadd)
    EditText etRemarkDisputeadd;
    @BindView(R.id.spin_fhstate_disputeadd)
    AppCompatSpinner spin_fhstate;
    @BindView(R.id.rl_fhstate_disputeadd)
    RelativeLayout rl_fhstate;
    @BindView(R.id.gridview_disputeadd)
    MyGridView gridView;
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;

    /**
     * Id from the arguments, sent as the first value of every presenter call in submit; the
     * success callbacks use their own id parameter instead.
     */
    private int id;
    /**
     * Dispute type from the arguments, handled as 1 to 7 below; it indexes R.array.disputetype and
     * picks both the reason list and the presenter call.
     */
    private int type;
    /**
     * Starts as the first entry of reason_array and changes only through the reason dialog.
     */
    private String reason;
    /**
     * Spinner position plus one; stays 0 until the spinner reports a selection, and is sent only
     * for types 2, 4, 5, 6 and 7.
     */
    private int fh_state;
    /**
     * Comma-joined upload keys, or null when no pictures were picked; set just before each submit.
     */
    private String images;
    /**
     * Chosen in initData from type and listed by the reason dialog.
     */
    private String[] reason_array;
    /**
     * gridview
     */
    private List<MediaBean> rxgallerylist = new ArrayList<>();
    /**
     * Renders rxgallerylist itself, so every change to that list is followed by
     * notifyDataSetChanged.
     */
    private ImageSelect_GridviewAdapter imageSelect_gridviewAdapter;
    /**
     * Original path to compressed output path; an entry appears only after that picture's
     * compression ends.
     */
    private ArrayMap<String, String> path_small = new ArrayMap<>();
    /**
     * Upload token, fetched in initData and again in uploadImages while still empty.
     */
    private String token_qiniu;

    /**
     * The four values go into the arguments under the keys initData reads back; amount and freight
     * are only displayed.
     */
    public static DisputeAdd_Fragment newInstance(int id, int type, double amount, double freight)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("type", type);
        bundle.putDouble("amount", amount);
        bundle.putDouble("freight", freight);

        DisputeAdd_Fragment fragment = new DisputeAdd_Fragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView()
    {
        tv_top_text_center.setVisibility(View.VISIBLE);

    }

    @Override
    protected void setupListener()
    {
        spin_fhstate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Spinner positions start at 0 while fh_state starts at 1: picking the second row
                // gives fh_state 2.
                fh_state = i+1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        // A tap on any cell goes through the permission check and opens the gallery.
        gridView.setOnItemClickListener((parent, view, position, id) ->
        {
            DisputeAdd_FragmentPermissionsDispatcher.openGalleryWithPermissionCheck(this);
        });

        // imageSelect_gridviewAdapter is assigned only in initData, so this needs initData to have
        // run before setupListener. A removed picture keeps its path_small entry, but uploadImages
        // only looks up pictures still in the list.
        imageSelect_gridviewAdapter.setOnDeleteClickListener((v, position) ->
        {
            rxgallerylist.remove(position);
            imageSelect_gridviewAdapter.notifyDataSetChanged();

        });
    }

    @Override
    protected void initData()
    {
        // Fragments built by newInstance always carry these four keys.
        id = getArguments().getInt("id");
        type = getArguments().getInt("type");
        double amount = getArguments().getDouble("amount");
        double freight = getArguments().getDouble("freight");

        String[] stringArray = getResources().getStringArray(R.array.disputetype);
        // type is an index into R.array.disputetype, so that array needs an entry at each type
        // passed in, such as index 7 for type 7.
        tv_typename.setText(stringArray[type]);
        tv_top_text_center.setText(stringArray[type]);
        // Types 2 and 4 show the shipping-state row with the return reasons; 1 and 3 hide that row
        // and the picture grid; 5 hides the row; 6 shows it; 7 has one fixed reason and leaves
        // visibility as the layout sets it.
        if (type == 2 || type == 4)
        {
            rl_fhstate.setVisibility(View.VISIBLE);
            reason_array = getResources().getStringArray(R.array.th_refund_reason);
        }
        else if (type == 1 || type == 3)
        {
            reason_array = getResources().getStringArray(R.array.tk_refund_reason);
            gridView.setVisibility(View.GONE);
            rl_fhstate.setVisibility(View.GONE);
        }
        else if (type == 5)
        {
            reason_array = getResources().getStringArray(R.array.seller_refund_reason_tk);
            rl_fhstate.setVisibility(View.GONE);
        }
        else if (type == 6)
        {
            reason_array = getResources().getStringArray(R.array.seller_refund_reason_th);
            rl_fhstate.setVisibility(View.VISIBLE);
        }
        else if(type == 7)
        {
            reason_array = new String[]{"买家不发货"};
        }

        // The first reason is preselected, so submitOnClick's empty-reason check passes unless
        // that entry is itself empty.
        reason = reason_array[0];
        tv_reason.setText(reason_array[0]);

        tv_amount.setText(String.format(getString(R.string.amount), amount));
        // amount and freight fill the hint string's two format slots in that order.
        tv_secondamount.setText(String.format(getString(R.string.disputeadd_amount_hint), amount, freight));

        //gridview
        imageSelect_gridviewAdapter = new ImageSelect_GridviewAdapter(rxgallerylist, mActivity, 3);
        // The adapter wraps the same list instance that openGallery and the delete hook change.
        gridView.setAdapter(imageSelect_gridviewAdapter);

        // Fetched early so uploads can start at once; if it fails or returns empty, uploadImages
        // asks again.
        QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener()
        {
            @Override
            public void getQiniuTokenSuccess(String token)
            {
                token_qiniu = token;
            }

            @Override
            public void getQiniuTokenFailure(String text)
            {
                ToastUtil.showShort(mActivity, text);
            }
        });
    }

    @OnClick(R.id.top_back)
    public void BackOnClick()
    {
        getActivity().onBackPressed();
    }


    /**
     * The dialog lists reason_array and stores the tapped text; closing it without a choice keeps
     * the previous reason.
     */
    @OnClick(R.id.tv_reason_disputeadd)
    protected void seleteReason()
    {
        new MaterialDialog.Builder(mActivity)
                .title("请选择原因")
                .items(reason_array)
                .itemsCallback((materialDialog, view, i, charSequence) ->
                {
                    reason = charSequence.toString();
                    tv_reason.setText(reason);
                }).show();
    }

    /**
     * Reason and remark are both required, and the loading dialog is shown only after both checks
     * pass.
     */
    @OnClick(R.id.btn_submit_disputeadd)
    public void submitOnClick()
    {
        String remark = String.valueOf(etRemarkDisputeadd.getText());
        if (TextUtils.isEmpty(reason))
        {
            ToastUtil.showShort(getContext(), R.string.dispute_reason_empty);
            return;
        }

        // TextUtils.isEmpty checks length only, so a remark made of spaces passes.
        if (TextUtils.isEmpty(remark))
        {
            ToastUtil.showShort(getContext(), R.string.dispute_remark_empty);
            return;
        }

        showLoading();
        // With pictures, nothing is sent until every upload has answered; submit is then called
        // from the last upload callback.
        if (rxgallerylist.size() > 0)
        {
            uploadImages(remark);
        }
        else
        {
            // Reset so keys left from an earlier upload are not sent.
            images = null;
            submit(remark);
        }
    }

    /**
     * Uploads each picked picture, its compressed copy once that compression has ended and the
     * original until then, and submits with the keys joined by commas once every upload has
     * answered. A picture whose upload failed is left out.
     */
    private void uploadImages(String remark)
    {
        // Without a token the method fetches one and calls itself again; an empty token ends the
        // attempt with the dialog hidden and no message, while a failed fetch also shows its
        // message.
        if (TextUtils.isEmpty(token_qiniu))
        {
            QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener()
            {
                @Override
                public void getQiniuTokenSuccess(String token)
                {
                    token_qiniu = token;
                    if (TextUtils.isEmpty(token))
                    {
                        hideLoading();
                    }
                    else
                    {
                        uploadImages(remark);
                    }
                }

                @Override
                public void getQiniuTokenFailure(String text)
                {
                    hideLoading();
                    ToastUtil.showShort(mActivity, text);
                }
            });
            return;
        }
        // keys holds each picture's key at its list index, so the joined order follows the
        // selection order; answered counts every callback, success or not; both are arrays so the
        // callbacks can change them.
        final String[] keys = new String[rxgallerylist.size()];
        final int[] answered = {0};
        for (int i = 0; i < rxgallerylist.size(); i++)
        {
            final int index = i;
            String original = rxgallerylist.get(i).getOriginalPath();
            // While a compression is still running, path_small.get returns null and the original
            // file is uploaded; once it has ended, the compressed output is sent.
            String file_path = TextUtils.isEmpty(path_small.get(original)) ? original : path_small.get(original);
            QiniuUploadManager.getUploadManager().put(file_path, null, token_qiniu, (key, info, response) ->
            {
                if (info.isOK())
                {
                    // The response is parsed into QiNiuRes for its key; a failed upload leaves
                    // keys[index] null.
                    keys[index] = JSON.parseObject(String.valueOf(response), QiNiuRes.class).getKey();
                }
                // Submit runs once, when the count reaches the picture count. Example: three
                // pictures with the second failing leave keys as {a, null, c} and images as "a,c";
                // if all fail, images is the empty string.
                if (++answered[0] == keys.length)
                {
                    List<String> uploaded = new ArrayList<>();
                    for (String k : keys)
                    {
                        if (k != null)
                        {
                            uploaded.add(k);
                        }
                    }
                    images = TextUtils.join(",", uploaded);
                    submit(remark);
                }
            }, null);
        }
    }

    /**
     * Each type maps to one presenter call, with the user token read from MyApplication's current
     * user; 1 and 3 send no shipping state, 5, 6 and 7 share addDispute, and any other type sends
     * nothing.
     */
    private void submit(String remark)
    {
        if (type == 1)              //申请退款(退款)
        {

            mvpPresenter.addRefundOrderByTk(id, MyApplication.getInstance().getUser_2().getToken(), reason, remark, images);
        }
        else if (type == 2)         //退货退款
        {
            mvpPresenter.addRefundOrderByTh(id, MyApplication.getInstance().getUser_2().getToken(), reason, remark, images, fh_state);
        }
        else if (type == 3)         //我要维权   退款
        {
            mvpPresenter.addTkAndDispute(id, MyApplication.getInstance().getUser_2().getToken(), reason, remark, images);
        }
        else if (type == 4)         //我要维权   退货退款
        {
            mvpPresenter.addThAndDispute(id, MyApplication.getInstance().getUser_2().getToken(), reason, remark, images, fh_state);
        }
        else if (type == 5)
        {
            mvpPresenter.addDispute(id, MyApplication.getInstance().getUser_2().getToken(), reason, remark, images, fh_state);
        }
        else if (type == 6)
        {
            mvpPresenter.addDispute(id, MyApplication.getInstance().getUser_2().getToken(), reason, remark, images, fh_state);
        }
        else if(type == 7)
        {
            mvpPresenter.addDispute(id, MyApplication.getInstance().getUser_2().getToken(), reason, remark, images, fh_state);
        }

    }

    /**
     * id here is the presenter's parameter, not the field. The back stack is popped inclusively to
     * the order detail entry when one is found by tag, or else to the type-selection entry, taking
     * this screen with it.
     */
    @Override
    public void addRefundSuccess(int id)
    {
        ToastUtil.showShort(mActivity, "提交成功");
        if (getFragmentManager().findFragmentByTag(OrderDetail_Fragment.class.getSimpleName()) != null)
        {
            getFragmentManager().popBackStack(OrderDetail_Fragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        else
        {
            getFragmentManager().popBackStack(DisputeTypeSelect_Fragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // The new order detail is added in a posted message so it runs after the pops queued
        // above; its class name serves as both tag and back-stack name, matching the lookup at the
        // top.
        new Handler().post(() ->
        {
            OrderDetail_Fragment orderDetail_fragment = OrderDetail_Fragment.newInstance(id, true);
            MainActivity.getInstance().getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.content_fragment, orderDetail_fragment, orderDetail_fragment.getClass().getSimpleName()).addToBackStack(orderDetail_fragment
                    .getClass().getSimpleName()).commit();
        });

    }

    /**
     * Flag 0 pops the entries above the order detail entry but keeps it, then the dispute detail
     * for the returned id goes on top.
     */
    @Override
    public void addDisputeSuccess(int id)
    {
        hideLoading();
        getFragmentManager().popBackStack(OrderDetail_Fragment.class.getSimpleName(), 0);
        showFragment(DisputeDetail_Fragment.newInstance(id), getFragmentManager());
    }

    /**
     * The list, record, detail and penalty callbacks have no effect on this screen.
     */
    @Override
    public void getDisputeListSuccess(DisputeModel disputeModel)
    {

    }

    @Override
    public void addDisputeRecordSuccess()
    {

    }

    @Override
    public void getDisputeDetail(DisputeDetailModel disputeDetailModel)
    {

    }

    @Override
    public void getPenaltyListSuccess(PenaltyListModel penaltyListModel)
    {

    }

    @Override
    public void showLoading()
    {
        showProgressDialog();
    }

    @Override
    public void hideLoading()
    {
        hideProgressDialog();
    }

    @Override
    public void onFailure(int code, String message)
    {
        showFailedDialog(null, message);
    }

    /**
     * The presenter gets this fragment as its view, so its results arrive through the callbacks
     * above.
     */
    @Override
    protected DisputePresenter createPresenter()
    {
        return new DisputePresenter(this);
    }

    @Override
    public int setContentView()
    {
        return R.layout.fragment_disputeadd;
    }


    /**
     * Reached through the dispatcher once the three permissions are held. Opens a multi-select
     * picker for up to three images with the current picks preselected; the result replaces
     * rxgallerylist rather than adding to it, refreshes the grid and starts compressing the new
     * set.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openGallery()
    {
        RxGalleryFinal.with(getContext())
                .image()
                .maxSize(3)
                .selected(rxgallerylist)
                .multiple()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>()
                {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception
                    {
                        rxgallerylist.clear();
                        rxgallerylist.addAll(imageMultipleResultEvent.getResult());
                        imageSelect_gridviewAdapter.notifyDataSetChanged();
                        imgCompressor(rxgallerylist);
                    }
                })
                .openGallery();

    }

    /**
     * 图片压缩
     *
     * @param rxgallerylist
     */
    public void imgCompressor(List<MediaBean> rxgallerylist)
    {
        // Cleared on every pick, so path_small holds output paths for the latest selection only.
        // An entry is added each time one compression ends, keyed by its source path.
        path_small.clear();
        // Each picture gets its own compression, so path_small fills in whatever order they end
        // and uploadImages uses whichever entries exist when it runs.
        for (int i = 0; i < rxgallerylist.size(); i++)
        {
            ImgCompressor.getInstance(getContext())
                    .withListener(new ImgCompressor.CompressListener()
                    {
                        @Override
                        public void onCompressStart()
                        {
                        }

                        @Override
                        public void onCompressEnd(ImgCompressor.CompressResult compressResult)
                        {
                            // Keyed by source path, the same getOriginalPath value passed to
                            // starCompress and later looked up by uploadImages.
                            path_small.put(compressResult.getSrcPath(), compressResult.getOutPath());
                        }
                    }).starCompress(rxgallerylist.get(i).getOriginalPath(), 720, 1080, 1024);

        }
    }

    /**
     * Forwards the result to the dispatcher, which reopens the gallery only when every permission
     * of the gallery request was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DisputeAdd_FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
