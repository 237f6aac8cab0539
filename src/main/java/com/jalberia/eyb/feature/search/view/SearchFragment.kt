/*
 * Builds a search screen with five category tabs, a text field, a list of past searches and a row
 * of hot tags fetched from the server. The selected tab's position is kept in `type`. Every way of
 * searching (keyboard action, button, history row, hot tag) goes through search(). search() opens
 * a result fragment chosen by that position and then records the keywords in the local history
 * database. Database reads and writes run on the io scheduler and deliver their results on the
 * main thread.
 */
package com.jalberia.eyb.feature.search.view

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import butterknife.OnClick

import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalberia.eyb.Constant
import com.jalberia.eyb.MyApplication
import com.jalberia.eyb.R
import com.jalberia.eyb.activity.DsBridgeWebviewActivity
import com.jalberia.eyb.activity.LoginActivity
import com.jalberia.eyb.base.BaseFragment
import com.jalberia.eyb.feature.goods.view.ProductList_Fragment
import com.jalberia.eyb.feature.search.persistence.HistorySearchDatabase
import com.jalberia.eyb.feature.search.persistence.HistorySearchModel
import com.jalberia.eyb.feature.search.persistence.SearchTagsModel
import com.jalberia.eyb.network.API
import com.jalberia.eyb.network.RetrofitService
import com.jalberia.eyb.rxjava.ApiCallback
import com.jalberia.eyb.rxjava.HttpResultFunc
import com.jalberia.eyb.rxjava.SubscriberCallBack
import com.jalberia.eyb.util.KeyBoardUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.layout_search.*

class SearchFragment : BaseFragment() {

    // Position of the selected tab, 0 to 4 in the order initView adds the tabs, and search()
    // branches on it. The initial 0 matches the first tab.
    var type: Int = 0

    companion object {
        /**
         * Passes an empty argument bundle because the fragment needs no parameters.
         */
        fun newInstance(): SearchFragment {
            val args = Bundle()
            val fragment = SearchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // The order of these tabs defines the `type` values that search() dispatches on, so reordering
    // them changes which search each tab opens.
    override fun initView() {
        tablayout_search_layout.addTab(tablayout_search_layout.newTab().setText("藏品"))
        tablayout_search_layout.addTab(tablayout_search_layout.newTab().setText("话题"))
        tablayout_search_layout.addTab(tablayout_search_layout.newTab().setText("问答"))
        tablayout_search_layout.addTab(tablayout_search_layout.newTab().setText("店铺"))
        tablayout_search_layout.addTab(tablayout_search_layout.newTab().setText("成交"))
        rv_searchlayout.layoutManager = LinearLayoutManager(mActivity)
    }

    override fun initData() {
        // The `!!` throws if the fragment is not attached to an activity.
        val database = HistorySearchDatabase.getInstance(mActivity!!)
        // The adapter starts with no data and is filled when the history query emits.
        val adapter = HistorySearchAdapter(null)
        // Tapping a history row reruns search with its stored keys, which also inserts those keys
        // into history again.
        adapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { _, _, position -> search((adapter.data[position] as HistorySearchModel).keys) }
        rv_searchlayout.adapter = adapter
        // Each list the query emits replaces the adapter's whole contents. Errors are only logged.
        database.HistorySearchDao().getSearchList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    adapter.setNewData(it)
                }, { error -> Log.e(TAG, "Unable to get username", error) })
        getHotSearchs()
    }

