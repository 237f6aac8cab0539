/*
 * Bottom-sheet dialog for entering a trade's quantity, price or price range, and freight with an
 * on-screen digit pad instead of the system keyboard. newInstance stores the starting values in
 * the arguments, and onCreateDialog inflates and binds the layout. loadData then fills the fields
 * and picks which rows show for the trade type. The digit, point and delete keys edit whichever
 * field has focus, at its cursor. submit validates through checkData, parses the fields and hands
 * the values to the target fragment's onActivityResult before dismissing.
 */
package com.jalberia.eyb.feature.release.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.jalberia.eyb.R;
import com.jalberia.eyb.util.ToastUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PriceDialogFragment extends DialogFragment {
    @BindView(R.id.et_count_pricereleasefragment_layout)
    EditText et_count;
    @BindView(R.id.et_price_pricereleasefragment_layout)
    EditText et_price;
    @BindView(R.id.et_freight_pricereleasefragment_layout)
    EditText et_freight;
    @BindView(R.id.et_minprice_pricereleasefragment_layout)
    EditText et_minprice;
    @BindView(R.id.et_maxprice_pricereleasefragment_layout)
    EditText et_maxprice;
    @BindView(R.id.rl_price_pricereleasefragment_layout)
    RelativeLayout rl_price;
    @BindView(R.id.rl_freight_pricereleasefragment_layout)
    RelativeLayout rl_freight;
    @BindView(R.id.rl_pricerange_pricereleasefragment_layout)
    RelativeLayout rl_pricerange;
    @BindView(R.id.rl_freefreight_pricereleasefragment_layout)
    RelativeLayout rl_swt_freefreight;
    @BindView(R.id.swt_freefreight_pricereleasefragment_layout)
    CompoundButton swt_freefreight;
    /**
     * Mirrors the free-freight switch. swtFreeFreight keeps it in step, and submit uses it to skip
     * the freight field.
     */
    private boolean isFreeFreight;
    /**
     * Read from the arguments in loadData. A value of 1 selects the min/max range rows; any other
     * value selects the single price row.
     */
    private int trade_type;

    public PriceDialogFragment() {
    }

    /**
     * The argument keys here must match those read in loadData; quantity is stored under count.
     */
    public static PriceDialogFragment newInstance(int trade_type, int quantity, double min_price, double max_price, double freight, boolean isFreeFreight) {
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", trade_type);
        bundle.putInt("count", quantity);
        bundle.putDouble("min_price", min_price);
        bundle.putDouble("max_price", max_price);
        bundle.putDouble("freight", freight);
        bundle.putBoolean("isFreeFreight", isFreeFreight);
        PriceDialogFragment fragment = new PriceDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Binding must happen before loadData, which writes into the bound fields.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View view = View.inflate(getContext(), R.layout.layout_price_releasefragment, null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        loadData();
        return dialog;
    }

    private void loadData() {
        trade_type = getArguments().getInt("trade_type");
        int count = getArguments().getInt("count");
        double min_price = getArguments().getDouble("min_price");
        double max_price = getArguments().getDouble("max_price");
        double freight = getArguments().getDouble("freight");
        boolean isFreeFreight = getArguments().getBoolean("isFreeFreight");
        // Zero or negative values leave a field empty, so a fresh form shows blanks instead of 0
        // and 0.0.
        if (count > 0) {
            et_count.setText(String.valueOf(count));
        }
        if (min_price > 0) {
            et_minprice.setText(String.valueOf(min_price));
        }
        // max_price seeds both the range end and the single price field, because fixed-price mode
        // also returns its price as max_price in submit.
        if (max_price > 0) {
            Log.d("max_price", "" + max_price);
            et_maxprice.setText(String.valueOf(max_price));
            et_price.setText(String.valueOf(max_price));
        }
        if (freight > 0) {
            et_freight.setText(String.valueOf(freight));
        }
        // This sets the flag and the freight row, and the switch's checked state follows the flag.
        swt_freefreight.setChecked(isFreeFreight);
        // Calling swtFreeFreight directly sets the flag and the freight row even when setChecked
        // leaves the state unchanged, in which case no change callback fires.
        if (isFreeFreight) {
            swtFreeFreight(true);
        } else {
            swtFreeFreight(false);
        }

        // For trade type 1 the freight and free-freight rows are hidden, so only quantity and
        // range apply. For other types the freight row keeps the visibility swtFreeFreight gave
        // it.
        if (1 == trade_type) {
            rl_freight.setVisibility(View.GONE);
            rl_swt_freefreight.setVisibility(View.GONE);
            rl_pricerange.setVisibility(View.VISIBLE);
        } else {
            rl_price.setVisibility(View.VISIBLE);
        }
        // Each editable field is kept from opening the system keyboard, because input comes from
        // the dialog's own keys.
        hideSoftInputMethod(et_count);
        hideSoftInputMethod(et_price);
        hideSoftInputMethod(et_freight);
        hideSoftInputMethod(et_minprice);
        hideSoftInputMethod(et_maxprice);
    }

    @OnClick({R.id.tv_num1_pricereleasefragment_layout, R.id.tv_num2_pricereleasefragment_layout, R.id.tv_num3_pricereleasefragment_layout, R.id.tv_num4_pricereleasefragment_layout, R.id.tv_num5_pricereleasefragment_layout, R.id.tv_num6_pricereleasefragment_layout, R.id.tv_num7_pricereleasefragment_layout, R.id.tv_num8_pricereleasefragment_layout, R.id.tv_num9_pricereleasefragment_layout, R.id.tv_num0_pricereleasefragment_layout})
    public void onViewClicked(View view) {
        // Each digit key maps to its own value; the 0 key and any unmatched id both leave number
        // at 0.
        int number = 0;
        switch (view.getId()) {
            case R.id.tv_num1_pricereleasefragment_layout:
                number = 1;
                break;
            case R.id.tv_num2_pricereleasefragment_layout:
                number = 2;
                break;
            case R.id.tv_num3_pricereleasefragment_layout:
                number = 3;
                break;
            case R.id.tv_num4_pricereleasefragment_layout:
                number = 4;
                break;
            case R.id.tv_num5_pricereleasefragment_layout:
                number = 5;
                break;
            case R.id.tv_num6_pricereleasefragment_layout:
                number = 6;
                break;
            case R.id.tv_num7_pricereleasefragment_layout:
                number = 7;
                break;
            case R.id.tv_num8_pricereleasefragment_layout:
                number = 8;
                break;
            case R.id.tv_num9_pricereleasefragment_layout:
                number = 9;
                break;
            case R.id.tv_num0_pricereleasefragment_layout:
                number = 0;
                break;
        }
        input(String.valueOf(number));
    }

    /**
     * Runs both on user toggles through the binding and directly from loadData.
     */
    @OnCheckedChanged(R.id.swt_freefreight_pricereleasefragment_layout)
    protected void swtFreeFreight(boolean isChecked) {
        if (isChecked) {
            isFreeFreight = true;
            rl_freight.setVisibility(View.GONE);
        } else {
            isFreeFreight = false;
            rl_freight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏系统键盘
     */
    private void hideSoftInputMethod(EditText ed) {
        // Sets the activity window to keep the keyboard hidden. It is called once per field, with
        // the same effect each time.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 低版本sdk
        String methodName = null;
        // Chooses the hidden EditText method by API level: setShowSoftInputOnFocus from 16 and
        // setSoftInputShownOnFocus on 14 and 15.
        if (Build.VERSION.SDK_INT >= 16) {
            // 4.1
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            // 4.0
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            // With no method to call, clearing the input type is the fallback; the same fallback
            // is used when the method lookup fails.
            ed.setInputType(InputType.TYPE_NULL);
        } else {
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = EditText.class.getMethod(methodName,
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                // Invoking with false keeps focus and the cursor working while the soft keyboard
                // stays closed. Other reflection failures are only printed, which leaves the field
                // unchanged.
                setShowSoftInputOnFocus.invoke(ed, false);
            } catch (NoSuchMethodException e) {
                ed.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_point_pricereleasefragment_layout)
    protected void pointOnClick() {
        // A point is added only if the focused field has none, so 1.5 cannot become 1.5. The count
        // field is left out, which keeps quantity a whole number.
        if (et_price.hasFocus()) {
            if (!et_price.getText().toString().contains(".")) {
                insert(et_price, ".");
            }
        } else if (et_freight.hasFocus()) {
            if (!et_freight.getText().toString().contains(".")) {
                insert(et_freight, ".");
            }
        } else if (et_maxprice.hasFocus()) {
            if (!et_maxprice.getText().toString().contains(".")) {
                insert(et_maxprice, ".");
            }
        } else if (et_minprice.hasFocus()) {
            if (!et_minprice.getText().toString().contains(".")) {
                insert(et_minprice, ".");
            }
        }
    }

    @OnClick(R.id.tv_delete_pricereleasefragment_layout)
    protected void deleteOnClick() {
        // Removes the character before the cursor in whichever of the five fields has focus.
        if (et_price.hasFocus()) {
            delete(et_price);
        } else if (et_count.hasFocus()) {
            delete(et_count);
        } else if (et_freight.hasFocus()) {
            delete(et_freight);
        } else if (et_maxprice.hasFocus()) {
            delete(et_maxprice);
        } else if (et_minprice.hasFocus()) {
            delete(et_minprice);
        }
    }

    @OnClick(R.id.btn_submit_pricereleasefragment_layout)
    protected void submit() {
        // For types 1 and 2, checkData rejects empty or lone-point fields before the parsing
        // below.
        if (!checkData()) {
            return;
        }
        Intent intent = new Intent();
        double max_price = 0;
        double min_price = 0;
        double freight = 0;
        int quantity = Integer.parseInt(et_count.getText().toString());
        // A quantity of zero passes checkData, which only tests for empty text, so it is rejected
        // here.
        if (quantity == 0) {
            ToastUtil.showShort(getActivity(),"数量必须大于0");
            return;
        }
        // Range mode returns min and max with freight 0. Fixed mode returns its price as max_price
        // with min_price 0.
        if (1 == trade_type) {
            min_price = Double.parseDouble(et_minprice.getText().toString());
            max_price = Double.parseDouble(et_maxprice.getText().toString());
        } else {
            max_price = Double.parseDouble(et_price.getText().toString());
            if (max_price <= 0){
                ToastUtil.showShort(getContext(),"请输入价格");
                return;
            }
            // With free freight on, freight stays 0 and the freight field is not read.
            if (!isFreeFreight) {
                freight = Double.parseDouble(et_freight.getText().toString());
                if (freight <= 0) {
                    ToastUtil.showShort(getContext(), "请输入运费");
                    return;
                }
            }
        }
        //代码块比较核心
        if (getTargetFragment() != null) {
            // Without a target fragment the values are dropped, but the dialog still closes. With
            // one, the result goes straight to its onActivityResult with request code 64 and
            // RESULT_OK, so the receiver must read these same extra keys.
            intent.putExtra("quantity", quantity);
            intent.putExtra("min_price", min_price);
            intent.putExtra("max_price", max_price);
            intent.putExtra("freight", freight);
            intent.putExtra("isFreeFreight", isFreeFreight);
            //requestCode用来标示是哪个fargment的回调
            getTargetFragment().onActivityResult(64, Activity.RESULT_OK, intent);
        }
        dismiss();

    }

    private boolean checkData() {
        if (TextUtils.isEmpty(et_count.getText().toString())) {
            ToastUtil.showShort(getContext(), "请输入数量");
            return false;
        }
        if (1 == trade_type) {
            // A lone point is checked for because the point key can put it into an empty field,
            // and it would not parse.
            if (TextUtils.isEmpty(et_minprice.getText().toString()) || ".".equals(et_minprice.getText().toString())) {
                ToastUtil.showShort(getContext(), "请输入起始价格");
                return false;
            }
            if (TextUtils.isEmpty(et_maxprice.getText().toString()) || ".".equals(et_maxprice.getText().toString())) {
                ToastUtil.showShort(getContext(), "请输入截止价格");
                return false;
            }
            double min_price = Double.parseDouble(et_minprice.getText().toString());
            double max_price = Double.parseDouble(et_maxprice.getText().toString());
            // Together these checks keep 0 ≤ min ≤ max. For example, min 5 with max 3 is refused,
            // while min 5 with max 5 passes.
            if (min_price < 0) {
                ToastUtil.showShort(getContext(), "起始价格不得小于0");
                return false;
            }
            if (max_price < min_price) {
                ToastUtil.showShort(getContext(), "起始价格不得高于截至价格");
                return false;
            }
        } else if (2 == trade_type) {
            // Types other than 1 and 2 skip these price checks.
            if (TextUtils.isEmpty(et_price.getText().toString()) || ".".equals(et_price.getText().toString())) {
                ToastUtil.showShort(getContext(), "请输入价格");
                return false;
            }
            if (!isFreeFreight) {
                if (TextUtils.isEmpty(et_freight.getText().toString()) || ".".equals(et_freight.getText().toString())) {
                    ToastUtil.showShort(getContext(), "请输入运费");
                    return false;
                }
            }
        }
        return true;
    }

    private void input(String string) {
        // Only the focused field receives the digit; if none of the five has focus, the key press
        // is dropped.
        if (et_count.hasFocus()) {
            insert(et_count, string);
        } else if (et_price.hasFocus()) {
            insert(et_price, string);
        } else if (et_freight.hasFocus()) {
            insert(et_freight, string);
        } else if (et_maxprice.hasFocus()) {
            insert(et_maxprice, string);
        } else if (et_minprice.hasFocus()) {
            insert(et_minprice, string);
        }
    }

    private void insert(EditText editText, String s) {
        // getSelectionStart returns -1 with no selection and equals the length at the end, so both
        // cases append. With the cursor at 1 in 25, inserting 0 gives 205.
        int index = editText.getSelectionStart();
        Editable text = editText.getText();
        if (index >= 0 && index < text.length()) {//判断是否在首尾
            text.insert(index, s);
        } else {
            text.append(s);
        }
    }

    private void delete(EditText editText) {
        // With the cursor at the start or unset, the first character is removed; otherwise the
        // character before the cursor goes. With the cursor at 2 in 123, the field becomes 13.
        int index = editText.getSelectionStart();
        // An empty field returns early, so delete never receives a range past the text.
        if (editText.getText().length() <= 0) {
            return;
        }
        if (index <= 0) {
            editText.getText().delete(0, 1);
        } else {
            editText.getText().delete(index - 1, index);
        }
    }
}
