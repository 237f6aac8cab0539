/*
 * Publishes a question made of a title and up to three images. Images are picked in a gallery that
 * opens only after a runtime permission check. On submit, each picked image (or its small local
 * copy, when imgSmallMap holds one) is uploaded to Qiniu with a token fetched in initData. Once
 * every upload callback has arrived, the returned keys are joined with commas and sent with the
 * title to the presenter's createQuestion. rxgallerylist is shared by the grid adapter, the
 * picker, the uploads and submit, so it alone decides what gets posted.
 */
package com.jalberia.eyb.feature.topicquestion.view

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v4.util.ArrayMap
import android.text.TextUtils

import butterknife.OnClick

import cn.finalteam.rxgalleryfinal.RxGalleryFinal
import cn.finalteam.rxgalleryfinal.bean.MediaBean
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSON
import com.jalberia.eyb.MyApplication
import com.jalberia.eyb.R
import com.jalberia.eyb.base.BaseMvpFragment
import com.jalberia.eyb.feature.common.adapter.ImageSelect_GridviewAdapter_New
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
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.tencent.mm.opensdk.utils.Log

import kotlinx.android.synthetic.main.fragment_questionrelease.*

import org.json.JSONObject

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class QuestionReleaseFragment : BaseMvpFragment<QuestionPresenter>(), QuestionContract.View {
    /**
     * The contract's callbacks for other topic and question screens are left empty here. This
     * screen reacts only to createQuestionSuccess, loading and failure.
     */
    override fun deleteTopicSuccess() {}
    override fun revertTopicSuccess() {}
    override fun forbiddenTopicSuccess() {}
    override fun forbiddenQuestionSuccess() {}
    override fun deleteTopicCommentSuccess(pos: Int) {}
    override fun deleteQuestionCommentSuccess(pos: Int) {}
    override fun createTopicSuccess(model: TopicCreateModel) {}
    override fun changeTopicColletSuccess(result: Boolean) {}
    override fun changeQuestionColletSuccess(result: Boolean) {}
    override fun getTopicSecondCommentListSuccess(model: TopicSecondCommentModel) {}
    override fun getTopicCommentListSuccess(list: List<TopicCommentModel>) {}
    override fun getTopicDetailSuccess(model: TopicQuestionDetailModel) {}
    override fun deleteQuestionSuccess() {}
    override fun likeTopicCommentResult(pos: Int, isPraise: Boolean) {}
    override fun likeQuestionCommentResult(pos: Int, isPraise: Boolean) {}
    override fun getMyColletQuestionListSuccess(model: QuestionListModel) {}
    override fun getMyColletTopicListSuccess(model: TopicListModel) {}
    override fun getMyQuestionListSuccess(model: QuestionListModel) {}
    override fun getMyJoinQuestionListSuccess(model: QuestionListModel) {}
    override fun getMyJoinTopicListSuccess(model: TopicListModel) {}
    override fun getMyTopicListSuccess(model: TopicListModel) {}

    override fun setupListener() {
        // Every grid cell opens the gallery, and the tap goes through the generated permission
        // check rather than calling openGallery directly.
        gridview.setOnItemClickListener { _, _, _, _ -> openGalleryWithPermissionCheck() }

        // The !! relies on initData having created the adapter first. Removing from rxgallerylist
        // drops the image from both the grid and the next upload, because both read that same
        // list.
        imageSelect_gridviewAdapter!!.setOnDeleteClickListener { view, i ->
            rxgallerylist.removeAt(i)
            imageSelect_gridviewAdapter!!.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // The adapter is given the list instance itself, so later changes to rxgallerylist appear
        // only after notifyDataSetChanged.
        imageSelect_gridviewAdapter = ImageSelect_GridviewAdapter_New(rxgallerylist, mActivity, 3)
        gridview.adapter = imageSelect_gridviewAdapter
        // The token is fetched early so it is normally ready by submit time. If the fetch fails,
        // only a toast is shown, and submitOnClick fetches again.
        QiniuUploadManager.getQiniuToken(object : QiniuUploadManager.QiniuTokenListener {
            override fun getQiniuTokenSuccess(key: String) {
                qiniuToken = key
            }

            override fun getQiniuTokenFailure(msg: String) {
                ToastUtil.showShort(mActivity, msg)
            }
        })
    }

    override fun initView() {
        top_title.text = "问答发布"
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

    override fun setContentView(): Int {
        return R.layout.fragment_questionrelease
    }

    override fun createPresenter(): QuestionPresenter {
        return QuestionPresenter(this)
    }

    companion object {

        fun newInstance(): QuestionReleaseFragment {
            val args = Bundle()
            val fragment = QuestionReleaseFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // 是否取消编辑
    @OnClick(R.id.back)
    fun backOnClick() {
        // Only the positive button leaves the screen; the negative button just closes the dialog.
        MaterialDialog.Builder(mActivity)
                .content("您是否退出编辑")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(MaterialDialog.SingleButtonCallback { dialog: MaterialDialog, which: DialogAction ->
                    // 退出
                    mActivity.onBackPressed()
                })
                .show()
    }

    private val imgSmallMap = ArrayMap<String, String>() // 原图本地路径和小图本地路径
    /**
     * Stays null until a token callback succeeds; submitOnClick refuses to upload while it is
     * empty.
     */
    private var qiniuToken: String? = null

    private var imageSelect_gridviewAdapter: ImageSelect_GridviewAdapter_New? = null
    private val rxgallerylist = ArrayList<MediaBean>()

    /**
     * Recreated for each upload round, so keys from an earlier attempt never leak into the next
     * submission.
     */
    private var imgKeysMap: ArrayMap<String, String>? = null // 原图本地路径和上传后的网络key
    /**
     * Counts finished upload callbacks, failed ones included, so the last callback can tell that
     * the round is over.
     */
    private var qiniuCount = 0

    @SuppressLint("CheckResult")
    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    internal fun openGallery() {
        // The current picks are preselected, and the result replaces the whole list instead of
        // being appended, so with maxSize(3) the list never exceeds three entries.
        RxGalleryFinal.with(context!!)
                .image()
                .maxSize(3)
                .selected(rxgallerylist)
                .multiple()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(object : RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Throws(Exception::class)
                    override fun onEvent(imageMultipleResultEvent: ImageMultipleResultEvent) {
                        rxgallerylist.clear()
                        rxgallerylist.addAll(imageMultipleResultEvent.result)
                        imageSelect_gridviewAdapter!!.notifyDataSetChanged()
                    }
                }).openGallery()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This two-argument call resolves to the generated extension, which routes the gallery
        // request code back to openGallery.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * 发表
     */
    @OnClick(R.id.btn_submit_questionrelease)
    fun submitOnClick() {
        // The title is required; images are optional.
        if (TextUtils.isEmpty(et_title_questionrelease.text.toString())) {
            ToastUtil.showShort(mActivity, "请输入问答标题")
            return
        }
        // Without a token the tap is consumed: a new fetch starts and the user must tap again
        // after it succeeds, because nothing submits automatically.
        if (TextUtils.isEmpty(qiniuToken)) {
            ToastUtil.showShort(context, "图片上传模块初始化错误,请稍候重试")
            QiniuUploadManager.getQiniuToken(object : QiniuUploadManager.QiniuTokenListener {

                override fun getQiniuTokenSuccess(key: String) {
                    qiniuToken = key
                }

                override fun getQiniuTokenFailure(msg: String) {
                    ToastUtil.showShort(mActivity, msg)
                }
            })
            return
        }

        if (rxgallerylist.size > 0) {
            // 先上传图片,全部完成后再提交
            uploadImages(qiniuToken!!, rxgallerylist)
        } else {
            // 没有图片不上传,直接提交
            submit()
        }
    }


    // 上传图片
    private fun uploadImages(token: String, galleryList: List<MediaBean>) {
        imgKeysMap = ArrayMap()
        qiniuCount = 0
        for (bean in galleryList) {
            val origin = bean.originalPath
            var path = origin
            // imgSmallMap is keyed by original path. When it has a small copy, that file is
            // uploaded, but the resulting key is still stored under the original path so submit
            // can find it.
            if (TextUtils.isEmpty(imgSmallMap[origin])) {
                //没有小图
                Log.d(TAG, "上传原图${path!!}")
            } else {
                // 取小图上传
                path = imgSmallMap[origin]
                Log.d(TAG, "上传小图${path!!}")
            }
            // A null key lets the server name the file, and the assigned name is read back from
            // the response.
            QiniuUploadManager.getUploadManager().put(path, null, token, object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
                    // The count goes up before the success check so failed uploads count too.
                    // Otherwise one failure would keep qiniuCount below the list size and submit
                    // would never run.
                    qiniuCount++
                    if (info!!.isOK) {
                        // 上传成功
                        val res = JSON.parseObject(response.toString(), QiNiuRes::class.java)
                        imgKeysMap!![origin] = res.key
                    }
                    // Example: three images where the second fails. The third callback brings the
                    // count to 3, and submit posts only two keys.
                    if (galleryList.size == qiniuCount) {
                        // 全部上传完完成,提交
                        submit()
                    }
                }
            }, null)
        }
    }

    fun submit() {
        // Keys are joined in rxgallerylist order, not in the order the uploads finished.
        val imgKeys = StringBuilder()
        for (mediaBean: MediaBean in rxgallerylist) {
            // When there are no images the loop body never runs, so imgKeysMap may still be null
            // on that path without being dereferenced. An image missing from the map had a failed
            // upload and is skipped.
            var imgKey = imgKeysMap!![mediaBean.originalPath]
            if (imgKey == null) {
                // 这张图片没有上传七牛
                continue
            }
            imgKeys.append(imgKeysMap!![mediaBean.originalPath]).append(",")
        }
        // Drops the trailing comma, so "k1,k2," becomes "k1,k2". An empty builder is left as is.
        if (imgKeys.length > 1) imgKeys.deleteCharAt(imgKeys.length - 1)
        mvpPresenter.createQuestion(MyApplication.getInstance().user.token, imgKeys.toString(), et_title_questionrelease.text.toString(), null)
    }

    override fun createQuestionSuccess(model: QuestionCreateModel) {
        // Popping with a null name and INCLUSIVE clears the whole back stack, so going back from
        // the detail screen does not return to this form.
        fragmentManager!!.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        showFragment(QuestionDetailFragment.newInstance(model.id), fragmentManager!!)
        ToastUtil.showShort(mActivity, "问答发布成功")
    }

}
