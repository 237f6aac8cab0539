/*
 * Binds a home feed of mixed rows, each carrying its own type code, to a RecyclerView, with each
 * code mapped to a layout and a binding branch. The rows cover a banner, icon and grid menus,
 * scrolling headlines, a popularity ranking, a flash-sale countdown, topics and trade listings.
 * Nested lists reuse the inner adapter already set on their RecyclerView and only swap its data on
 * rebind. Clicks are forwarded to optional listener interfaces set through setters, and each
 * callback is null-checked, so an unset listener just ignores the click. The screen width passed
 * in sizes listing images, and setScrolling gates the topic row's binding.
 */
package com.jalberia.eyb.feature.home.adapter;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.article.model.Zixun;
import com.jalberia.eyb.feature.flashsale.model.LimitListModel;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.home.model.AdvertModel;
import com.jalberia.eyb.feature.home.model.GridMenuImagesModel;
import com.jalberia.eyb.feature.home.model.HomeMenuIconModel;
import com.jalberia.eyb.feature.home.model.HomeMultiModel;
import com.jalberia.eyb.feature.home.model.TopicHolderView;
import com.jalberia.eyb.feature.popularity.model.PopRankListModel;
import com.jalberia.eyb.util.GlideCircleTransform;
import com.jalberia.eyb.util.TimeUtil;
import com.jalberia.eyb.widget.CustomMemberLayout;
import com.jalberia.eyb.widget.NetworkImageHolderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页，多类型Adapter
 */

public class MultiDelegateAdapter extends BaseQuickAdapter<HomeMultiModel, BaseViewHolder> implements TabLayout.OnTabSelectedListener {

    /**
     * Receives tab changes from the list-switch row; it is fed through this adapter's own
     * onTabSelected.
     */
    private ProductListMenuChangedListener productListMenuChangedListener;
    private advertOnClickListener advertOnClickListener;
    private popRankOnClickListener popRankOnClickListener;
    private GridMenuOnClickListener gridMenuOnClickListener;
    private IndexIconOnClickListener indexIconOnClick;
    private TopicOnClickListener topicOnClickListener;
    /**
     * Screen width in pixels as given to the constructor; only convertList reads it, to size trade
     * images.
     */
    private int width;
    /**
     * One footer view shared by every bind of the ranking row, inflated once and moved between
     * parents as needed.
     */
    private View footerView;

    /**
     * Set from outside through setScrolling; when true, the topic row skips binding entirely and
     * keeps whatever it showed before.
     */
    private boolean isScrolling = false;

    /**
     * Width must be known before any listing row binds, because image sizes are computed from it
     * on every convertList call.
     */
    public MultiDelegateAdapter(List<HomeMultiModel> data, int width) {
        super(data);
        this.width = width;
        // The delegate reads the type straight from the model, so every item's getItemType must
        // return one of the codes registered below.
        setMultiTypeDelegate(new MultiTypeDelegate<HomeMultiModel>() {
            @Override
            protected int getItemType(HomeMultiModel item) {
                //根据你的实体类来判断布局类型
                return item.getItemType();
            }
        });
        // Codes 101 and 109 share one layout, as do 104 and 110; their branches in convert differ
        // only in how they fill it.
        getMultiTypeDelegate()
                .registerItemType(100, R.layout.item_advert_homefragment)   //轮播图
                .registerItemType(101, R.layout.item_home_indexicon)        //顶部功能栏
                .registerItemType(102, R.layout.item_news_homefragment)     //垂直滚动文字
                .registerItemType(108, R.layout.item_poprank_homefragment) //人气榜单
                .registerItemType(107, R.layout.item_flashsale_homefragment) //限时抢购
                .registerItemType(104, R.layout.item_productlist_homefragment)//报价列表
                .registerItemType(105, R.layout.item_span_homefragment)          //间隔条目
                .registerItemType(106, R.layout.item_productlist_title_homefragment)//切换列表
                .registerItemType(110, R.layout.item_productlist_homefragment)//报价列表
                .registerItemType(109, R.layout.item_home_indexicon)//商品分类
                .registerItemType(103, R.layout.item_home_toptopic);//专题
    }

