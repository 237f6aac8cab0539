/*
 * Shows the user's favourited trade listings in a paged, pull-to-refresh list. Each row can open
 * the goods detail, delete the favourite after a confirm dialog, start a chat with the row's
 * member, or open the payment check page. List and delete requests go through StarPresenter, which
 * answers through the StarContract.View callbacks getFavoriteListSuccess, deleteTradeSuccess and
 * onFailure. The fields page and loadingMore are shared by the refresh, load-more and failure
 * paths, so a failed next-page request can be rolled back. chatModel is filled by the chat button
 * handler before openIMOnClick runs, and sendGoodUrlMessage reads it again when the card's send
 * button is tapped.
 */
package com.jalberia.eyb.feature.star.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.bumptech.glide.Glide;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.openim.YWLoginHelper;
import com.jalberia.eyb.feature.openim.view.SingleChatOperationCustom;
import com.jalberia.eyb.feature.pay.view.CheckPayFragment;
import com.jalberia.eyb.feature.star.MyFavorite_Adapter;
import com.jalberia.eyb.feature.star.StarContract;
import com.jalberia.eyb.feature.star.StarPresenter;
import com.jalberia.eyb.feature.star.model.FavoriteModel;
import com.jalberia.eyb.feature.star.model.StarModel;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

public class MyFavoriteFragment extends BaseMvpFragment<StarPresenter> implements StarContract.View {
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * One-based page index sent with every list request. Refresh resets it to 1, load-more
     * increments it, and a failed load-more decrements it again, so the next scroll retries the
     * same page.
     */
    private int page = 1;
    /**
     * True only while a load-more request is in flight. onFailure uses it to tell a failed next
     * page, which must be rolled back, from any other failed request.
     */
    private boolean loadingMore;
    /**
     * Filter value read from the arguments in initData and passed unchanged to every list request.
     */
    private int state;
    private MyFavorite_Adapter adapter;
    /**
     * Snapshot of the row whose chat button was tapped. openIMOnClick and the later send-button
     * callback both read it, so it must be set before openIMOnClick is called.
     */
    private TradeDetailByID chatModel;//openIM

    /**
     * Stores state in the arguments bundle so it survives fragment re-creation; initData reads it
     * back under the same "state" key.
     */
    public static MyFavoriteFragment newInstance(int state) {
        MyFavoriteFragment fragment = new MyFavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows arrive through setNewData when the first page succeeds.
        adapter = new MyFavorite_Adapter(null);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(com.jalberia.eyb.R.color.swiperefreshcolor1,
                com.jalberia.eyb.R.color.swiperefreshcolor2,
                com.jalberia.eyb.R.color.swiperefreshcolor3,
                com.jalberia.eyb.R.color.swiperefreshcolor4);
    }

