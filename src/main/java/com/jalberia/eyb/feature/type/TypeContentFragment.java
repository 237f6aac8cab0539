/*
 * Shows product categories as tabs over a ViewPager, with one TypeFragment page per top-level
 * category. lazyLoad uses the category list cached in Singletons when there is one. Otherwise it
 * fetches the list with getAll, whose success path calls sortProductType to cache the list and
 * build the pager. The isRelease flag from the arguments goes to every page, so a tap there either
 * reports a chosen category or opens a product list.
 */
package com.jalberia.eyb.feature.type;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseLazyFragment;
import com.jalberia.eyb.common.Singletons;
import com.jalberia.eyb.feature.type.model.TypeModel;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TypeContentFragment extends BaseLazyFragment {

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.vp_vpcontentfragment)
    ViewPager viewPager;
    @BindView(R.id.tablayout_vpcontentfragment)
    TabLayout tabLayout;
    @BindView(R.id.top_back)
    ImageView top_back;
    /**
     * 是不是供发布用  true表示发布供选择分类
     */
    private boolean isRelease = false;


    /**
     * @param isRelease true 表示从发布产品跳转而来。
     */
    public static TypeContentFragment newInstance(boolean isRelease) {
        Bundle args = new Bundle();
        args.putBoolean("isRelease", isRelease);
        TypeContentFragment fragment = new TypeContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.tab_type);
        // The back arrow is hidden in both modes.
        top_back.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Without arguments, isRelease keeps its false default.
        if (getArguments() != null) {
            isRelease = getArguments().getBoolean("isRelease");
        }
    }

    @Override
    protected void setupListener() {
    }

    /**
     * 给产品类型分配到到viewpager中
     */
    public void sortProductType(List<TypeModel> typeModels) {
        // The list is cached before the adapter is built, because getCount reads its count from
        // this cache.
        Singletons.getInstance().setTypeAlls(typeModels);
        viewPager.setAdapter(new VpPagerAdapter(getChildFragmentManager(), typeModels));
        // Runs after setAdapter, so the tabs are created from the new adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 说明：获取分类集合。
     */
    private void getAll() {
        RetrofitService.createRetrofitService(API.class)
                .getAll()
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<List<TypeModel>>(new ApiCallback<List<TypeModel>>() {
                    @Override
                    public void onSuccess(List<TypeModel> model) throws IOException {
                        sortProductType(model);
                    }

                    // Failures show the message. The pager stays empty, and the next lazyLoad requests
                    // again because the cache is still null.
                    @Override
                    public void onFailure(int code, String msg) {
                        if (getActivity() != null) {
                            ToastUtil.showShort(getActivity(), msg);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

    }

    /**
     * 说明：viewpager的适配器
     */
    public class VpPagerAdapter extends FragmentPagerAdapter {
        List<TypeModel> typeModels;

        VpPagerAdapter(FragmentManager fm, List<TypeModel> typeModels) {
            super(fm);
            this.typeModels = typeModels;
        }

        @Override
        public int getItemPosition(Object object) {
            // super returns POSITION_UNCHANGED, so existing page fragments are kept across
            // notifyDataSetChanged.
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for pages that are not already in the child
            // FragmentManager. isRelease is read at that moment, and the cast requires getList to
            // return an ArrayList.
            return TypeFragment.newInstance(isRelease, (ArrayList<TypeModel.ListBean>) typeModels.get(position).getList());
        }

        @Override
        public int getCount() {
            // Reads the cached list, which sortProductType set to this adapter's typeModels just
            // before creating it.
            return Singletons.getInstance().getTypeAlls().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return typeModels.get(position).getName();
        }
    }

    @Override
    public void lazyLoad() {
        Log.d(TAG, "lazyLoad");
        // A non-null cache skips the network. An empty cached list still counts as loaded and
        // gives a pager with no pages.
        if (Singletons.getInstance().getTypeAlls() != null) {
            sortProductType(Singletons.getInstance().getTypeAlls());
        } else {
            getAll();
        }
    }

    @Override
    public int setContentView() {
        return R.layout.layout_vpcontent;
    }

}
