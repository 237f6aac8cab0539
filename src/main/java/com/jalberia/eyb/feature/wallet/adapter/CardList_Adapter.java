/*
 * Binds each saved bank card to a list row: the bank with its opening branch, a masked number
 * split into groups, and the holder name. Row clicks go through the adapter's child-click
 * registration. The unbind label calls the listener set by setOnDelListener.
 */
package com.jalberia.eyb.feature.wallet.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.eyb.R;
import com.jalberia.eyb.feature.wallet.model.CardModel;
import com.jalberia.eyb.util.RegexUtils;

import java.util.List;

public class CardList_Adapter extends BaseQuickAdapter<CardModel, BaseViewHolder> {

    private onSwipeListener mOnSwipeListener;

    public CardList_Adapter(List<CardModel> cardModels) {
        super(R.layout.item_cardlist_item, cardModels);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CardModel item) {
        helper.addOnClickListener(R.id.rl_content_cardlist);
        helper.setText(R.id.tv_bankname_cardlist, item.getBank() + "  (" + item.getOpen_bank() + ")");

        // The pattern below matches a digit only when at least four digits follow it, and the
        // zero-width lookbehind adds no condition. A 16-digit number therefore becomes twelve
        // asterisks plus its last four digits.
        String cardStr = item.getCode();
        StringBuilder stringBuilder = new StringBuilder();

        // mask every digit except the last four
        String s = new RegexUtils().getReplaceAll(cardStr, "(?<=[\\d]{0})\\d(?=[\\d]{4})", "*");

        // group the card number in blocks of four
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            stringBuilder.append(c);
            // Spaces go after positions 3, 7, 11 and 15, but never at the end. For example,
            // "************1234" becomes "**** **** **** 1234", and a 19-character number ends
            // with a group of three.
            if (i == 3 || i == 7 || i == 11 || i == 15) {
                if (i != s.length() - 1) {
                    stringBuilder.append(" ");
                }
            }
        }

        helper.setText(R.id.tv_card_cardlist_item, String.format(mContext.getString(R.string.cardlist_card), stringBuilder.toString()));
        helper.setText(R.id.tv_name_cardlist_item, String.format(mContext.getString(R.string.cardlist_name), item.getName()));

        //解除绑定
        TextView unbind = helper.getView(R.id.tv_unbind_cardlist_item);
        unbind.setOnClickListener(v -> {
            if (mOnSwipeListener != null) {
                // The position is read when the click happens, not at bind time, so it still fits
                // after rows above are added or removed. With no listener set, the click does
                // nothing.
                mOnSwipeListener.onDelete(helper.getAdapterPosition());
            }
        });
    }

    public void setOnDelListener(onSwipeListener mOnSwipeListener) {
        this.mOnSwipeListener = mOnSwipeListener;
    }

    public interface onSwipeListener {
        void onDelete(int pos);
    }


}
