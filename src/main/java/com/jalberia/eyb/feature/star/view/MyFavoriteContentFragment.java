/*
 * Hosts the favorites screen: a title bar with a back button, above tabs linked to a ViewPager
 * that has one page per title. initView sets the title text, and initData attaches the pager
 * adapter and links the tabs, which take their labels from getPageTitle. Each page is a
 * MyFavoriteFragment created from its tab index.
 */
package com.jalberia.eyb.feature.star.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseFragment;

public class MyFavoriteContentFragment extends BaseFragment {
    @BindView(R.id.tablayout_vpcontentfragment)
    TabLayout tabLayout;
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.vp_vpcontentfragment)
    ViewPager viewPager;
    /**
     * The array's length sets the page count, so adding an entry here adds both a tab and a page.
     */
    private String[] title = new String[]{"在售藏品","失效藏品"};
    public static MyFavoriteContentFragment newInstance(){
        Bundle args = new Bundle();
        MyFavoriteContentFragment fragment = new MyFavoriteContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.layout_vpcontent;
    }

    /**
     * 初始化View的代码写在这个方法中
     */
    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.user_myfavorite);
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new VpPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.top_back)
    public void BackOnClick(){
        // Back goes through the activity's back handling rather than closing the fragment
        // directly.
        getActivity().onBackPressed();
    }

    @Override
    protected void setupListener() {
    }

    public class VpPagerAdapter extends FragmentStatePagerAdapter{
        public VpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page indexes start at zero and the argument starts at one: tab 0 gets 1 and tab 1
            // gets 2.
            return MyFavoriteFragment.newInstance(position+1);
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager saves no page state, so after restoration every page
            // is rebuilt through getItem.
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return title.length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
