/*
 * Shows one kind of search result (topics, questions or shops) in a single RecyclerView, chosen by
 * the "pos" argument. initData asks SearchPresenter for the first page for the keyword, and the
 * presenter answers through the SearchContract.View callbacks below. When a search returns an
 * empty list, the callback asks the presenter for a fallback list of popular items instead. That
 * fallback's callback installs an adapter with a labelled header. Every adapter opens a detail
 * fragment for the id of the tapped item.
 */
package com.jalberia.eyb.feature.search.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.search.SearchContract;
import com.jalberia.eyb.feature.search.SearchPresenter;
import com.jalberia.eyb.feature.search.persistence.MemberSearchModel;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.feature.topicquestion.adapter.MyTopicListAdapter;
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel;
import com.jalberia.eyb.feature.topicquestion.view.QuestionDetailFragment;
import com.jalberia.eyb.feature.topicquestion.view.TopicDetailFragment;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

import org.jetbrains.annotations.NotNull;

public class SearchResultFragment extends BaseMvpFragment<SearchPresenter> implements SearchContract.View {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Arguments travel in the Bundle so they survive fragment re-creation. Only pos values of 1, 2
     * or 3 lead to a request.
     */
    public static SearchResultFragment newInstance(String str, int pos) {
        Bundle args = new Bundle();
        args.putString("keyword", str);
        args.putInt("pos", pos);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.layout_recyclerview_toolbar;
    }

    @Override
    protected void initView() {
        // Starts as a single-column list; the shop callbacks replace it with a three-column grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void setupListener() {
    }

    @Override
    protected void initData() {
        String keyword = getArguments().getString("keyword");
        int pos = getArguments().getInt("pos");
        // pos picks both title and request: 1 is topics, 2 is questions, 3 is shops. Any other
        // value sets no title and requests nothing. Each request asks for page 1 with 20 items.
        switch (pos) {
            case 1:
                top_title.setText("话题搜索");
                mvpPresenter.getTopicList(1, 20, keyword);
                break;
            case 2:
                top_title.setText("问答搜索");
                mvpPresenter.getQuestionList(1, 20, keyword);
                break;
            case 3:
                top_title.setText("店铺");
                mvpPresenter.getMemberSearchResult(1, 20, keyword);
                break;

            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // The swipe layout's spinner serves as the loading indicator that the presenter turns on
        // and off.
        swipeRefreshLayout.setRefreshing(true);

    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onFailure(int errorCode, @NotNull String msg) {
        // A failure is only shown as a toast; the list keeps whatever adapter it already had.
        ToastUtil.showShort(mActivity, msg);

    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void getTopicListSuccess(@NotNull TopicListModel topicListModel) {
        // An empty result is never shown as an empty list: it triggers getTopicAttentionList,
        // whose callback fills the list instead.
        if (topicListModel.getList().size() != 0) {
            MyTopicListAdapter myTopicListAdapter = new MyTopicListAdapter(topicListModel.getList());
            myTopicListAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The id is read from the adapter's own data at the clicked position, so it
                // belongs to the row that was tapped.
                showFragment(TopicDetailFragment.Companion.newInstance(myTopicListAdapter.getData().get(position).getId()), getFragmentManager());
            });
            recyclerView.setAdapter(myTopicListAdapter);
        } else {
            // The fallback request carries no keyword, only page 1 with 20 items.
            mvpPresenter.getTopicAttentionList(1, 20);
        }

    }

    @Override
    public void getQuestionListSuccess(@NotNull QuestionListModel questionListModel) {
        if (questionListModel.getList().size() != 0) {
            QuestionSearchResultAdapter questionSearchResultAdapter = new QuestionSearchResultAdapter(questionListModel.getList());
            questionSearchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
                showFragment(QuestionDetailFragment.newInstance(questionSearchResultAdapter.getData().get(position).getId()), getFragmentManager());
            });
            recyclerView.setAdapter(questionSearchResultAdapter);
        } else {
            // Same fallback as for topics, landing in getQuestionAttentionListSuccess.
            mvpPresenter.getQuestionAttentionList(1, 20);

        }


    }

    @Override
    public void getTopicAttentionListSuccess(@NotNull TopicListModel topicAttentionModel) {
        // Inflated with a null parent, so the header gets no layout params from the RecyclerView.
        // All three fallback lists reuse this item layout as their header and change only its
        // label text.
        View headView = getLayoutInflater().inflate(com.jalberia.eyb.R.layout.item_topicsearchresult, null);
        TextView textView = headView.findViewById(com.jalberia.eyb.R.id.tv_label_searchresult);
        textView.setText("大家都在关注的话题");

        MyTopicListAdapter myTopicListAdapter = new MyTopicListAdapter(topicAttentionModel.getList());
        myTopicListAdapter.setHeaderView(headView);
        myTopicListAdapter.setOnItemClickListener((adapter, view, position) -> {
            showFragment(TopicDetailFragment.Companion.newInstance(myTopicListAdapter.getData().get(position).getId()), getFragmentManager());
        });
        recyclerView.setAdapter(myTopicListAdapter);
    }

    @Override
    public void getQuestionAttentionListSuccess(@NotNull QuestionListModel questionAttentionModel) {
        View headView = getLayoutInflater().inflate(com.jalberia.eyb.R.layout.item_topicsearchresult, null);
        TextView textView = headView.findViewById(com.jalberia.eyb.R.id.tv_label_searchresult);
        textView.setText("大家都在关注的问答");

        QuestionSearchResultAdapter questionSearchResultAdapter = new QuestionSearchResultAdapter(questionAttentionModel.getList());
        questionSearchResultAdapter.setHeaderView(headView);
        questionSearchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            showFragment(QuestionDetailFragment.newInstance(questionSearchResultAdapter.getData().get(position).getId()), getFragmentManager());
        });
        recyclerView.setAdapter(questionSearchResultAdapter);
    }

    @Override
    public void getMemberSearchResultSuccess(@NotNull MemberSearchModel memberSearchModel) {
        // Set before the branch so both the results and the fallback list appear in three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        if (memberSearchModel.getList().size() != 0) {
            MemberSearchResultAdapter memberSearchResultAdapter = new MemberSearchResultAdapter(memberSearchModel.getList());
            memberSearchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
                showFragment(ShopInfoFragment.newInstance(memberSearchResultAdapter.getData().get(position).getId()), getFragmentManager());
            });
            recyclerView.setAdapter(memberSearchResultAdapter);
        } else {
            // Empty shop results fall back to getMemberAttentionResult with page 1 of 20.
            mvpPresenter.getMemberAttentionResult(1, 20);
        }


    }

    @Override
    public void getMemberAttentionResultSuccess(@NotNull MemberSearchModel memberAttentionModel) {
        // Repeats the grid setup so this callback lays out three columns no matter what state the
        // list was in.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        View headView = getLayoutInflater().inflate(com.jalberia.eyb.R.layout.item_topicsearchresult, null);
        TextView textView = headView.findViewById(com.jalberia.eyb.R.id.tv_label_searchresult);
        textView.setText("人气店铺推荐");
        MemberSearchResultAdapter memberSearchResultAdapter = new MemberSearchResultAdapter(memberAttentionModel.getList());
        memberSearchResultAdapter.setHeaderView(headView);
        memberSearchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            showFragment(ShopInfoFragment.newInstance(memberSearchResultAdapter.getData().get(position).getId()), getFragmentManager());
        });
        recyclerView.setAdapter(memberSearchResultAdapter);
    }
}
