/*
 * Shows a shop's popularity page for the user passed to newInstance. initView sets the title, two
 * tabs and the list's layout manager; initData reads the user from the arguments and fills the
 * stat fields; setupListener swaps the list between rules and levels as tabs change. Which stats
 * appear depends on whether that user is the logged-in one. Level targets come from
 * Constant.popularityLevel, which queryCurrentLevel and initLevelList both copy into parallel name
 * and score lists, so a list index doubles as the level number.
 */
package com.jalberia.eyb.feature.popularity.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jalberia.eyb.Constant;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseFragment;
import com.jalberia.eyb.feature.popularity.adapter.PopularityLevelAdapter;
import com.jalberia.eyb.feature.popularity.adapter.PopularityRuleAdapter;
import com.jalberia.eyb.feature.popularity.model.PopularityLevelModel;
import com.jalberia.eyb.feature.popularity.model.PopularityRuleModel;
import com.jalberia.eyb.feature.user.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopPopularityFragment extends BaseFragment {

    @BindView(R.id.ll_data_others_shoppopularity)
    LinearLayout ll_others; //显示别人时才显示
    @BindView(com.jalberia.ljy.stamp.R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.tv_fans_shoppopularity)
    TextView tv_fans;
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView top_title;
    @BindView(R.id.img_cur_board_shoppopularity)
    ImageView img_current_board;
    @BindView(R.id.tv_browse_shoppopularity)
    TextView tv_browse;
    @BindView(R.id.tv_label_shoppopularity)
    TextView tv_label;
    @BindView(R.id.tv_desc_shoppopularity)
    TextView tv_desc;
    @BindView(R.id.img_board_level_shoppopularity)
    ImageView img_board_level;
    @BindView(R.id.tv_popularity_shoppopularity)
    TextView tv_popularity;
    @BindView(R.id.tv_rank_shoppopularity)
    TextView tv_rank;
    @BindView(R.id.tv_tradequantity_shoppopularity)
    TextView tv_tradeQuantity;
    @BindView(R.id.tv_shopbrowse_shoppopularity)
    TextView tv_shopBrowse;
    @BindView(R.id.tv_tradefans_shoppopularity)
    TextView tv_tradeFans;
    @BindView(R.id.tv_trademoney_shoppopularity)
    TextView tv_tradeMoney;
    @BindView(R.id.tablayout_shoppopularity)
    TabLayout tabLayout;
    @BindView(R.id.ll_more_mine_shoppopularity)
    LinearLayout ll_more_mine; //显示自己时才显示
    @BindView(R.id.img_background_shoppopularity)
    ImageView img_background;
    @BindView(R.id.tv_fans_circle_shoppopularity)
    TextView tv_fansCircle;
    @BindView(R.id.tv_label2_circle_shoppopularity)
    TextView tv_label2;
    @BindView(R.id.tv_label3_circle_shoppopularity)
    TextView tv_label3;
    @BindView(R.id.tv_circle2_shoppopularity)
    TextView tv_circle2;
    @BindView(R.id.tv_circle3_shoppopularity)
    TextView tv_circle3;
    @BindView(R.id.img_next_board_shoppopularity)
    ImageView img_nextBoard;
    @BindView(R.id.tv_remain_shoppopularity)
    TextView tv_remain;
    @BindView(R.id.tv_nextscore_shoppopularity)
    TextView tv_nextscore;
    @BindView(R.id.img_next2_board_shoppopularity)
    ImageView img_next2;
    @BindView(R.id.tv_next2_board_shoppopularity)
    TextView tv_next2Board;

    private User userByID;

    /**
     * The user must be Serializable and is stored under the key "userByID", the same key initData
     * reads. A fragment created without these arguments returns null from getArguments(), and
     * initData fails there.
     */
    public static ShopPopularityFragment newInstance(User user) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userByID", user);
        ShopPopularityFragment fragment = new ShopPopularityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_shoppopularity;
    }

    @Override
    protected void initView() {
        // Tab order matters: setupListener's handler treats position 0 as the rule list and
        // position 1 as the level list.
        top_title.setText("店铺人气");
        tabLayout.addTab(tabLayout.newTab().setText("人气值规则"));
        tabLayout.addTab(tabLayout.newTab().setText("人气值等级"));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }


    @Override
    protected void initData() {
        userByID = (User) getArguments().getSerializable("userByID");
        // The rule list and rule texts are set here to match the first tab, which TabLayout
        // selects when it is added.
        List<PopularityRuleModel> list = initRuleList();
        PopularityRuleAdapter adapter = new PopularityRuleAdapter(list);
        recyclerView.setAdapter(adapter);

        // When the ids match, ll_more_mine shows all six trade and fan counts, and the circles
        // show popularity and yesterday's total rank. For any other user, ll_others shows
        // popularity and rank, and the circles show listing count and trade amount instead.
        if (userByID.getId() == MyApplication.getInstance().getUser_2().getId()) {
            ll_more_mine.setVisibility(View.VISIBLE);
            // Appending "" turns each number into a String, so setText takes the CharSequence
            // overload; an int passed alone would be read as a string resource id.
            tv_tradeQuantity.setText(userByID.getTrade_quantity() + "");
            tv_shopBrowse.setText(userByID.getBrowse_quantity() + "");
            tv_browse.setText(userByID.getTrade_browse_quantity() + "");
            tv_fans.setText(userByID.getFans() + "");
            tv_tradeFans.setText(userByID.getTrade_fans() + "");
            tv_tradeMoney.setText(userByID.getTrade_money() + "");

            ll_others.setVisibility(View.GONE);
            tv_fansCircle.setText(userByID.getFans() + "");
            tv_label2.setText("人气值");
            tv_circle2.setText(userByID.getPopularity() + "");
            tv_label3.setText("昨日总排名");
            tv_circle3.setText(userByID.getRank() + "");
        } else {
            tv_popularity.setText(userByID.getPopularity() + "");
            tv_rank.setText(userByID.getRank() + "");
            tv_fansCircle.setText(userByID.getFans() + "");
            tv_label2.setText("发布数量");
            tv_circle2.setText(userByID.getTrade_quantity() + "");
            tv_label3.setText("交易金额");
            tv_circle3.setText(userByID.getTrade_money() + "");

            ll_more_mine.setVisibility(View.GONE);
            ll_others.setVisibility(View.VISIBLE);
        }
        tv_label.setText("超级店铺意味着什么?");
        tv_desc.setText(R.string.popularaty_rule);
        // Runs after userByID is assigned, since the level lookup reads its popularity.
        queryCurrentLevel();
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request is paused or
        // cleared along with it.
        Glide.with(this).load(userByID.getPopularity_image()).centerCrop().into(img_background);
    }

    @Override
    protected void setupListener() {
        // Each selection builds a fresh list and adapter. Reselecting the current tab does
        // nothing, so the list is rebuilt only when the tab actually changes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    tv_label.setText("超级店铺意味着什么?");
                    tv_desc.setText(R.string.popularaty_rule);
                    List<PopularityRuleModel> list = initRuleList();
                    PopularityRuleAdapter adapter = new PopularityRuleAdapter(list);
                    recyclerView.setAdapter(adapter);

                } else if (tab.getPosition() == 1) {
                    tv_label.setText("人气值有什么用?");
                    tv_desc.setText(R.string.popularity_level);
                    List<PopularityLevelModel> list = initLevelList();
                    PopularityLevelAdapter adapter = new PopularityLevelAdapter(list);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Walks the scores from the highest down and stops at the first threshold the popularity
     * reaches, which relies on Constant.popularityLevel iterating in ascending score order.
     * Example with scores 0, 100 and 500 and a popularity of 250: index 2 is skipped and index 1
     * matches. The remaining text then gets 500 - 250 = 250 and level.get(2), and the next board
     * shows level 2 with "500". Index 3 is past the end, so the second preview is hidden. If the
     * popularity is below every score, or the map is empty, no view changes.
     */
    private void queryCurrentLevel() {
        //根据userByID判断等级
        List<String> level = new ArrayList<String>();
        List<Integer> score = new ArrayList<Integer>();
        for (Map.Entry<String, Integer> entry : Constant.popularityLevel.entrySet()) {
            level.add(entry.getKey());
            score.add(entry.getValue());
        }

        for (int i = score.size() - 1; i >= 0; i--) {
            if (userByID.getPopularity() < score.get(i)) {
                continue;
            } else {
                // setImageLevel selects the drawable's level, so the drawables set in the layout
                // must use the same index numbering as these lists.
                img_board_level.setImageLevel(i); //店铺人气值显示的当前等级
                img_current_board.setImageLevel(i); //当前等级
                // At the last index there is no next target, so both preview images are hidden and
                // the texts report that the top level is reached.
                if (i == score.size() - 1) {
                    tv_remain.setText("恭喜，您已升至满级！");
                    tv_nextscore.setText("敬请期待...");
                    img_nextBoard.setVisibility(View.GONE);
                    img_next2.setVisibility(View.GONE);
                } else {
                    tv_remain.setText(String.format(getString(R.string.popularity_remain), score.get(i + 1) - userByID.getPopularity(), level.get(i + 1)));//距升 x x等级
                    img_nextBoard.setImageLevel(i + 1); //更新下一级
                    tv_nextscore.setText(score.get(i + 1) + "");

                    // The second preview looks two levels ahead. When that runs past the list, its
                    // image is hidden and its score text becomes a placeholder.
                    int index = i + 2;

                    if (index < score.size()) {
                        img_next2.setImageLevel(index);
                        tv_next2Board.setText(score.get(index) + "");
                    } else {
                        img_next2.setVisibility(View.GONE);
                        tv_next2Board.setText("敬请期待...");
                    }
                }
                break;
            }
        }
    }

    /**
     * Eight fixed rows of action and points, rebuilt on every call.
     */
    private List<PopularityRuleModel> initRuleList() {
        List<PopularityRuleModel> list = new ArrayList<PopularityRuleModel>();
        list.add(new PopularityRuleModel("发布", "+2分"));
        list.add(new PopularityRuleModel("话题发表", "+2分"));
        list.add(new PopularityRuleModel("话题/问答回复", "+1分"));
        list.add(new PopularityRuleModel("店铺被关注", "+10分"));
        list.add(new PopularityRuleModel("商品被关注", "+3分"));
        list.add(new PopularityRuleModel("交易金额", "+10分/1000元"));
        list.add(new PopularityRuleModel("交易被好评", "+10分"));
        list.add(new PopularityRuleModel("违规处罚", "视情节而定"));
        return list;
    }

    /**
     * One row per level, holding its index, name and threshold in the same map order that
     * queryCurrentLevel uses, so row i matches drawable level i there.
     */
    private List<PopularityLevelModel> initLevelList() {
        List<String> level = new ArrayList<String>();
        List<Integer> score = new ArrayList<Integer>();
        for (Map.Entry<String, Integer> entry : Constant.popularityLevel.entrySet()) {
            level.add(entry.getKey());
            score.add(entry.getValue());
        }

        List<PopularityLevelModel> list = new ArrayList<PopularityLevelModel>();
        for (int i = 0, j = level.size(); i < j; i++) {
            list.add(new PopularityLevelModel(i, level.get(i), score.get(i)));
        }
        return list;
    }
}
