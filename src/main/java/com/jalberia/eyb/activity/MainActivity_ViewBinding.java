/*
 * Binds MainActivity's views for ButterKnife: the constructor looks up each view by id in the
 * source view, which defaults to the window's decor view, and stores it in the activity's fields.
 * It also routes page changes and clicks to the activity's handler methods. The binding keeps its
 * own references to every view that got a listener, so unbind() can still detach those listeners
 * after clearing the activity's fields. unbind() may run only once.
 */
package com.jalberia.eyb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.eyb.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private MainActivity target;

  private View viewPager;

  /**
   * Kept so unbind() can pass the very same instance to removeOnPageChangeListener; a fresh
   * instance would not match and would stay attached.
   */
  private ViewPager.OnPageChangeListener viewPagerListener;

  /**
   * Tab slot 2 is wired through its icon, while slots 0, 1, 3 and 4 take clicks on their wrapper
   * views and only bind their labels as fields.
   */
  private View tabIcon2;

  private View llReminderHome;

  private View tabWrapper0;

  private View tabWrapper1;

  private View tabWrapper3;

  private View tabWrapper4;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the whole window, so every id looked up below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.main_viewpager, "field 'mViewPager' and method 'OnPageSelected'");
    target.mViewPager = Utils.castView(view, R.id.main_viewpager, "field 'mViewPager'", ViewPager.class);
    viewPager = view;
    // Of the three callbacks only onPageSelected does any work, passing the newly selected page
    // index to the activity.
    viewPagerListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }

      @Override
      public void onPageSelected(int arg0) {
        target.OnPageSelected(arg0);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerListener);
    view = Utils.findRequiredView(source, R.id.tab_icon2, "field 'mTabBtnImage2' and method 'tab_icon2OnClick'");
    target.mTabBtnImage2 = Utils.castView(view, R.id.tab_icon2, "field 'mTabBtnImage2'", ImageView.class);
    tabIcon2 = view;
    // The DebouncingOnClickListener filters rapid repeat clicks and hands the remaining ones to
    // doClick, which forwards to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab_icon2OnClick();
      }
    });
    target.mTabBtnLabel0 = Utils.findRequiredViewAsType(source, R.id.tab_label0, "field 'mTabBtnLabel0'", TextView.class);
    target.mTabBtnLabel1 = Utils.findRequiredViewAsType(source, R.id.tab_label1, "field 'mTabBtnLabel1'", TextView.class);
    target.mTabBtnLabel3 = Utils.findRequiredViewAsType(source, R.id.tab_label3, "field 'mTabBtnLabel3'", TextView.class);
    target.mTabBtnLabel4 = Utils.findRequiredViewAsType(source, R.id.tab_label4, "field 'mTabBtnLabel4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reminder_home, "field 'll_reminder' and method 'reminderOnClick'");
    target.ll_reminder = Utils.castView(view, R.id.ll_reminder_home, "field 'll_reminder'", LinearLayout.class);
    llReminderHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reminderOnClick();
      }
    });
    target.tv_time_reminder = Utils.findRequiredViewAsType(source, R.id.tv_time_reminder_home, "field 'tv_time_reminder'", TextView.class);
    target.tv_title_reminder = Utils.findRequiredViewAsType(source, R.id.tv_title_reminder_home, "field 'tv_title_reminder'", TextView.class);
    target.img_cover_reminder = Utils.findRequiredViewAsType(source, R.id.img_cover_reminder_home, "field 'img_cover_reminder'", ImageView.class);
    // Wrapper views only need a click handler, not an activity field, so the found view is used
    // without a cast.
    view = Utils.findRequiredView(source, R.id.tab_wrapper0, "method 'Tab0OnClick'");
    tabWrapper0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Tab0OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_wrapper1, "method 'Tab1OnClick'");
    tabWrapper1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Tab1OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_wrapper3, "method 'Tab3OnClick'");
    tabWrapper3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Tab3OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_wrapper4, "method 'Tab4OnClick'");
    tabWrapper4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Tab4OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second call: the first call nulls target, so repeating unbind() throws
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the listeners are then detached through this
    // binding's own view references, which are still set at that point.
    target.mViewPager = null;
    target.mTabBtnImage2 = null;
    target.mTabBtnLabel0 = null;
    target.mTabBtnLabel1 = null;
    target.mTabBtnLabel3 = null;
    target.mTabBtnLabel4 = null;
    target.ll_reminder = null;
    target.tv_time_reminder = null;
    target.tv_title_reminder = null;
    target.img_cover_reminder = null;

    ((ViewPager) viewPager).removeOnPageChangeListener(viewPagerListener);
    viewPagerListener = null;
    viewPager = null;
    tabIcon2.setOnClickListener(null);
    tabIcon2 = null;
    llReminderHome.setOnClickListener(null);
    llReminderHome = null;
    tabWrapper0.setOnClickListener(null);
    tabWrapper0 = null;
    tabWrapper1.setOnClickListener(null);
    tabWrapper1 = null;
    tabWrapper3.setOnClickListener(null);
    tabWrapper3 = null;
    tabWrapper4.setOnClickListener(null);
    tabWrapper4 = null;
  }
}
