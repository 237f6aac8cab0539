/*
 * Offers two choices that each open another screen for one member id. newInstance stores that id
 * in the arguments Bundle and initData reads it back. A click on tv_donthave_selecttype opens a
 * ReleaseFragment and a click on tv_have_selecttype opens MySaleProduct_Fragment. Each is added
 * over the content_fragment container and pushed onto the back stack under its class name, so back
 * returns here. Clicks reach these methods through SelectSaleType_Fragment_ViewBinding, and no
 * presenter backs the screen.
 */
package com.jalberia.eyb.feature.release.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.feature.myproduct.view.MySaleProduct_Fragment;
import com.jalberia.ljy.stamp.R;

public class SelectSaleType_Fragment extends BaseMvpFragment {

    @BindView(R.id.top_title)
    TextView tv_title;

    /**
     * Set in initData, and 0 when the arguments hold no member_id key, because Bundle.getInt
     * defaults to 0.
     */
    private int member_id;


    public static SelectSaleType_Fragment newInstance(int member_id) {

        Bundle args = new Bundle();
        args.putInt("member_id", member_id);
        SelectSaleType_Fragment fragment = new SelectSaleType_Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        tv_title.setText("发布藏品");

    }

    @Override
    protected void initData() {
        // Reads back the value newInstance stored, so the fragment must be created through
        // newInstance for these arguments to be present.
        Bundle bundle = getArguments();
        member_id = bundle.getInt("member_id");

    }

    @Override
    protected void setupListener() {

    }


    @OnClick(com.jalberia.eyb.R.id.top_back)
    protected void backOnClick() {
        // Leaves through the host activity's back handling, which pops the top back stack entry
        // when there is one.
        getActivity().onBackPressed();
    }

    @OnClick(com.jalberia.eyb.R.id.tv_donthave_selecttype)
    protected void dontHave() {

        // Release type 2 (sale), for the member who asked to buy, or with no member when member_id is 0
        ReleaseFragment fragment = ReleaseFragment.newInstance(2,null,0,member_id);
        // add, not replace, keeps this fragment beneath the new one; commitAllowingStateLoss
        // commits even after state has been saved, and such a transaction is not restored.
        getFragmentManager().beginTransaction().add(com.jalberia.eyb.R.id.content_fragment, fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }


    @OnClick(com.jalberia.eyb.R.id.tv_have_selecttype)
    protected void didHave() {

        MySaleProduct_Fragment mySaleProduct_fragment = MySaleProduct_Fragment.newInstance(member_id);
        // Same add-and-back-stack pattern as dontHave, passing only the member id.
        getFragmentManager().beginTransaction().add(com.jalberia.eyb.R.id.content_fragment, mySaleProduct_fragment, mySaleProduct_fragment.getClass().getSimpleName()).addToBackStack(mySaleProduct_fragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.fragment_selectsaletype;
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailure(int what, String msg) {

    }
}
