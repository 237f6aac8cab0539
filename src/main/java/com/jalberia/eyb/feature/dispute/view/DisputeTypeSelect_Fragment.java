/*
 * Lets the user pick one of four dispute types for an order, shown as four rows of which only two
 * are ever visible. The "flag" argument decides the pair: rows 2 and 4 when true, rows 1 and 3
 * otherwise. A row click turns the row into type 1 to 4 and pushes DisputeAdd_Fragment with the
 * order id, type, amount and freight. The screen uses no presenter, and its loading and failure
 * callbacks do nothing.
 */
package com.jalberia.eyb.feature.dispute.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.base.BasePresenter;

/**
 * 申诉类型选择
 */
public class DisputeTypeSelect_Fragment extends BaseMvpFragment {

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;

    @BindView(R.id.rl1_disputetypeselect)
    RelativeLayout rl1_disputetypeselect;
    @BindView(R.id.rl2_disputetypeselect)
    RelativeLayout rl2_disputetypeselect;
    @BindView(R.id.rl3_disputetypeselect)
    RelativeLayout rl3_disputetypeselect;
    @BindView(R.id.rl4_disputetypeselect)
    RelativeLayout rl4_disputetypeselect;
    /**
     * Id from the arguments, passed on unchanged to DisputeAdd_Fragment.
     */
    public int id;
    private double amount;
    private double freight;

    /**
     * isMdClosed is stored under the key "flag" and read back as such in initData.
     */
    public static DisputeTypeSelect_Fragment newInstance(int id, boolean isMdClosed, double amount, double freight) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putBoolean("flag", isMdClosed);
        bundle.putDouble("amount", amount);
        bundle.putDouble("freight", freight);
        DisputeTypeSelect_Fragment disputeTypeSelect_fragment = new DisputeTypeSelect_Fragment();
        disputeTypeSelect_fragment.setArguments(bundle);
        return disputeTypeSelect_fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_disputetypeselect;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.disputetypeselect_title);
    }

    @Override
    protected void setupListener() {
    }

    @Override
    protected void initData() {
        // Missing keys read back as 0 or false, which would show rows 1 and 3 and pass zero
        // amounts on.
        id=getArguments().getInt("id");
        amount = getArguments().getDouble("amount");
        freight = getArguments().getDouble("freight");
        boolean flag = getArguments().getBoolean("flag");
        // The two branches are exclusive, so exactly two rows are visible: for example, flag true
        // lets the user pick only type 2 or 4.
        if (flag) {
            rl2_disputetypeselect.setVisibility(View.VISIBLE);
            rl4_disputetypeselect.setVisibility(View.VISIBLE);
            rl1_disputetypeselect.setVisibility(View.GONE);
            rl3_disputetypeselect.setVisibility(View.GONE);
        } else {
            rl1_disputetypeselect.setVisibility(View.VISIBLE);
            rl3_disputetypeselect.setVisibility(View.VISIBLE);
            rl2_disputetypeselect.setVisibility(View.GONE);
            rl4_disputetypeselect.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.top_back)
    public void BackOnClick() {
        // Back is delegated to the activity, which pops this fragment off the back stack.
        getActivity().onBackPressed();
    }

    @OnClick({R.id.rl1_disputetypeselect, R.id.rl2_disputetypeselect, R.id.rl3_disputetypeselect, R.id.rl4_disputetypeselect})
    protected void typeOnClick(View v) {
        // Type stays 0 only for an id outside the four rows, which the click binding never sends
        // here.
        int type = 0;
        switch (v.getId()) {
            case R.id.rl1_disputetypeselect:
                type = 1;
                break;
            case R.id.rl2_disputetypeselect:
                type = 2;
                break;
            case R.id.rl3_disputetypeselect:
                type = 3;
                break;
                case R.id.rl4_disputetypeselect:
                type = 4;
                break;
        }
        DisputeAdd_Fragment disputeAdd_fragment = DisputeAdd_Fragment.newInstance(id, type, amount, freight);
        // Adds on top of this screen with a back-stack entry named after the class, so pressing
        // back returns to the type selection.
        getFragmentManager().beginTransaction().add(R.id.content_fragment, disputeAdd_fragment, disputeAdd_fragment.getClass().getSimpleName()).addToBackStack(disputeAdd_fragment.getClass().getSimpleName()).commitAllowingStateLoss();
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

    /**
     * No presenter is created; this screen makes no requests.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
