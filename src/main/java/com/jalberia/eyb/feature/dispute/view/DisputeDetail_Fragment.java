/*
 * Shows one dispute fetched by its id. newInstance stores the id in the arguments, initData reads
 * it back and asks DisputePresenter for the detail with the current user's token, and the
 * presenter answers through getDisputeDetail, which fills the text views and image grid and keeps
 * the model. A pull on the refresh layout repeats the same request, while showLoading and
 * hideLoading drive the refresh spinner. Once a detail has arrived, the history link and the two
 * user rows open further fragments built from that model; before that, their clicks do nothing.
 * The other DisputeContract.View callbacks have no work here.
 */
package com.jalberia.eyb.feature.dispute.view;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.dispute.DisputeContract;
import com.jalberia.eyb.feature.dispute.DisputePresenter;
import com.jalberia.eyb.feature.dispute.adapter.DisputeDetail_GridviewAdapter;
import com.jalberia.eyb.feature.dispute.model.DisputeDetailModel;
import com.jalberia.eyb.feature.dispute.model.DisputeModel;
import com.jalberia.eyb.feature.dispute.model.PenaltyListModel;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.eyb.widget.MyGridView;

import java.util.ArrayList;
import java.util.Collections;

public class DisputeDetail_Fragment extends
        BaseMvpFragment<DisputePresenter> implements DisputeContract.View {

    /**
     * The title id comes from the com.jalberia.ljy.stamp R class, unlike the other ids, which come
     * from this app's R.
     */
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.tv_dispute_id_disputedetail)
    TextView tvDisputeIdDisputedetail;//纠纷编号
    @BindView(R.id.tv_order_id_disputedetail)
    TextView tvOrderIdDisputedetail;//订单编号
    @BindView(R.id.tv_namedispute_disputedetail)
    TextView tvNamedisputeDisputedetail;
    @BindView(R.id.tv_namecomplain_disputedetail)
    TextView tvNamecomplainDisputedetail;
    @BindView(R.id.tv_dispute_remark_disputedetail)
    TextView tv_remark;//纠纷详情
    @BindView(R.id.tv_dispute_reason_disputedetail)
    TextView tvDisputeReasonDisputedetail;//纠纷原因
    @BindView(R.id.swiperefresh_disputedetail)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_result_disputedetail)
    TextView tv_result;
    @BindView(R.id.gridview_disputedetail)
    MyGridView gridView;

    /**
     * Dispute id read from the arguments in initData and reused by every pull-to-refresh.
     */
    private int id;
    /**
     * Last detail delivered by the presenter; it is null until the first answer, which is why each
     * click handler checks it before navigating.
     */
    private DisputeDetailModel disputeDetail;

    /**
     * The id is stored under the "id" key that initData reads, so it survives the fragment being
     * rebuilt from its arguments.
     */
    public static DisputeDetail_Fragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        DisputeDetail_Fragment fragment = new DisputeDetail_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.dispute_detail);
    }

    @Override
    protected void setupListener() {
        // Each pull reloads the same id; hideLoading is what stops the spinner again.
        swipeRefreshLayout.setOnRefreshListener(() -> getDisputeByID(id));
    }

    @Override
    protected void initData() {
        // Relies on the fragment having been made by newInstance; without arguments getArguments()
        // returns null and this line throws.
        id = getArguments().getInt("id");
        getDisputeByID(id);
        // The first load is not started by a pull gesture, so the spinner has to be turned on by
        // hand.
        swipeRefreshLayout.setRefreshing(true);
    }

    @OnClick(R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    public void getDisputeByID(int id) {
        // The token is read from MyApplication on each call, so every refresh uses the user
        // current at that moment.
        mvpPresenter.getDisputeDetail(MyApplication.getInstance().getUser_2().getToken(), id);
    }

    @OnClick(R.id.tv_history_disputedetail)
    public void historyOnClick(){
        // The history screen is built from the whole model, so the click is ignored until a detail
        // has loaded.
        if(disputeDetail == null) return;
        DisputeHistory_Fragment fragment = DisputeHistory_Fragment.newInstance(disputeDetail);
        // The history fragment is added on top of this one rather than replacing it, and goes on
        // the back stack under its class name so Back returns here; commitAllowingStateLoss lets
        // the commit run even after the activity has saved its state, at the cost of losing the
        // transaction if that state is restored.
        getActivity().getSupportFragmentManager()
         .beginTransaction()
         .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
         .add(R.id.content_fragment, fragment, fragment.getClass().getSimpleName())
         .addToBackStack(fragment.getClass().getSimpleName())
         .commitAllowingStateLoss();
    }

    @OnClick(R.id.rl_disputeuser_disputedetail)
    public void disputeuserOnClick(){
        if(disputeDetail == null) return;
        // Opens the shop info of the disputing user, looked up by the user id from the loaded
        // detail.
        showFragment(ShopInfoFragment.newInstance(disputeDetail.getDispute_user_id()), getActivity().getSupportFragmentManager());
    }

    @OnClick(R.id.rl_complainuser_disputedetail)
    public void complainuserOnClick(){
        if(disputeDetail == null) return;
        // Same as the row above but for the complaining user, going through getFragmentManager().
        showFragment(ShopInfoFragment.newInstance(disputeDetail.getComplain_user_id()), getFragmentManager());
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Clears both the base class's progress dialog and the refresh spinner, so whichever one
        // is showing goes away.
        hideProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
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
        // The model is kept before any view is touched, so the click handlers can use it from now
        // on.
        this.disputeDetail = disputedetail;
        // String.valueOf takes whatever type the getters return; for an object value that is null
        // it gives the text "null" instead of throwing.
        tvDisputeIdDisputedetail.setText(String.valueOf(disputedetail.getCode()));
        tvOrderIdDisputedetail.setText(String.valueOf(disputedetail.getOrdercode()));
        tvNamedisputeDisputedetail.setText(String.valueOf(disputedetail.getDispute_user_name()));
        tvNamecomplainDisputedetail.setText(String.valueOf(disputedetail.getComplain_user_name()));
        tvDisputeReasonDisputedetail.setText(String.valueOf(disputedetail.getDispute_reason()));
        tv_remark.setText(disputedetail.getRemark());
        // An empty result remark leaves tv_result with whatever text it already had, from the
        // layout or from an earlier load.
        if(!TextUtils.isEmpty(disputedetail.getResult_remark())){
            tv_result.setText(disputedetail.getResult_remark());
        }

        // Images arrive as one comma-separated string; when it is empty, the grid keeps any
        // adapter it already had.
        if(!TextUtils.isEmpty(disputedetail.getImages())){
            ArrayList<String> flags = new ArrayList<>();
            // For example, "a.jpg,b.jpg" splits into two entries; String.split drops trailing
            // empty pieces, so "a.jpg," also gives one.
            Collections.addAll(flags, disputedetail.getImages().split(","));
            DisputeDetail_GridviewAdapter adapter = new DisputeDetail_GridviewAdapter(flags, mActivity);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * This and the following empty callbacks belong to other screens that share the contract.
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
        return R.layout.fragment_dispute_detail;
    }
}
