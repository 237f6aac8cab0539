/*
 * Shows a product list that a shared request-parameter map drives, with a header menu for
 * category, sort and unit filters, keyword search and a moderator header. initData builds the map
 * from the fragment arguments, picks list or grid layout and sends the first request. Every later
 * change (refresh, load more, search, sort, category, unit drawer) edits that map, resets or moves
 * page, and calls tradeGetAll again. Results come back through getTradeModelSuccess. A second
 * presenter queries the category's moderator, and its callbacks insert a forum or join header at
 * adapter header position 1, below the menu header.
 */
package com.jalberia.eyb.feature.goods.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.DsBridgeWebviewActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.common.Singletons;
import com.jalberia.eyb.feature.goods.TradeContract;
import com.jalberia.eyb.feature.goods.TradePresenter;
import com.jalberia.eyb.feature.goods.adapter.FirstClassAdapter;
import com.jalberia.eyb.feature.goods.adapter.ProductList_Adapter;
import com.jalberia.eyb.feature.goods.adapter.SecondClassAdapter;
import com.jalberia.eyb.feature.goods.model.FirstClassItem;
import com.jalberia.eyb.feature.goods.model.MessageModel;
import com.jalberia.eyb.feature.goods.model.SecondClassItem;
import com.jalberia.eyb.feature.goods.model.TradeDetailByID;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.moderator.FourmModeratorContract;
import com.jalberia.eyb.feature.moderator.FourmModeratorPresenter;
import com.jalberia.eyb.feature.moderator.model.ModeratorListModel;
import com.jalberia.eyb.feature.moderator.view.NoticeListActivity;
import com.jalberia.eyb.feature.moderator.view.NoticeReleaseActivity;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.feature.type.model.TypeModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.util.GlideCircleTransform;
import com.jalberia.eyb.util.KeyBoardUtil;
import com.jalberia.eyb.util.ScreenUtils;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.eyb.widget.CustomMemberLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @describe 产品列表--1列表、2表格
 */
