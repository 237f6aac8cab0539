/*
 * Shows the user's addresses in a swipe-refresh list in one of two modes fixed by the
 * isSelectAddress argument: picking an address for a listener, or managing addresses. Results from
 * AddressPresenter arrive in getAddressListSuccess, which replaces or appends rows. A default
 * change reloads the current page, and a delete removes one row locally. Adding or editing opens
 * EditAddressFragment on top, and page 1 is reloaded when it reports success. setupListener relies
 * on the adapter that initData creates.
 */
package com.jalberia.eyb.feature.address.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.address.AddressContract;
import com.jalberia.eyb.feature.address.AddressPresenter;
import com.jalberia.eyb.feature.address.adapter.AddressList_Adapter;
import com.jalberia.eyb.feature.address.model.AddressListModel;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

public class AddressListFragment extends BaseMvpFragment<AddressPresenter> implements AddressContract.View {

    @BindView(R.id.top_title)
    TextView top_title;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;

    private AddressList_Adapter addressList_adapter;
    /**
     * page is the page number sent with every list request; the code here only ever sets it to 1.
     */
    private int page = 1;
    private boolean isSelectAddress;

    /**
     * Set by the screen that opens this one for picking; when it is null, a pick neither returns a
     * result nor closes the screen.
     */
    private SelectAddressResult selectAddressResult;

    public static AddressListFragment newInstance(boolean isSelectAddress) {
        Bundle args = new Bundle();
        // The key must match the one initData reads back.
        args.putBoolean("isSelectAddress", isSelectAddress);
        AddressListFragment fragment = new AddressListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.fragment_addresslist;
    }

    @Override
    protected void initView() {
        top_title.setText("管理收货地址");

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    @Override
    protected void initData() {
        isSelectAddress = getArguments().getBoolean("isSelectAddress");
        // The adapter starts with no rows and gets the selection flag, so its rows register the
        // matching clicks.
        addressList_adapter = new AddressList_Adapter(null, isSelectAddress);
        addressList_adapter.bindToRecyclerView(recyclerView);
        recyclerView.setAdapter(addressList_adapter);
        swipeRefreshLayout.setRefreshing(true);
        mvpPresenter.getAddressList(MyApplication.getInstance().getUser_2().getToken(), page);
    }

    @Override
    protected void setupListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A pull to refresh restarts from page 1, and getAddressListSuccess replaces all rows
            // when the response marks it as the first page.
            page = 1;
            mvpPresenter.getAddressList(MyApplication.getInstance().getUser_2().getToken(), page);
        });

        addressList_adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case com.jalberia.eyb.R.id.cb_addressmanager:
                    // In selection mode the checkbox acts like a row tap: the chosen record goes
                    // to the listener and the top back-stack entry is popped.
                    if (isSelectAddress) {
                        if (selectAddressResult != null) {
                            selectAddressResult.selectAddressResult(addressList_adapter.getData().get(position));
                            getFragmentManager().popBackStack();
                        }
                    } else {
                        // Make the tapped address the default one
                        AddressListModel.ListBean listBean = addressList_adapter.getData().get(position);
                        // Resends the row's own fields with the default flag set; updateSuccess
                        // then reloads the current page so the ticks are redrawn from the returned
                        // list.
                        mvpPresenter.updateAddress(MyApplication.getInstance().getUser_2().getToken(),
                                listBean.getId(), listBean.getRealname(), listBean.getPhone(),
                                listBean.getArea(), listBean.getAddress(), true);
                    }
                    break;
                // The adapter registers this row click only in selection mode.
                case com.jalberia.eyb.R.id.ll_addresslist_item:
                    if (selectAddressResult != null) {
                        selectAddressResult.selectAddressResult(addressList_adapter.getData().get(position));
                        getFragmentManager().popBackStack();
                    }
                    break;
                case com.jalberia.eyb.R.id.tv_delete_addressmanager:
                    // Deletion waits for confirmation; the position captured at tap time goes
                    // through the presenter and back to deleteAddressSuccess.
                    new MaterialDialog.Builder(mActivity)
                            .title("提示")
                            .content("您确定要删除这个地址么")
                            .positiveText("立即删除")
                            .negativeText("取消")
                            .onPositive((dialog, which) -> mvpPresenter.deleteAddress(MyApplication.getInstance().getUser_2().getToken(), addressList_adapter.getData().get
                                    (position).getId(), position))
                            .show();
                    break;
                case com.jalberia.eyb.R.id.tv_edit_addressmanager:
                    // The editor is added over this fragment rather than replacing it, and after a
                    // successful save its listener pops it and reloads page 1.
                    // commitAllowingStateLoss lets the transaction commit even after the
                    // activity's state has been saved.
                    EditAddressFragment fragment = EditAddressFragment.newInstance(addressList_adapter.getData().get(position));
                    fragment.setEditAddressResultListener(() -> {
                        getFragmentManager().popBackStack();
                        page = 1;
                        mvpPresenter.getAddressList(MyApplication.getInstance().getUser_2().getToken(), page);
                    });
                    getFragmentManager().beginTransaction().add(com.jalberia.eyb.R.id.content_fragment, fragment, fragment.getClass().getSimpleName())
                            .addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
                    break;
            }
        });
    }

    @OnClick(com.jalberia.eyb.R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick(com.jalberia.eyb.R.id.tv_add_addresslist)
    protected void addOnClick()  {
        // A null record opens the editor in add mode.
        EditAddressFragment fragment = EditAddressFragment.newInstance(null);
        fragment.setEditAddressResultListener(() -> {
            getFragmentManager().popBackStack();
            page = 1;
            mvpPresenter.getAddressList(MyApplication.getInstance().getUser_2().getToken(), page);
        });
        getFragmentManager().beginTransaction().add(com.jalberia.eyb.R.id.content_fragment, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    public void showLoading() {
        // The swipe spinner also serves as the loading indicator for presenter requests.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
        hideProgressDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity, msg);
    }

    @Override
    public void updateSuccess() {
        mvpPresenter.getAddressList(MyApplication.getInstance().getUser_2().getToken(), page);
    }

    @Override
    public void deleteAddressSuccess(int position) {
        // Removes only that row locally instead of reloading the list.
        addressList_adapter.remove(position);

    }

    @Override
    public void getAddressListSuccess(AddressListModel addressListModel) {
        // A first page replaces all rows, and a later page is appended and ends the adapter's
        // load-more state. A last page also calls loadMoreEnd(true). For example, a single-page
        // list is both first and last, so its rows are replaced and load-more is ended.
        if (addressListModel.isFirstPage()) {
            addressList_adapter.setNewData(addressListModel.getList());
        } else {
            addressList_adapter.addData(addressListModel.getList());
            addressList_adapter.loadMoreComplete();
        }
        if (addressListModel.isLastPage()) {
            addressList_adapter.loadMoreEnd(true);
        }
        // The empty layout is installed once, after the first response, so from then on an empty
        // list shows it.
        if (addressList_adapter.getEmptyView() == null) {
            addressList_adapter.setEmptyView(com.jalberia.eyb.R.layout.layout_empty);
        }
    }

    public void setSelectAddressResult(SelectAddressResult selectAddressResult) {
        this.selectAddressResult = selectAddressResult;
    }

    /**
     * Callback through which selection mode hands the picked record to whoever opened the list.
     */
    public interface SelectAddressResult {
        void selectAddressResult(AddressListModel.ListBean listBean);
    }
}