    @Override
    protected void setupListener() {
        // A refresh restarts paging at page 1 and clears loadingMore, so a later failure of this
        // request does not touch page.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadingMore = false;
            getTradeModel(state);
        });
        // The flag is set before page++ so onFailure can undo the step. For example, at page 2 a
        // scroll requests page 3, and a failure brings page back to 2.
        adapter.setOnLoadMoreListener(() -> {
            loadingMore = true;
            page++;
            getTradeModel(state);
        }, recyclerView);

        // The lambda parameter shadows the adapter field, hence this.adapter. The detail page is
        // added, not replaced, into content_fragment through the parent fragment's manager, with a
        // back-stack entry so Back returns to this list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GoodDetailFragment fragment = GoodDetailFragment.newInstance(((FavoriteModel.ListBean) this.adapter.getData().get(position)).getId());
            getParentFragment().getFragmentManager().beginTransaction().
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).
                    add(com.jalberia.eyb.R.id.content_fragment, fragment, fragment.getClass().getSimpleName()).
                    addToBackStack(fragment.getClass().getSimpleName()).
                    commit();
        });
        adapter.setmOnItemClickListener((view, position) -> {
            // Looked up by position at tap time, so it reflects the adapter's current data.
            FavoriteModel.ListBean itemData = (FavoriteModel.ListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case com.jalberia.eyb.R.id.btn_delete_myfavorite:
                    new MaterialDialog.Builder(mActivity)
                        .content("您确定要删除么")
                        .onPositive((dialog, which) -> mvpPresenter.deleteTrade(MyApplication.getInstance().getUser_2().getToken(), ((FavoriteModel.ListBean) adapter.getData().get(position)).getTrade_id(), position))
                        .positiveText("删除")
                        .negativeText("取消")
                        .show();
                    break;
                case com.jalberia.eyb.R.id.btn_chat_myfavorite:{
                    // Copies only the fields the chat goods card and custom message need into a
                    // fresh TradeDetailByID.
                    chatModel = new TradeDetailByID();
                    chatModel.setId(itemData.getId());
                    chatModel.setTrade_type(itemData.getTrade_type());
                    chatModel.setProduct_name(itemData.getProduct_name());
                    chatModel.setUnit_name(itemData.getUnit_name());
                    chatModel.setPrice(itemData.getPrice());
                    chatModel.setTitle(itemData.getTitle());
                    chatModel.setImages(itemData.getImages());
                    chatModel.setPhone(itemData.getPhone());
                    // The row's member id is used as the chat peer id.
                    openIMOnClick(String.valueOf(itemData.getMember_id()));
                    break;
                }
                case com.jalberia.eyb.R.id.btn_buy_myfavorite:
                    TradeDetailByID model = new TradeDetailByID();
                    model.setId(itemData.getId());
                    model.setMember_id(itemData.getMember_id());
                    // Nickname and image are copied only when the row carries a member; otherwise
                    // they stay unset on the model.
                    if (itemData.getMember() != null) {
                        model.setMember_nickname(itemData.getMember().getNickname());
                        model.setMember_image(itemData.getMember().getImage());
                    }
                    model.setProduct_name(itemData.getProduct_name());
                    model.setTitle(itemData.getTitle());
                    model.setPrice(itemData.getPrice());
                    model.setImages(itemData.getImages());
                    model.setDeliver_money(itemData.getDeliver_money());
                    model.setSy_quantity(itemData.getSy_quantity());
                    model.setUnit_name(itemData.getUnit_name());
                    CheckPayFragment fragment = CheckPayFragment.newInstance(model);
                    getParentFragment().getFragmentManager().beginTransaction().
                            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).
                            add(com.jalberia.eyb.R.id.content_fragment, fragment, fragment.getClass().getSimpleName()).
                            addToBackStack(fragment.getClass().getSimpleName()).
                            commit();
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // Posting defers setRefreshing until the view has been laid out, so the spinner actually
        // shows on the first load.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
        Bundle args = getArguments();
        // Requires the fragment to be made through newInstance; otherwise getArguments returns
        // null and this line throws.
        state = args.getInt("state");
        getTradeModel(state);
    }

    public void getTradeModel(int state) {
        // Asks for 20 items per page with the current user's token; results come back in
        // getFavoriteListSuccess or onFailure.
        mvpPresenter.getMyFavoriteList(MyApplication.getInstance().getUser_2().getToken(), state, page, 20);
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int type, String message) {
        ToastUtil.showShort(mActivity, message);
        // Only a failed load-more undoes the page increment and puts the footer into its failed
        // state; a failed refresh leaves page and the list as they are.
        if (loadingMore) {
            loadingMore = false;
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected StarPresenter createPresenter() {
        return new StarPresenter(this);
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.layout_recyclerview_swipe;
    }

    @Override
    public void getFavoriteListSuccess(FavoriteModel model) {
        loadingMore = false;

        // The first page replaces the list and later pages are appended. loadMoreComplete is
        // called only on the append path, because only that path was started by the load-more
        // footer.
        if (model.isFirstPage()) {
            adapter.setNewData(model.getList());
        } else {
            adapter.addData(model.getList());
            adapter.loadMoreComplete();
        }
        if (model.isLastPage()) {
            adapter.loadMoreEnd(true);
        }
        // Inflated against the RecyclerView's parent for layout params but not attached; the
        // adapter shows it only while the list is empty. A new one is inflated on every success.
        View emptyView = LayoutInflater.from(getContext()).inflate(com.jalberia.eyb.R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void getStarListSuccess(StarModel model) {

    }

    @Override
    public void deleteTradeSuccess(int position) {
        ToastUtil.showShort(mActivity, "删除成功");
        // Removes the row at the position passed earlier to deleteTrade.
        adapter.remove(position);
    }

    @Override
    public void deleteMyStarSuccess(int position) {

    }

    /**
     * openIM
     */

    private void openIMOnClick(String imUserId) {
        // An empty token counts as not logged in: a toast is shown and no chat is opened.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {//未登录
            ToastUtil.showShort(getContext(), "您还没有登录，不能发起聊天");
        } else {
            // Builds the goods card that the chat kit shows above the conversation.
            View customView = LayoutInflater.from(MyApplication.getInstance()).inflate(com.jalberia.eyb.R.layout.layout_good_flow, null);
            LinearLayout ll_good_flow = (LinearLayout) customView.findViewById(com.jalberia.eyb.R.id.ll_good_flow);
            Button btn_send_good_url = (Button) customView.findViewById(com.jalberia.eyb.R.id.btn_send_good_url);
            TextView tv_flag_item_good_flow = (TextView) customView.findViewById(com.jalberia.eyb.R.id.tv_flag_item_good_flow);
            // Trade type 1 gets a green "收" tag; any other value gets a red "售" tag.
            if (1 == chatModel.getTrade_type()) {
                tv_flag_item_good_flow.setBackground(ContextCompat.getDrawable(mActivity, com.jalberia.eyb.R.drawable.bg_corner_green));
                tv_flag_item_good_flow.setText("收");
            } else {
                tv_flag_item_good_flow.setBackground(ContextCompat.getDrawable(mActivity, com.jalberia.eyb.R.drawable.bg_corner_red));
                tv_flag_item_good_flow.setText("售");
            }
            ImageView img_product_goodflow_item = (ImageView) customView.findViewById(com.jalberia.eyb.R.id.img_product_goodflow_item);
            Glide.with(mActivity).load(chatModel.getImages()).centerCrop().into(img_product_goodflow_item);
            TextView tv_name_good_topType = (TextView) customView.findViewById(com.jalberia.eyb.R.id.goodname_item_good_flow);
            tv_name_good_topType.setText(chatModel.getProduct_name());
            String amountString = getString(com.jalberia.eyb.R.string.amount);
            TextView tv_price_item_toptype = (TextView) customView.findViewById(com.jalberia.eyb.R.id.tv_price_item_toptype);
            tv_price_item_toptype.setText(String.format(amountString, Double.valueOf(chatModel.getPrice())));
            // The card's send button posts the goods as a custom chat message and hides the card
            // on success.
            btn_send_good_url.setOnClickListener(v -> sendGoodUrlMessage(imUserId, ll_good_flow));
            YWLoginHelper.getInstance().getIMKit().showCustomView(customView);
            //开启单聊界面的Activity
            Intent chattingActivityIntent = YWLoginHelper.getInstance().getIMKit().getChattingActivityIntent(imUserId, "YOUR_OPENIM_APP_KEY");
            // The row's phone number travels to the chat activity as the "phone" extra.
            chattingActivityIntent.putExtra("phone", chatModel.getPhone());
            startActivity(chattingActivityIntent);
        }
    }

    private void sendGoodUrlMessage(String imUserId, LinearLayout ll_good_flow) {
        // The message is built from chatModel at tap time, so it carries the row that opened this
        // chat. createConversationIfNotExist reuses the conversation with this peer or creates it,
        // and 2000L is passed as the send timeout.
        YWMessage textMessage = SingleChatOperationCustom.createCustomMessage(chatModel);
        // 获取一个会话实例
        YWLoginHelper.getInstance().getIMKit().getConversationService()
                .getConversationCreater().createConversationIfNotExist(imUserId)
                .getMessageSender().sendMessage(textMessage, 2000L,
                new IWxCallback() {
                    @Override
                    public void onSuccess(Object... results) {
                        // The card is hidden only after a successful send. On error it stays
                        // visible so the user can tap send again.
                        ll_good_flow.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int code, String errorString) {
                        ToastUtil.showShort(mActivity, errorString);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
    }
}
