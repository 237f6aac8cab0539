/*
 * Shows the user's products as three swipeable tabs, one MyProductFragment page per tab, under a
 * header whose title is set from a string resource. initView gives the pager an adapter and then
 * links the tab strip to it, so the tabs take their count and labels from the title array. The
 * header's back view passes the press to the hosting activity's back handling.
 */
package com.jalberia.eyb.feature.myproduct.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseFragment;

public class MyProductContentFragment extends BaseFragment {

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.vp_vpcontentfragment)
    ViewPager viewPager;
    @BindView(R.id.tablayout_vpcontentfragment)
    TabLayout tabLayout;

    /**
     * Array length sets the page count, and index i becomes the page built for state i+1, so the
     * order must match MyProductFragment's states.
     */
    private String title[] = {"在架藏品","下架藏品","成交藏品"};

    public static MyProductContentFragment newInstance() {
        Bundle args = new Bundle();
        MyProductContentFragment fragment = new MyProductContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.layout_vpcontent;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.user_myproduct);
        // A child fragment manager makes the tab pages belong to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new VpPagerAdapter(getChildFragmentManager()));
        // This runs after setAdapter, so the tab strip can read the count and titles from the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setupListener() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.top_back})
    public void BackOnClick() {
        // Back presses follow the activity's own handling, including any fragment back stack it
        // keeps.
        getActivity().onBackPressed();
    }

    public class VpPagerAdapter extends FragmentPagerAdapter {

        public VpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Converts the zero-based position to the one-based state, so position 0 → state 1 and
            // position 2 → state 3.
            return MyProductFragment.newInstance(position+1);
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];//标题
        }
    }
}
