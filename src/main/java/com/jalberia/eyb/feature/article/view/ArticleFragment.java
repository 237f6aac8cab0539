/*
 * Shows one paged list chosen by the type argument: 2 shows topics, 3 shows questions, and any
 * other value shows articles. initData reads the type, and initAdapter builds the matching
 * adapter, wires its item clicks and load-more, and requests the first page. The presenter answers
 * through the success methods, which replace the list on the first page and append to it
 * otherwise, or through onFailure. The page field is shared: refresh resets it to 1, load-more
 * raises it before requesting, and a failed load-more steps it back.
 */
package com.jalberia.eyb.feature.article.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jalberia.eyb.Constant;
import com.jalberia.eyb.activity.DsBridgeWebviewActivity;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.article.ArticleContract;
import com.jalberia.eyb.feature.article.ArticlePresenter;
import com.jalberia.eyb.feature.article.adapter.ArticleAdapter;
import com.jalberia.eyb.feature.article.model.Zixun;
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment;
import com.jalberia.eyb.feature.topicquestion.adapter.QuestionListAdapter;
import com.jalberia.eyb.feature.topicquestion.adapter.TopicListAdapter;
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel;
import com.jalberia.eyb.feature.topicquestion.view.QuestionDetailFragment;
import com.jalberia.eyb.feature.topicquestion.view.TopicDetailFragment;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

public class ArticleFragment extends BaseMvpFragment<ArticlePresenter> implements ArticleContract.View {

