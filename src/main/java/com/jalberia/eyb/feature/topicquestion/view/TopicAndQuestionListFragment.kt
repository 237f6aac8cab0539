/*
 * Shows one list of the signed-in user's topics or questions, picked by the "type" and "pos"
 * arguments. initData reads those arguments and builds the matching adapter. It then asks
 * QuestionPresenter for page 1, with 20 items, using the token of MyApplication's user_2. The
 * presenter answers through one of six success callbacks, which fill the adapter and handle
 * load-more state. A row click opens the topic or question detail screen through the parent
 * fragment's fragment manager.
 */
package com.jalberia.eyb.feature.topicquestion.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import com.jalberia.eyb.MyApplication
import com.jalberia.eyb.R
import com.jalberia.eyb.base.BaseMvpFragment
import com.jalberia.eyb.feature.topicquestion.QuestionContract
import com.jalberia.eyb.feature.topicquestion.QuestionPresenter
import com.jalberia.eyb.feature.topicquestion.adapter.MyTopicListAdapter
import com.jalberia.eyb.feature.topicquestion.adapter.QuestionListAdapter
import com.jalberia.eyb.feature.topicquestion.model.QuestionCreateModel
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel
import com.jalberia.eyb.feature.topicquestion.model.TopicCommentModel
import com.jalberia.eyb.feature.topicquestion.model.TopicCreateModel
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel
import com.jalberia.eyb.feature.topicquestion.model.TopicQuestionDetailModel
import com.jalberia.eyb.feature.topicquestion.model.TopicSecondCommentModel
import com.jalberia.eyb.util.ToastUtil
import kotlinx.android.synthetic.main.layout_recyclerview_swipe.*

class TopicAndQuestionListFragment : BaseMvpFragment<QuestionPresenter>(), QuestionContract.View {

