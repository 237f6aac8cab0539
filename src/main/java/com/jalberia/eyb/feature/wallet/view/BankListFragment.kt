/*
 * Lists the bank branches that match a province, city, district and bank name, and passes the
 * branch the user taps to a listener. newInstance puts the four filters into the arguments bundle,
 * and initData reads them back. initData then shows a progress dialog and asks the API for the
 * matching branches. On success it attaches a BankListAdapter and routes item taps to
 * selectResult. On failure it shows the message as a toast, and onCompleted hides the dialog.
 */
package com.jalberia.eyb.feature.wallet.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalberia.eyb.R
import com.jalberia.eyb.base.BaseFragment
import com.jalberia.eyb.feature.wallet.adapter.BankListAdapter
import com.jalberia.eyb.feature.wallet.model.BankListModel
import com.jalberia.eyb.network.API
import com.jalberia.eyb.network.RetrofitService
import com.jalberia.eyb.rxjava.ApiCallback
import com.jalberia.eyb.rxjava.HttpResultFunc
import com.jalberia.eyb.rxjava.RxSchedulers
import com.jalberia.eyb.rxjava.SubscriberCallBack
import com.jalberia.eyb.util.ToastUtil

@Deprecated("开户行列表,暂时弃用")
class BankListFragment : BaseFragment() {

    companion object {
        /**
         * The bundle keys here must match the keys initData reads. Passing the filters as
         * arguments lets Android restore them when it re-creates the fragment.
         */
        fun newInstance(province: String, city: String, district: String, bankName: String): com.jalberia.eyb.feature.wallet.view.BankListFragment {
            val bundle = Bundle()
            bundle.putString("province", province)
            bundle.putString("city", city)
            bundle.putString("district", district)
            bundle.putString("bankName", bankName)
            val fragment = com.jalberia.eyb.feature.wallet.view.BankListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun setContentView(): Int = R.layout.layout_recyclerview_toolbar

    override fun initView() {
        val titleTextView: TextView = view!!.findViewById(R.id.top_title)
        titleTextView.text = "选择开户行"
    }

    override fun setupListener() {

    }

    override fun initData() {

        // Assumes the fragment was built through newInstance; if arguments is null, the !!
        // operator throws.
        val province = arguments!!.getString("province")
        val city = arguments!!.getString("city")
        val district = arguments!!.getString("district")
        val bankName = arguments!!.getString("bankName")

        showProgressDialog()

        // The request starts only when subscribeWith runs. HttpResultFunc maps each response
        // before it reaches the ApiCallback, whose type argument fixes the result as a list of
        // BankListModel.
        RetrofitService.createRetrofitService(API::class.java)
                .getBankDataList(province, city, district, bankName)
                .compose(RxSchedulers.io_main())
                .map(HttpResultFunc())
                .subscribeWith(SubscriberCallBack(object : ApiCallback<List<BankListModel>> {
                    override fun onSuccess(model: List<BankListModel>?) {
                        // The layout manager and adapter are set only once data arrives, so the
                        // RecyclerView shows nothing while the request is running.
                        val bankListAdapter = BankListAdapter(model)
                        view!!.findViewById<RecyclerView>(R.id.recyclerview_layout)
                                .layoutManager = LinearLayoutManager(mActivity)
                        view!!.findViewById<RecyclerView>(R.id.recyclerview_layout)
                                .adapter = bankListAdapter
                        bankListAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

                                // position indexes the adapter's own data list. If no listener has
                                // been set, the tap has no effect.
                                selectResult?.run {
                                    this.selectBankBranchResult(bankListAdapter.data[position].branchname,
                                            bankListAdapter.data[position].number)
                                }

                            }
                        })

                    }

                    override fun onFailure(code: Int, msg: String?) {
                        ToastUtil.showShort(mActivity, msg)
                    }

                    override fun onCompleted() {
                        hideProgressDialog()
                    }
                }))
    }

    /**
     * The host sets this before the user taps a row; while it is null, selections are dropped.
     */
    var selectResult: selectBankBranchResult? = null


    /**
     * Receives the tapped branch's name and number, both taken from the matching BankListModel.
     */
    interface selectBankBranchResult {
        fun selectBankBranchResult(name: String, number: String)
    }
}
