/*
 * Shows a menu of four release targets and opens the matching screen on click. Each new fragment
 * is handed, with this fragment's manager, to showFragment from BaseMvpFragment. The buy and sale
 * choices both create a ReleaseFragment, differing only in the first argument (1 or 2) and passing
 * 0 as the member id. The topic and question choices create fragments through their Companion
 * factories. Clicks arrive through SelectType_Fragment_ViewBinding, and there is no presenter or
 * data to load.
 */
package com.jalberia.eyb.feature.release.view;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.feature.topicquestion.view.QuestionReleaseFragment;
import com.jalberia.eyb.feature.topicquestion.view.TopicReleaseFragment;
import com.jalberia.ljy.stamp.R;

public class SelectType_Fragment extends BaseMvpFragment {

    @BindView(R.id.top_title)
    TextView tv_title;

    public static SelectType_Fragment newInstance() {

        // The arguments Bundle stays empty because this screen takes no input.
        Bundle args = new Bundle();

        SelectType_Fragment fragment = new SelectType_Fragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        tv_title.setText("发布藏品");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupListener() {

    }




    @OnClick(com.jalberia.eyb.R.id.top_back)
    protected void backOnClick(){
        getActivity().onBackPressed();
    }

    @OnClick(com.jalberia.eyb.R.id.tv_buy_selecttype)
    protected void buyOnClick() {
    // Passes 0 as the last argument where SelectSaleType_Fragment passes its member id.
    showFragment(ReleaseFragment.newInstance(1, null, 0, 0), getFragmentManager());
    }

    @OnClick(com.jalberia.eyb.R.id.tv_sale_selecttype)
    protected void saleOnClick() {

        showFragment( ReleaseFragment.newInstance(2, null, 0, 0), getFragmentManager());
    }


    @OnClick(com.jalberia.eyb.R.id.tv_topic_selecttype)
    protected void topicOnClick(){
        // Companion.newInstance is the Kotlin companion object's factory called from Java.
        showFragment(TopicReleaseFragment.Companion.newInstance(), getFragmentManager());
    }

    @OnClick(com.jalberia.eyb.R.id.tv_question_selecttype)
    protected void questionOnClick(){
        showFragment(QuestionReleaseFragment.Companion.newInstance(), getFragmentManager());
    }


    @Override
    protected BasePresenter createPresenter() {
        // A null presenter, because the screen only navigates.
        return null;
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.fragment_selecttype;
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