    /**
     * Dispatches on the registered view type. Each case either binds inline or hands off to a
     * convert helper.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeMultiModel item) {
        switch (helper.getItemViewType()) {
            case 100:
                //轮播图
                convertBanner(helper, item.getAdvertLists());
                break;
            case 101:
                // Replacing the layout manager on every bind sets a fresh 4-column grid. The inner
                // adapter is kept so rebinding only swaps its data.
                boolean is101srg = isScrolling;
                //顶部功能栏
                RecyclerView recyclerView = helper.getView(com.jalberia.ljy.stamp.R.id.recyclerview_layout);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                // A recycled row already holds the inner adapter, so it is looked up by cast
                // instead of being created again. The click listener is attached only when the
                // adapter is first built.
                innerMenuIconAdapter innerMenuIconAdapter = (innerMenuIconAdapter) recyclerView.getAdapter();
                if (innerMenuIconAdapter == null) {
                    innerMenuIconAdapter = new innerMenuIconAdapter(R.layout.item_home_indexicon_inner, item.getMenuIconModels());
                    recyclerView.setAdapter(innerMenuIconAdapter);
                    innerMenuIconAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // The clicked icon is read from the inner adapter's current data, so it
                        // stays correct after setNewData replaces the list.
                        HomeMenuIconModel homeMenuIconModel = (HomeMenuIconModel) adapter.getData().get(position);
                        if (indexIconOnClick != null)
                            indexIconOnClick.indexIconOnClick(homeMenuIconModel.getId());
                    });
                } else {
                    //局部刷新
                    innerMenuIconAdapter.setNewData(item.getMenuIconModels());
                }
                break;
            case 102:
                //垂直滚动文字
                convertNews(helper, item.getLbArticleLists());
                break;
            case 103:
                //专题
                if (isScrolling)
                    break;
                // Clicks on the show-more view reach the adapter's child-click listener, not the
                // topic listener.
                helper.addOnClickListener(R.id.tv_showmore_topic_home);
                ConvenientBanner topicbanner = helper.getView(R.id.convenientBanner);
                // Topic pages are built from getTopicList. A page click looks up the same list by
                // position to pass that topic's id.
                topicbanner.setPages(TopicHolderView::new, item.getTopicList())
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setOnItemClickListener(position -> {
                            if (topicOnClickListener != null) {
                                topicOnClickListener.topicOnClick(item.getTopicList().get(position).getId());
                            }
                        });
                break;
            case 104:
                //供求列表
                convertList(helper, item.getTradeBean(), false);
                break;
            case 110:
                //供求列表
                convertList(helper, item.getTradeBean(), true);
                break;
            case 105:
                //空白间隔
                break;
            case 106:
                //切换产品列表
                SparseBooleanArray booleanArray = item.getBooleanArray();
                TabLayout tabLayout = helper.getView(R.id.tablayout_homefragment_item);
                if (booleanArray.get(0))
                    tabLayout.getTabAt(0).select();
                else
                    tabLayout.getTabAt(1).select();
                // Registers this adapter as the tab listener, so a selection reaches onTabSelected
                // and then productListMenuChangedListener.
                tabLayout.setOnTabSelectedListener(this);
                break;
            case 107:
                //限时抢购
                boolean is107srg = isScrolling;
                // Sessions are scanned in list order. The first one whose start is still ahead
                // counts down to that start. Otherwise the first one whose end is still ahead
                // counts down to that end, and the scan stops at either match.
                List<LimitListModel> limitListModels = item.getLimitListModels();
                helper.addOnClickListener(R.id.rl_flashsale_homefragment_item);
                CountdownView cv = helper.getView(R.id.cv_countdown_homefragment_item);
                // Stopping first keeps a recycled view from running a countdown left over from an
                // earlier bind.
                cv.stop();
                if (limitListModels == null) {
                    cv.allShowZero();
                    helper.setText(R.id.tv_countdowntitle_homefragment_item, "暂无活动场次");
                } else {
                    // The zeroed countdown and the all-ended text stay unless the loop finds a
                    // session with a future start or end time.
                    cv.allShowZero();
                    helper.setText(R.id.tv_countdowntitle_homefragment_item, "今日场次已全部结束");
                    for (LimitListModel limitListModel : limitListModels) {
                        //本场开始
                        if (TimeUtil.isFutureTime(limitListModel.getBegin_time())) {
                            long deltaT = TimeUtil.calTimeDiff(limitListModel.getBegin_time(), null);
                            cv.start(deltaT);
                            helper.setText(R.id.tv_countdowntitle_homefragment_item,
                                    "下场" + limitListModel.getBegin_time().substring(10, 16) + "开始");
                            break;
                        }
                        //本场结束
                        if (TimeUtil.isFutureTime(limitListModel.getEnd_time())) {
                            long deltaT = TimeUtil.calTimeDiff(limitListModel.getEnd_time(), null);
                            cv.start(deltaT);
                            helper.setText(R.id.tv_countdowntitle_homefragment_item,
                                    "本场" + limitListModel.getEnd_time().substring(10, 16) + "结束");
                            break;
                        }
                    }
                }
                break;
            case 108:
                //榜单
                boolean is108srg = isScrolling;
                convertPopRank(helper, item.getPopRankListModels());
                break;
            case 109:
                //商品分类
                boolean is109srg = isScrolling;
                // Same reuse pattern as the icon row, but on a 2-column grid. Here the click
                // listener is set again on every bind.
                RecyclerView gviItemRv = helper.getView(com.jalberia.ljy.stamp.R.id.recyclerview_layout);
                gviItemRv.setHasFixedSize(true);
                gviItemRv.setLayoutManager(new GridLayoutManager(mContext, 2));
                innerGridMenuAdapter innerGridMenuAdapter = (innerGridMenuAdapter) gviItemRv.getAdapter();
                if (innerGridMenuAdapter == null) {
                    innerGridMenuAdapter = new innerGridMenuAdapter(R.layout.item_gridmenu_homefragment, item.getGridMenuImagesModels());
                    gviItemRv.setAdapter(innerGridMenuAdapter);
                } else {
                    innerGridMenuAdapter.setNewData(item.getGridMenuImagesModels());
                }
                innerGridMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
                    GridMenuImagesModel menuImagesModel = (GridMenuImagesModel) adapter.getData().get(position);
                    if (gridMenuOnClickListener != null)
                        gridMenuOnClickListener.gridMenuOnClick(menuImagesModel.getTrade_type(), menuImagesModel.getValue());
                });
        }
    }

    /**
     * Returns early on a null or empty list, leaving the banner with whatever pages it had.
     */
    private void convertBanner(BaseViewHolder helper, List<AdvertModel.ListBean> advertLists) {
        if (advertLists == null || advertLists.size() == 0) {
            return;
        }
        ConvenientBanner convenientBanner = helper.getView(R.id.convenientBanner);
        // Image URLs are collected in the same order as advertLists, so a clicked page position
        // indexes the matching advert.
        List<String> networkImages = new ArrayList<>();
        for (AdvertModel.ListBean model : advertLists) {
            networkImages.add(model.getImages());
        }
        convenientBanner.setPages(NetworkImageHolderView::new, networkImages)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {
                    String url = advertLists.get(position).getUrl();
                    //如果广告链接为空，则加载默认的链接
                    if (TextUtils.isEmpty(url)) {
                        // For example, an advert with id 42 and no URL opens Constant.ADVERT_URL
                        // followed by 42.
                        url = Constant.ADVERT_URL + advertLists.get(position).getId();
                    }
                    if (advertOnClickListener != null) {
                        advertOnClickListener.advertOnClick(advertLists.get(position).getTitle(), url);

                    }
                });
        //设置是否循环播放
        convenientBanner.setCanLoop(networkImages.size() > 1);
        // Turning starts only if not already running, so a rebind does not restart the 5000
        // interval.
        if (!convenientBanner.isTurning()) {
            convenientBanner.startTurning(5000);
        }
    }

    /**
     * Clicks on the whole news block reach the adapter's child-click listener.
     */
    private void convertNews(BaseViewHolder helper, final List<Zixun.ListBean> lbArticleLists) {
        helper.addOnClickListener(R.id.ll_news_homefragment);
        ViewFlipper verticalFilpView = helper.getView(R.id.viewfliper);
        // Pages are rebuilt only when the flipper's child count differs from the number of
        // articles. Otherwise the existing pages are kept and flipping just continues.
        if (verticalFilpView.getChildCount() != lbArticleLists.size()) {
            verticalFilpView.removeAllViews();
            setView(verticalFilpView, lbArticleLists);

        }
        verticalFilpView.setFlipInterval(5000);   //设置翻页的时间间隔
        verticalFilpView.startFlipping();   //开始翻页
    }

    /**
     * 设置每一个条目的内容，每页显示两条
     */
    private void setView(ViewFlipper mViewFlipper, final List<Zixun.ListBean> strs) {
        // Without a context nothing can be inflated, so the flipper is left empty.
        if (mContext == null) {
            return;
        }
        int size = strs.size();
        // Stepping by two puts a pair of titles on each page. Five titles give pages (0,1), (2,3)
        // and (4), and the last page hides its second line.
        for (int i = 0; i < size; i = i + 2) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.item_viewflipper_news_homefragment, null);
            TextView tv1 = view.findViewById(R.id.tv1_viewfilpper_news_item);
            TextView tv2 = view.findViewById(R.id.tv2_viewfilpper_news_item);
            tv1.setText(strs.get(i).getTitle());

            if (strs.size() > i + 1) {
                tv2.setText(strs.get(i + 1).getTitle());
            } else {
                tv2.setVisibility(View.GONE);
            }
            mViewFlipper.addView(view);
        }
    }

    /**
     * A null list returns before any view is touched, so the row keeps its previous content and
     * listeners.
     */
    private void convertPopRank(BaseViewHolder helper, List<PopRankListModel> popRankListModels) {
        if (popRankListModels == null)
            return;
        RecyclerView recyclerView = helper.getView(R.id.rv_poprank_homefragment_item);

        LinearLayout ll_showPopRankList = helper.getView(R.id.ll_poprank_homefragment_item);
        // Tapping the row's header and tapping the footer both call showPopRankList.
        ll_showPopRankList.setOnClickListener(
                v -> {
                    if (popRankOnClickListener != null) {
                        popRankOnClickListener.showPopRankList();
                    }
                }
        );
        // Entries scroll horizontally. The inner adapter is reused across binds in the same way as
        // the menu rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        HomePopRankListAdapter adapter = (HomePopRankListAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            adapter = new HomePopRankListAdapter(popRankListModels);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(popRankListModels);
        }
        // A footer is added only when the adapter has none yet and there are more than three
        // entries. Four entries get the footer, three do not.
        if (adapter.getFooterLayoutCount() == 0) {
            if (popRankListModels.size() > 3) {
                // The footer is inflated and wired once, then the same instance is reused for
                // later binds.
                if (footerView == null) {
                    footerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_footer_poprank_homefragment, null);

                    footerView.setOnClickListener(
                            v -> {
                                if (popRankOnClickListener != null) {
                                    popRankOnClickListener.showPopRankList();
                                }
                            }
                    );
                } else if (footerView.getParent() != null) {
                    ((ViewGroup) footerView.getParent()).removeView(footerView);
                }

                // A View can have only one parent, so any earlier parent is cleared just above
                // before the footer is added here at index 0 with horizontal orientation.
                adapter.addFooterView(footerView, 0, LinearLayout.HORIZONTAL);
            }
        }

        // The clicked entry is read from the inner adapter's current data, and its member id goes
        // to popRankOnClick.
        adapter.setOnItemClickListener((adapter1, view, position) ->
        {
            if (popRankOnClickListener != null) {
                PopRankListModel popRankListModel = (PopRankListModel) adapter1.getData().get(position);
                popRankOnClickListener.popRankOnClick(popRankListModel.getMember_id());
            }
        });
    }

    /**
     * Shows one image per grid-menu entry. The outer adapter owns clicks on these entries.
     */
    private class innerGridMenuAdapter extends BaseQuickAdapter<GridMenuImagesModel, BaseViewHolder> {

        innerGridMenuAdapter(int layoutResId, @Nullable List<GridMenuImagesModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GridMenuImagesModel item) {
            // mContext is cast to Activity, so this adapter needs an Activity context.
            Activity mActivty = (Activity) mContext;
            // isDestroyed exists only from API 17. Below that only the finishing check would
            // apply, but the whole condition is skipped there.
            if (Build.VERSION.SDK_INT >= 17 && (mActivty.isFinishing() || mActivty.isDestroyed())) {
                return;
            }
            ImageView img_gridmenu = helper.getView(R.id.img_gridmenu_homefragment_item);
            Glide.with(mContext).load(item.getImages()).into(img_gridmenu);
        }
    }

    /**
     * Shows an icon image and a name for each top menu entry.
     */
    private class innerMenuIconAdapter extends BaseQuickAdapter<HomeMenuIconModel, BaseViewHolder> {

        innerMenuIconAdapter(int layoutResId, @Nullable List<HomeMenuIconModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeMenuIconModel item) {
            // Same guard as the grid menu: nothing is bound once the hosting Activity is finishing
            // or, on API 17 and later, destroyed.
            Activity mActivty = (Activity) mContext;
            if (Build.VERSION.SDK_INT >= 17 && (mActivty.isFinishing() || mActivty.isDestroyed())) {
                return;
            }
            ImageView img = helper.getView(R.id.img_indexicon);
            Glide.with(mContext).load(item.getImages()).into(img);
            helper.setText(R.id.tv_name_indexicon, item.getName());
        }
    }

    /**
     * Fills one trade listing. With showTime true (type 110) the content line is cleared, and with
     * false (type 104) it shows the created date.
     */
    private void convertList(BaseViewHolder helper, final TradeListModel.ListBean listBean, boolean showTime) {
        Activity mActivity = (Activity) mContext;
        // Binding stops while the Activity is finishing, before any view or image request is
        // touched.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        helper.addOnClickListener(R.id.ll_content_productlist_homefragment_item);
        CustomMemberLayout customMemberLayout = helper.getView(R.id.custom_memberlayout_list_homefragment_item);
        // Grade is shown as a level. Bond and auth states count as set only when equal to 1.
        customMemberLayout.setLevel(listBean.getGrade());
        customMemberLayout.setBond(listBean.getBond_state() == 1);
        customMemberLayout.setAuth(listBean.getAuthe_state() == 1);
        // member_nickname takes precedence over nickname. If both are empty, setNickName is not
        // called and the layout keeps its current name.
        if (!TextUtils.isEmpty(listBean.getMember_nickname())) {
            customMemberLayout.setNickName(listBean.getMember_nickname());
        } else if (!TextUtils.isEmpty(listBean.getNickname())) {
            customMemberLayout.setNickName(listBean.getNickname());
        }
        if (showTime) {
            // The 110 rows clear the content text. The 104 rows show the formatted created date,
            // and clear it when that date is empty.
            customMemberLayout.setContent("");
        } else {
            String date = listBean.getSeq_created_date();
            if (!TextUtils.isEmpty(date)) {
                customMemberLayout.setContent(TimeUtil.timeFormat(date));
            } else {
                customMemberLayout.setContent("");
            }
        }
        // The avatar source is member_image first, then image, then the placeholder drawable
        // alone. Each URL comes from the imagepath format with the file name and a size of 100.
        if (!TextUtils.isEmpty(listBean.getMember_image())) {
            Glide.with(mContext)
                    .load(String.format(mContext.getString(R.string.imagepath), listBean.getMember_image(), 100))
                    .placeholder(R.drawable.ic_account_circle_grey_600_36dp)
                    .transform(new GlideCircleTransform(mContext))
                    .into(customMemberLayout.getImg_avater());
        } else if (!TextUtils.isEmpty(listBean.getImage())) {
            Glide.with(mContext)
                    .load(String.format(mContext.getString(R.string.imagepath), listBean.getImage(), 100))
                    .placeholder(R.drawable.ic_account_circle_grey_600_36dp)
                    .transform(new GlideCircleTransform(mContext))
                    .into(customMemberLayout.getImg_avater());
        } else {
            Glide.with(mContext)
                    .load(R.drawable.ic_account_circle_grey_600_36dp)
                    .into(customMemberLayout.getImg_avater());
        }

        // The price goes through the amount_simple format string.
        helper.setText(R.id.tv_amount_list_homefragment_item, String.format(mContext.getString(R.string.amount_simple), listBean.getPrice()));
        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append(listBean.getProduct_name());
        // The title is appended after a colon only when present. For example, a product named A
        // with title B shows A:B, and with no title just A.
        if (!TextUtils.isEmpty(listBean.getTitle())) {
            titleBuilder.append(":").append(listBean.getTitle());
        }
        helper.setText(R.id.tv_desc_list_homefragment_item, titleBuilder);
        LinearLayout ll_labels = helper.getView(R.id.ll_labels_productlist_homefragment_item);
        // The label strip is cleared on every bind, because rows are recycled and would otherwise
        // pile up old labels.
        ll_labels.removeAllViews();
        // A fixed label with the yellow background is added first, only when the delivery charge
        // is exactly 0.
        if (listBean.getDeliver_money() == 0) {
            TextView tv = new TextView(mContext);
            tv.setText("包邮");
            tv.setPadding(6, 0, 6, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
            tv.setBackgroundResource(R.drawable.bg_corner_yellowdark);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            ll_labels.addView(tv);
        }
        if (!TextUtils.isEmpty(listBean.getLabels())) {
            // Labels are comma-separated. Empty pieces such as those from a doubled comma are
            // skipped, and each kept label becomes a single-line blue tag.
            String[] labels = listBean.getLabels().split(",");
            for (String label : labels) {
                if (!TextUtils.isEmpty(label)) {
                    TextView tv = new TextView(mContext);
                    tv.setText(label);
                    tv.setPadding(6, 0, 6, 0);
                    tv.setSingleLine();
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.body2_txtsize));
                    tv.setBackgroundResource(R.drawable.bg_corner_blue);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    ll_labels.addView(tv);
                }
            }
        }

        LinearLayout ll_images = helper.getView(R.id.ll_images_list_homefragment_item);
        // The image row is cleared before the empty check, so a listing without images never shows
        // a recycled row's pictures.
        ll_images.removeAllViews();
        if (TextUtils.isEmpty(listBean.getTrade_images()))
            return;

        String[] images = listBean.getTrade_images().split(",");
        //如果只有一张，则显示为2/3
        if (images.length == 1) {
            ImageView img = new ImageView(mContext);
            img.setLayoutParams(new LinearLayout.LayoutParams((width - 3 * 50) / 3 * 2, (width - 3 * 50) / 3 + 100));
            ll_images.addView(img);
            Glide.with(mContext)
                    .load(String.format(mContext.getString(R.string.imagepath), images[0], (width - 3 * 50) / 2))
                    .centerCrop()
                    .into(img);
        } else {
            // Several images are each 310 by 310 for a width of 1080, and requested at that size.
            // Empty entries are skipped without adding a view.
            for (int i = 0; i < images.length; i++) {
                if (!TextUtils.isEmpty(images[i])) {
                    ImageView img = new ImageView(mContext);
                    img.setLayoutParams(new LinearLayout.LayoutParams((width - 3 * 50) / 3, (width - 3 * 50) / 3));
                    ll_images.addView(img);
                    Glide.with(mContext)
                            .load(String.format(mContext.getString(R.string.imagepath), images[i], (width - 3 * 50) / 3))
                            .centerCrop()
                            .into(img);
                    // The method returns as soon as the image at index 2 has been added, so later
                    // entries are not shown.
                    if (i == 2) return;
                }
            }
        }
    }

    /**
     * Position 0 reports false and any other tab reports true as isOffer.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (productListMenuChangedListener != null) {
            productListMenuChangedListener.productListMenuChanged(tab.getPosition() == 0 ? false : true);
        }
    }

    /**
     * Nothing is done when a tab is unselected; only new selections are reported.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting the current tab reports nothing, so the listener is not called twice for the
     * same list.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public void setGridMenuOnClickListener(GridMenuOnClickListener gridMenuOnClickListener) {
        this.gridMenuOnClickListener = gridMenuOnClickListener;
    }

    public void setAdvertOnClickListener(MultiDelegateAdapter.advertOnClickListener advertOnClickListener) {
        this.advertOnClickListener = advertOnClickListener;
    }

    public void setPopRankOnClickListener(MultiDelegateAdapter.popRankOnClickListener popRankOnClickListener) {
        this.popRankOnClickListener = popRankOnClickListener;
    }

    public void setProductListMenuChangedListener(ProductListMenuChangedListener productListMenuChangedListener) {
        this.productListMenuChangedListener = productListMenuChangedListener;
    }

    public void setIndexIconOnClick(IndexIconOnClickListener indexIconOnClick) {
        this.indexIconOnClick = indexIconOnClick;
    }


    public void setTopicOnClickListener(TopicOnClickListener topicOnClickListener) {
        this.topicOnClickListener = topicOnClickListener;
    }

    /**
     * Read at bind time, so the new value affects only rows bound afterwards. The topic row is the
     * one that reacts to it.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    /**
     * Receives the id of the tapped top-menu icon.
     */
    public interface IndexIconOnClickListener {
        void indexIconOnClick(int id);
    }

    /**
     * Receives the advert title and the URL to open, which may be the built default link.
     */
    public interface advertOnClickListener {
        void advertOnClick(String title, String url);
    }

    /**
     * popRankOnClick gets the tapped entry's member id. showPopRankList is triggered by the row
     * header or the footer.
     */
    public interface popRankOnClickListener {
        void popRankOnClick(int member_id);

        void showPopRankList();
    }

    /**
     * Receives the id of the tapped topic page.
     */
    public interface TopicOnClickListener {
        void topicOnClick(int id);
    }

    /**
     * type is the entry's trade type and typeId its value.
     */
    public interface GridMenuOnClickListener {
        void gridMenuOnClick(int type, int typeId);
    }

    /**
     * isOffer is false for the first tab and true for any other.
     */
    public interface ProductListMenuChangedListener {
        void productListMenuChanged(boolean isOffer);
    }
}
