/*
 * Collects one reason from a fixed list of five strings and sends it to the downTradeByModerator
 * API call, together with the id from the launching Intent and the current user's token. The
 * adapter and the tap listener share a SparseBooleanArray that marks the selected row, and the
 * chosen text is copied into reason. On success the activity returns RESULT_OK to its caller and
 * closes. On failure it shows the server message.
 */
package com.jalberia.eyb.feature.goods.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseActivity;
import com.jalberia.eyb.feature.goods.adapter.DownTradeReasonAdapter;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownTradeByModeratorActivity extends BaseActivity {
    @BindView(R.id.rv_downtrade)
    RecyclerView recyclerView;
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView top_title;

    /**
     * Stays null until the first row tap, so a submit before any choice stops at the empty check
     * and sends nothing.
     */
    private String reason;
    /**
     * Shared with the adapter, which reads it to draw the selection. The tap listener keeps it at
     * no more than one true entry, keyed by row position.
     */
    private SparseBooleanArray sparseBooleanArray;

    @Override
    protected int setLayout() {
        return R.layout.activity_downtrade;
    }

    @Override
    protected void initView() {
        top_title.setText("下架原因");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        List<String> list = new ArrayList<>();
        list.add("违反版规");
        list.add("非本版贴");
        list.add("涉嫌广告");
        list.add("扰乱秩序");
        list.add("其他问题");
        sparseBooleanArray = new SparseBooleanArray();
        DownTradeReasonAdapter adapter = new DownTradeReasonAdapter(list, sparseBooleanArray);
        // A tap on an unselected row clears every mark, marks that row and copies its text. For
        // example, with row 1 selected, a tap on row 3 leaves only {3:true} and sets reason to
        // list.get(3). A tap on the row that is already selected changes nothing, because nothing
        // here deselects a row. The adapter is redrawn either way.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (!sparseBooleanArray.get(position,false)) {
                sparseBooleanArray.clear();
                sparseBooleanArray.put(position,true);
                reason = list.get(position);
            }
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.btn_submit_downtrade)
    protected void submitOnClick() {
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showShort(DownTradeByModeratorActivity.this,"请选择原因");
            return;
        }
        // Falls back to 0 when the Intent has no "id" extra, which happens when the activity is
        // started other than through startActivity(Context, int).
        int id = getIntent().getIntExtra("id", 0);
        showProgressDialog();
        // onCompleted is the only callback here that hides the progress dialog shown just above.
        // Whether it also runs after onFailure depends on SubscriberCallBack.
        RetrofitService.createRetrofitService(API.class)
                .downTradeByModerator(reason, id, MyApplication.getInstance().getUser_2().getToken())
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback() {
                    @Override
                    public void onSuccess(Object model) throws IOException {
                        // The result is set before the screen is closed, so the caller receives
                        // RESULT_OK when this activity finishes.
                        setResult(Activity.RESULT_OK);
                        onBackPressed();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.showShort(getApplicationContext(), msg);
                    }

                    @Override
                    public void onCompleted() {
                        hideProgressDialog();
                    }
                }));
    }

    /**
     * Use this to launch the screen, because submitOnClick reads the item id from the "id" extra
     * that this method puts into the Intent.
     */
    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, DownTradeByModeratorActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
}
