/*
 * Hosts a two-tab pager under a title bar, with tabs for followed accounts and for fans. Each page
 * is a MyStarFragment whose type is the tab index, so tab 0 loads the follow list and tab 1 the
 * fans list. The back button in the title bar hands off to the activity's back handling.
 */
package com.jalberia.eyb.feature.star.view;

import android.os.Bundle;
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

/**
 * Description：显示TabLayout viewPager
 */
public class MyStarContentFragment extends BaseFragment{

  @BindView(R.id.tablayout_vpcontentfragment)
  TabLayout tabLayout;

  @BindView(R.id.vp_vpcontentfragment)
  ViewPager viewPager;

  @BindView(com.jalberia.ljy.stamp.R.id.top_title)
  TextView tv_top_text_center;

  /**
   * Its length sets the page count, and each index is also the type passed to MyStarFragment.
   */
  private String[] title = {"关注", "粉丝"};

  public static MyStarContentFragment newInstance() {
    Bundle args = new Bundle();
    MyStarContentFragment fragment = new MyStarContentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int setContentView() {
    return R.layout.layout_vpcontent;
  }

  @Override
  protected void initView() {
    tv_top_text_center.setText(R.string.user_myfollow);
  }

  @Override
  protected void initData() {
    // Uses the child fragment manager so the pages belong to this fragment. That is why
    // MyStarFragment reaches this fragment's manager through getParentFragment().
    viewPager.setAdapter(new VpPagerAdapter(getChildFragmentManager()));
    // Tab labels come from the adapter's getPageTitle.
    tabLayout.setupWithViewPager(viewPager);
  }

  @Override
  protected void setupListener() {
  }

  @OnClick(R.id.top_back)
  public void BackOnClick() {
    getActivity().onBackPressed();
  }

  /**
   * As a FragmentStatePagerAdapter it may destroy off-screen pages and rebuild them from their
   * saved arguments.
   */
  public class VpPagerAdapter extends FragmentStatePagerAdapter {

    public VpPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // The position doubles as the list type: 0 for follows, 1 for fans.
      return MyStarFragment.newInstance(position);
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
