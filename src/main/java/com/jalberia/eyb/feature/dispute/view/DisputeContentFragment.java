/*
 * Shows dispute lists in three tabs, each page a DisputeListFragment made for its position and
 * titled from title_dispute. initView attaches the pager adapter through the child fragment
 * manager and links the tab strip to the pager, which takes page titles from the adapter.
 */
package com.jalberia.eyb.feature.dispute.view;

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

public class DisputeContentFragment extends BaseFragment
{
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;

    @BindView(R.id.vp_vpcontentfragment)
    ViewPager viewPager;

    @BindView(R.id.tablayout_vpcontentfragment)
    TabLayout tabLayout;

    /**
     * Its length sets the page count, and each entry labels the tab at the same position.
     */
    private String[] title_dispute = new String[]{"进行中", "已完结", "被处罚"};

    public static DisputeContentFragment newInstance()
    {
        Bundle bundle = new Bundle();

        DisputeContentFragment fragment = new DisputeContentFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView()
    {
        tv_top_text_center.setText(R.string.user_mydispute);

        // getChildFragmentManager keeps the page fragments owned by this fragment rather than by
        // the activity.
        viewPager.setAdapter(new VpPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setupListener()
    {

    }

    @Override
    protected void initData()
    {

    }

    @OnClick(R.id.top_back)
    public void BackOnClick()
    {
        getActivity().onBackPressed();
    }

    @Override
    public int setContentView()
    {
        return R.layout.layout_vpcontent;
    }

    public class VpPagerAdapter extends FragmentPagerAdapter
    {

        public VpPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // position 0, 1 or 2 is passed on unchanged; FragmentPagerAdapter calls this only when
            // that position has no fragment yet.
            return DisputeListFragment.newInstance(position);
        }

        @Override
        public int getCount()
        {
            return title_dispute.length;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return title_dispute[position];
        }
    }
}
