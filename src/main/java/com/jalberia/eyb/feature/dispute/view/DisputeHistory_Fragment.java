/*
 * Shows the record history of one dispute passed in as a parcelable model, together with the
 * product image, amount, name and state. initData unpacks the model, fills the header and builds a
 * record adapter with an empty view. setupListener registers the image-click callback on that
 * adapter, so it needs initData to have run first. Tapping an image opens a preview dialog, and
 * tapping the add link opens AddRecordFile_Fragment unless the dispute is closed or finished.
 * After a record is added, the fragment asks DisputePresenter for the detail again, and
 * getDisputeDetail swaps the new records into the adapter.
 */
package com.jalberia.eyb.feature.dispute.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.common.PreviewImageDialog;
import com.jalberia.eyb.feature.dispute.DisputeContract;
import com.jalberia.eyb.feature.dispute.DisputePresenter;
import com.jalberia.eyb.feature.dispute.adapter.DisputeHistory_QuickAdapter;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.dispute.model.DisputeModel;
import com.jalberia.eyb.feature.dispute.model.PenaltyListModel;
import com.jalberia.eyb.util.ToastUtil;

import java.util.ArrayList;

public class DisputeHistory_Fragment extends
        BaseMvpFragment<DisputePresenter> implements DisputeContract.View {
    /**
     * The title and list ids come from the com.jalberia.ljy.stamp R class; the others come from
     * this app's R.
     */
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    @BindView(com.jalberia.ljy.stamp.R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_disputehistory)
    TextView tv_addinfo;
    @BindView(R.id.img_product_disputehistory)
    ImageView img_product;
    @BindView(R.id.tv_amount_disputehistory)
    TextView tv_amount;
    @BindView(R.id.tv_freight_disputehistory)
    TextView tv_freight;
    @BindView(R.id.tv_desc_disputehistory)
    TextView tv_desc;
    @BindView(R.id.tv_state_disputehistory)
    TextView tv_state;

    /**
     * Dispute id taken from the model and used to reload the detail after a record is added.
     */
    private int id;
    /**
     * Created in initData from the model's records; setupListener and getDisputeDetail both use
     * it.
     */
    private DisputeHistory_QuickAdapter adapter;
    private DisputeDetailModel disputeDetail;

    /**
     * The whole model travels in the arguments as a Parcelable under "disputeDetail", so no
     * request is needed to open this screen.
     */
    public static DisputeHistory_Fragment newInstance(DisputeDetailModel disputeDetail) {
        Bundle args = new Bundle();
        args.putParcelable("disputeDetail", disputeDetail);
        DisputeHistory_Fragment fragment = new DisputeHistory_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.dispute_history);
        // The records are shown as a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void setupListener() {
        // Each tapped image is previewed on its own, wrapped in a one-element list.
        adapter.setDisputeImageClickListener(imgUrl -> {
            ArrayList<String> images = new ArrayList<>();
            images.add(imgUrl);
            preBigImage(images);
        });
    }

    @Override
    protected void initData() {
        disputeDetail = getArguments().getParcelable("disputeDetail");
        disputeDetail.getDispute_user_id();
        id = disputeDetail.getId();
        // closed (1) or finished (2) disputes take no more records
        if (1 == disputeDetail.getState() || 2 == disputeDetail.getState()) {
            tv_addinfo.setVisibility(View.GONE);
        } else {
            tv_addinfo.setVisibility(View.VISIBLE);
        }
        // Starts from the records that came with the model; new data comes only through
        // getDisputeDetail.
        adapter = new DisputeHistory_QuickAdapter(disputeDetail.getRecordList());
        // The recycler's parent is passed only to supply layout params, with attachToRoot false;
        // the adapter shows this view while the list is empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this)
                .load(disputeDetail.getTrade_image())
                .centerCrop()
                .into(img_product);
        tv_amount.setText(String.format(getString(R.string.amount_simple), disputeDetail.getMoney()));
        String[] strings = getResources().getStringArray(R.array.dispute_state);
        // The state number indexes dispute_state directly, so state 1 shows the array's second
        // entry; the value must lie inside that array's range.
        tv_state.setText(strings[disputeDetail.getState()]);
        tv_desc.setText(disputeDetail.getProduct_name());
    }

    @OnClick(R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.tv_add_disputehistory)
    public void addrecord() {
        // Turns away the same two states as initData with a short message, and returns before the
        // add screen is built.
        if (1 == disputeDetail.getState()) {
            ToastUtil.showShort(getContext(), "纠纷已关闭");
            return;
        } else if (2 == disputeDetail.getState()) {
            ToastUtil.showShort(getContext(), "纠纷已完结");
            return;
        }

        AddRecordFile_Fragment fragment = AddRecordFile_Fragment.newInstance(disputeDetail.getId());
        // When the add screen reports a new record, the detail is fetched again by id and the
        // answer arrives in getDisputeDetail.
        fragment.setAddRecordListener(() ->
                mvpPresenter.getDisputeDetail(
                        MyApplication.getInstance().getUser_2().getToken(), id));
        // Added on top with a plain commit and no tag; addToBackStack(null) still makes Back
        // return to this list.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content_fragment, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void preBigImage(ArrayList<String> images) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Any preview already open under the same tag is removed in this transaction, so only one
        // dialog is ever shown.
        Fragment prev = getFragmentManager().findFragmentByTag("previewDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // With the transaction on the back stack, Back dismisses the dialog.
        ft.addToBackStack(null);
        PreviewImageDialog fragment = PreviewImageDialog.newInstance(images);
        // DialogFragment.show adds the dialog with this tag and commits the transaction.
        fragment.show(ft, "previewDialog");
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

    @Override
    protected DisputePresenter createPresenter() {
        return new DisputePresenter(this);
    }

    @Override
    public void getDisputeDetail(DisputeDetailModel disputedetail) {
        // A null or empty record list leaves the shown records as they are rather than switching
        // to the empty view.
        if (disputedetail.getRecordList() != null && disputedetail.getRecordList().size() > 0) {
            // setNewData replaces the adapter's whole list with the reloaded records.
            adapter.setNewData(disputedetail.getRecordList());
        }
    }

    /**
     * This and the following empty callbacks are not used on this screen.
     */
    @Override
    public void addDisputeSuccess(int code) {
    }

    @Override
    public void addDisputeRecordSuccess() {

    }

    @Override
    public void getDisputeListSuccess(DisputeModel disputeModel) {

    }

    @Override
    public void getPenaltyListSuccess(PenaltyListModel penaltyList) {

    }

    @Override
    public void addRefundSuccess(int id) {

    }

    @Override
    public int setContentView() {
        // Layout inflated by the base class for this fragment.
        return R.layout.fragment_disputehistory;
    }
}
