/*
 * Shows one topic and its paged comments in a single list: the topic is drawn as the adapter's
 * header view and the comments as rows. initData asks the presenter for the detail and asks
 * QiniuUploadManager for an upload token. getTopicDetailSuccess then builds the header and, only
 * when the topic reports replies, requests comment page 1. The presenter calls the View methods
 * here, and the shared page counter ties load-more, pull-to-refresh, failures and list updates
 * together. MaterialDialog menus lead to replying, deleting, muting, reporting, sharing and
 * favoriting; a reply with images is sent only after every upload has called back.
 */
package com.jalberia.eyb.feature.topicquestion.view

import android.content.Intent
import android.os.Bundle
import android.support.v4.util.ArrayMap
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalberia.eyb.Constant
import com.jalberia.eyb.MyApplication
import com.jalberia.eyb.R
import com.jalberia.eyb.activity.LoginActivity
import com.jalberia.eyb.base.BaseMvpFragment
import com.jalberia.eyb.feature.common.PreviewImageDialog
import com.jalberia.eyb.feature.common.model.QiNiuRes
import com.jalberia.eyb.feature.goods.view.ReportFragment
import com.jalberia.eyb.feature.shop.view.ShopInfoFragment
import com.jalberia.eyb.feature.topicquestion.QuestionContract
import com.jalberia.eyb.feature.topicquestion.QuestionPresenter
import com.jalberia.eyb.feature.topicquestion.adapter.TopicDetailCommentAdapter
import com.jalberia.eyb.feature.topicquestion.model.QuestionCreateModel
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel
import com.jalberia.eyb.feature.topicquestion.model.TopicCommentModel
import com.jalberia.eyb.feature.topicquestion.model.TopicCreateModel
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel
import com.jalberia.eyb.feature.topicquestion.model.TopicQuestionDetailModel
import com.jalberia.eyb.feature.topicquestion.model.TopicSecondCommentModel
import com.jalberia.eyb.network.qiniu.QiniuUploadManager
import com.jalberia.eyb.util.GlideCircleTransform
import com.jalberia.eyb.util.TimeUtil
import com.jalberia.eyb.util.ToastUtil
import com.jalberia.eyb.widget.CustomMemberLayout
import com.qiniu.android.storage.UpCompletionHandler
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import kotlinx.android.synthetic.main.fragment_topicdetail.*

/**
 * 话题详情
 */
class TopicDetailFragment : BaseMvpFragment<QuestionPresenter>(), QuestionContract.View {
    // Replaced on each detail response. The menus and click handlers read it with !!, so they rely
    // on the detail having loaded first.
    var topicDetailModel: TopicQuestionDetailModel? = null
    var topicDetailCommentAdapter: TopicDetailCommentAdapter? = null
    // Kept so revertTopicSuccess can dismiss the input dialog once the comment is posted.
    private var topicCommentDialogFragment: TopicCommentDialogFragment? = null

    // Taken from the "topicId" argument in initData; it is 0 when the fragment has no arguments.
    var topicId = 0
    // Filled by the token callback in initData, which arrives later; it stays null if that request
    // fails and is still passed unchanged to each upload.
    var qiniuToken: String? = null
    // Counts upload callbacks, both successful and failed, for the current submission only.
    var qiniuCount = 0

    override fun initView() {
        top_title.text = "话题详情"
        // getTopicDetailSuccess makes this button visible, and its menu (moreOnClick) reads
        // topicDetailModel.
        top_share.setImageResource(R.drawable.ic_more_horiz_white_24dp)
        recyclerview_layout.layoutManager = LinearLayoutManager(mActivity)
    }

    override fun createPresenter(): QuestionPresenter {
        return QuestionPresenter(this)
    }

    override fun setContentView(): Int {
        return R.layout.fragment_topicdetail
    }