    override fun setupListener() {
        tablayout_search_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only a new selection updates `type`. Changing tabs does not rerun a search; the
                // next search uses the new value.
                type = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        et_searchbar_layout.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is handled. Returning true consumes it, and returning
                // false leaves other actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchOnClick()
                    KeyBoardUtil.closeKeybord(et_searchbar_layout, this@SearchFragment.mActivity!!.applicationContext)
                    return true
                }
                return false
            }
        })
        // Tapping the search bar container opens the keyboard for the text field.
        rl_searchbar_layout.setOnClickListener { KeyBoardUtil.openKeybord(et_searchbar_layout, mActivity) }
    }

    private fun getHotSearchs() {
        val service = RetrofitService.createRetrofitService(API::class.java)
        // The HttpResultFunc mapping comes after observeOn, so it runs on the main thread.
        val ob=service.searchTags
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HttpResultFunc())
        ob.subscribeWith(SubscriberCallBack<List<SearchTagsModel>>(object : ApiCallback<List<SearchTagsModel>> {
            override fun onSuccess(model: List<SearchTagsModel>?) {
                // The response can arrive after the fragment is detached, and calling `resources`
                // then would throw.
                if (!isAdded) {
                    return
                }
                // Clears earlier tags so that repeated loads do not stack duplicates.
                flexboxlayout_searchlayout.removeAllViews()
                model?.forEach {
                    val tv = TextView(this@SearchFragment.mActivity)
                    // Padding is in raw pixels (20 horizontal, 8 vertical), not dp.
                    tv.setPadding(20, 8, 20, 8)
                    tv.setBackgroundResource(R.drawable.bg_corner_border)
                    tv.text = it.name
                    tv.setTextColor(resources.getColorStateList(R.color.release_lable_txtcolor_selector))
                    // The tag stores the name for the click listener. Inside that listener `it` is
                    // the clicked View, not the model.
                    tv.tag = it.name
                    // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from
                    // being scaled twice.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@SearchFragment.mActivity!!.resources.getDimension(R.dimen.body2_txtsize))
                    tv.setOnClickListener { search(it.tag.toString()) }
                    flexboxlayout_searchlayout.addView(tv)
                }
            }

            override fun onCompleted() {

            }

            // Failures are ignored, and the tag area keeps whatever it showed before.
            override fun onFailure(code: Int, msg: String?) {

            }
        }))
    }

    // Bound by ButterKnife and also called from the keyboard search action.
    @OnClick(R.id.button_searchbar_layout)
    fun searchOnClick() {
        val keys = et_searchbar_layout.text.toString()
        // isEmpty only checks for zero length, so input made only of spaces still goes on to
        // search.
        if (TextUtils.isEmpty(keys)) {
            return
        }
        search(keys)
    }

    fun search(keys: String) {
        if (TextUtils.isEmpty(keys)) {
            return
        }
        // Position 0 opens the product list with -1, and positions 1 to 3 share
        // SearchResultFragment with the position passed on. Position 4 is gated by login and
        // membership. Any other value opens nothing but is still recorded.
        when (type) {
            0 -> {//藏品
                showFragment(ProductList_Fragment.newInstance(keys, -1), fragmentManager!!)
            }
            1 -> {//话题
                showFragment(SearchResultFragment.newInstance(keys, type), fragmentManager!!)
            }
            2 -> {//问答
                showFragment(SearchResultFragment.newInstance(keys, type), fragmentManager!!)
            }
            3 -> {//店铺
                showFragment(SearchResultFragment.newInstance(keys, type), fragmentManager!!)
            }
            4 -> {//成交
                // The `!!` throws if no user object is held.
                val user = MyApplication.getInstance().user_2
                // An empty token shows a login prompt, and the login screen is started with
                // request code 1. No results fragment is shown.
                if (TextUtils.isEmpty(user!!.token)) {
                    MaterialDialog.Builder(mActivity!!)
                            .title("提示")
                            .content(R.string.not_login)
                            .positiveText("前往登录")
                            .onPositive { _, _ -> startActivityForResult(Intent(activity, LoginActivity::class.java), 1) }
                            .show()
                } else if (user.isdbmember != 1) {
                    // A logged-in user whose isdbmember is not 1 gets a dialog linking to the
                    // membership page instead of results.
                    MaterialDialog.Builder(mActivity!!)
                            .title("抱歉")
                            .content("成交信息查询只对特权会员开放")
                            .positiveText("去了解")
                            .onPositive { dialog, which -> DsBridgeWebviewActivity.startActivity(mActivity!!, Constant.VIPMemebrUrl, "特权会员") }
                            .show()

                } else {
                    // Members get the product list with 10 in place of the -1 used on position 0.
                    showFragment(ProductList_Fragment.newInstance(keys, 10), fragmentManager!!)
                }
            }
        }
        // Recording happens after every branch, even when a dialog blocked the search. For
        // example, searching "x" on position 4 while logged out still stores "x".
        val database = HistorySearchDatabase.getInstance(mActivity!!)
        val searchHistoryItem = HistorySearchModel(keys)
        // fromCallable runs the insert on the io scheduler, and subscribe is given only a success
        // handler.
        Observable.fromCallable { database.HistorySearchDao().insertSearch(searchHistoryItem) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("insert", "insert")

                })
    }

    @OnClick(R.id.imageView_delete_search_layout)
    fun clearOnClick() {
        // Clears the text field and then the whole history table. This method does not touch the
        // adapter.
        et_searchbar_layout.setText(null)
        val database = HistorySearchDatabase.getInstance(mActivity!!)
        Observable.fromCallable { database.HistorySearchDao().clearHistorySearch() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("clear", "success")

                })
    }

    // Supplies the layout for BaseFragment. The synthetic view references used throughout the
    // fragment come from this layout.
    override fun setContentView(): Int {
        return R.layout.layout_search
    }


}
