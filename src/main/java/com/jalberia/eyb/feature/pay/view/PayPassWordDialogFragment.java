package com.jalberia.eyb.feature.pay.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalberia.eyb.R;
import com.jalberia.eyb.util.ToastUtil;

/**
 * 输入6位支付密码：输满6位(或点确认)即把密码交给InputCallBack并关闭
 */
public class PayPassWordDialogFragment extends DialogFragment {

    private EditText et_password;
    private InputCallBack inputCallBack;

    public interface InputCallBack {
        void onInputSuccess(String password);
    }

    public static PayPassWordDialogFragment newInstance(String title, double money) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putDouble("money", money);
        PayPassWordDialogFragment fragment = new PayPassWordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_paypassword, container, false);
        TextView tv_title = view.findViewById(R.id.tv_title_paypassword);
        TextView tv_money = view.findViewById(R.id.tv_money_paypassword);
        et_password = view.findViewById(R.id.et_password_paypassword);
        tv_title.setText(getArguments().getString("title"));
        tv_money.setText(String.format(getString(R.string.amount), getArguments().getDouble("money")));
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 6) {
                    submit();
                }
            }
        });
        view.findViewById(R.id.btn_confirm_paypassword).setOnClickListener(v -> submit());
        return view;
    }

    private void submit() {
        String password = et_password.getText().toString();
        if (password.length() != 6) {
            ToastUtil.showShort(getActivity(), "请输入6位支付密码");
            return;
        }
        // 先关闭再回调，回调中的加载框显示在支付页上
        dismiss();
        if (inputCallBack != null) {
            inputCallBack.onInputSuccess(password);
        }
    }
}
