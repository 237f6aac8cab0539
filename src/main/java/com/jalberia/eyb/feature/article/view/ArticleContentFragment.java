/*
 * Hosts five list tabs in a ViewPager linked to a TabLayout and opens on the tab index passed to
 * newInstance. Each page is an ArticleFragment whose type is its position plus one, so the title
 * array fixes both the tab labels and the page count.
 */
package com.jalberia.eyb.feature.article.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseFragment;

public class ArticleContentFragment extends BaseFragment {

    @BindView(R.id.tablayout_vpcontentfragment)
    TabLayout tabLayout;
    @BindView(R.id.vp_vpcontentfragment)
    ViewPager viewPager;
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;

    /**
     * Its order maps to ArticleFragment types 1 to 5; adding an entry adds a page.
     */
    private String[] title = {"资讯", "话题", "问答", "公告", "帮助"};

    public static ArticleContentFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("pos", position);
        ArticleContentFragment fragment = new ArticleContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setupListener() {

    }

    @Override
    protected void initData() {
        tv_top_text_center.setText("话题资讯");
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        viewPager.setAdapter(new VpPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // If no position was stored, the pager stays on the first tab, index 0.
        int pos = getArguments().getInt("pos", 0);
        viewPager.setCurrentItem(pos);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_ptzx;
    }

    /**
     * FragmentStatePagerAdapter destroys the fragments of pages far from the current one and keeps
     * only their saved state.
     */
    public class VpPagerAdapter extends FragmentStatePagerAdapter {

        VpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // For example, tab 0 becomes type 1, which ArticleFragment requests as article
            // category 4.
            return ArticleFragment.newInstance(position + 1);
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
