/*
 * Binds the rows of a goods detail screen from a flat list of GoodDetailMultiModel entries, where
 * each entry's itemType picks both the row layout and the branch in convert that fills it. The
 * branches cover the goods' base information with its flash-sale countdown and labels, single
 * images, a recommendation grid, a horizontal list of the seller's other trades, and comment rows.
 * The grid and the horizontal list get fresh nested adapters on every bind. Image, trade and
 * reply-name taps go through the single listener stored by setOnClickListener. Taps on the views
 * passed to addOnClickListener go through the base adapter's child click mechanism instead.
 */
package com.jalberia.eyb.feature.goods.adapter

import android.graphics.Paint
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.iwgang.countdownview.CountdownView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.jalberia.eyb.R
import com.jalberia.eyb.feature.goods.model.GoodDetailMultiModel
import com.jalberia.eyb.feature.goods.model.TradeDetailByID
import com.jalberia.eyb.feature.goods.model.TradeListModel.ListBean
import com.jalberia.eyb.util.GlideCircleTransform
import com.jalberia.eyb.util.TimeUtil
import com.jalberia.eyb.widget.CustomLinkMovementMethod
import com.jalberia.eyb.widget.CustomMemberLayout
import com.jalberia.eyb.widget.NameClickSpan
import com.jalberia.eyb.widget.SquareImageView

/**
 * screenWidth is passed down to both nested list adapters, which size their tiles and image
 * requests from it.
 */