    companion object {
        /**
         * Puts type and pos into the arguments bundle under the keys that initData reads back; for
         * example, newInstance(1, 2) gives the collected-questions list.
         */
        fun newInstance(type: Int, pos: Int): TopicAndQuestionListFragment {
            val fragment = TopicAndQuestionListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("pos", pos)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setupListener() {
    }

    // type: 0 = topics, 1 = questions; pos: 0 = mine, 1 = joined, 2 = collected
    private var type: Int = 0
    private var pos: Int = 0

    override fun setContentView(): Int {
        return R.layout.layout_recyclerview_swipe
    }


    override fun initView() {
    }

    // page is a constant 1, so every request from getData asks for the first page of at most 20
    // items.
    private val page = 1
    override fun initData() {
        // arguments!! throws if the fragment was built without a bundle. A missing key makes
        // getInt return 0, which falls back to type 0 and pos 0, the user's own topics.
        type = arguments!!.getInt("type")
        pos = arguments!!.getInt("pos")
        // The adapter is created before the request goes out, so the success callbacks find a
        // non-null adapter when they dereference it with !!.
        initAdapter()
        getData()
        recyclerview_layout.setHasFixedSize(true)
        recyclerview_layout.layoutManager = LinearLayoutManager(mActivity)
    }


    // Only the adapter that matches type is created; the other stays null. A topic callback
    // arriving in a question fragment, or the reverse, would throw at the !!.
    private var myTopicListAdapter: MyTopicListAdapter?=null
    private var questionListAdapter: QuestionListAdapter?=null

    private fun initAdapter() {
        // The empty view is inflated with no parent and given to whichever adapter is built. When
        // type is neither 0 nor 1, no adapter is attached at all.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null)
        if (type == 0) {
            myTopicListAdapter = MyTopicListAdapter(null)
            myTopicListAdapter!!.setEmptyView(emptyView)

            recyclerview_layout.adapter =myTopicListAdapter
            // The clicked row is cast to TopicListModel.ListBean and its id goes to
            // TopicDetailFragment. parentFragment!! requires this fragment to sit inside a parent
            // fragment, or the click throws.
            myTopicListAdapter!!.setOnItemClickListener { _, _, position ->
                showFragment(TopicDetailFragment.newInstance((myTopicListAdapter!!.data[position] as TopicListModel.ListBean).id), parentFragment!!.fragmentManager!!)
            }

        } else if (1 == type) {
            questionListAdapter = QuestionListAdapter(null)
            questionListAdapter!!.setEmptyView(emptyView)

            recyclerview_layout.adapter =questionListAdapter
            // The clicked row is cast to QuestionListModel.ListBean. As with topics, the detail
            // screen opens through the parent fragment's manager.
            questionListAdapter!!.setOnItemClickListener { _, _, position ->
                showFragment(QuestionDetailFragment.newInstance((questionListAdapter!!.data[position] as QuestionListModel.ListBean).id), parentFragment!!.fragmentManager!!)
            }
        }
    }

    // Maps the pair (type, pos) to one of six presenter calls. A pos outside 0 to 2 sends no
    // request, and the list keeps its empty view.
    private fun getData() {
        if (type == 0) {
            when (pos) {
                0 -> {
                    mvpPresenter.getMyTopicList(MyApplication.getInstance().user_2.token, page, 20)
                }
                1 -> {
                    mvpPresenter.getMyJoinTopicList(MyApplication.getInstance().user_2.token, page, 20)
                }
                2 -> {
                    mvpPresenter.getMyColletTopicList(MyApplication.getInstance().user_2.token, page, 20)
                }
            }
        } else if (1 == type) {
            when (pos) {
                0 -> {
                    mvpPresenter.getMyQuestionList(MyApplication.getInstance().user_2.token, page, 20)
                }
                1 -> {
                    mvpPresenter.getMyJoinQuestionList(MyApplication.getInstance().user_2.token, page, 20)
                }
                2 -> {
                    mvpPresenter.getMyColletQuestionList(MyApplication.getInstance().user_2.token, page, 20)
                }
            }
        }
    }

    // The presenter drives the swipe-refresh spinner through showLoading and hideLoading.
    override fun showLoading() {
        swiperefreshlayout.isRefreshing = true
    }

    override fun hideLoading() {
        swiperefreshlayout.isRefreshing = false
    }

    // Only msg is shown, as a short toast; the code is not used here.
    override fun onFailure(code: Int, msg: String) {
        ToastUtil.showShort(mActivity, msg)
    }

    // A first page replaces the adapter data. A later page is appended, and loadMoreComplete ends
    // the pending load. When isLastPage is set, loadMoreEnd(true) stops further loading. A
    // single-page result has both flags set, so it runs setNewData and then loadMoreEnd.
    override fun getMyTopicListSuccess(model: TopicListModel) {
        if (model.isFirstPage) {
            myTopicListAdapter!!.setNewData(model.list)
        }else{
            myTopicListAdapter!!.addData(model.list)
            myTopicListAdapter!!.loadMoreComplete()
        }
        if (model.isLastPage) {
            myTopicListAdapter!!.loadMoreEnd(true)
        }
    }

    // Uses the same paging rules as getMyTopicListSuccess, for topics the user has joined.
    override fun getMyJoinTopicListSuccess(model: TopicListModel) {
        if (model.isFirstPage) {
            myTopicListAdapter!!.setNewData(model.list)
        }else{
            myTopicListAdapter!!.addData(model.list)
            myTopicListAdapter!!.loadMoreComplete()
        }
        if (model.isLastPage) {
            myTopicListAdapter!!.loadMoreEnd(true)
        }
    }

    // Uses the same paging rules, for collected topics, and also fills myTopicListAdapter.
    override fun getMyColletTopicListSuccess(model: TopicListModel) {
        if (model.isFirstPage) {
            myTopicListAdapter!!.setNewData(model.list)
        }else{
            myTopicListAdapter!!.addData(model.list)
            myTopicListAdapter!!.loadMoreComplete()
        }
        if (model.isLastPage) {
            myTopicListAdapter!!.loadMoreEnd(true)
        }
    }

    // Uses the same paging rules on questionListAdapter, which exists only when type is 1.
    override fun getMyQuestionListSuccess(model: QuestionListModel) {
        if (model.isFirstPage) {
            questionListAdapter!!.setNewData(model.list)
        }else{
            questionListAdapter!!.addData(model.list)
            questionListAdapter!!.loadMoreComplete()
        }
        if (model.isLastPage) {
            questionListAdapter!!.loadMoreEnd(true)
        }
    }

    // Uses the same paging rules as getMyQuestionListSuccess, for joined questions.
    override fun getMyJoinQuestionListSuccess(model: QuestionListModel) {
        if (model.isFirstPage) {
            questionListAdapter!!.setNewData(model.list)
        }else{
            questionListAdapter!!.addData(model.list)
            questionListAdapter!!.loadMoreComplete()
        }
        if (model.isLastPage) {
            questionListAdapter!!.loadMoreEnd(true)
        }
    }

    // Uses the same paging rules, for collected questions.
    override fun getMyColletQuestionListSuccess(model: QuestionListModel) {
        if (model.isFirstPage) {
            questionListAdapter!!.setNewData(model.list)
        }else{
            questionListAdapter!!.addData(model.list)
            questionListAdapter!!.loadMoreComplete()
        }
        if (model.isLastPage) {
            questionListAdapter!!.loadMoreEnd(true)
        }
    }

    // The presenter holds this fragment as its view, so every callback above is delivered here.
    override fun createPresenter(): QuestionPresenter {
        return QuestionPresenter(this)
    }

    // The contract callbacks from here to the end of the class have empty bodies; this screen
    // reacts only to the list results and to loading and failure.
    override fun createTopicSuccess(model: TopicCreateModel) {
    }

    override fun getTopicDetailSuccess(model: TopicQuestionDetailModel) {
    }

    override fun forbiddenTopicSuccess() {
    }

    override fun deleteTopicSuccess() {
    }

    override fun revertTopicSuccess() {
    }

    override fun getTopicCommentListSuccess(list: List<TopicCommentModel>) {
    }

    override fun getTopicSecondCommentListSuccess(model: TopicSecondCommentModel) {
    }

    override fun likeTopicCommentResult(pos: Int, isPraise: Boolean) {
    }

    override fun changeTopicColletSuccess(result: Boolean) {
    }

    override fun createQuestionSuccess(model: QuestionCreateModel) {
    }

    override fun forbiddenQuestionSuccess() {
    }

    override fun deleteQuestionCommentSuccess(pos: Int) {
    }

    override fun likeQuestionCommentResult(pos: Int, isPraise: Boolean) {
    }

    override fun changeQuestionColletSuccess(result: Boolean) {
    }

    override fun deleteTopicCommentSuccess(pos: Int) {
    }

    override fun deleteQuestionSuccess() {
    }



}
