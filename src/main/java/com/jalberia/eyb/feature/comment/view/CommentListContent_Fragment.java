/*
 * Hosts a tabbed pager of comment lists under a title bar. VpPagerAdapter creates one
 * CommentListFragment per tab, passing the tab index and false. TabLayout takes its labels from
 * getPageTitle, so the title array sets both how many tabs exist and what they read. The presenter
 * is created, but this fragment sends no requests, and none of its CommentContract.View callbacks
 * do anything.
 */
package com.jalberia.eyb.feature.comment.view;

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
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.comment.CommentContract;
import com.jalberia.eyb.feature.comment.CommentPresenter;
import com.jalberia.eyb.feature.comment.model.CommentByOthers;
import com.jalberia.eyb.feature.comment.model.CommentDetailModel;
import com.jalberia.eyb.feature.comment.model.CommentListModel;
import com.jalberia.eyb.feature.common.model.LableListModel;

import java.util.List;

public class CommentListContent_Fragment extends BaseMvpFragment<CommentPresenter> implements CommentContract.View {

    @BindView(R.id.tablayout_vpcontentfragment)
    TabLayout tabLayout;

    @BindView(R.id.vp_vpcontentfragment)
    ViewPager viewPager;

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;

    /**
     * Tab labels, meaning All, Good reviews and Bad reviews. The label at each index sits over the
     * CommentListFragment created with that same index.
     */
    private String[] title = {"全部", "好评", "差评"};

    public static CommentListContent_Fragment newInstance() {
        Bundle args = new Bundle();
        CommentListContent_Fragment fragment = new CommentListContent_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.layout_vpcontent;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.commentlist_title);
    }

    @Override
    protected void initData() {

        // The child fragment manager makes this fragment the owner of the page fragments, so they
        // go away with it.
        viewPager.setAdapter(new VpPagerAdapter(getChildFragmentManager()));
        // Called after setAdapter so the tabs are built from the adapter's count and page titles.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void setupListener() {

    }

    @OnClick(R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailure(int code, String msg) {

    }

    @Override
    public void getLableSuccess(List<LableListModel> list) {

    }

    @Override
    public void getCommentListSuccess(CommentListModel model) {

    }

    @Override
    public void getCommentDetail(List<CommentDetailModel> list) {

    }

    @Override
    public void addCommentSuccess() {

    }

    @Override
    public void getCommemntByMemberSuccess(CommentByOthers commentByOthers) {

    }

    /**
     * FragmentPagerAdapter keeps each page fragment it creates in the manager. It calls getItem
     * only for a position that has no fragment yet.
     */
    public class VpPagerAdapter extends FragmentPagerAdapter {

        public VpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return CommentListFragment.newInstance(position, false);
        }

        @Override
        public int getItemPosition(Object object) {
            // The default result is POSITION_UNCHANGED, so notifyDataSetChanged keeps the existing
            // pages rather than recreating them.
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            // Tying the count to the array keeps getPageTitle's index always in range.
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
