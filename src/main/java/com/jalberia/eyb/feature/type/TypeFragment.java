/*
 * Lists one category's subcategories in a RecyclerView. A tap either posts the chosen id and name
 * on the EventBus and leaves the picker, or opens that subcategory's product list. The list and
 * the mode arrive only through the newInstance arguments.
 */
package com.jalberia.eyb.feature.type;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseFragment;
import com.jalberia.eyb.eventbus.Release_SelectTypeSuccessEvent;
import com.jalberia.eyb.feature.goods.view.ProductList_Fragment;
import com.jalberia.eyb.feature.type.adapter.TypeFragment_RVAdapter;
import com.jalberia.eyb.feature.type.model.TypeModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TypeFragment extends BaseFragment {

    @BindView(R.id.recview_type)
    RecyclerView recyclerView;

    private TypeFragment_RVAdapter adapter;
    private ArrayList<TypeModel.ListBean> list = new ArrayList<>();
    /**
     * 是否是供发布产品使用
     */
    private boolean isRelease;

    @Override
    public int setContentView() {
        return R.layout.fragment_type;
    }

    public static TypeFragment newInstance(boolean isRelease, ArrayList<TypeModel.ListBean> list) {
        Bundle args = new Bundle();
        args.putBoolean("isRelease", isRelease);
        args.putParcelableArrayList("list", list);
        TypeFragment fragment = new TypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The adapter shares this list object, so when initData fills the list it shows up after
        // notifyDataSetChanged.
        adapter = new TypeFragment_RVAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setupListener() {
        adapter.setOnItemClickListener((v, position) -> {
            // The adapter reports the position as a String, which is parsed back to an index here.
            int pos = Integer.parseInt(position);
            if (isRelease) {
                EventBus.getDefault().post(new Release_SelectTypeSuccessEvent(list.get(pos).getId(), list.get(pos).getName()));
                // Pops the top back stack entry of the manager that holds the parent fragment,
                // leaving the picker.
                getParentFragment().getFragmentManager().popBackStack();
            } else {
                ProductList_Fragment productList_fragment = ProductList_Fragment.newInstance(list.get(pos).getId(), list.get(pos).getName(), 2, -1, false);
                // add keeps the current screen beneath the product list, and addToBackStack lets
                // back return to it.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(R.id.content_fragment, productList_fragment).addToBackStack(null).commit();
            }
        });
    }

    @Override
    protected void initData() {
        isRelease = getArguments().getBoolean("isRelease");
        // A fragment not built through newInstance has no list here, and addAll would throw on
        // null. This step also uses the adapter created in initView, so it must run after
        // initView.
        ArrayList<TypeModel.ListBean> temp = getArguments().getParcelableArrayList("list");
        list.clear();
        list.addAll(temp);
        adapter.notifyDataSetChanged();
    }
}