    /**
     * Number of the page last requested; its value decides whether a failure counts as a load-more
     * failure.
     */
    private int page = 1;
    /**
     * Value from 1 to 5 when created by ArticleContentFragment; only initData sets it.
     */
    private int type;
    /**
     * Passed as the auth_code argument of article requests.
     */
    private String title;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview_layout)
    RecyclerView recyclerview;
    private ArticleAdapter articleAdapter;


    private TopicListAdapter topicListAdapter;
    private QuestionListAdapter questionListAdapter;

    public static ArticleFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void setupListener() {
        // Resetting to 1 makes the reply a first page, so the success method replaces the list
        // instead of appending to it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            getData();
        });
    }

    @Override
    protected void initData() {
        // Must be read before initAdapter, whose switch depends on it.
        type = getArguments().getInt("type");
        initAdapter();
    }

    private void initAdapter() {
        // Inflated against the list's parent for layout parameters but not attached to it; the
        // chosen adapter shows it when it has no data.
        View emptyView = LayoutInflater.from(getContext()).inflate(com.jalberia.eyb.R.layout.layout_empty, (ViewGroup) recyclerview.getParent(), false);
        switch (type) {
            case 2:
                topicListAdapter = new TopicListAdapter(null);
                topicListAdapter.setEmptyView(emptyView);
                recyclerview.setAdapter(topicListAdapter);
                // Topics and questions request their first page directly here; articles go through
                // getData below.
                mvpPresenter.getTopicList(page, 20, null);
                topicListAdapter.setOnItemClickListener((adapter, view, position) ->
                        showFragment(TopicDetailFragment.Companion
                                .newInstance(topicListAdapter.getData().get(position).getId()), getParentFragment().getFragmentManager()));

                // A child click in a topic row opens the shop info of that topic's member.
                topicListAdapter.setOnItemChildClickListener((adapter, view, position) ->
                        showFragment(ShopInfoFragment.newInstance(topicListAdapter.getData().get(position).getMember_id()), getParentFragment().getFragmentManager()));

                topicListAdapter.setOnLoadMoreListener(() ->
                        mvpPresenter.getTopicList(++page, 20, null), recyclerview);

                break;
            case 3:
                questionListAdapter = new QuestionListAdapter(null);
                questionListAdapter.setEmptyView(emptyView);

                questionListAdapter.setOnItemClickListener((adapter, view, position) ->
                        showFragment(QuestionDetailFragment
                                .newInstance(questionListAdapter.getData().get(position).getId()), getParentFragment().getFragmentManager()));
                recyclerview.setAdapter(questionListAdapter);
                mvpPresenter.getQuestionList(page, 20, null);
                questionListAdapter.setOnLoadMoreListener(() ->
                        mvpPresenter.getQuestionList(++page, 20, null), recyclerview);
                break;
            case 1:
            case 4:
            case 5:
            // Types 1, 4, 5 and any other value share the article adapter. Only 1, 4 and 5 lead to
            // a request, because getData has no request for other values.
            default:
                articleAdapter = new ArticleAdapter(null);
                articleAdapter.setEmptyView(emptyView);
                recyclerview.setAdapter(articleAdapter);

                articleAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(getActivity(), DsBridgeWebviewActivity.class);
                    if (!TextUtils.isEmpty(articleAdapter.getData().get(position).getUrl())) {
                        intent.putExtra("url", articleAdapter.getData().get(position).getUrl());
                    } else {
                        // With no item url, the link is Constant.ARTICLE_URL followed by the
                        // article id.
                        intent.putExtra("url", Constant.ARTICLE_URL + articleAdapter.getData().get(position).getId());
                    }
                    intent.putExtra("title", articleAdapter.getData().get(position).getTitle());
                    startActivity(intent);
                });

                // next page goes through getData so the tab's category id is used
                articleAdapter.setOnLoadMoreListener(() -> {
                    page++;
                    getData();
                }, recyclerview);
                getData();
                break;
        }
    }


    /**
     * Sends the request for the current page and type. Article tabs map to category ids: type 1 to
     * 4, type 4 to 1 and type 5 to 2. Any other type sends nothing.
     */
    private void getData() {
        switch (type) {
            case 1:
                mvpPresenter.getArticleByPaginate(page, 20, 4, title);
                break;
            case 2:
                mvpPresenter.getTopicList(page, 20, null);
                break;
            case 3:
                mvpPresenter.getQuestionList(page, 20, null);
                break;
            case 4:
                mvpPresenter.getArticleByPaginate(page, 20, 1, title);
                break;
            case 5:
                mvpPresenter.getArticleByPaginate(page, 20, 2, title);
                break;
            default:
                break;
        }
    }

    @Override
    public void getArticleByPaginateSuccess(Zixun zixun) {
        // A first page replaces the data; a later page is appended, and loadMoreComplete lets the
        // next scroll to the end trigger another load.
        if (zixun.isFirstPage()) {
            articleAdapter.setNewData(zixun.getList());
        } else {
            articleAdapter.addData(zixun.getList());
            articleAdapter.loadMoreComplete();
        }

        if (zixun.isLastPage()) {
            // Stops further load-more calls; the true argument hides the end-of-list footer.
            articleAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void getTopicListSuccess(TopicListModel topicListModel) {
        if (topicListModel.isFirstPage()) {
            topicListAdapter.setNewData(topicListModel.getList());
        } else {
            topicListAdapter.addData(topicListModel.getList());
            topicListAdapter.loadMoreComplete();
        }

        if (topicListModel.isLastPage()) {
            topicListAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void getQuestionListSuccess(QuestionListModel questionListModel) {
        if (questionListModel.isFirstPage()) {
            questionListAdapter.setNewData(questionListModel.getList());
        } else {
            questionListAdapter.addData(questionListModel.getList());
            questionListAdapter.loadMoreComplete();
        }

        if (questionListModel.isLastPage()) {
            questionListAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity, msg);
        // Only a failed load-more rolls back. For example, if page 3 fails, page becomes 2, so the
        // next load-more asks for 3 again and loadMoreFail shows the retry footer. A failed first
        // page only shows the toast.
        if (page > 1) {
            page--;
            if (type == 2) {
                topicListAdapter.loadMoreFail();
            } else if (type == 3) {
                questionListAdapter.loadMoreFail();
            } else {
                articleAdapter.loadMoreFail();
            }
        }
    }

    @Override
    protected ArticlePresenter createPresenter() {
        return new ArticlePresenter(this);
    }

    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.layout_recyclerview_swipe;
    }
}
