/*
 * Shows the signed-in user's bank cards in a list, lets the user pick one, unbind one, or open the
 * add-card screen. The card list is loaded through WalletPresenter with the current user's token
 * and comes back in getCardListSuccess, which fills the adapter. Picking a card posts a
 * SelectCardEvent and pops this screen off the back stack. Unbinding asks for confirmation, then
 * calls the presenter and removes the row in unBindCardSuccess. A BindCardSuccessEvent triggers a
 * full reload so a newly bound card appears.
 */
package com.jalberia.eyb.feature.wallet.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.base.annotation.BindEventBus;
import com.jalberia.eyb.feature.pay.model.PayModel;
import com.jalberia.eyb.feature.wallet.WalletContract;
import com.jalberia.eyb.feature.wallet.WalletPresenter;
import com.jalberia.eyb.feature.wallet.adapter.CardList_Adapter;
import com.jalberia.eyb.feature.wallet.eventbus.BindCardSuccessEvent;
import com.jalberia.eyb.feature.wallet.eventbus.SelectCardEvent;
import com.jalberia.eyb.feature.wallet.model.BankListModel;
import com.jalberia.eyb.feature.wallet.model.CardModel;
import com.jalberia.eyb.feature.wallet.model.InAndOutModel;
import com.jalberia.eyb.feature.wallet.model.WithDrawHistoryModel;
import com.jalberia.ljy.stamp.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class CardList_Fragment extends BaseMvpFragment<WalletPresenter> implements WalletContract.View {
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    /**
     * Created in initData, and setupListener and the presenter callbacks all dereference it, so
     * initData must have run before any of them.
     */
    private CardList_Adapter cardList_adapter;

    /**
     * The arguments bundle is empty; the screen needs no input and reads the user token from
     * MyApplication when it loads.
     */
    public static CardList_Fragment newInstance() {
        Bundle args = new Bundle();
        CardList_Fragment fragment = new CardList_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.fragment_banklist;
    }

    @Override
    protected void initView() {
        top_title.setText(com.jalberia.eyb.R.string.cardlist_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        // Starts the asynchronous card request; the list reaches the adapter later through
        // getCardListSuccess.
        mvpPresenter.getCardList(MyApplication.getInstance().getUser_2().getToken());
        // The adapter starts with no data and is filled by setNewData when the response arrives.
        cardList_adapter = new CardList_Adapter(null);
        // Inflating against the RecyclerView's parent with attachToRoot false gives the empty view
        // that parent's layout params without adding it to the hierarchy; the adapter decides
        // where it is shown.
        View empty = LayoutInflater.from(getContext()).inflate(com.jalberia.eyb.R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        cardList_adapter.setEmptyView(empty);
        recyclerView.setAdapter(cardList_adapter);
    }

    @Override
    protected void setupListener() {
        // A tap on an item's child view selects that card: the CardModel at the tapped position is
        // posted on the default EventBus, and the back stack is popped to return to the screen
        // that opened the list.
        cardList_adapter.setOnItemChildClickListener((adapter, view, position) -> {
            EventBus.getDefault().post(new SelectCardEvent(cardList_adapter.getData().get(position)));
            getFragmentManager().popBackStack();
        });
        cardList_adapter.setOnDelListener(
                position -> {
                    // The dialog asks whether to unbind the card, with confirm and cancel buttons;
                    // only the confirm button sends a request.
                    new MaterialDialog.Builder(mActivity)
                            .content("您是否要解绑")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive((dialog, which) -> {
                                // The row position travels with the request and comes back in
                                // unBindCardSuccess, so the matching row can be removed without
                                // reloading the list.
                                mvpPresenter.unBindCard(MyApplication.getInstance().getUser_2().getToken(), cardList_adapter.getData().get(position).getId(), position);
                            })
                            .show();
                }
        );
    }

    @OnClick(com.jalberia.eyb.R.id.tv_addcard_banklist)
    protected void addCardOnClick() {
        // The add-card screen is added on top of this one rather than replacing it, and is tagged
        // and pushed on the back stack under its simple class name. commitAllowingStateLoss lets
        // the commit go through even after the state has been saved, at the cost of losing the
        // transaction if the state is restored.
        BindCard_Fragment bindCard_fragment = BindCard_Fragment.newInstance();
        getFragmentManager().beginTransaction()
                .add(com.jalberia.eyb.R.id.content_fragment, bindCard_fragment, bindCard_fragment.getClass().getSimpleName())
                .addToBackStack(bindCard_fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    @OnClick(com.jalberia.eyb.R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * The error code is ignored; only the message text is shown.
     */
    @Override
    public void onFailure(int error_msg, String msg) {
        showFailedDialog(null, msg);
    }

    /**
     * Delivered on the main thread, because it ends up updating the adapter. A successful bind
     * reloads the whole list from the server rather than inserting one row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindSuccess(BindCardSuccessEvent event) {
        mvpPresenter.getCardList(MyApplication.getInstance().getUser_2().getToken());
    }

    @Override
    public void bindCardSuccess() {
    }

    @Override
    public void getCardListSuccess(List<CardModel> data) {
        // Replaces the adapter's whole data set with the server's list.
        cardList_adapter.setNewData(data);
    }

    @Override
    public void unBindCardSuccess(int position) {
        // Removes only the row at the position passed to unBindCard, leaving the other rows in
        // place.
        cardList_adapter.remove(position);
    }

    /**
     * This screen only asks the presenter for cards and unbinding, so the other callbacks of the
     * shared wallet contract do nothing.
     */
    @Override
    public void getBankListSuccess(List<BankListModel> data) {
    }

    @Override
    public void getBalance(double balance) {
    }

    @Override
    public void getPaginateInAndOutSuccess(InAndOutModel model) {
    }

    @Override
    public void getWithDrawHistorySuccess(WithDrawHistoryModel model) {
    }

    @Override
    public void withDrawApplySuccess() {
    }

    @Override
    public void getPayByCzWechatSuccess(PayModel model) {
    }

    @Override
    public void getPayByCzAlipaySuccess(PayModel model) {
    }

    @Override
    public void resetPPwdSuccess() {
    }

    @Override
    public void sendPPMsgSuccess() {
    }
}
