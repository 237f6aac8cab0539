/*
 * Builds the home screen as one RecyclerView of typed rows held in `list`, which initData seeds
 * with twelve placeholder rows when it is empty. itemPosArray records the index of each section
 * type, and initData then sends every presenter request. Each success callback builds a fresh
 * HomeMultiModel for its type and puts it at the recorded index. Product rows are appended after
 * the fixed sections and are paged through `page` and `map`, which refresh, load-more, the product
 * menu switch and onFailure all adjust. Scrolling pauses Glide and toggles the back-to-top button,
 * and the banner's turning follows onPause and onResume.
 */
package com.jalberia.eyb.feature.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.DsBridgeWebviewActivity;
import com.jalberia.eyb.activity.LoginActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.common.Singletons;
import com.jalberia.eyb.feature.article.model.Zixun;
import com.jalberia.eyb.feature.article.view.ArticleContentFragment;
import com.jalberia.eyb.feature.flashsale.model.LimitListModel;
import com.jalberia.eyb.feature.flashsale.view.FlashSaleListFragment;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.goods.view.GoodDetailFragment;
import com.jalberia.eyb.feature.goods.view.ProductList_Fragment;
import com.jalberia.eyb.feature.home.DiffCallBack;
import com.jalberia.eyb.feature.home.HomeContract;
import com.jalberia.eyb.feature.home.HomePresenter;
import com.jalberia.eyb.feature.home.adapter.MultiDelegateAdapter;
import com.jalberia.eyb.feature.home.model.AdvertModel;
import com.jalberia.eyb.feature.home.model.GridMenuImagesModel;
import com.jalberia.eyb.feature.home.model.HomeMenuIconModel;
import com.jalberia.eyb.feature.home.model.HomeMultiModel;
import com.jalberia.eyb.feature.market.view.MarketList_Fragment;
import com.jalberia.eyb.feature.openim.view.JPushNoticeFragment;
import com.jalberia.eyb.feature.popularity.model.PopRankListModel;
import com.jalberia.eyb.feature.popularity.view.PopRankListFragment;
import com.jalberia.eyb.feature.search.view.SearchFragment;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel;
import com.jalberia.eyb.feature.topicquestion.view.TopicDetailFragment;
import com.jalberia.eyb.util.ScreenUtils;
import com.jalberia.eyb.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View {

    /**
     * Static, so every HomeFragment instance uses this one pool; onDestroy clears it.
     */
    static RecyclerView.RecycledViewPool myPool = new RecyclerView.RecycledViewPool();
    /**
     * Passed to the adapter in initData and filled only when empty, so rows built for an earlier
     * view are reused while this fragment instance lives.
     */
    List<HomeMultiModel> list = new ArrayList<>();
    @BindView(com.jalberia.ljy.stamp.R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(com.jalberia.ljy.stamp.R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.fab_homefragment)
    FloatingActionButton fab_backTop;
    @BindView(R.id.tv_searchbar)
    TextView tv_searchbar;
    private MultiDelegateAdapter multiDelegateAdapter;
    /**
     * Row 2's model is given this same list object in initData, and getLbArticleListSuccess
     * refills it in place instead of replacing it.
     */
    private List<Zixun.ListBean> lbArticleLists = new ArrayList<>();
    /**
     * Attached to row 0's model in initData; getAdvertByPaginateSuccess overwrites the field with
     * whatever the response holds, including null.
     */
    private List<AdvertModel.ListBean> advertList = new ArrayList<>();
    /**
     * Taken from the laid-out row 0 in onPause and read in onResume.
     */
    private ConvenientBanner convenientBanner;
    /**
     * Product page number, mirrored into map under "page" on every change: refresh and the menu
     * switch reset it to 1, load-more adds 1, and a failed load-more takes 1 back.
     */
    private int page = 1;
    /**
     * Sent as is to getProductList: "isjhs" is 0 or 1 following booleanArray, and trade_type stays
     * 2.
     */
    private ArrayMap<String, Object> map = new ArrayMap<>();//商品请求参数
    /**
     * Keys 0 and 1 are always opposite: initData selects 0 and the menu listener flips both. The
     * same object is set on the 106 header row.
     */
    private SparseBooleanArray booleanArray = new SparseBooleanArray(); //爆款专区、二手电站切换标志
    /**
     * Row type to index in list. SparseIntArray returns 0 for a missing key, and the callbacks
     * treat 0 as "no position", so after onDestroyView clears it they skip their row.
     */
    private SparseIntArray itemPosArray = new SparseIntArray();//用于标识元素位置


    /**
     * No values are put in the arguments bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefreshcolor1, R.color.swiperefreshcolor2, R.color.swiperefreshcolor3, R.color.swiperefreshcolor4);
        // The button stays hidden until onScrolled sees an upward drag away from the top row.
        fab_backTop.hide();//首先隐藏
    }

    @Override
    protected void initData() {
        // The product menu returns to key 0 on every initData, and map's "isjhs" is reset to 0
        // below to match, even when list keeps older rows.
        booleanArray.clear();
        booleanArray.put(0, true);
        itemPosArray.clear();
        // From index 3 on, each section row is followed by a type 105 row; rows 108 and 109 start
        // with null data until their callbacks fill them.
        if (list.size() == 0) {
            HomeMultiModel bannerModel = new HomeMultiModel(100);
            bannerModel.setAdvertLists(advertList);
            list.add(0, bannerModel);
            list.add(1, new HomeMultiModel(101));
            HomeMultiModel articleModel = new HomeMultiModel(102);
            articleModel.setLbArticleLists(lbArticleLists);
            list.add(2, articleModel);
            list.add(3, new HomeMultiModel(105));
            list.add(4, new HomeMultiModel(103));
            list.add(5, new HomeMultiModel(105));
            HomeMultiModel popRankModel = new HomeMultiModel(108);
            popRankModel.setPopRankListModels(null);
            list.add(6, popRankModel);
            list.add(7, new HomeMultiModel(105));
            HomeMultiModel gridMenuModel = new HomeMultiModel(109);
            gridMenuModel.setGridMenuImagesModels(null);
            list.add(8, gridMenuModel);
            list.add(9, new HomeMultiModel(105));
            list.add(10, new HomeMultiModel(107));
            list.add(11, new HomeMultiModel(105));
        }
        //初始化列表项位置数组数据
        itemPosArray.put(100,0);
        // These indexes match where the seed block places each type. Types 110 and 106 are absent
        // here and are recorded only when the trade and product callbacks add those rows.
        itemPosArray.put(101,1);
        itemPosArray.put(102,2);
        itemPosArray.put(103,4);
        itemPosArray.put(108,6);
        itemPosArray.put(109,8);
        itemPosArray.put(107,10);



        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setItemPrefetchEnabled(true);//预渲染下一页
        // Children go back to the pool when the RecyclerView detaches, so the shared static pool
        // can hand them to a later view.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setRecycledViewPool(myPool);
        multiDelegateAdapter = new MultiDelegateAdapter(list, ScreenUtils.getScreenW(mActivity));
        multiDelegateAdapter.disableLoadMoreIfNotFullPage(recyclerView);
        recyclerView.setAdapter(multiDelegateAdapter);
        // Each callback finds its row through itemPosArray or a size check, so none of them relies
        // on another request having returned first.
        mvpPresenter.getAdvertByPaginate(1, 10);
        mvpPresenter.getLbArticleList(1, 10, 1, "seq", "desc");
        mvpPresenter.getIndexLogoList();
        mvpPresenter.getTopicList(1, 5, null);
        mvpPresenter.getYesterdayRank();
        mvpPresenter.getGridMenuImgIndex();//获取网格菜单图片
        mvpPresenter.getFlashList();
        // The first product request asks for page 1 with "isjhs" 0, which matches booleanArray key
        // 0.
        map.put("page", page);
        map.put("isjhs", 0);
        map.put("trade_type",2);
        mvpPresenter.getSelfShop();
        mvpPresenter.getProductList(map);
        // The guide waits one second so the search bar it highlights is laid out; showGuideView
        // also hides the progress dialog.
        tv_searchbar.postDelayed(this::showGuideView,1000);
    }

    @Override
    protected void setupListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused for every state except idle, that is while dragging and
                // flinging, and the adapter is given the same scrolling flag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滚动时，重新加载图片
                    Glide.with((Activity) mActivity).resumeRequests();
                    multiDelegateAdapter.setScrolling(false);
                } else {//手指滑动时，暂停加载图片
                    Glide.with((Activity) mActivity).pauseRequests();
                    multiDelegateAdapter.setScrolling(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisableItemPostion = layoutManager.findFirstVisibleItemPosition();
                // With row 0 first visible the button is always hidden. Otherwise only a move of
                // more than 5 pixels changes it, so dy of -3 leaves it as it was.
                if (firstVisableItemPostion == 0) {
                    fab_backTop.hide();
                    return;
                }
                if (dy > 5) {//当手动下滑时，隐藏top
                    fab_backTop.hide();
                } else if (dy < -5) {//当手动上滑时，显示top
                    fab_backTop.show();
                }
            }
        });
        // Reissues the same requests as initData, without the guide. itemPosArray is kept, so the
        // callbacks replace rows in place, and map keeps the current "isjhs" choice.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            map.put("page", page);
            mvpPresenter.getAdvertByPaginate(1, 10);
            mvpPresenter.getLbArticleList(1, 10, 1, "seq", "desc");
            mvpPresenter.getIndexLogoList();
            mvpPresenter.getTopicList(1, 5, null);
            mvpPresenter.getYesterdayRank();
            mvpPresenter.getGridMenuImgIndex();//获取网格菜单图片
            mvpPresenter.getFlashList();
            mvpPresenter.getSelfShop();
            mvpPresenter.getProductList(map);
        });
        multiDelegateAdapter.setOnLoadMoreListener(() -> {
            // The page is raised before the request. If it fails while loading, onFailure lowers
            // it again, so page 2 going to 3 and failing returns to 2 and the retry asks for 3
            // again.
            page += 1;//修改页数
            map.put("page", page);
            mvpPresenter.getProductList(map);
        }, recyclerView);
        multiDelegateAdapter.setAdvertOnClickListener((tvTitle, tvName) -> {
            // The listener's two strings become the "title" and "url" extras of the web view
            // activity.
            Intent intent = new Intent(mActivity, DsBridgeWebviewActivity.class);
            intent.putExtra("title", tvTitle);
            intent.putExtra("url", tvName);
            startActivity(intent);
        });
        multiDelegateAdapter.setPopRankOnClickListener(new MultiDelegateAdapter.popRankOnClickListener() {
            @Override
            public void popRankOnClick(int position) {
                showFragment(ShopInfoFragment.newInstance(position), getFragmentManager());
            }
            @Override
            public void showPopRankList() {
                showFragment(PopRankListFragment.newInstance(), getFragmentManager());
            }
        });
        multiDelegateAdapter.setProductListMenuChangedListener(b -> {
            // True selects key 1 and "isjhs" 1, false selects key 0 and "isjhs" 0. Either way
            // paging restarts at page 1 under the refresh spinner, and the first-page result
            // rebuilds the product rows.
            if (b) {
                map.put("isjhs", 1);
                booleanArray.put(0, false);
                booleanArray.put(1, true);
            } else {
                booleanArray.put(0, true);
                booleanArray.put(1, false);
                map.put("isjhs", 0);
            }
            page = 1;
            map.put("page", page);
            showLoading();
            mvpPresenter.getProductList(map);
        });
        multiDelegateAdapter.setIndexIconOnClick(index -> {
            // Index values outside 1 to 8 do nothing. Case 5 switches the activity's main
            // ViewPager to page 1 only if that view exists, and case 7 first requires a login
            // token.
            switch (index) {
                case 1:
                    DsBridgeWebviewActivity.Companion.startActivity(mActivity,
                            Constant.IndexUrl, "趣投");
                    break;
                case 2:
                    showFragment(ArticleContentFragment.newInstance(1), getFragmentManager());
                    break;
                case 3:
                    showFragment(ArticleContentFragment.newInstance(2), getFragmentManager());
                    break;
                case 4:
                    showFragment(ProductList_Fragment.newInstance(-1, null, 2, -1, true), getFragmentManager());
                    break;
                case 5:
                    ViewPager viewPager = getActivity().findViewById(R.id.main_viewpager);
                    if (viewPager != null) {
                        viewPager.setCurrentItem(1);
                    }
                    break;
                case 6:
                    showFragment(MarketList_Fragment.newInstance(), getFragmentManager());
                    break;
                case 7:
                    if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
                        showLoginDialog();
                        return;
                    }
                    showFragment(ShopInfoFragment.newInstance(0), getFragmentManager());
                    break;
                case 8:
                    DsBridgeWebviewActivity.Companion.startActivity(mActivity,
                            Constant.EarnUrl, "邀请好友");
                    break;
            }

        });
        multiDelegateAdapter.setGridMenuOnClickListener((parentPosition, childPosition) -> {
            // parentPosition and childPosition go in as the third and fourth arguments with false
            // last, while icon case 4 passes 2, -1 and true.
            ProductList_Fragment productList_fragment = ProductList_Fragment.newInstance(
                    -1, null, parentPosition, childPosition, false);
            showFragment(productList_fragment, getFragmentManager());
        });
        multiDelegateAdapter.setTopicOnClickListener(typeId -> {
            showFragment(TopicDetailFragment.Companion.newInstance(typeId), getFragmentManager());
        });
        multiDelegateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's data; for a product row its trade bean's id opens the
            // detail page.
            switch (view.getId()) {
                case R.id.ll_news_homefragment://转跳资讯列表
                    showFragment(ArticleContentFragment.newInstance(0), getFragmentManager());
                    break;
                case R.id.tv_showmore_topic_home://展示更多话题
                    showFragment(ArticleContentFragment.newInstance(1), getFragmentManager());
                    break;
                case R.id.ll_content_productlist_homefragment_item://转跳到商品详情页
                    showFragment(GoodDetailFragment.newInstance(multiDelegateAdapter.getData().get(position).getTradeBean().getId()), getFragmentManager());
                    break;
                case R.id.rl_flashsale_homefragment_item://跳入抢购列表页
                    showFragment(FlashSaleListFragment.newInstance(), getFragmentManager());
            }
        });
    }

    private void showGuideView() {
        NewbieGuide.with(this)
                .setLabel("page")//设置引导页标示（用于区分不同页面，保证每个页面只弹出一次引导页）
                .alwaysShow(false)//是否每次进入页面都弹出引导页，默认是false（每个页面只弹出一次）
                .addGuidePage(GuidePage.newInstance().addHighLight(tv_searchbar)
                        .setLayoutRes(R.layout.layout_guide1_home))//使用自定义布局
                .show();
        // Runs right after show() on every call, whether or not the guide is displayed.
        hideProgressDialog();
    }

    @OnClick(R.id.fab_homefragment)
    public void topOnClick() {
        // Once row 0 is first visible again, onScrolled hides the button.
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showLoading() {
        // The pull-to-refresh spinner also serves as the general loading indicator.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Any failed request shows its message, but the page is rolled back only while a load-more
        // is running, so failures of other requests leave paging alone.
        ToastUtil.showLong(mActivity, msg);
        if (multiDelegateAdapter.isLoading()) {
            page -= 1;
            map.put("page", page);
            multiDelegateAdapter.loadMoreFail();
        }
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * 返回轮播图取值集合
     *
     * @param model
     */
    @Override
    public void getAdvertByPaginateSuccess(AdvertModel model) {
        advertList = model.getList();
        // With no adverts the old row 0 stays on screen, although advertList now holds the new
        // empty or null value.
        if (advertList == null || advertList.size() == 0) {
            return;
        }
        HomeMultiModel homeMultiModel = new HomeMultiModel(100);
        homeMultiModel.setAdvertLists(advertList);
        multiDelegateAdapter.setData(0, homeMultiModel);
        multiDelegateAdapter.notifyItemChanged(0);
    }

    @Override
    public void getIndexLogoList(List<HomeMenuIconModel> list) {
        Log.d(TAG, "getIndexLogoList: ");
        HomeMultiModel multiModel = new HomeMultiModel(101);
        multiModel.setMenuIconModels(list);
        // The lookup is 1 after initData and 0 once onDestroyView has cleared the array, so a late
        // response does not update row 1.
        if(itemPosArray.get(101) != 0) {
            multiDelegateAdapter.setData(1, multiModel);
        }
    }

    /**
     * 返回资讯文章列表
     *
     * @param model
     */
    @Override
    public void getLbArticleListSuccess(Zixun model) {
        // Refilling the list object that row 2 was seeded with makes the new articles visible
        // through that row, and notifyItemChanged(2) rebinds it.
        lbArticleLists.clear();
        lbArticleLists.addAll(model.getList());
        multiDelegateAdapter.notifyItemChanged(2);
        itemPosArray.put(102, 2);
    }

    /**
     * 返回话题列表
     *
     * @param model
     */
    @Override
    public void getTopicListSuccess(TopicListModel model) {
        HomeMultiModel multiModel = new HomeMultiModel(103);
        multiModel.setTopicList(model.getList());
        // Topics go straight to index 4 instead of through itemPosArray; the size check only makes
        // sure that index exists.
        if(list.size() > 4) {
            multiDelegateAdapter.setData(4,multiModel);
        }

    }


    @Override
    public void getRankListSuccess(List<PopRankListModel> list) {
        Log.d(TAG, "getRankListSuccess: ");
        List<PopRankListModel> resList = new ArrayList<>();
        // At most the first 10 ranks are kept: 25 in gives the first 10, 6 in gives all 6.
        if (list.size() > 10) {
            for (int i = 0; i < 10; i++) {
                resList.add(list.get(i));
            }
        } else {
            resList.addAll(list);
        }
        // The trimmed list is stored before the row check, so it is kept even when the row update
        // is skipped.
        Singletons.getInstance().setPopRankListModels(resList);

        int pos = itemPosArray.get(108);

        //刷新人气Item
        if (pos != 0 && this.list.size() > pos) {
            HomeMultiModel model = new HomeMultiModel(108);
            model.setPopRankListModels(resList);
            multiDelegateAdapter.setData(pos, model);
        }
    }

    @Override
    public void getGridMenuImgIndexSuccess(List<GridMenuImagesModel> list) {
        // Null or empty data leaves both the stored images and the grid row untouched.
        if (list == null || list.size() == 0) {
            return;
        }
        Log.d(TAG, "getGridMenuImgIndexSuccess: ");
        Singletons.getInstance().setGridMenuImagesModels(list);
        List<HomeMultiModel> availList = multiDelegateAdapter.getData();
        int pos = itemPosArray.get(109);
        if ( pos != 0 && availList.size() > pos) {
            HomeMultiModel itemModel = new HomeMultiModel(109);
            itemModel.setGridMenuImagesModels(list);
            multiDelegateAdapter.setData(pos, itemModel);
            multiDelegateAdapter.notifyItemChanged(pos);
            Log.d(TAG, "getGridMenuImgIndexSuccess: 刷新");
        }
    }

    @Override
    public void getLimitListSuccess(List<LimitListModel> list) {
        if (list == null) {
            return;
        }
        for (LimitListModel limitListModel : list) {
            // A begin time shorter than 10 characters is taken as time only and gets today's date
            // in yyyy-MM-dd and a space in front, so "10:00" becomes that date followed by "
            // 10:00". The end time gets the same prefix without a length check of its own, and the
            // models are changed in place.
            if (limitListModel.getBegin_time().length() < 10) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                String currentTime = format.format(new Date(System.currentTimeMillis()));
                limitListModel.setBegin_time(currentTime + " " + limitListModel.getBegin_time());
                limitListModel.setEnd_time(currentTime + " " + limitListModel.getEnd_time());
            }
        }

        int pos = itemPosArray.get(107);

        if (pos != 0 && this.list.size() > pos) {
            Log.d(TAG, "getLimitListSuccess: ");
            HomeMultiModel itemModel = new HomeMultiModel(107);
            itemModel.setLimitListModels(list);
            multiDelegateAdapter.setData(pos, itemModel);
            multiDelegateAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * 获取店铺信息与商品信息成功
     *
     * @param tradeListModel
     */
    @Override
    public void getTradeByMemberIDSuccess(TradeListModel tradeListModel) {
        // An empty list returns before anything changes. The loop below also stops once any type
        // 110 row exists, so at most one is added.
        if (tradeListModel.getList().size() == 0) {
            return;
        }
        Log.d(TAG, "getTradeByMemberIDSuccess: ");
        int pos = itemPosArray.get(110);
        HomeMultiModel itemModel1 = new HomeMultiModel(110);
        itemModel1.setTradeBean(tradeListModel.getList().get(0));
        for (HomeMultiModel model : list) {
            if (model.getItemType() == 110)
                return;
        }
        // The lookup is 0 until this method first records it, so the first call always appends the
        // trade row and a type 105 row and records 12, the index after the twelve seeded rows.
        if (pos != 0 && list.size() > pos) {
            multiDelegateAdapter.setData(pos, itemModel1);
            itemPosArray.put(110,12);
        } else {
            Log.d(TAG, "getTradeByMemberIDSuccess: add");
            multiDelegateAdapter.addData(itemModel1);
            HomeMultiModel dividLine = new HomeMultiModel(105);
            multiDelegateAdapter.addData(dividLine);
            multiDelegateAdapter.notifyItemChanged(12);
            itemPosArray.put(110,12);
        }
    }

    /**
     * 获取商品信息成功
     *
     * @param tradeListModel
     */
    @Override
    public void getProductListSuccess(TradeListModel tradeListModel) {
        Log.d(TAG, "getProductListSuccess: ");
        if (tradeListModel.getList() == null) {
            return;
        }
        // list is also the adapter's data, so the rows before this change are kept for the diff
        List<HomeMultiModel> before = new ArrayList<>(list);
        // On the first page every 104 and 106 row is removed, wherever it sits. A new 106 header
        // carrying booleanArray is appended and recorded at 13, and the new products follow it.
        if (tradeListModel.isFirstPage()) {
            Iterator<HomeMultiModel> iterator = list.iterator();
            while (iterator.hasNext()) {
                HomeMultiModel model = iterator.next();
                if (model.getItemType() == 104 || model.getItemType() == 106) {
                    iterator.remove();
                }
            }
            HomeMultiModel productListItem = new HomeMultiModel(106);
            productListItem.setBooleanArray(booleanArray);
            list.add(productListItem);
            itemPosArray.put(106,13);
        }
        for (TradeListModel.ListBean listBean : tradeListModel.getList()) {
            HomeMultiModel contentItem = new HomeMultiModel(104);
            contentItem.setTradeBean(listBean);
            list.add(contentItem);
        }
        // The diff compares the snapshot with the changed list, with move detection on. The range
        // notify then rebinds every row from 7 on: 12 seeded rows, a header and 10 products give
        // 23 rows, so indexes 7 to 22 are rebound.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallBack(before, list), true);
        result.dispatchUpdatesTo(multiDelegateAdapter);
        multiDelegateAdapter.notifyItemRangeChanged(7, list.size() - 7);
        multiDelegateAdapter.loadMoreComplete();
        // loadMoreComplete runs after every page, and loadMoreEnd runs as well on the last one.
        if (tradeListModel.isLastPage()) {
            multiDelegateAdapter.loadMoreEnd();
        }
    }


    /**
     * 消息通知点击
     */
    @OnClick(R.id.notification)
    public void notificationOnClcik() {
        // Without a login token the dialog is shown and the notice page stays closed.
        if (TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            showLoginDialog();
            return;
        }
        showFragment(JPushNoticeFragment.newInstance(), getFragmentManager());
    }

    /**
     * 搜索框点击
     */
    @OnClick(R.id.searchbar)
    public void searchOnClick() {
        showFragment(SearchFragment.Companion.newInstance(), getFragmentManager());
    }

    /**
     * The dialog has only a positive button, and it opens LoginActivity.
     */
    private void showLoginDialog() {
        new MaterialDialog.Builder(getContext())
                .title("提示")
                .content(R.string.not_login)
                .positiveText("前往登录")
                .onPositive((dialog, which) -> startActivity(new Intent(getActivity(), LoginActivity.class)))
                .build()
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Row 0 is looked up when leaving, as its views change when the adverts arrive. Without it
        // laid out, onPause/onResume leave the banner alone.
        View view = multiDelegateAdapter.getViewByPosition(recyclerView, 0, R.id.convenientBanner);
        convenientBanner = view instanceof ConvenientBanner ? (ConvenientBanner) view : null;
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first pause convenientBanner is null and nothing happens. After it, turning
        // restarts every 5000 ms unless it is already turning.
        if (convenientBanner != null && !convenientBanner.isTurning()) {
            convenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the positions makes callbacks that arrive after the view is gone read 0 and
        // skip their row updates.
        itemPosArray.clear();
        recyclerView.removeAllViews();
        Log.d(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pool is static, so clearing it here drops views cached for any HomeFragment
        // instance.
        myPool.clear();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_home;
    }
}
