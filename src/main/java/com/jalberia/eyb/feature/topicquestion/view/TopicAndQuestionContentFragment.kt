/*
 * Shows a topic/question toggle above a three-tab strip that is bound to a pager of list pages.
 * initView, initData and setupListener mark topic as selected and attach the type-0 adapter.
 * Toolbar clicks then swap in a new adapter for the chosen type. The tab listener and the
 * page-change callback keep the tab strip and the pager on the same position.
 */
package com.jalberia.eyb.feature.topicquestion.view

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View

import butterknife.OnClick
import butterknife.OnPageChange

import com.jalberia.eyb.R
import com.jalberia.eyb.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_topicandquestion.*

class TopicAndQuestionContentFragment : BaseFragment() {
    // Matches the starting value of type, which is 0, so the topic toggle begins selected.
    override fun initView() {
        tv_topic_toolbar.isSelected=true
        tv_question_toolbar.isSelected=false
    }
    override fun initData() {
        tablayout_topicquestion.addTab(tablayout_topicquestion.newTab().setText("我发起的"))
        tablayout_topicquestion.addTab(tablayout_topicquestion.newTab().setText("我参与的"))
        tablayout_topicquestion.addTab(tablayout_topicquestion.newTab().setText("我收藏的"))
        // The three tabs here match the getCount of 3 in both adapters, so getTabAt always finds a
        // tab for any pager position.
        vp_topicquestion.adapter = VpAdapter(childFragmentManager, 0)
    }

    override fun setupListener() {
        tablayout_topicquestion.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Setting the pager fires OnPageChange, which selects this same tab again; that
                // only reaches onTabReselected, so the two listeners do not loop.
                vp_topicquestion.currentItem = tab.position
            }
        })

    }

    companion object {

        fun newInstance(): TopicAndQuestionContentFragment {
            val args = Bundle()
            val fragment = TopicAndQuestionContentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Picks which list family the pager shows: 0 gives topics through VpAdapter, 1 gives questions
    // through QuestionVpAdapter.
    private var type: Int = 0

    @OnClick(R.id.tv_topic_toolbar, R.id.tv_question_toolbar)
    fun toolbarOnClick(view: View) {
        when (view.id) {
            R.id.tv_topic_toolbar -> {
                // Clicking the toggle that is already active returns early, keeping the current
                // pages and tab.
                if (type == 0)
                    return
                type = 0
                tv_topic_toolbar.isSelected = true
                tv_question_toolbar.isSelected = false
                //删除已经存在的view
                vp_topicquestion.removeAllViews()
                vp_topicquestion.adapter = null
                vp_topicquestion.adapter = VpAdapter(childFragmentManager,type)
                // Selects the first tab for the new page set; if another tab was selected, the tab
                // listener also moves the pager to page 0.
                tablayout_topicquestion.getTabAt(0)!!.select()
            }
            R.id.tv_question_toolbar -> {
                if (1 == type)
                    return
                type = 1

                tv_topic_toolbar.isSelected = false
                tv_question_toolbar.isSelected = true
                //删除已经存在的view
                vp_topicquestion.removeAllViews()
                vp_topicquestion.adapter = null
                vp_topicquestion.adapter = QuestionVpAdapter(childFragmentManager,type)
                tablayout_topicquestion.getTabAt(0)!!.select()
            }
        }
    }

    @OnPageChange(value = [R.id.vp_topicquestion], callback = OnPageChange.Callback.PAGE_SELECTED)
    fun OnPageChange(pos: Int) {
        tablayout_topicquestion.getTabAt(pos)!!.select()
    }
    /**
     * 话题和问答的类型
     * 0：话题
     * 1:问题
     */
    inner class VpAdapter(fm: FragmentManager,private val type: Int) : FragmentPagerAdapter(fm) {

        /**
         * Each page is a list fragment for this adapter's type and tab position; for example, type
         * 1 at position 2 gives the question list for the third tab.
         */
        override fun getItem(position: Int): Fragment {
            return TopicAndQuestionListFragment.newInstance(
                    type,
                    position)
        }

        override fun getCount(): Int {
            return 3
        }
    }

    inner class QuestionVpAdapter(fm: FragmentManager,private val type: Int) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return TopicAndQuestionListFragment.newInstance(
                    type,
                    position)
        }

        override fun getCount(): Int {
            return 3
        }

        // The child fragment manager finds pages by id: these follow the topic pages' 0 to 2.
        override fun getItemId(position: Int): Long = position + 3L
    }
    /**
     * 设置布局
     */
    override fun setContentView(): Int {
        return R.layout.fragment_topicandquestion
    }
}