    override fun initData() {
        topicId = arguments?.getInt("topicId") ?: 0
        mvpPresenter.getTopicDetail(MyApplication.getInstance().user.token, topicId)
        topicDetailCommentAdapter = TopicDetailCommentAdapter(null)
        // Lets the header stay visible while the empty view is shown, so a topic with no comments
        // still shows its content.
        topicDetailCommentAdapter!!.setHeaderAndEmpty(true)
        recyclerview_layout.adapter = topicDetailCommentAdapter

        QiniuUploadManager.getQiniuToken(object : QiniuUploadManager.QiniuTokenListener {
            override fun getQiniuTokenSuccess(qiniutoken: String) {
                qiniuToken = qiniutoken
            }

            override fun getQiniuTokenFailure(msg: String) {
                ToastUtil.showShort(mActivity, msg)
            }
        })
    }

    override fun setupListener() {
        // The adapter's position excludes the header, so it indexes data directly;
        // likeTopicCommentResult must add 1 to reach the on-screen row.
        topicDetailCommentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val commentModel = topicDetailCommentAdapter!!.data[position]
            when (view.id) {
                // Sends the opposite of the current isPraise. The position is passed through so
                // the result callback can update that same row.
                R.id.tv_like_comments_topicdetail_item ->
                    mvpPresenter.likeTopicComment(MyApplication.getInstance().user.token, commentModel.id,
                            !commentModel.isPraise, position)

                R.id.custom_memberlayout_commentstopicdetail_item ->
                    showFragment(ShopInfoFragment.newInstance(commentModel.member_id), fragmentManager!!)

                // The options depend on roles. "回复" is always offered. "删除" appears when the user
                // owns the topic or wrote the comment. "禁言" appears only when the user owns the
                // topic and the comment is someone else's. For example, an owner opening their own
                // comment sees reply and delete only.
                R.id.img_more_topicdetail_item -> {
                    val items = ArrayList<String>()
                    items.add("回复")
                    if (topicDetailModel!!.member_id == MyApplication.getInstance().user.id || MyApplication.getInstance().user.id == commentModel.member_id) {
                        items.add("删除")
                    }
                    if (topicDetailModel!!.member_id == MyApplication.getInstance().user.id && MyApplication.getInstance().user.id != commentModel.member_id) {
                        items.add("禁言")
                    }
                    MaterialDialog.Builder(mActivity!!)
                            .items(items)
                            .itemsCallback { dialog, itemView, i, text ->
                                val selectItem = text.toString()
                                // Matches on the displayed label, so these strings must stay
                                // identical to the ones added above.
                                when (selectItem) {
                                    "回复" ->
                                        showFragment(TopicCommentDetailFragment.newInstance(commentModel, 1,
                                                topicDetailModel!!.member_id, true), fragmentManager!!)

                                    "删除" ->
                                        MaterialDialog.Builder(mActivity!!)
                                                .content("您是否要删除该条回复")
                                                .positiveText("确定")
                                                .negativeText("取消")
                                                .onPositive { _, _ ->
                                                    mvpPresenter.deleteTopicComment(MyApplication.getInstance().user.token,
                                                            topicId, commentModel.id, commentModel.id, position)
                                                }
                                                .show()

                                    "禁言" ->
                                        MaterialDialog.Builder(mActivity!!)
                                                .content("24小时内禁止该用户回复我的评论，确定禁言?")
                                                .positiveText("确定")
                                                .negativeText("取消")
                                                .onPositive { dialog, which -> mvpPresenter.forbiddenTopic(MyApplication.getInstance().user.token, topicId, commentModel.member_id) }
                                                .show()
                                }
                            }.show()
                }
            }
        }
        // Tapping a row opens the same comment detail as the reply option, but with false as the
        // last argument instead of true.
        topicDetailCommentAdapter?.setOnItemClickListener { adapter, view, position ->
            val commentModel = topicDetailCommentAdapter!!.data[position]
            showFragment(TopicCommentDetailFragment.newInstance(commentModel, 1,
                    topicDetailModel!!.member_id, false), fragmentManager!!)
        }
        // Increments page before the request; onFailure rolls it back if the load fails. Pages
        // hold 20 comments.
        topicDetailCommentAdapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                mvpPresenter.getTopicCommentList(MyApplication.getInstance().user.token, topicId, ++page, 20)
            }
        }, recyclerview_layout)
        // Clears the rows at once and resets paging. The new detail response then requests page 1
        // again, but only when the topic still has replies.
        swiperefreshlayout.setOnRefreshListener {
            page = 1
            mvpPresenter.getTopicDetail(MyApplication.getInstance().user.token, topicId)
            topicDetailCommentAdapter!!.data.clear()
            topicDetailCommentAdapter!!.notifyDataSetChanged()
        }
    }

    // 1-based page of comments last requested. It is shared by load-more, refresh,
    // revertTopicSuccess and getTopicCommentListSuccess, which uses it to choose between replacing
    // and appending rows.
    private var page = 1

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
        // Also stops the pull-to-refresh spinner, since refresh requests end through here as well.
        swiperefreshlayout.isRefreshing = false
    }

    override fun onFailure(code: Int, msg: String) {
        ToastUtil.showShort(mActivity, msg)
        // Only a failed load-more rolls the page back, so the next attempt asks for the same page
        // again. For example, page 3 fails, page becomes 2, and the retry increments it back to 3.
        if (topicDetailCommentAdapter?.isLoading == true) {
            page--
            topicDetailCommentAdapter?.loadMoreFail()
        }
    }

    override fun getTopicDetailSuccess(topicQuestionDetailModel: TopicQuestionDetailModel) {
        topicDetailModel = topicQuestionDetailModel
        top_share.visibility = View.VISIBLE
        // A new header is set on every detail load, replacing the one built before.
        topicDetailCommentAdapter!!.setHeaderView(createHeaderView(topicDetailModel!!))
        // With zero replies no list request is made, so the rows are left as they were; refresh
        // has already cleared them.
        if (topicDetailModel!!.revert_quantity > 0) {
            mvpPresenter.getTopicCommentList(MyApplication.getInstance().user.token, topicId, 1, 20)
        }
    }

    private fun createHeaderView(topicDetail: TopicQuestionDetailModel): View {
        val headerView = LayoutInflater.from(mActivity).inflate(R.layout.item_header_topicdetail, null)
        val img_cover = headerView.findViewById<ImageView>(R.id.img_cover_topicdetail)
        val tv_title = headerView.findViewById<TextView>(R.id.tv_title_topicdetail)
        val tv_content = headerView.findViewById<TextView>(R.id.tv_content_topicdetail)
        val tv_favoritecount = headerView.findViewById<TextView>(R.id.tv_favoritecount_topicdetail)
        val tv_commentcount = headerView.findViewById<TextView>(R.id.tv_commentcount_topicdetail)

        Glide.with(this).load(topicDetail.cover).centerCrop().into(img_cover)
        // Tapping the cover opens the preview dialog with that single image.
        img_cover.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val list = ArrayList<String>()
                list.add(topicDetail.cover)
                preBigImage(list)
            }
        })
        tv_title.text = topicDetail.title
        tv_content.text = topicDetail.content
        tv_favoritecount.text = "收藏" + topicDetail.mark_quantity
        tv_commentcount.text = "评论" + topicDetail.revert_quantity
        // The favorite button belongs to the fragment layout, not to the header, so it is updated
        // here from isCollect on every load.
        tv_favorite_topicdetail.isSelected = topicDetail.isCollect

        val custom_memberlayout_topicdetail = headerView.findViewById<CustomMemberLayout>(R.id.custom_memberlayout_topicdetail)
        custom_memberlayout_topicdetail.setNickName(topicDetail.member_nickname)
        custom_memberlayout_topicdetail.setLevel(topicDetail.member_grade)
        // These server flags count as true only when they equal 1.
        custom_memberlayout_topicdetail.setBond(topicDetail.member_bond_state == 1)
        custom_memberlayout_topicdetail.setAuth(topicDetail.member_authe_state == 1)
        custom_memberlayout_topicdetail.setContent(TimeUtil.timeFormat(topicDetail.created_date))
        Glide.with(this).load(topicDetail.member_image).transform(GlideCircleTransform(mActivity))
                .into(custom_memberlayout_topicdetail.getImg_avater())
        custom_memberlayout_topicdetail.getImg_avater().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showFragment(ShopInfoFragment.newInstance(topicDetail.member_id), fragmentManager!!)
            }
        })
        // Posted so that both heights are read after layout. The empty view fills whatever space
        // is left below the header; for example, a 1600px refresh layout and a 600px header give a
        // 1000px empty view.
        headerView.post(object : Runnable {
            override fun run() {
                val headerViewHeight = headerView.height
                val swiperefreshlayoutHeight = swiperefreshlayout.height
                val emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_questionlist, null)
                emptyView.layoutParams = ViewGroup.LayoutParams(RecyclerView.
                        LayoutParams.MATCH_PARENT, swiperefreshlayoutHeight - headerViewHeight)
                topicDetailCommentAdapter!!.setEmptyView(emptyView)
            }
        })
        return headerView
    }

    override fun getTopicCommentListSuccess(topicCommentList: List<TopicCommentModel>) {
        // Page 1 replaces the rows, including after a refresh or a new reply; later pages are
        // appended.
        if (page == 1) topicDetailCommentAdapter!!.setNewData(topicCommentList) else topicDetailCommentAdapter!!.addData(topicCommentList)
        topicDetailCommentAdapter!!.loadMoreComplete()
        // A short page ends paging: 13 comments on page 3 stop further requests. When the last
        // page holds exactly 20, one more request is made, and its shorter result ends paging.
        if (topicCommentList.size < 20) {//最后一页
            topicDetailCommentAdapter!!.loadMoreEnd()//完成加载并显示加载完毕
        }
    }

    override fun likeQuestionCommentResult(commentPos: Int, isLike: Boolean) {
    }

    override fun likeTopicCommentResult(commentPos: Int, isLike: Boolean) {
        // Adds 1 for the header row. If that row is not currently laid out, the lookup returns
        // null and neither the view nor the model is updated.
        val commentlikeCountView = topicDetailCommentAdapter!!.getViewByPosition(recyclerview_layout, commentPos + 1, R.id.tv_like_comments_topicdetail_item)
        if (commentlikeCountView != null && commentlikeCountView is TextView) {
            val tv_like_comments = commentlikeCountView as TextView
            // The new count comes from the displayed text, not from the model. For example, "5"
            // becomes 6 on a like and 4 on an unlike, and the result is written back to
            // commentModel.praise.
            var likeCount = Integer.parseInt(tv_like_comments.text.toString())
            val commentModel = topicDetailCommentAdapter!!.data[commentPos]
            commentModel.isPraise = isLike
            if (isLike)
                likeCount += 1
            else
                likeCount -= 1
            commentModel.praise = likeCount
            tv_like_comments.text = likeCount.toString()
            tv_like_comments.isSelected = isLike
        }
    }

    override fun deleteQuestionSuccess() {
    }

    override fun createQuestionSuccess(questionCreateModel: QuestionCreateModel) {
    }

    override fun changeQuestionColletSuccess(isCollect: Boolean) {
    }

    override fun changeTopicColletSuccess(isCollect: Boolean) {
        // The selected state changes only after the server confirms, not when the button is
        // tapped.
        tv_favorite_topicdetail.isSelected = isCollect
    }

    override fun revertTopicSuccess() {
        // Null when the reply was not sent through addComment's dialog.
        if (topicCommentDialogFragment != null)
            topicCommentDialogFragment!!.dismiss()
        ToastUtil.showShort(mActivity, "评论成功")
        // After a new comment, paging restarts from the first page. The detail reloads too, for its
        // comment count, and fetches page 1.
        page = 1
        mvpPresenter.getTopicDetail(MyApplication.getInstance().user.token, topicId)
    }


    override fun deleteQuestionCommentSuccess(commentPos: Int) {

    }
    override fun deleteTopicCommentSuccess(commentPos: Int) {
        // commentPos is the data index captured when the delete option was chosen.
        topicDetailCommentAdapter!!.remove(commentPos)
        ToastUtil.showShort(mActivity, "删除成功")
    }

    override fun getTopicSecondCommentListSuccess(secondCommentModel: TopicSecondCommentModel) {
    }

    override fun getMyQuestionListSuccess(questionModel: QuestionListModel) {
    }

    override fun getMyColletQuestionListSuccess(questionModel: QuestionListModel) {
    }

    override fun getMyJoinQuestionListSuccess(questionModel: QuestionListModel) {
    }

    override fun forbiddenQuestionSuccess() {
    }

    override fun getMyTopicListSuccess(topicModel: TopicListModel) {
    }

    override fun getMyColletTopicListSuccess(topicModel: TopicListModel) {
    }

    override fun getMyJoinTopicListSuccess(topicModel: TopicListModel) {
    }

    override fun forbiddenTopicSuccess() {
        ToastUtil.showShort(mActivity, "设置禁言成功")
    }

    override fun createTopicSuccess(topicCreateModel: TopicCreateModel) {

    }

    override fun deleteTopicSuccess() {
        ToastUtil.showShort(mActivity, "话题删除成功")
        // Detached first, so the request's completion (hideLoading) does not reach the destroyed view.
        mvpPresenter.detachView()
        // Leaves this screen once the topic no longer exists.
        activity!!.onBackPressed()
    }

    @OnClick(R.id.top_share)
    fun moreOnClick() {
        // The topic owner gets share, reply and delete; everyone else gets share, reply and
        // report.
        val items = ArrayList<String>()
        items.add("分享")
        if (topicDetailModel!!.member_id == MyApplication.getInstance().user.id) {//本人发布的话题(可删除)
            items.add("回复")
            items.add("删除")
        } else {
            items.add("回复")
            items.add("举报")
        }
        MaterialDialog.Builder(mActivity!!)
                .items(items)
                .itemsCallback { dialog, itemView, i, text ->
                    val selectItem = text.toString()
                    // Matched on the displayed label, so these must match the items added above.
                    when (selectItem) {
                        "分享" -> {
                            // When the topic has no cover, a bundled drawable is used as the share
                            // thumbnail.
                            val thumb = if (TextUtils.isEmpty(topicDetailModel?.cover)) UMImage(mActivity!!, R.drawable.share_icon)
                            else UMImage(mActivity!!, topicDetailModel?.cover)
                            // The shared link is the Constant.TOPICSHARE prefix followed by the
                            // topic id.
                            val web = UMWeb(Constant.TOPICSHARE + topicId)
                            web.setTitle("【热门话题】${topicDetailModel?.title}")
                            web.setThumb(thumb) //缩略图
                            web.setDescription(topicDetailModel?.content)
                            // Opens the Umeng share panel limited to the three listed targets.
                            ShareAction(mActivity!!).setDisplayList(SHARE_MEDIA.WEIXIN,
                                    SHARE_MEDIA.WEIXIN_CIRCLE,
                                    SHARE_MEDIA.QQ).withMedia(web)
                                    .open()
                        }
                        "举报" ->
                            showFragment(ReportFragment.newInstance(topicId, 1), fragmentManager!!)

                        "回复" -> addComment()

                        "删除" -> MaterialDialog.Builder(mActivity!!)
                                .content("您是否要删除本话题")
                                .positiveText("确定")
                                .negativeText("取消")
                                .onPositive { _, _ -> mvpPresenter.deleteTopic(MyApplication.getInstance().user.token, topicId) }
                                .show()
                    }
                }.show()
    }

    @OnClick(R.id.tv_favorite_topicdetail)
    fun changeFavorite() {
        // An empty token means no user is logged in, so the login prompt is shown instead of a
        // request.
        if (TextUtils.isEmpty(MyApplication.getInstance().user.token)) {
            showLoginDialog()
            return
        }
        // The current selected state decides whether to cancel or add; the flip itself waits for
        // changeTopicColletSuccess.
        if (tv_favorite_topicdetail.isSelected)
            mvpPresenter.cancleTopicCollet(MyApplication.getInstance().user.token, topicId)
        else
            mvpPresenter.addTopicCollet(MyApplication.getInstance().user.token, topicId)

    }

    @OnClick(R.id.tv_send)
    fun addComment() {
        if (TextUtils.isEmpty(MyApplication.getInstance().user.token)) {
            showLoginDialog()
            return
        }
        // A new dialog is created on each call, and the field is overwritten so revertTopicSuccess
        // dismisses the latest one.
        topicCommentDialogFragment = TopicCommentDialogFragment.newInstance(true)
        topicCommentDialogFragment!!.setInputCallBack(object : TopicCommentDialogFragment.inputCallBack {
            override fun onInputSuccess(commentContent: String, uris: Array<String>) {
                // A reply without images is posted at once, with null for the image keys.
                if (uris.isEmpty()) {
                    mvpPresenter.revertTopic(MyApplication.getInstance().user.token, topicId, commentContent, null)
                    return
                }
                // Maps each local uri to its uploaded key. Because it is keyed by uri, the keys
                // are joined in the order of uris, whatever order the callbacks arrive in.
                val map = ArrayMap<String, String>()
                //每次提交重新计数已上传的图片
                qiniuCount = 0
                for (uri in uris) {
                    QiniuUploadManager.getUploadManager().put(uri, null, qiniuToken,
                            UpCompletionHandler { key, info, response ->

                                qiniuCount++
                                if (info.isOK) {
                                    val qiniuRes = JSON.parseObject(response.toString(), QiNiuRes::class.java)
                                    map.put(uri, qiniuRes.key)//保存图片对应的网络地址
                                }
                                // Fires when the callback count reaches the number of uris. Failed
                                // uploads are counted too, so the reply is still posted, with only
                                // the keys of the uploads that succeeded.
                                if (uris.size == qiniuCount) {//所有图片都上传完成
                                    val keysBuilder = StringBuilder()
                                    for (s in uris) {
                                        map[s]?.let { keysBuilder.append(it).append(",") }
                                    }
                                    // Drops the trailing comma: keys "a" and "b" build "a,b," and
                                    // become "a,b". Failed uploads add no key, so the builder
                                    // may be empty when none succeeded.
                                    if (keysBuilder.length > 1) {
                                        keysBuilder.setLength(keysBuilder.length - 1)
                                    }
                                    mvpPresenter.revertTopic(MyApplication.getInstance().user.token, topicId, commentContent,
                                            keysBuilder.toString())
                                }
                            }, null)
                }
            }
        })
        // The dialog is tagged with its class's simple name.
        topicCommentDialogFragment!!.show(fragmentManager!!, topicCommentDialogFragment!!.javaClass.simpleName)
    }

    private fun showLoginDialog() {
        // Confirming opens LoginActivity; nothing here resumes the action that asked for login.
        val dialog = MaterialDialog.Builder(context!!)
                .title("提示").content(R.string.not_login).positiveText("前往登录")
                .onPositive { dialog, which -> startActivity(Intent(activity, LoginActivity::class.java)) }.build()
        dialog.show()
    }

    //预览大图
    private fun preBigImage(u: ArrayList<String>) {
        val ft = fragmentManager!!.beginTransaction()
        // Removes any preview already shown under the same tag, so only one exists at a time.
        val prev = fragmentManager!!.findFragmentByTag("previewDialog")
        if (prev != null) {
            ft.remove(prev)
        }
        // Added to the back stack, so Back dismisses the preview through the fragment manager.
        ft.addToBackStack(null)
        val fragment = PreviewImageDialog.newInstance(u)
        fragment.show(ft, "previewDialog")
    }

    companion object {
        /**
         * Stores topicId under the "topicId" key, which initData reads back.
         */
        fun newInstance(topicId: Int): TopicDetailFragment {
            val args = Bundle()
            args.putInt("topicId", topicId)
            val ftagment = TopicDetailFragment()
            ftagment.arguments = args
            return ftagment
        }
    }
}
