/*
 * Lets a user publish a topic with a cover image, a title and body text. Picking a cover first
 * passes a camera and storage permission check. The chosen image is then shown locally and
 * uploaded to Qiniu at once, using the token prefetched in initData or fetching one if it is
 * missing. A grey mask over the cover shrinks as upload progress arrives. The key returned by the
 * upload is stored in qiniuKey and gates submission, and a successful create replaces this screen
 * with the new topic's detail screen.
 */
package com.jalberia.eyb.feature.topicquestion.view

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.util.Log
import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import cn.finalteam.rxgalleryfinal.RxGalleryFinal
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.jalberia.eyb.MyApplication
import com.jalberia.eyb.R
import com.jalberia.eyb.base.BaseMvpFragment
import com.jalberia.eyb.feature.common.model.QiNiuRes
import com.jalberia.eyb.feature.topicquestion.QuestionContract
import com.jalberia.eyb.feature.topicquestion.QuestionPresenter
import com.jalberia.eyb.feature.topicquestion.model.QuestionCreateModel
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel
import com.jalberia.eyb.feature.topicquestion.model.TopicCommentModel
import com.jalberia.eyb.feature.topicquestion.model.TopicCreateModel
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel
import com.jalberia.eyb.feature.topicquestion.model.TopicQuestionDetailModel
import com.jalberia.eyb.feature.topicquestion.model.TopicSecondCommentModel
import com.jalberia.eyb.network.qiniu.QiniuUploadManager
import com.jalberia.eyb.util.ToastUtil
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadOptions
import kotlinx.android.synthetic.main.fragment_topicrelease.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * Description : 话题发布Fragment
 */
@RuntimePermissions
class TopicReleaseFragment : BaseMvpFragment<QuestionPresenter>(), QuestionContract.View {
    @OnClick(R.id.exitTopic)
    fun backOnClick() {
        // Asks for confirmation before leaving; cancelling the dialog keeps the user on the screen
        // with the draft intact.
        MaterialDialog.Builder(mActivity)
            .content("您是否退出编辑")
            .positiveText("确定")
            .negativeText("取消")
            .onPositive { dialog, which ->//确定
                mActivity.onBackPressed()
            }
            .show()
    }
    @OnClick(R.id.sendTopic)
    fun topicSuccess() {

        // The cover check comes before the text fields because the key only exists after a
        // finished upload. A failed upload resets imgPath to null, so the user is told to pick a
        // cover again rather than to wait.
        if (TextUtils.isEmpty(qiniuKey)) {
            if (TextUtils.isEmpty(imgPath)) {
                ToastUtil.showShort(mActivity, "请选择封面")
            } else {
                ToastUtil.showShort(mActivity, "正在为您上传图片，请稍候再试")
            }
            return
        }
        val title = et_title_topicrelease.text.toString()
        val content = et_content_topicrelease.text.toString()

        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort(mActivity, "请填写话题的标题")
            return
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(mActivity, "请填写正文内容")
            return
        }