public class ProductList_Fragment extends BaseMvpFragment<TradePresenter> implements TradeContract.View, FourmModeratorContract.View {
    /**
     * ButterKnife binds these views; the recycler and swipe-refresh views use ids from the
     * com.jalberia.ljy.stamp R class, not this module's R.
     */
    @BindView(R.id.et_searchbar_productlist)
    EditText et_search;
    @BindView(R.id.img_clear_search_productlist)
    ImageView img_clear_search;
    @BindView(com.jalberia.ljy.stamp.R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.drawerlayout_toptype)
    DrawerLayout drawerLayout;
    @BindView(R.id.fab_toptype)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.flexboxlayout_drawlayout)
    FlexboxLayout flexboxLayout_unit;
    @BindView(R.id.tv_cancel_item_drawer)
    TextView tv_cancel;
    @BindView(R.id.tv_check_item_drawer)
    TextView tv_check;
    @BindView(com.jalberia.ljy.stamp.R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.filter_right)
    RelativeLayout filter_right;


    /**
     * Filled by initTypeList: a leading "全部" entry with id -1, then one entry per top-level type.
     * It stays null if the type data was not loaded.
     */
    private List<FirstClassItem> firstList;
    /**
     * Backs the right-hand list of the category popup; updateSecondListView refills it in place.
     */
    private List<SecondClassItem> secondList;
    /**
     * Both popups are built on first use, reused on every later click, and dismissed and cleared
     * in onDestroy.
     */
    private PopupWindow typePopupWindow, sortPopupWindow;
    private TextView tv_typename, tv_sortname;// 界面上的popupwindow点击后要设置或者清除的文本内容
    /**
     * Request parameters sent on every fetch. Keys such as keyword, sortname/sortorder,
     * type_id/ptype_id and unit_id are added or removed by the handlers below, so one request can
     * combine the active search, sort and filters.
     */
    private Map<String, Object> map;
    /**
     * 1 selects the linear layout and getBuyTradeModel; any other value selects the 2-column grid
     * and tradeGetAll. It defaults to 2 when the argument is absent.
     */
    private int type;// 产品列表类型
    private int page = 1;
    /**
     * -1 means no category was given; getUnit overwrites it with the chosen sub-type id.
     */
    private int type_id;//当前产品分类id
    /**
     * Holds whichever moderator or join header was inflated last, so handleResult can remove it
     * and getModeratorByPaginateSuccess can fill it.
     */
    private View forumView; //帖子头部
    private FourmModeratorPresenter fourmModeratorPresenter;

    private List<TypeModel.ListBean.UnitlistBean> unitlistBeanList = new ArrayList<>();
    /**
     * 0 means no unit is chosen; drawerOnClick only puts unit_id into the map when it is above 0.
     */
    private int unit_id = 0; //选中的单位id
    // 搜索时过滤的特殊符号
    private String limitEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]";

    @Override
    public int setContentView() {
        return R.layout.fragment_productlist;
    }

    /**
     * Builds a category-bound instance. initData reads each of these argument keys and treats -1
     * for type_id or key as "not set".
     */
    public static ProductList_Fragment newInstance(int typeid, String typename, int type, int key, boolean istj) {
        Bundle bundle = new Bundle();
        bundle.putInt("type_id", typeid);
        bundle.putString("type_name", typename);
        bundle.putInt("type", type);
        bundle.putInt("key", key);
        bundle.putBoolean("istj", istj);
        ProductList_Fragment productList_fragment = new ProductList_Fragment();
        productList_fragment.setArguments(bundle);
        return productList_fragment;
    }

    /**
     * The int is stored under "key", not "type", so initData uses its default type of 2: the grid
     * layout and the tradeGetAll request.
     */
    public static ProductList_Fragment newInstance(String keywords, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keywords);
        bundle.putInt("key", type);
        ProductList_Fragment productList_fragment = new ProductList_Fragment();
        productList_fragment.setArguments(bundle);
        return productList_fragment;
    }


    @Override
    protected void initView() {
        // Swiping cannot open the filter drawer; only the header menu's filter item opens it,
        // through openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The button starts hidden; the scroll listener shows it only when the user scrolls up
        // away from the first item.
        floatingActionButton.hide();
        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefreshcolor1, R.color.swiperefreshcolor2, R.color.swiperefreshcolor3, R.color.swiperefreshcolor4);
        swipeRefreshLayout.setProgressViewOffset(true, 50, 200);
    }

    private List<TradeListModel.ListBean> listEntities = new ArrayList<>();
    private ProductList_Adapter productList_adapter;

    @Override
    protected void initData() {
        map = new ArrayMap<>();
        // Arguments are read before any view setup because the layout manager and item layout
        // depend on type.
        type = getArguments().getInt("type", 2);
        type_id = getArguments().getInt("type_id", -1);
        String types = getArguments().getString("type_name", "分类");
        int key = getArguments().getInt("key", -1);
        boolean istj = getArguments().getBoolean("istj", false);
        // The list mode adds a vertical divider and a single column; the grid mode has two columns
        // and no divider.
        if (1 == type) { // 列表
            recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            productList_adapter = new ProductList_Adapter(R.layout.item_productlist_list, listEntities, type, ScreenUtils.getScreenW(mActivity));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
            productList_adapter = new ProductList_Adapter(R.layout.item_productlist_grid, listEntities, type, ScreenUtils.getScreenW(mActivity));
        }
        // trade_type goes into every request; the drawer's cancel path puts it back as well.
        map.put("trade_type", type);

        // The token is sent only for a logged-in user with a non-empty token; otherwise the key is
        // left out.
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())) {
            map.put("token", MyApplication.getInstance().getUser_2().getToken());
        }

        // This has to run before tv_typename is used below, because createHeaderMenu is what
        // assigns tv_typename and tv_sortname.
        View headerMenu = createHeaderMenu(menuOnclic);
        productList_adapter.addHeaderView(headerMenu);
        recyclerView.setAdapter(productList_adapter);
        if (istj) {
            map.put("istj", 1);//推荐
        }

        // With a category given, the header label, the type_id parameter and the unit chips are
        // set up before the first fetch.
        if (-1 != type_id) {
            tv_typename.setText(types);//设置该分类id名称
            map.put("type_id", type_id);
            // fourmModeratorPresenter is still null here, so getUnit skips its moderator query;
            // the query is sent explicitly further down.
            getUnit(type_id);
        }
        if (-1 != key) {
            map.put("key", key);
        }
        // The spinner shows at once because the first request is started in this method.
        swipeRefreshLayout.setRefreshing(true);
        initTypeList();

        String keywords = getArguments().getString("keywords");
        if (getArguments().getBoolean("isDeal")) {
            map.put("sy_quantity", 0);
        }

        // Setting the text fires searchBarOnTextChanged, which calls search and tradeGetAll, so no
        // direct fetch is needed here. The moderator presenter is then never created, so keyword
        // lists never get a moderator header.
        if (!TextUtils.isEmpty(keywords)) {
            et_search.setText(keywords);
        } else {
            tradeGetAll();
            fourmModeratorPresenter = new FourmModeratorPresenter(this);
            // With no category argument this queries with type_id -1.
            fourmModeratorPresenter.queryModeratorByTypeId(type_id);//查询版主信息
        }

    }

    @Override
    protected void setupListener() {
        // A pull-to-refresh always goes back to page 1 and keeps every other filter in the map.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            map.put("page", page);
            tradeGetAll();
        });
        // position indexes the adapter's data list, which holds the items without the header
        // views.
        productList_adapter.setOnItemClickListener((adapter, view, position) -> {
            showFragment(GoodDetailFragment.newInstance(productList_adapter.getData().get(position).getId()), getFragmentManager());
        });
        // page is increased before the request; onFailure lowers it again when a load-more fails,
        // so the same page is tried next time.
        productList_adapter.setOnLoadMoreListener(() -> {
            page++;
            map.put("page", page);
            tradeGetAll();
        }, recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide image loads pause while the list moves and resume when it stops, which
                // keeps scrolling smooth.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //滑动停止
                    Glide.with((Activity) mActivity).resumeRequests();
                } else {
                    Glide.with((Activity) mActivity).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast also holds in grid mode, since GridLayoutManager extends
                // LinearLayoutManager. At the top the button is always hidden; elsewhere a scroll
                // of more than 5 px down hides it and more than 5 px up shows it, and smaller
                // moves change nothing.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                    floatingActionButton.hide();
                } else if (dy > 5) {
                    floatingActionButton.hide();
                } else if (dy < -5) {
                    floatingActionButton.show();
                }
            }
        });

    }

    /**
     * Each keystroke starts a new search request. Empty text only hides the clear icon and sends
     * no request, so the clear button has to call search itself.
     */
    @OnTextChanged(value = R.id.et_searchbar_productlist, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void searchBarOnTextChanged(CharSequence text) {
        String key = text.toString();
        if (!TextUtils.isEmpty(key)) {
            img_clear_search.setVisibility(View.VISIBLE);
            search(key);
        } else {
            img_clear_search.setVisibility(View.GONE);

        }
    }

    @OnClick(R.id.ll_searchbar_productlist)
    protected void openSearchBar() {//打开键盘
        KeyBoardUtil.openKeybord(et_search, mActivity);
    }

    @OnClick(R.id.img_clear_search_productlist)
    protected void clearSearchBar() {
        et_search.setText("");
        img_clear_search.setVisibility(View.GONE);
        //关闭键盘
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        search(null);
    }


    /**
     * Inflates the fixed menu header. All three items share menuOnclic, which switches on the
     * clicked view's id.
     */
    private View createHeaderMenu(View.OnClickListener menuOnclic) {
        View forummenuView = LayoutInflater.from(getContext()).inflate(R.layout.item_productlist_header_menu, null);
        forummenuView.findViewById(R.id.rl_filter_toptype).setOnClickListener(menuOnclic);
        forummenuView.findViewById(R.id.rl_sort_toptype).setOnClickListener(menuOnclic);
        forummenuView.findViewById(R.id.rl_type_toptype).setOnClickListener(menuOnclic);
        tv_typename = forummenuView.findViewById(R.id.tv_typename_iten_toptype);
        tv_sortname = forummenuView.findViewById(R.id.tv_sortname_iten_toptype);
        return forummenuView;
    }

    /**
     * Builds the moderator header from the returned user and stores it in forumView. Its label
     * joins the current category name with "  版主".
     */
    private View createHeadeForum(User apply, View.OnClickListener onForumOnclic) {
        forumView = LayoutInflater.from(getContext()).inflate(R.layout.item_productlist_header_forum, null);
        CustomMemberLayout custom_memberlayout = forumView.findViewById(R.id.custom_memberlayout);
        custom_memberlayout.setNickName(apply.getNickname()); //昵称
        custom_memberlayout.setLevel(apply.getRank()); //等级
        custom_memberlayout.setBond(apply.getBond_state() == 1 ? true : false); //保证金
        custom_memberlayout.setAuth(apply.getAuthe_state() == 1 ? true : false); //认证
        custom_memberlayout.setContent(tv_typename.getText().toString() + "  版主");
        Glide.with(this)
                .load(apply.getImage())
                .transform(new GlideCircleTransform(mActivity))
                .into(custom_memberlayout.getImg_avater());
        TextView tv_submit = forumView.findViewById(R.id.tv_submit_header_productlist);
        // The post button shows only when the logged-in user's id equals the moderator's id.
        if (MyApplication.getInstance().getUser_2().getId() == apply.getId()) { //自己是版主
            tv_submit.setVisibility(View.VISIBLE);
        } else {
            tv_submit.setVisibility(View.GONE);
        }
        custom_memberlayout.setOnClickListener(onForumOnclic);
        forumView.findViewById(R.id.tv_content_header_productlist).setOnClickListener(onForumOnclic);
        forumView.findViewById(R.id.tv_submit_header_productlist).setOnClickListener(onForumOnclic);
        return forumView;
    }

    /**
     * Used when no moderator is found; the whole header is one click target.
     */
    private View createHeadeJoin(View.OnClickListener onForumOnclic) {
        forumView = LayoutInflater.from(getContext()).inflate(R.layout.item_productlist_header_join, null);
        forumView.setOnClickListener(onForumOnclic);
        return forumView;
    }


    /**
     * 规范化分类列表数据（右分类）
     */
    private void initTypeList() {
        // If the global type data is missing, the method returns early and firstList keeps its
        // previous value.
        if (Singletons.getInstance().getTypeAlls() == null) return;
        firstList = new ArrayList<>();
        // 第一个是新添加的全部
        FirstClassItem firstClassItem = new FirstClassItem(-1, "全部", new ArrayList<>());
        firstList.add(firstClassItem);
        for (TypeModel trade_typesEntityx : Singletons.getInstance().getTypeAlls()) {
            List<TypeModel.ListBean> trade_typelist = trade_typesEntityx.getList();
            ArrayList<SecondClassItem> secondClassItemList = new ArrayList<>();
            // Each group's sub-list starts with id 0; handleResult reads secondtypeid 0 as "the
            // whole group".
            secondClassItemList.add(new SecondClassItem(0, "全部"));
            for (TypeModel.ListBean trade_typelistEntity : trade_typelist) {
                SecondClassItem secondClassItem = new SecondClassItem(trade_typelistEntity.getId(), trade_typelistEntity.getName());
                secondClassItemList.add(secondClassItem);
            }
            firstClassItem = new FirstClassItem(trade_typesEntityx.getId(), trade_typesEntityx.getName(), secondClassItemList);
            firstList.add(firstClassItem);
        }
    }

    @OnClick(R.id.img_back)
    public void BackOnClick() {
        if (drawerLayout.isDrawerOpen(filter_right)) {
            drawerLayout.closeDrawers();
        } else {
            getActivity().onBackPressed();
        }
    }

    /**
     * 分类PopupWindow
     */

    private void initPopupType(View view) {
        // On reuse the window is dimmed to alpha 0.7 before showing, and the new dismiss listener
        // sets it back to 1.
        if (typePopupWindow != null) {
            typePopupWindow.setFocusable(true);
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 0.7f;
            getActivity().getWindow().setAttributes(params);
            typePopupWindow.showAsDropDown(view);
            typePopupWindow.setOnDismissListener(() -> {
                WindowManager.LayoutParams params1 = getActivity().getWindow().getAttributes();
                params1.alpha = 1f;
                getActivity().getWindow().setAttributes(params1);
            });
            return;
        }

        // First use: builds the popup, both list views and their adapters, measures the height,
        // then shows it.
        typePopupWindow = new PopupWindow(getContext());
        View popupview = LayoutInflater.from(getContext()).inflate(R.layout.popup_layout, null);
        ListView listviewleft = popupview.findViewById(R.id.pop_listview_left);
        ListView listviewright = popupview.findViewById(R.id.pop_listview_right);
        typePopupWindow.setContentView(popupview);
        typePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        typePopupWindow.setFocusable(true);//获取焦点
        typePopupWindow.setOutsideTouchable(true);//设置能够获取外部焦点
        // The popup spans the full screen width and drops down under the clicked menu item.
        typePopupWindow.setWidth(ScreenUtils.getScreenW(getActivity()));
        int height = 0;
        int height1 = 0;
        typePopupWindow.setOnDismissListener(() -> {
            listviewleft.setSelection(0);
            listviewright.setSelection(0);
        });
        FirstClassAdapter firstClassAdapter = new FirstClassAdapter(getContext(), firstList); // 第一个界面适配器
        listviewleft.setAdapter(firstClassAdapter);

        //确认listview高度
        for (int i = 0; i < listviewleft.getCount(); i++) {
            View listItem = firstClassAdapter.getView(i, null, listviewleft);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += listItem.getMeasuredHeight();
            height1 = (listviewleft.getDividerHeight()) * i;
        }

        secondList = new ArrayList<>();
        // The right list starts with the first entry's sub-list, which is empty for the leading
        // "全部" entry.
        if (firstList != null)
            secondList.addAll(firstList.get(0).getSecondList());
        SecondClassAdapter secondClassAdapter = new SecondClassAdapter(getContext(), secondList); // 第二个界面适配器（listview）
        listviewright.setAdapter(secondClassAdapter);

        // A left row with no sub-items applies straight away; otherwise it only marks the row and
        // swaps the right list's contents.
        listviewleft.setOnItemClickListener((adapterView, v, i, l) -> {
            // 更新右侧listview
            List<SecondClassItem> secondList = firstList.get(i).getSecondList();
            if (secondList == null || secondList.size() == 0) { // 如果是其他分类或者是全部便关闭popuwindow，更新下面的tv_typename
                typePopupWindow.dismiss();
                handleResult(firstList.get(i).getType_id(), -1, firstList.get(i).getType_name());
            } else {
                FirstClassAdapter firstClassAdapter1 = (FirstClassAdapter) adapterView.getAdapter();
                // Tapping the row that is already selected does nothing, which avoids a needless
                // redraw.
                if (firstClassAdapter1.getSelectedPosition() == i) return;
                firstClassAdapter1.setSelectedPosition(i);
                firstClassAdapter1.notifyDataSetChanged();
                updateSecondListView(secondList, secondClassAdapter);
            }

        });

        // The group comes from the left adapter's selected position. For example, selected group 2
        // with right row 0 passes that group's id and 0, which handleResult treats as a
        // whole-group filter.
        listviewright.setOnItemClickListener((adapterView, view1, i, l) -> {
            typePopupWindow.dismiss();
            int selectedPosition = firstClassAdapter.getSelectedPosition();
            handleResult(firstList.get(selectedPosition).getType_id(), firstList.get(selectedPosition).getSecondList().get(i).getId(), firstList.get(selectedPosition).getSecondList().get(i).getName());
        });

        // The window is dimmed only on this first-show path before showAsDropDown; the dismiss
        // listener set just below restores it.
        final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        typePopupWindow.setHeight(height + height1 * 3);
        typePopupWindow.showAsDropDown(view);
        typePopupWindow.setOnDismissListener(() -> {
            final WindowManager.LayoutParams params1 = mActivity.getWindow().getAttributes();
            params1.alpha = 1f;
            getActivity().getWindow().setAttributes(params1);
        });
    }

    /**
     * 菜单排序PopupWindow
     */
    private void initPopupSort(final View view) {
        // On reuse the sort popup just shows again and does not dim the window.
        if (sortPopupWindow != null) {
            sortPopupWindow.setFocusable(true);
            sortPopupWindow.showAsDropDown(view);
            return;
        }
        sortPopupWindow = new PopupWindow(getContext());
        View popupview = LayoutInflater.from(getContext()).inflate(R.layout.popup_sort_layout, null);
        final ListView listview = popupview.findViewById(R.id.pop_sort_listview);
        sortPopupWindow.setContentView(popupview);
        sortPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        sortPopupWindow.setFocusable(true);//获取焦点
        sortPopupWindow.setOutsideTouchable(true);//设置能够获取外部焦点
        // Both sizes come from the screen width: half of it for the height and a third for the
        // width.
        sortPopupWindow.setHeight(ScreenUtils.getScreenW(getActivity()) / 2);
        sortPopupWindow.setWidth(ScreenUtils.getScreenW(getActivity()) / 3);
        sortPopupWindow.setOnDismissListener(() -> {
            listview.setSelection(0);//每次回来都是第一项
        });

        // 进行listview绑定
        List<FirstClassItem> sortlist = new ArrayList<>();
        sortlist.add(new FirstClassItem(0, "时间降序"));
        sortlist.add(new FirstClassItem(1, "价格升序"));
        sortlist.add(new FirstClassItem(2, "价格降序"));
        sortlist.add(new FirstClassItem(3, "信用降序"));
        listview.setAdapter(new FirstClassAdapter(getContext(), sortlist));


        listview.setOnItemClickListener((adapterView, v, i, l) -> {
            // Any new sort starts again from page 1.
            page = 1;
            switch (i) {
                case 0:
                    // Time order is the one choice that removes both sort keys instead of setting
                    // them.
                    map.remove("sortname");
                    map.remove("sortorder");
                    tv_sortname.setText("时间降序");
                    tradeGetAll();
                    break;
                case 1:
                    map.put("sortname", "price");
                    map.put("sortorder", "asc");
                    tv_sortname.setText("价格升序");
                    tradeGetAll();
                    break;
                case 2:
                    map.put("sortname", "price");
                    map.put("sortorder", "desc");
                    tv_sortname.setText("价格降序");
                    tradeGetAll();
                    break;
                case 3:
                    map.put("sortname", "member_score");
                    map.put("sortorder", "desc");
                    tv_sortname.setText("信用降序");
                    tradeGetAll();
                    break;
                default:
                    break;
            }
            sortPopupWindow.dismiss();
        });
        sortPopupWindow.showAsDropDown(view);
    }

    /**
     * 更新右侧ListView
     */
    private void updateSecondListView(List<SecondClassItem> newSecondList, SecondClassAdapter secondClassAdapter) {
        // The list is cleared and refilled rather than reassigned, so the object handed to the
        // adapter stays the one that is updated.
        secondList.clear();
        secondList.addAll(newSecondList);
        secondClassAdapter.notifyDataSetChanged();
    }


    /**
     * @describe 拼筛选结果，点击确定筛选
     */
    private void handleResult(int tagid, int secondtypeid, String secondtypename) {
        // All category and unit keys are cleared first, so only one of type_id and ptype_id is
        // ever sent.
        map.remove("type_id");
        map.remove("ptype_id");
        map.remove("unit_id");
        page = 1;
        // Clearing the category also empties the unit chips and removes the moderator header.
        if (-1 == tagid) { // 请求全部
            tv_typename.setText(secondtypename);
            tradeGetAll();
            unitlistBeanList.clear();
            initUnitFilterView(unitlistBeanList);
            if (forumView != null) {
                productList_adapter.removeHeaderView(forumView);
            }
        } else {
            if (secondtypeid == 0) { // 判断是否是大类
                map.put("ptype_id", tagid);
                String ptype_name = secondtypename;
                // The label shows the group's own name instead of the "全部" entry's text that was
                // passed in.
                for (FirstClassItem item : firstList) {
                    if (item.getType_id() == tagid) ptype_name = item.getType_name();
                }
                tv_typename.setText(ptype_name);
                tradeGetAll();
                initUnitFilterView(unitlistBeanList);
                if (forumView != null) {
                    productList_adapter.removeHeaderView(forumView);
                }
            } else {
                // A sub-type filter keeps the moderator header; getUnit re-queries the moderator
                // for the new id.
                map.put("type_id", secondtypeid);
                //查询单位
                getUnit(secondtypeid);

                tv_typename.setText(secondtypename);
                tradeGetAll();
                // The selection is reset after getUnit has drawn the chips, and the chips are
                // drawn again so none shows as selected.
                unit_id = 0;
                initUnitFilterView(unitlistBeanList);
            }
        }
    }

    /**
     * 搜索EditText
     */
    private void search(String text) {
        // An empty or null text removes the keyword, and the request then runs without it.
        if (TextUtils.isEmpty(text)) {
            map.remove("keyword");
        } else {
            // 过滤部分特殊符号
            Pattern p = Pattern.compile(limitEx);
            Matcher m = p.matcher(text);
            String newCode = text;
            if (m.find()) {
                newCode = m.replaceAll("");
            }
            map.put("keyword", newCode);
        }

        // Any search change goes back to page 1.
        page = 1;
        tradeGetAll();
    }


    /**
     * rows is fixed at 20 and page always reflects the current field. The map is updated even when
     * the presenter is not ready yet; in that case no request is sent.
     */
    private void tradeGetAll() {
        map.put("rows", 20);
        map.put("page", page);
        if (mvpPresenter == null) return;
        if (1 == type) {
            mvpPresenter.getBuyTradeModel(map);
        } else {
            mvpPresenter.tradeGetAll(map);
        }
    }


    @OnClick({R.id.tv_cancel_item_drawer, R.id.tv_check_item_drawer})
    public void drawerOnClick(View view) {
        // Cancel only resets the drawer and the map and sends no request; confirm applies the
        // unit, fetches page 1 and closes the drawer.
        switch (view.getId()) {
            case R.id.tv_cancel_item_drawer:
                unit_id = 0;
                if (unitlistBeanList != null && unitlistBeanList.size() > 0) {
                    initUnitFilterView(unitlistBeanList);
                }
                // trade_type is put in initData and kept through a cancel.
                map.put("trade_type", type);
                map.remove("unit_id");
                break;
            case R.id.tv_check_item_drawer:

                // Without a chosen unit, confirm leaves unit_id out of the map.
                if (unit_id > 0) {
                    map.put("unit_id", unit_id);
                }
                page = 1;
                tradeGetAll();
                drawerLayout.closeDrawers();
                break;
        }
    }


    /**
     * @describe unit列表
     */
    private void getUnit(int type_id) {
        this.type_id = type_id;
        if (fourmModeratorPresenter != null)
            fourmModeratorPresenter.queryModeratorByTypeId(type_id);

        if (Singletons.getInstance().getTypeAlls() == null) return;
        unitlistBeanList = new ArrayList<>();
        for (TypeModel trade_typesEntityx : Singletons.getInstance().getTypeAlls()) {
            List<TypeModel.ListBean> trade_typelist = trade_typesEntityx.getList();
            for (TypeModel.ListBean trade_typelistEntity : trade_typelist) {
                if (trade_typelistEntity.getId() == type_id) {
                    // This break leaves only the inner loop, so later groups are still scanned.
                    unitlistBeanList = trade_typelistEntity.getUnitlist();
                    break;
                }
            }
        }
        initUnitFilterView(unitlistBeanList);
    }

    /**
     * @describe unit筛选
     */
    private void initUnitFilterView(List<TypeModel.ListBean.UnitlistBean> unitlistEntityList) {
        flexboxLayout_unit.removeAllViews();
        if (unitlistEntityList == null || unitlistEntityList.size() == 0) return;
        for (TypeModel.ListBean.UnitlistBean unitlistEntity : unitlistEntityList) {
            TextView textView = new TextView(mActivity);
            textView.setPadding(30, 10, 30, 10);
            textView.setBackgroundResource(R.drawable.release_lable_bg_selector);
            textView.setText(unitlistEntity.getName());
            textView.setTextColor(getResources().getColorStateList(R.color.release_lable_txtcolor_selector));
            textView.setTag(unitlistEntity.getId());
            textView.setSelected(unit_id == unitlistEntity.getId() ? true : false);
            // Tapping a chip that is not selected stores its tag as unit_id and redraws all chips,
            // which deselects the others. Tapping the selected chip does nothing, so only the
            // drawer's cancel clears a choice.
            textView.setOnClickListener(view -> {
                if (!textView.isSelected()) {
                    textView.setSelected(true);
                    unit_id = Integer.parseInt(textView.getTag().toString());
                    initUnitFilterView(unitlistEntityList);
                }
            });
            flexboxLayout_unit.addView(textView);
        }
    }


    /**
     * 顶部菜单栏监听
     */
    private View.OnClickListener menuOnclic = view -> {
        switch (view.getId()) {
            case R.id.rl_filter_toptype:
                drawerLayout.openDrawer(filter_right);
                break;
            case R.id.rl_sort_toptype:
                initPopupSort(view);
                break;
            case R.id.rl_type_toptype:
                initPopupType(view);
                break;
        }
    };

    /**
     * 回到顶部
     */
    @OnClick(R.id.fab_toptype)
    public void topOnClick() {
        // Scrolls back to the first position, the menu header.
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A failed load-more lowers page so the next attempt asks for the same page. For example, a
     * failed page 3 sets page to 2, and the next load-more raises it back to 3.
     */
    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity, msg);
        if (productList_adapter != null && productList_adapter.isLoading()) {
            page--;
            productList_adapter.loadMoreFail();
        }

    }

    @Override
    protected TradePresenter createPresenter() {
        return new TradePresenter(this);
    }


    @Override
    public void getTradeModelSuccess(TradeListModel tradeListModel) {

        // The first page replaces the data, and later pages are appended and end the load-more
        // state.
        if (tradeListModel.isFirstPage()) {
            productList_adapter.setNewData(tradeListModel.getList());
        } else {
            productList_adapter.addData(tradeListModel.getList());
            productList_adapter.loadMoreComplete();
        }

        // The last page ends load-more, so scrolling sends no further page requests.
        if (tradeListModel.isLastPage()) {
            productList_adapter.loadMoreEnd(true);
        }

        // The empty view is created once, on the first response. setHeaderAndEmpty keeps the menu
        // header visible when the list is empty.
        if (productList_adapter.getEmptyView() == null) {
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
            productList_adapter.setEmptyView(emptyView);
            productList_adapter.setHeaderAndEmpty(true);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView.setAdapter(null);
        productList_adapter = null;
        if (fourmModeratorPresenter != null) {
            fourmModeratorPresenter.detachView();
            fourmModeratorPresenter = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (typePopupWindow != null) {
            typePopupWindow.dismiss();
            typePopupWindow = null;
        }
        if (sortPopupWindow != null) {
            sortPopupWindow.dismiss();
            sortPopupWindow = null;
        }
    }

    @Override
    public void getTradeDetailByIDSuccess(TradeDetailByID tradeDetailByID) {

    }

    @Override
    public void cancelTradeSuccess() {

    }

    @Override
    public void addTradeSuccess() {

    }

    @Override
    public void addTradeFail(String msg) {

    }

    @Override
    public void getTradeByUserIDSuccess(TradeListModel tradeListModel) {

    }

    @Override
    public void addFollowSuccess() {

    }

    @Override
    public void cancelFollowSuccess() {

    }

    @Override
    public void addComplainSuccess() {

    }

    /**
     * Puts the moderator header at header index 1, under the menu header. The click handler routes
     * by id to the shop page, the post list or the post editor, all for the current type_id. It
     * then requests one item of the first post page to fill the header's content line.
     */
    @Override
    public void queryModeratorByTypeIdSuccess(User data) {
        View headeForum = createHeadeForum(data, view -> {
            switch (view.getId()) {
                case R.id.custom_memberlayout: //跳转店铺
                    showFragment(ShopInfoFragment.newInstance(data.getId()), getFragmentManager());
                    break;
                case R.id.tv_content_header_productlist://帖子
                    NoticeListActivity.startActivity(mActivity, type_id);
                    break;
                case R.id.tv_submit_header_productlist://发帖
                    NoticeReleaseActivity.startActivity(mActivity, type_id);
                    break;
            }
        });
        productList_adapter.setHeaderView(headeForum, 1);
        if (data != null)
            fourmModeratorPresenter.getModeratorByPaginate(type_id, 1, 1);
    }


    @Override
    public void queryModeratorByTypeIdFailure() {
        View headeForum = createHeadeJoin(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DsBridgeWebviewActivity.Companion.startActivity(mActivity, "https://www.shop.example/vue/#/detail?id=1298", "招募版主");
            }
        });
        productList_adapter.setHeaderView(headeForum, 1);
    }

    @Override
    public void editModeratorSuccess() {

    }

    @Override
    public void deleteModeratorSuccess(int message) {

    }

    /**
     * Shows the first returned post's text on the header's content line. It returns early when
     * there is no header, no such view or an empty list.
     */
    @Override
    public void getModeratorByPaginateSuccess(ModeratorListModel moderatorListModel) {
        if (forumView == null) return;
        TextView tv_content_header_productlist = forumView.findViewById(R.id.tv_content_header_productlist);
        if (tv_content_header_productlist == null) return;
        if (moderatorListModel.getList().size() == 0) return;
        tv_content_header_productlist.setText(moderatorListModel.getList().get(0).getContent());
        tv_content_header_productlist.setSelected(true);
    }

    @Override
    public void getMessageCommentListSuccess(MessageModel messageModel) {

    }

    @Override
    public void revertTradeCommentSuccess() {

    }

    @Override
    public void getRecommedListSuccess(TradeListModel tradeListModel) {

    }

    @Override
    public void deleteMessageSuccess(int i) {

    }

    @Override
    public void isFollowed() {

    }

    @Override
    public void isFavorited() {

    }

}
