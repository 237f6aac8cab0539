/*
 * Shows the popularity leaderboard: a header for the signed-in user, a three-slot podium for ranks
 * 1 to 3 and a list for every other rank, with tabs switching between yesterday, last month and
 * overall. initData adds the tabs, requests yesterday's ranks and fills the header from
 * MyApplication's user. Each tab selection asks the presenter for its period, and
 * getRankListSuccess splits the returned list between the podium and the adapter, keeping it in
 * popRankListModels for podium taps. Tapping any entry opens ShopInfoFragment for that member;
 * tapping your own rank while signed out starts LoginActivity, and onActivityResult redraws the
 * header afterwards.
 */
package com.jalberia.eyb.feature.popularity.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.LoginActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.popularity.PopularityContract;
import com.jalberia.eyb.feature.popularity.PopularityPresenter;
import com.jalberia.eyb.feature.popularity.adapter.PopRankListAdapter;
import com.jalberia.eyb.feature.popularity.model.PopRankListModel;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.util.GlideCircleTransform;
import com.jalberia.eyb.util.ToastUtil;

import java.util.List;

/**
 * @desc: 人气榜界面
 */

public class PopRankListFragment extends BaseMvpFragment<PopularityPresenter> implements PopularityContract.View {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.tablayout_popranklist)
    TabLayout tablayout;
    @BindView(R.id.tv_name_popranklist)
    TextView tv_name;
    @BindView(R.id.img_avater_popranklist)
    ImageView img_avater;
    @BindView(R.id.tv_popularity_popranklist)
    TextView tv_popularity;
    @BindView(R.id.tv_rank_popranklist)
    TextView tv_rank;
    @BindView(R.id.tv_rank_top1_popranklist)
    TextView tv_rankTop1;
    @BindView(R.id.tv_rank_top2_popranklist)
    TextView tv_rankTop2;
    @BindView(R.id.tv_rank_top3_popranklist)
    TextView tv_rankTop3;
    @BindView(R.id.img_top1_popranklist)
    ImageView img_avaterTop1;
    @BindView(R.id.img_top2_popranklist)
    ImageView img_avaterTop2;
    @BindView(R.id.img_top3_popranklist)
    ImageView img_avaterTop3;
    @BindView(R.id.tv_name_top1_popranklist)
    TextView tv_nameTop1;
    @BindView(R.id.tv_name_top2_popranklist)
    TextView tv_nameTop2;
    @BindView(R.id.tv_name_top3_popranklist)
    TextView tv_nameTop3;
    @BindView(R.id.tv_popularity_top1_popranklist)
    TextView tv_popularityTop1;
    @BindView(R.id.tv_popularity_top2_popranklist)
    TextView tv_popularityTop2;
    @BindView(R.id.tv_popularity_top3_popranklist)
    TextView tv_popularityTop3;
    @BindView(R.id.rl_top1_popranklist)
    RelativeLayout rl_top1;
    @BindView(R.id.rl_top2_popranklist)
    RelativeLayout rl_top2;
    @BindView(R.id.rl_top3_popranklist)
    RelativeLayout rl_top3;
    @BindView(R.id.img_level_top1_popranklist)
    ImageView img_levelTop1;
    @BindView(R.id.img_level_top2_popranklist)
    ImageView img_levelTop2;
    @BindView(R.id.img_level_top3_popranklist)
    ImageView img_levelTop3;
    /**
     * Same format string as R.string.popularity, bound once for the podium texts in
     * getRankListSuccess.
     */
    @BindString(R.string.popularity)
    String sPopularity;

    /**
     * Created in initData with no data; it only ever holds entries ranked outside 1 to 3.
     */
    private PopRankListAdapter popRankListAdapter;
    /**
     * Latest list from getRankListSuccess, in server order; it is null until the first response
     * arrives, which popRankOnClick checks.
     */
    private List<PopRankListModel> popRankListModels;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static PopRankListFragment newInstance() {
        Bundle args = new Bundle();
        PopRankListFragment fragment = new PopRankListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PopularityPresenter createPresenter() {
        return new PopularityPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_popranklist;
    }



    /**
     * Redraws the header after returning from another activity, such as the LoginActivity started
     * by myRankOnClick.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 0 (Activity.RESULT_CANCELED) goes on; any other result leaves the header
        // as it was, and requestCode is not checked.
        if(resultCode != 0){
            return;
        }
        // A null or empty token counts as signed out. This block repeats the header logic in
        // initData, so the two must change together.
        if(TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())){
            tv_name.setText("您尚未登录，请点击登录");
            Glide.with(this)
                    .load(R.drawable.ic_account_circle_grey_600_36dp)
                    .into(img_avater);
            tv_popularity.setText("");
        }else{
            tv_name.setText(MyApplication.getInstance().getUser_2().getNickname());
            Glide.with(this)
                    .load(MyApplication.getInstance().getUser_2().getImage())
                    .transform(new GlideCircleTransform(mActivity))
                    .into(img_avater);
            tv_popularity.setText(String.format(getString(R.string.popularity),
                    MyApplication.getInstance().getUser_2().getPopularity()));
            // tv_rank is written only in the signed-in branch; concatenation turns the int rank
            // into text.
            tv_rank.setText(MyApplication.getInstance().getUser_2().getRank() + "");
        }
    }

    @Override
    protected void initView() {
        top_title.setText("人气排行榜");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        // Tab order fixes positions 0, 1 and 2, which the switch in setupListener maps to
        // yesterday, last month and overall.
        tablayout.addTab(tablayout.newTab().setText("昨日"));
        tablayout.addTab(tablayout.newTab().setText("上月"));
        tablayout.addTab(tablayout.newTab().setText("总排名"));
        // The first tab's data is requested here rather than through the tab listener. The adapter
        // is created further down, after the request is sent, and getRankListSuccess needs it to
        // exist when the response arrives.
        mvpPresenter.getYesterdayRank();
        if(TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())){
            tv_name.setText("您尚未登录，请点击登录");
            Glide.with(this)
                    .load(R.drawable.ic_account_circle_grey_600_36dp)
                    .into(img_avater);
            tv_popularity.setText("");
        }else{
            tv_name.setText(MyApplication.getInstance().getUser_2().getNickname());
            Glide.with(this)
                    .load(MyApplication.getInstance().getUser_2().getImage())
                    .transform(new GlideCircleTransform(mActivity))
                    .into(img_avater);
            tv_popularity.setText(String.format(getString(R.string.popularity),
                    MyApplication.getInstance().getUser_2().getPopularity()));
            tv_rank.setText(MyApplication.getInstance().getUser_2().getRank() + "");
        }
        // Starting with null data leaves the list empty until getRankListSuccess adds rows;
        // setupListener dereferences this adapter, so it relies on initData having run first.
        popRankListAdapter = new PopRankListAdapter(null);
        popRankListAdapter.openLoadAnimation();
        recyclerView.setAdapter(popRankListAdapter);
    }

    @Override
    protected void setupListener() {
        // Every selection sends a new request, and the results for all periods arrive at the same
        // getRankListSuccess.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()){
                    case 0:
                        mvpPresenter.getYesterdayRank();
                        break;
                    case 1:
                        mvpPresenter.getLastMonthRank();
                        break;
                    case 2:
                        mvpPresenter.getNowRank();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab does nothing, so it does not reload the list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // position indexes the adapter's data, which holds only ranks outside 1 to 3: with ranks 1
        // to 5 returned, position 0 is the rank-4 entry.
        popRankListAdapter.setOnItemClickListener((adapter, view, position) -> {
            showFragment(ShopInfoFragment.newInstance(popRankListAdapter.getData().get(position).getMember_id()),getFragmentManager());
        });
    }

    /**
     * Signed out, this starts LoginActivity with request code 1, whose result comes back to
     * onActivityResult; signed in, it opens the user's own ShopInfoFragment by user id.
     */
    @OnClick(R.id.tv_rank_popranklist)
    protected void myRankOnClick(){
        if(TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken())){
           startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
        }else{
            showFragment(ShopInfoFragment.newInstance(MyApplication.getInstance().getUser_2().getId()),getFragmentManager());
        }
    }

    /**
     * Podium taps look members up by list index 0, 1 and 2, not by rank, so they rely on the
     * returned list starting with ranks 1, 2 and 3 in that order and holding enough entries;
     * getRankListSuccess makes a slot clickable only when its rank is present.
     */
    @OnClick({R.id.rl_top1_popranklist,R.id.rl_top2_popranklist,R.id.rl_top3_popranklist})
    protected void popRankOnClick(View view) {
        // Before the first response there is no list to read from.
        if(popRankListModels == null) return;
        // Stays 0 only if the view id matches none of the three cases.
        int member_id = 0;
        switch (view.getId()){
            case R.id.rl_top1_popranklist:
                member_id = popRankListModels.get(0).getMember_id();
                break;
            case R.id.rl_top2_popranklist:
                member_id = popRankListModels.get(1).getMember_id();
                break;
            case R.id.rl_top3_popranklist:
                member_id = popRankListModels.get(2).getMember_id();
                break;
        }
        showFragment(ShopInfoFragment.newInstance(member_id),getFragmentManager());
    }

    @Override
    public void showLoading() {
        // Loading maps to the base fragment's progress dialog, which the presenter shows before
        // each request and hides on completion.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Only msg is shown; code is ignored.
        ToastUtil.showShort(mActivity,msg);
    }

    /**
     * Called for every tab's response, so it has to replace the previous period's list completely.
     */
    @Override
    public void getRankListSuccess(List<PopRankListModel> list) {
        this.popRankListModels = list;
        // Clears the previous period's rows before the loop appends the new ones.
        popRankListAdapter.setNewData(null);
        // All podium slots start unclickable, and each one is re-enabled only when an entry with
        // its rank arrives. The slot's texts and images are not cleared, so a slot with no entry
        // keeps the previous period's content but cannot be tapped.
        rl_top1.setClickable(false);
        rl_top2.setClickable(false);
        rl_top3.setClickable(false);
        // Entries are split by rank value, not by position: ranks 1, 2, 3, 4 and 5 fill the three
        // podium slots and add two rows, 4 and 5, to the list in list order. A repeated rank 1 to
        // 3 overwrites that slot with the later entry.
        for(PopRankListModel model : list){
            switch (model.getRank()){
                case 1:
                    Glide.with(this)
                            .load(model.getImage())
                            .transform(new GlideCircleTransform(mActivity))
                            .into(img_avaterTop1);
                    tv_nameTop1.setText(model.getNickname());
                    tv_rankTop1.setText("1");
                    tv_popularityTop1.setText(String.format(sPopularity,model.getPopularity()));
                    // getGrade selects the level of the drawable in the badge view, which is then
                    // made visible along with the rank label.
                    img_levelTop1.setImageLevel(model.getGrade());
                    img_levelTop1.setVisibility(View.VISIBLE);
                    tv_rankTop1.setVisibility(View.VISIBLE);
                    rl_top1.setClickable(true);
                    break;
                case 2:
                    Glide.with(this)
                            .load(model.getImage())
                            .transform(new GlideCircleTransform(mActivity))
                            .into(img_avaterTop2);
                    tv_nameTop2.setText(model.getNickname());
                    tv_rankTop2.setText("2");
                    tv_popularityTop2.setText(String.format(sPopularity,model.getPopularity()));
                    img_levelTop2.setImageLevel(model.getGrade());
                    img_levelTop2.setVisibility(View.VISIBLE);
                    tv_rankTop2.setVisibility(View.VISIBLE);
                    rl_top2.setClickable(true);
                    break;
                case 3:
                    Glide.with(this)
                            .load(model.getImage())
                            .transform(new GlideCircleTransform(mActivity))
                            .into(img_avaterTop3);
                    tv_nameTop3.setText(model.getNickname());
                    tv_rankTop3.setText("3");
                    tv_popularityTop3.setText(String.format(sPopularity,model.getPopularity()));
                    img_levelTop3.setImageLevel(model.getGrade());
                    img_levelTop3.setVisibility(View.VISIBLE);
                    tv_rankTop3.setVisibility(View.VISIBLE);
                    rl_top3.setClickable(true);
                    break;
                // Any rank other than 1, 2 or 3, including 0 or a negative value, goes to the
                // list.
                default:
                    popRankListAdapter.addData(model);
                    break;
            }
        }
    }
}