        // The key is guaranteed non-empty by the guard above, so the non-null assertion cannot
        // fail here.
        mvpPresenter.createTopic(
            MyApplication.getInstance().user.token,
            qiniuKey!!,
            title,
            content
        )
    }
    /**
     * Set on each gallery pick and reset to null when an upload fails, which changes the message
     * shown by topicSuccess.
     */
    private var imgPath: String? = null //保存图片的本地路径
    /**
     * Filled by initData or lazily by uploadImage; once set it is reused for every later upload on
     * this screen.
     */
    private var qiniuToken: String? = null //保存七牛云的返回的Token
    /**
     * Written in the upload success callback and cleared when a new image is picked.
     */
    private var qiniuKey: String? = null //保存七牛云上传图片后的Key

    override fun createPresenter(): QuestionPresenter {
        return QuestionPresenter(this)
    }

    override fun initView() {
        top_title.text = "话题发布"
    }

    /**
     * The token is prefetched so the first upload can start without a round trip. A failure here
     * only shows a toast, because uploadImage requests a token again when it finds none.
     */
    override fun initData() {
        //获取七牛云的Token
        QiniuUploadManager.getQiniuToken(object : QiniuUploadManager.QiniuTokenListener {
            override fun getQiniuTokenSuccess(token: String) {
                qiniuToken = token
            }

            override fun getQiniuTokenFailure(msg: String) {
                ToastUtil.showShort(mActivity, msg)
            }
        })
    }

    override fun setupListener() {
        // Tapping the cover area goes through the generated permission check rather than calling
        // openGallery directly, so the gallery opens only once the permissions are held.
        rl_img_topicrelease.setOnClickListener {
            openGalleryWithPermissionCheck()
        }
    }

    /**
     * Called only by the dispatcher functions after both permissions are confirmed; the gallery is
     * set to radio mode, so a single image comes back.
     */
    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun openGallery() {
        RxGalleryFinal.with(mActivity)
            .image()
            .radio()
            .imageLoader(ImageLoaderType.GLIDE)
            .subscribe(object : RxBusResultDisposable<ImageRadioResultEvent>() {
                @SuppressLint("CheckResult")
                override fun onEvent(imageRadioResultEvent: ImageRadioResultEvent) {
                    imgPath = imageRadioResultEvent.result.originalPath
                    // Clears the key of any earlier cover so topicSuccess cannot submit a stale
                    // image while the new one is still uploading.
                    qiniuKey = null
                    //显示封面图片
                    Glide.with(this@TopicReleaseFragment)
                        .load(imgPath) //加载本地
                        .centerCrop()        //居中裁剪
                        .into(img_cover_topicrelease)
                    // Upload starts immediately after selection, so the key is usually ready by
                    // the time the user finishes typing.
                    uploadImage(imgPath) //上传至七牛云
                }
            })
            .openGallery()
    }

    //权限处理
    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Routes the result to the two-argument extension in the dispatcher file, which opens the
        // gallery only if every permission was granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    //上传图片
    private fun uploadImage(pathImg: String?) {
        // Without a token, this call fetches one first and uploads the image once it arrives.
        if (TextUtils.isEmpty(qiniuToken)) {
            //获取七牛云的Token
            QiniuUploadManager.getQiniuToken(object : QiniuUploadManager.QiniuTokenListener {
                override fun getQiniuTokenSuccess(token: String) {
                    qiniuToken = token
                    // Retries with the same path now that a token exists, so the image is uploaded
                    // once the token arrives without the user picking it again.
                    uploadImage(pathImg)
                }

                override fun getQiniuTokenFailure(msg: String) {
                    ToastUtil.showShort(mActivity, msg)
                }
            })
            return
        }

        //显示遮罩-用于显示上传过程的进度
        img_mask_topicrelease.visibility = View.VISIBLE
        img_mask_topicrelease.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.grey_500))
        // The full mask height is captured before any progress shrinks it, so the completion
        // handler can restore it for the next upload.
        val initialHeight = img_mask_topicrelease.height

        val uploadManager = QiniuUploadManager.getUploadManager()
        // A null key lets Qiniu derive the stored key, and the real key is read back from the
        // response body on success.
        uploadManager.put(
            pathImg!!, null, qiniuToken,
            UpCompletionHandler { key, info, response ->
                if (info.isOK) {
                    // Parsed only when info.isOK.
                    val res = JSON.parseObject(response.toString(), QiNiuRes::class.java)
                    //七牛回调Key
                    qiniuKey = res.key
                } else {
                    // Clearing the path makes topicSuccess ask for a new cover instead of telling
                    // the user to wait for an upload that will never finish.
                    imgPath = null
                    ToastUtil.showShort(mActivity, "图片上传失败，请重新选择封面")
                }
                // Runs on both success and failure: the mask is hidden and its height reset so the
                // next pick starts from a full mask.
                img_mask_topicrelease.visibility = View.INVISIBLE
                val maskParams = img_mask_topicrelease.layoutParams
                maskParams.height = initialHeight
                img_mask_topicrelease.layoutParams = maskParams
            },
            UploadOptions(null, null, false,
                UpProgressHandler { key, percent ->
                    Log.d(TAG, "onEvent: $percent")
                    val layoutParams = img_mask_topicrelease.layoutParams
                    // The mask shrinks as the upload advances. For example, with an initialHeight
                    // of 400 and a percent of 0.25, the height becomes 400 − 100 = 300, and it
                    // reaches 0 at full progress.
                    layoutParams.height = (initialHeight - percent * initialHeight).toInt()
                    img_mask_topicrelease.layoutParams = layoutParams
                }, null)
        )

    }

    override fun showLoading() {
        showProgressDialog()
    }

    override fun hideLoading() {
        hideProgressDialog()
    }

    override fun onFailure(code: Int, msg: String) {
        ToastUtil.showShort(mActivity, msg)
    }

    override fun createTopicSuccess(model: TopicCreateModel) {
        val fragmentManager = this.fragmentManager!!
        // The flag value 1 is POP_BACK_STACK_INCLUSIVE; with a null name, every back-stack entry
        // is popped before the new topic's detail screen is shown.
        fragmentManager.popBackStack(null, 1)
        val fragment = TopicDetailFragment.newInstance(model.id)
        showFragment(fragment, this.fragmentManager!!)
        ToastUtil.showShort(mActivity, "话题发布成功")
    }

    /**
     * This callback and the others below are required by QuestionContract.View, but this screen
     * calls only createTopic on the presenter, so none of them has any work to do here.
     */
    override fun getMyTopicListSuccess(model: TopicListModel) {

    }

    override fun deleteTopicSuccess() {

    }

    override fun changeTopicColletSuccess(result: Boolean) {

    }

    override fun likeTopicCommentResult(pos: Int, isPraise: Boolean) {

    }

    override fun getTopicDetailSuccess(model: TopicQuestionDetailModel) {

    }

    override fun getTopicSecondCommentListSuccess(model: TopicSecondCommentModel) {

    }

    override fun forbiddenTopicSuccess() {

    }

    override fun getTopicCommentListSuccess(list: List<TopicCommentModel>) {

    }

    override fun deleteTopicCommentSuccess(pos: Int) {

    }

    override fun createQuestionSuccess(model: QuestionCreateModel) {

    }

    override fun getMyQuestionListSuccess(model: QuestionListModel) {

    }

    override fun deleteQuestionSuccess() {

    }

    override fun revertTopicSuccess() {

    }

    override fun getMyJoinQuestionListSuccess(model: QuestionListModel) {

    }

    override fun getMyJoinTopicListSuccess(model: TopicListModel) {

    }

    override fun changeQuestionColletSuccess(result: Boolean) {

    }

    override fun likeQuestionCommentResult(pos: Int, isPraise: Boolean) {

    }

    override fun forbiddenQuestionSuccess() {

    }

    override fun deleteQuestionCommentSuccess(pos: Int) {

    }

    override fun getMyColletQuestionListSuccess(model: QuestionListModel) {

    }

    override fun getMyColletTopicListSuccess(model: TopicListModel) {

    }

    override fun setContentView(): Int {
        return R.layout.fragment_topicrelease
    }

    companion object {
        fun newInstance(): TopicReleaseFragment {
            // The Bundle is attached empty; the screen reads no arguments from it.
            val args = Bundle()
            val fragment = TopicReleaseFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