class GoodDetailAdapter(data: List<GoodDetailMultiModel>, private val screenWidth: Int): BaseQuickAdapter<GoodDetailMultiModel, BaseViewHolder>(data){
    /**
     * There is only one callback slot, and every click path checks it for null at click time, so
     * taps made before setOnClickListener is called are ignored.
     */
    private var mOnClickListener: onClickListener? = null
    init {
        // The row type is read straight from the model, so each model must carry one of the codes
        // registered below.
        multiTypeDelegate=object :MultiTypeDelegate<GoodDetailMultiModel>(){
            override fun getItemType(entity: GoodDetailMultiModel): Int =entity.itemType

        }
        // Codes 100 to 109 map to layouts. Codes 103, 105, 106 and 108 have no branch in convert,
        // so those rows show only their static layout with no data bound.
        multiTypeDelegate.registerItemType(100,R.layout.item_tradedetail_baseinfo)
                .registerItemType(101,R.layout.item_tradedetail_img)
                .registerItemType(102,R.layout.item_tradedetail_recommend)
                .registerItemType(103, R.layout.layout_empty_gooddetail)
                .registerItemType(104, R.layout.item_tradedetail_owntradelist)
                .registerItemType(105,R.layout.item_tradedetail_title)
                .registerItemType(106,R.layout.item_span_homefragment)
                .registerItemType(107,R.layout.item_tradedetail_comment)
                .registerItemType(108,R.layout.item_tradedetail_commenttitle)
                .registerItemType(109,R.layout.item_tradedetail_commentmore)

    }
    /**
     * Dispatches on the same itemType that chose the layout, so each branch can assume its
     * layout's view ids exist.
     */
    override fun convert(helper: BaseViewHolder, item: GoodDetailMultiModel) {
        when(item.itemType){
            100->{//baseinfo
                val tradeDetailByID = item.tradeDetailByID
                loadBaseInfo(helper, tradeDetailByID)
            }
            101->{//img
                val view=helper.getView<ImageView>(R.id.img_tradedetail)
                Glide.with(mContext)
                        .load(item.imgPath)
                        .centerCrop()
                        .into(view)
                // The listener is set again on every bind and captures this item's path, so a
                // recycled view reports the image it currently shows.
                view.setOnClickListener {
                    if (mOnClickListener!=null) {
                        mOnClickListener!!.onImageClick(item.imgPath)
                    }
                }

            }
            102->{//recommend
                val recommendListBeans = item.recommendListBeans
                loadRecommend(helper, recommendListBeans)

            }
            104->{//ownTradelist
                val ownTradeList = item.tradeDetailByID.ownTradeList
                loadOwnTradeList(helper, ownTradeList)

            }
            107-> {//comment
                val commentBean = item.commentBean
                helper.setText(R.id.tv_nickname_comment_tradedetail,commentBean.member_nickname)
                helper.setText(R.id.tv_time_comment_tradedetail,TimeUtil.timeFormat(commentBean.created_date))
                // The comment body is a child click target, handled by the base adapter's child
                // click listener rather than by onClickListener.
                helper.addOnClickListener(R.id.rl_content_comment_tradedetail)
                val view=helper.getView<TextView>(R.id.tv_content_comment_tradedetail)
                val imageView=helper.getView<ImageView>(R.id.img_avater_comment_tradedetail)
                Glide.with(mContext).load(commentBean.member_image)
                        .placeholder(R.drawable.ic_account_circle_grey_600_36dp)
                        .transform(GlideCircleTransform(mContext))
                        .into(imageView)

                // Builds "回复" (reply) + name + ":" + content when the comment answers someone. For
                // example, be_revert "abc" with content "ok" gives "回复abc:ok". Otherwise the text
                // is just the content.
                val sb = StringBuilder()
                if (!TextUtils.isEmpty(commentBean.be_revert)){
                    sb.append("回复")
                            .append(commentBean.be_revert)
                            .append(":")
                }
                sb.append(commentBean.content)
                val span = SpannableStringBuilder(sb.toString())

                if (!TextUtils.isEmpty(commentBean.be_revert)){
                        // The span starts at index 2 because "回复" takes two characters. With
                        // be_revert "abc" it covers indices 2 to 5, which is the name only and not
                        // the colon. A tap reports be_revert_id and the name to onNameOnClick.
                        span.setSpan(object : NameClickSpan(commentBean.be_revert_id,commentBean.be_revert){
                            override fun onSpanClick(widget: View, memberId: Int, memberName: String) {
                                if (mOnClickListener!=null) {
                                    mOnClickListener!!.onNameOnClick(memberId, memberName)
                                }
                            }
                        },2,2+commentBean.be_revert.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                }
                // The movement method is what lets the TextView pass touches to its spans. Without
                // it, the name span would not react to taps.
                view.movementMethod= CustomLinkMovementMethod.getInstance()
                view.setText(span)
            }

            // The "show more" row only registers its container for child clicks and binds no data.
            109 ->{
                helper.addOnClickListener(R.id.rl_showmore_comment_tradedetail_item)
            }
        }

    }

    //装载基本信息
    private fun loadBaseInfo(helper: BaseViewHolder,model:TradeDetailByID) {
        val view = helper.getView<ImageView>(R.id.img_cover_tradedetail)
        Glide.with(mContext).load(model.images).centerCrop().into(view)
        view.setOnClickListener {
            if (mOnClickListener!=null) {
                mOnClickListener!!.onImageClick(model.images)
            }
        }
        //价格信息
        val tv_price=helper.getView<TextView>(R.id.tv_price_tradedetail_item)
        // A nonzero islimit means a flash sale. The flash block is shown with model.price, and the
        // regular price view shows cost_price struck through in grey.
        if (model.islimit != 0) {
            helper.setGone(R.id.rl_flashsale_tradedetail_item, true)
            helper.setText(R.id.tv_flashprice_tradedetail_item,String.format(mContext.getString(R.string.amount_simple), model.price))
            tv_price.text=String.format(mContext.getString(R.string.amount_simple), model.cost_price)
            // Assigning flags replaces the paint's whole flag set. The else branch resets it to 0
            // so a recycled row does not keep the strike-through.
            tv_price.paint.apply {
                flags = Paint.STRIKE_THRU_TEXT_FLAG
            }
            tv_price.setTextColor(ContextCompat.getColor(mContext,R.color.text_secondary_color))
            val countdownView = helper.getView<CountdownView>(R.id.cv_countdown)
            // Picks the countdown phase. Before begin_time it counts toward the start ("距开始").
            // Before end_time it counts toward the end ("距结束"). Otherwise it shows "已结束" (ended)
            // with all zeros.
            if (TimeUtil.isFutureTime(model.begin_time)){
                helper.setText(R.id.tv_flashtimetitle_tradedetail_item,"距开始 ")
                countdownView.start(TimeUtil.calTimeDiff(model.begin_time,null))
            }else if (TimeUtil.isFutureTime(model.end_time)){
                helper.setText(R.id.tv_flashtimetitle_tradedetail_item,"距结束 ")
                countdownView.start(TimeUtil.calTimeDiff(model.end_time,null))
            }else{
                helper.setText(R.id.tv_flashtimetitle_tradedetail_item,"已结束 ")
                countdownView.allShowZero()
            }

        } else {
            // For a normal sale the flash block is hidden and the plain price is shown with no
            // strike-through.
            helper.setGone(R.id.rl_flashsale_tradedetail_item, false)
            tv_price.paint.apply {
                flags = 0
            }
            tv_price.text=String.format(mContext.getString(R.string.amount_simple), model.price)
        }
        helper.setText(R.id.tv_freight_tradedetail_item,  String.format(mContext.getString(R.string.tradedetail_freight),model.deliver_money))
        helper.setText(R.id.tv_formatdate_tradedetail_item,model.formatdate)
        //标题
        helper.setText(R.id.tv_productname_tradedetail_item,model.product_name)
        helper.setText(R.id.tv_content_tradedetail_item,model.title)
        //会员等级，认证信息等
        val memberLayout = helper.getView<CustomMemberLayout>(R.id.custom_memberlayout_tradedetail_item)
        memberLayout.setNickName(model.member_nickname)
        memberLayout.setLevel(model.member_grade)
        // Bond and authentication badges show only when their state equals exactly 1.
        memberLayout.setBond(model.member_bond_state==1)
        memberLayout.setAuth(model.member_authe_state==1)
        Glide.with(mContext).load(model.member_image)
                .transform(GlideCircleTransform(mContext))
                .into(memberLayout.img_avater)
        memberLayout.isdbMember(model.isdbmember == 1,true)
        val fansCount = String.format(mContext.getString(R.string.user_fans), model.member_fans)
        val popularity = String.format(mContext.getString(R.string.popularity), model.popularity)

        // Fans and popularity share one line, separated by four spaces.
        memberLayout.setContent(fansCount+"    "+popularity)
        //member
        helper.setText(R.id.tv_membersale_tradedetail_item,model.member_sale.toString()+"")
        helper.setText(R.id.tv_memberorder_tradedetail_item,model.member_order.toString()+"")
        helper.setText(R.id.tv_memberlock_tradedetail_item,model.member_lock.toString()+"")
        helper.setText(R.id.tv_goodrate_tradedetail_item,model.member_goodComment)

        // These five views become child click targets, and taps on them reach the base adapter's
        // child click listener keyed by view id.
        helper.addOnClickListener(R.id.rl_safety_tradedetail_item)
        helper.addOnClickListener(R.id.tv_follow_tradedetail_item)
        helper.addOnClickListener(R.id.custom_memberlayout_tradedetail_item)
        helper.addOnClickListener(R.id.ll_personal_tradedetail_item)
        helper.addOnClickListener(R.id.tv_shop_tradedetail_item)

        //lables
        val ll_labels = helper.getView<LinearLayout>(R.id.ll_lables_tradedetail_item)
        // Rows are recycled, so old badges must be cleared first or they would pile up on every
        // bind.
        ll_labels.removeAllViews()
        // A "售" (sale) badge always comes first. A "包邮" (free shipping) badge follows only when
        // deliver_money is exactly 0.0.
        val textView = TextView(mContext)
        textView.text="售"
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.resources.getDimension(R.dimen.body2_txtsize))
        textView.setPadding(6,0,6,0)
        textView.setBackgroundResource(R.drawable.bg_corner_red)
        textView.setTextColor(ContextCompat.getColor(mContext,R.color.white))
        ll_labels.addView(textView)
        if (model.deliver_money==0.0){
            val freeView=TextView(mContext)
            freeView.text="包邮"
            freeView.setPadding(6,0,6,0)
            freeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.resources.getDimension(R.dimen.body2_txtsize))
            freeView.setBackgroundResource(R.drawable.bg_corner_yellowdark)
            freeView.setTextColor(ContextCompat.getColor(mContext,R.color.white))
            ll_labels.addView(freeView)
        }
        if (TextUtils.isEmpty(model.labels)){
            return
        }
        // Splits the labels on commas and drops trailing empty pieces. For example, "a,,b,"
        // becomes ["a","","b"]. The loop then skips the empty middle entry and adds a blue badge
        // for each of the others.
        val split = model.labels.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (index in split.indices){

            if (TextUtils.isEmpty(split[index])){
                continue
            }
            val view = TextView(mContext)
            view.text=split[index]
            view.setPadding(6,0,6,0)
            view.setSingleLine()
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.resources.getDimension(R.dimen.body2_txtsize))
            view.setBackgroundResource(R.drawable.bg_corner_blue)
            view.setTextColor(ContextCompat.getColor(mContext,R.color.white))
            ll_labels.addView(view)

        }

    }

    /**
     * Adapter for the tiles in the seller's other-trades strip. It reuses the product grid item
     * layout but sets the tile width itself.
     */
    private class InnerOwnTradeAdapter(layoutResId: Int, data: List<ListBean>?, private val screenWidth: Int)
        : BaseQuickAdapter<ListBean, BaseViewHolder>(layoutResId, data){
        override fun convert(helper: BaseViewHolder, item: ListBean ) {
            val container = helper.getView<ConstraintLayout>(R.id.ll_content_productlist_grid_item)
            // Sets the width to (screenWidth-50)/3, so roughly three tiles fit across the
            // horizontal list. For example, a width of 1080 gives 343.
            val params = LinearLayout.LayoutParams((screenWidth-50)/3, ViewGroup.LayoutParams.WRAP_CONTENT)
            container.layoutParams = params
            helper.setText(R.id.tv_goodname_productlist_item,item.product_name)
            val imageView = helper.getView<SquareImageView>(R.id.img_productlistfragment_item)
            if (imageView != null) {
                // Builds the image address from the imagepath format string, using the image and
                // half the screen width (540 for 1080).
                Glide.with(mContext).load(String.format(mContext.getString(R.string.imagepath),item.images,screenWidth/2))
                        .placeholder(R.drawable.img_placeholder)
                        .centerCrop()
                        .into(imageView)
            }
            // The sold-out overlay shows only when sy_quantity is 0, and the date view is always
            // hidden here.
            helper.setGone(R.id.img_sold_out_productlist_item,item.sy_quantity==0)
            helper.setText(R.id.tv_price_productlist_item, String.format(mContext.getString(R.string.amount_simple),item.price))
            helper.setGone(R.id.tv_date_productlist_item,false)
            //lables
            val ll_labels = helper.getView<LinearLayout>(R.id.ll_lables_productlist_item)
            ll_labels.removeAllViews()
            // Same badge rules as loadBaseInfo, but with the smaller body3 text size.
            val textView = TextView(mContext)
            textView.text="售"
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.resources.getDimension(R.dimen.body3_txtsize))
            textView.setPadding(6,0,6,0)
            textView.setBackgroundResource(R.drawable.bg_corner_red)
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.white))
            ll_labels.addView(textView)
            if (item.deliver_money==0.0){
                val freeView=TextView(mContext)
                freeView.text="包邮"
                freeView.setPadding(6,0,6,0)
                freeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.resources.getDimension(R.dimen.body3_txtsize))
                freeView.setBackgroundResource(R.drawable.bg_corner_yellowdark)
                freeView.setTextColor(ContextCompat.getColor(mContext,R.color.white))
                ll_labels.addView(freeView)
            }
            if (TextUtils.isEmpty(item.labels)){
                return
            }
            val split = item.labels.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // only the first non-empty label is shown
            for (index in split.indices){

                if (TextUtils.isEmpty(split[index])){
                    continue
                }
                val view = TextView(mContext)
                view.text=split[index]
                view.setPadding(6,0,6,0)
                view.setSingleLine()
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.resources.getDimension(R.dimen.body3_txtsize))
                view.setBackgroundResource(R.drawable.bg_corner_blue)
                view.setTextColor(ContextCompat.getColor(mContext,R.color.white))
                ll_labels.addView(view)
                break

            }
        }
    }

    /**
     * Binds a new horizontal LinearLayoutManager and a new adapter on each bind. A tap takes the
     * trade id from the inner adapter's data at the tapped position and passes it to onTradeClick.
     */
    private fun loadOwnTradeList(helper: BaseViewHolder,data:List<ListBean>){
        val rv_inner_owntrade = helper.getView<RecyclerView>(R.id.rv_inner_tradedetail_item)
        rv_inner_owntrade.layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
        val innerOwnTradeAdapter=InnerOwnTradeAdapter(R.layout.item_productlist_grid,data,screenWidth)
        rv_inner_owntrade.adapter=innerOwnTradeAdapter
        innerOwnTradeAdapter.setOnItemClickListener { _, _, position ->
            if (mOnClickListener!=null) {
                mOnClickListener!!.onTradeClick(innerOwnTradeAdapter.data[position].id)
            }
        }
    }

    /**
     * Shows recommendations in a two-column grid with a ProductList_Adapter built on the same item
     * layout. Taps follow the same position-to-id path into onTradeClick.
     */
    private fun loadRecommend(helper: BaseViewHolder,tradeListBeans:List<ListBean>){
        val rv_recommend = helper.getView<RecyclerView>(R.id.rv_recommend_tradedetail_item)
        rv_recommend.layoutManager=GridLayoutManager(mContext,2)
        val innerOwnTradeAdapter=ProductList_Adapter(R.layout.item_productlist_grid,tradeListBeans,2,screenWidth)
        rv_recommend.adapter=innerOwnTradeAdapter
        innerOwnTradeAdapter.setOnItemClickListener { _, _, position ->
            if (mOnClickListener!=null) {
                mOnClickListener!!.onTradeClick(innerOwnTradeAdapter.data[position].id)
            }
        }
    }

    /**
     * The three events this adapter reports: a trade id, an image path, and the member id and name
     * from a reply span.
     */
    interface onClickListener{
        fun onTradeClick(id:Int)
        fun onImageClick(path:String)
        fun onNameOnClick(memberId:Int,memberName:String)
    }

    /**
     * Replaces any earlier listener. Because handlers read the field at tap time, rows that are
     * already bound pick up the new listener.
     */
    fun setOnClickListener(onClickListener:onClickListener){
        this.mOnClickListener=onClickListener
    }

}
