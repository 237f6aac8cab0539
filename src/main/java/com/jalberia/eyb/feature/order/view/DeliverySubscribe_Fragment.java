/*
 * Lists carriers with their phone numbers and dials the one the user taps. initData builds a fixed
 * list and attaches it to the adapter. setupListener then registers the row-click handler, which
 * opens the dialer with a tel: URI. The refresh gesture has nothing to reload.
 */
package com.jalberia.eyb.feature.order.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.base.BaseFragment;
import com.jalberia.eyb.feature.order.adapter.DeliverySubscribe_Adapter;
import com.jalberia.eyb.feature.order.model.CorpModel;
import com.jalberia.ljy.stamp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约物流
 */

public class DeliverySubscribe_Fragment extends BaseFragment {

    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.top_title)
    TextView tv_top_text_center;

    /**
     * setupListener dereferences this field, so it relies on initData having run first.
     */
    private DeliverySubscribe_Adapter deliverySubscribe_adapter;

    /**
     * The bundle is empty; the fragment needs no arguments.
     */
    public static DeliverySubscribe_Fragment newInstance() {
        Bundle args = new Bundle();
        DeliverySubscribe_Fragment fragment = new DeliverySubscribe_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText("预约物流");


        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

    }

    @Override
    protected void initData() {

        // The list order sets row positions; the click handler looks entries up by the same
        // position.
        List<CorpModel> corps = new ArrayList<>();
        corps.add(new CorpModel("EMS", "11183"));
        corps.add(new CorpModel("顺丰", "95338"));
        corps.add(new CorpModel("圆通", "95554"));
        corps.add(new CorpModel("百世快递", "400-956-5656"));
        corps.add(new CorpModel("中通", "95311"));
        corps.add(new CorpModel("韵达", "95546"));
        corps.add(new CorpModel("申通", "95543"));
        corps.add(new CorpModel("宅急送", "400-6789-000"));
        corps.add(new CorpModel("国通", "400-111-1123"));
        corps.add(new CorpModel("天天", "4001-888-888"));

        deliverySubscribe_adapter = new DeliverySubscribe_Adapter(corps);
        recyclerView.setAdapter(deliverySubscribe_adapter);
    }

    @Override
    protected void setupListener() {

        deliverySubscribe_adapter.setOnItemClickListener((adapter, view, position) -> {
            // ACTION_DIAL only opens the dialer with the number filled in. It places no call and
            // needs no call permission.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            CorpModel corpModel = deliverySubscribe_adapter.getData().get(position);
            // For example, tapping position 1 takes the second entry's phone and builds "tel:"
            // followed by that number, dashes included.
            Uri data = Uri.parse("tel:" + corpModel.getPhone());
            intent.setData(data);
            startActivity(intent);
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The list is fixed, so the spinner is stopped at once.
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    @OnClick(com.jalberia.eyb.R.id.top_back)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.layout_recyclerview_toolbar;
    }
}
