/*
 * Lists the user's products for one state in a swipe-to-refresh list that loads page by page. Taps
 * on rows and row buttons become presenter calls, confirmation dialogs or screens opened in the
 * parent fragment's manager, and the presenter reports back through the MyProductContract.View
 * callbacks. initData reads the state and creates the adapter, and setupListener uses that
 * adapter, so initData must run first. The page field is shared: refresh, visibility and success
 * paths reset it to 1, load-more increments it, and a failed load-more decrements it.
 */
package com.jalberia.eyb.feature.myproduct.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.flashsale.view.FlashSaleAddFragment;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.myproduct.MyProductContract;
import com.jalberia.eyb.feature.myproduct.MyProductPresenter;
import com.jalberia.eyb.feature.myproduct.adapter.MyProductFragment_QuickAdapter;
import com.jalberia.eyb.feature.release.view.ReleaseFragment;
import com.jalberia.eyb.feature.user.view.BondStatusFragment;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MyProductFragment extends BaseMvpFragment<MyProductPresenter> implements MyProductContract.View{
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;

    /**
     * One of 1, 2 or 3, taken from the arguments built by newInstance.
     */
    private int state;//数据类型

    private MyProductFragment_QuickAdapter adapter;
    /**
     * Number of the last page requested; the first request uses its starting value of 1.
     */
    private int page = 1;

    /**
     * Becomes true only at the end of setupListener, so visibility changes before then load
     * nothing.
     */
    private boolean isload = false;

    /**
     *
     * @param state 1、在架中 2、已下架 3、已成交
     */
    public static MyProductFragment newInstance(int state) {
        Bundle args = new Bundle();
        // Stored in the arguments so that initData can read it back later.
        args.putInt("state", state);
        MyProductFragment fragment = new MyProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.layout_recyclerview_swipe;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1, result 0 reloads from page 1 with a success toast, result -1 only shows a
        // failure toast, and any other result does nothing.
        if(1 == requestCode){
            if(resultCode == 0){
                page = 1;
                ToastUtil.showShort(mActivity,"登录成功");
                getTradeByUser(state,page);
            }else if (resultCode == -1){
                ToastUtil.showShort(mActivity,"登录失败");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //判断加载标识，setUserVisibleHint可能先于控件初始化调用，所以必须等控件加载完成
        if (isload && isVisibleToUser) {
            //判断是否可见
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
            page =1;
            getTradeByUser(state,page);
        }
    }

    @Override
    protected MyProductPresenter createPresenter() {
        return new MyProductPresenter(this);
    }

    @Override
    protected void initView() {

        recyclerView.setLayoutManager(
                new LinearLayoutManager(getContext()));
        swipeRefreshLayout.setColorSchemeResources(com.jalberia.eyb.R.color.swiperefreshcolor1,
                com.jalberia.eyb.R.color.swiperefreshcolor2, com.jalberia.eyb.R.color.swiperefreshcolor3,
                com.jalberia.eyb.R.color.swiperefreshcolor4);

    }

    @Override
    protected void setupListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page =1;
            getTradeByUser(state,page);
        });

        // The lambda parameter is also called adapter, so this.adapter is needed to reach the
        // field holding the rows.
        adapter.setOnItemClickListener((adapter, view, position) -> {
           showFragment(GoodDetailFragment.newInstance(((TradeListModel.ListBean)this.adapter.getData().get(position)).getId()),getParentFragment().getFragmentManager());
        });

        // Row buttons are told apart by view id, and each case reads the row's bean at the
        // position reported by the adapter.
        adapter.setmOnItemClickListener((view, position) -> {
            switch (view.getId()){
                case com.jalberia.eyb.R.id.btn_edit_myproduct://编辑
                    showFragment(ReleaseFragment.newInstance(((TradeListModel.ListBean)adapter.getData().get(position)).getTrade_type(), (TradeListModel.ListBean)adapter.getData().get(position),2,0),getParentFragment().getFragmentManager());
                    break;
                case com.jalberia.eyb.R.id.btn_activity_myproduct://加入聚划算，限时购
                    String ss[] = {"聚划算","限时购"};
                    new MaterialDialog.Builder(mActivity)
                            .items(ss)
                            .itemsCallback((dialog, itemView, which, text) -> {

                                // which is the index of the chosen dialog item, so 0 is the first
                                // entry and 1 the second.
                                if(which == 0){//引入聚划算
                                    showJhsDialog(((TradeListModel.ListBean)adapter.getData().get(position)).getId(),position);

                                }else if (which==1){//限时购
                                    showLimitDialog(((TradeListModel.ListBean)adapter.getData().get(position)));
                                }
                            })
                            .show();
                    break;
                case com.jalberia.eyb.R.id.btn_more_myproduct: {//编辑，下架
                    String moreItems[] = {"编辑","下架"};
                    new MaterialDialog.Builder(mActivity)
                            .items(moreItems)
                            .itemsCallback((dialog, itemView, which, text) -> {
                                if(which == 0){
                                    showFragment(ReleaseFragment.newInstance(((TradeListModel.ListBean)adapter.getData().get(position)).getTrade_type(), (TradeListModel.ListBean)adapter.getData().get(position),2,0),getParentFragment().getFragmentManager());
                                }else if (which==1){
                                    showDownTradeDialog(String.valueOf(((TradeListModel.ListBean)adapter.getData().get(position)).getId()),position);
                                }
                            })
                            .show();
                    break;
                }
                case com.jalberia.eyb.R.id.btn_refresh_myproduct://刷新藏品
                    // On success only a toast shows; the list is not reloaded.
                    mvpPresenter.refreshTrade(MyApplication.getInstance().getUser_2().getToken(),((TradeListModel.ListBean)adapter.getData().get(position)).getId());
                    break;
                case com.jalberia.eyb.R.id.btn_downtrade_myproduct://下架
                    showDownTradeDialog(String.valueOf(((TradeListModel.ListBean)adapter.getData().get(position)).getId()),position);
                    break;
                case com.jalberia.eyb.R.id.btn_delete_myproduct: //删除
                    new MaterialDialog.Builder(mActivity)
                            .title("提示")
                            .content("您是否确定要删除本商品")
                            .positiveText("删除")
                            .negativeText("取消")
                            .onPositive((dialog, which) -> mvpPresenter.delTrade(MyApplication.getInstance().getUser_2().getToken(),String.valueOf((((TradeListModel.ListBean)adapter.getData().get(position)).getId())),position))
                            .show();
                    break;
                case com.jalberia.eyb.R.id.btn_rerelease_myproduct://重新发布
                    // Passes 1 where the edit paths pass 2, and adds the screen to the activity's
                    // content container with a back-stack entry instead of using showFragment.
                    ReleaseFragment fragment = ReleaseFragment.newInstance(((TradeListModel.ListBean)adapter.getData().get(position)).getTrade_type(), (TradeListModel.ListBean)adapter.getData().get(position), 1,0);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .add(com.jalberia.eyb.R.id.content_fragment, fragment)
                            .addToBackStack(null)
                            .commit();
                    break;
                case com.jalberia.eyb.R.id.btn_share_myproduct://分享
                    final TradeListModel.ListBean mDetailsModel = (TradeListModel.ListBean)adapter.getData().get(position);
                    // TextUtils.isEmpty is true for null or empty, so a row without an image is
                    // shared with the bundled icon.
                    UMImage image = TextUtils.isEmpty(mDetailsModel.getImages()) ? new UMImage(mActivity, com.jalberia.eyb.R.drawable.share_icon) : new UMImage(mActivity,mDetailsModel.getImages()+"");
                    // Trade type 1 gets the first prefix, and any other value gets the second.
                    String title = (mDetailsModel.getTrade_type() == 1 ? "【求购】" : ("【出售】")) + mDetailsModel.getProduct_name();

                    UMWeb web = new UMWeb(Constant.SHARE_TRADE_URL + mDetailsModel.getId());
                    web.setTitle(title);//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(mDetailsModel.getTitle());//描述

                    new ShareAction(mActivity)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.QQ)
                            .withMedia(web)
                            .open();
                    break;

            }
        });

        //加载更多
        adapter.setOnLoadMoreListener(() -> {
            // If this request fails, onFailure lowers page again, so the next scroll retries the
            // same page number.
            page ++;
            getTradeByUser(state,page);
        },recyclerView);

        isload = true;
    }

    @Override
    protected void initData() {
        // Expects the bundle set by newInstance.
        state = getArguments().getInt("state");

        // Starts with no rows; the first successful load fills it.
        adapter = new MyProductFragment_QuickAdapter(null, state);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
        getTradeByUser(state,page);

    }

    /**
     * 下架dialog
     */
    private void showDownTradeDialog(String tradeId,int position){
        new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("您是否确定要下架本商品")
                .positiveText("下架")
                .negativeText("取消")
                .onPositive((dialog, which) -> mvpPresenter.downTrade(MyApplication.getInstance().getUser_2().getToken(),tradeId,position))
                .show();
    }

    /**
     * 聚划算dialog
     */
    private void showJhsDialog(int tradeId, int position){
        new MaterialDialog.Builder(mActivity)
                .title("提示")
                .content("推荐一款价廉质优的藏品上聚划算专区，便有机会获取更多流量支持")
                .positiveText("推荐")
                .negativeText("取消")
                .onPositive((dialog, which) -> mvpPresenter.setJhs(MyApplication.getInstance().getUser_2().getToken(),tradeId,position))
                .show();
    }

    /**
     * 限时购dialog
     */
    private void showLimitDialog(TradeListModel.ListBean bean){
        if(MyApplication.getInstance().getUser_2().getBond_state() != 1) {//未缴纳保证金状态弹出提示框
            new MaterialDialog.Builder(mActivity)
                    .title("提示")
                    .content("您尚未消宝金认证，限时购能为店铺带来更多流量支持")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive((dialog, which) -> showFragment(BondStatusFragment.newInstance(),getParentFragment().getFragmentManager()))
                    .show();
            return;
        }
        // Copies seven fields into a new bean, so changes made to bean1 leave the listed row's
        // object untouched.
        TradeListModel.ListBean bean1 = new TradeListModel.ListBean();
        bean1.setProduct_name(bean.getProduct_name());
        bean1.setId(bean.getId());
        bean1.setType_name(bean.getType_name());
        bean1.setUnit_name(bean.getUnit_name());
        bean1.setPrice(bean.getPrice());
        bean1.setQuantity(bean.getQuantity());
        bean1.setDeliver_money(bean.getDeliver_money());
        FlashSaleAddFragment fragment = FlashSaleAddFragment.newInstance(bean1);
        // A false result does nothing, and the flash-sale screen stays open.
        fragment.setCallback(success -> {
            if (success) {
                ToastUtil.showShort(mActivity, "设置成功");
                // Reloads from page 1, then pops the flash-sale page off the
                // parent's back stack.
                page = 1;
                getTradeByUser(state, page);
                getParentFragment().getFragmentManager().popBackStack();
            }
        });
        showFragment(fragment, getParentFragment().getFragmentManager());
    }

    /**
     * 获取商品列表
     * @param state 1、在架中 2、已下架 3、已成交
     */
    public void getTradeByUser(int state,int page){
        // Requests made before a presenter exists are dropped silently.
        if (mvpPresenter == null) {
            return;
        }
        // State 3 sends trade_state null and trade_state2 "0", while state 1 sends "1" and null,
        // and state 2 sends "2" and null.
        String trade_state = (3 == state ? null:String.valueOf(state));
        String trade_state2 = (3 == state ? String.valueOf(0) : null);
        mvpPresenter.getTradeByUserID(MyApplication.getInstance().getUser_2().getToken(),trade_state,trade_state2,page);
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
    public void onFailure(int code, String message) {
        // Only a failed load-more rolls back the page; for example, a failed request for page 3
        // sets page back to 2.
        if (adapter != null && adapter.isLoading()) {
            page--;
            adapter.loadMoreFail();
        }
        // The dialog shows only while this page is visible, so pages in hidden tabs fail quietly.
        if (getUserVisibleHint()) {
            showFailedDialog("提示", message);
        }
    }

    //下架成功
    @Override
    public void downTradeSuccess(int position) {
        ToastUtil.showShort(mActivity,"下架成功");
        // Removes the row at the position captured when the dialog was opened, not one looked up
        // again by id.
        adapter.remove(position);
    }

    @Override
    public void delTradeSuccess(int position) {
        ToastUtil.showShort(mActivity,"删除成功");
        adapter.remove(position);

    }

    @Override
    public void getTradeByUserIDSuccess(TradeListModel model) {
        // A first page replaces the rows and later pages append, so a refresh never stacks old and
        // new rows.
        if (model.isFirstPage()) {
            adapter.setNewData(model.getList());
        } else {
            adapter.addData(model.getList());
            adapter.loadMoreComplete();
        }
        // After the last page, load-more ends and stops asking for more.
        if (model.isLastPage()) {
            adapter.loadMoreEnd();
        }
        // Inflated against the list's parent, without attaching, so the layout params resolve; a
        // new empty view is set after every success.
        View view = LayoutInflater.from(getContext())
                .inflate(com.jalberia.eyb.R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(view);
    }

    @Override
    public void refreshTradeSuccess() {
        ToastUtil.showShort(mActivity,"刷新成功");
    }

    @Override
    public void setJhsSuccess(int postion) {
        // The position argument is not used, because the whole list reloads from page 1 instead.
        ToastUtil.showShort(mActivity,"设置成功");
        showLoading();
        // Reloads from page 1 and shows the spinner while it runs.
        page = 1;
        getTradeByUser(state,page);
    }

    @Override
    public void pushTradeSuccess() {
    }

}
