/*
 * Builds the form for publishing a trade listing, re-publishing an earlier one or editing one, and
 * hands the result to the presenter. Arguments read in initData pick the mode; when a historical
 * trade is passed, its images are downloaded to local files and its fields fill the form. Choices
 * for category, unit, price, labels and photos build up in fields and in the shared upload map. On
 * submit, checkData validates and releaseOnClick fills the map. Images, compressed copies where
 * ready, are then uploaded with the token fetched at start, and submit runs once the callback
 * count reaches the number of images, calling editTrade in edit mode and tradeAdd otherwise.
 */
package com.jalberia.eyb.feature.release.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.base.annotation.BindEventBus;
import com.jalberia.eyb.common.Singletons;
import com.jalberia.eyb.eventbus.Release_SelectTypeSuccessEvent;
import com.jalberia.eyb.feature.common.PreviewImageDialog;
import com.jalberia.eyb.feature.common.model.LableListModel;
import com.jalberia.eyb.feature.common.model.QiNiuRes;
import com.jalberia.eyb.feature.goods.model.TradeListModel;
import com.jalberia.eyb.feature.release.ReleaseContract;
import com.jalberia.eyb.feature.release.ReleasePresenter;
import com.jalberia.eyb.feature.release.adapter.Release_Adapter;
import com.jalberia.eyb.feature.release.model.ReleaseSuccessModel;
import com.jalberia.eyb.feature.type.TypeContentFragment;
import com.jalberia.eyb.feature.type.model.TypeModel;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.network.qiniu.QiniuUploadManager;
import com.jalberia.eyb.util.ImgCompressor;
import com.jalberia.eyb.util.KeyBoardUtil;
import com.jalberia.eyb.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * RuntimePermissions makes PermissionsDispatcher generate ReleaseFragmentPermissionsDispatcher,
 * which both the gallery click listener and onRequestPermissionsResult call into.
 */
@RuntimePermissions
@BindEventBus
public class ReleaseFragment extends BaseMvpFragment<ReleasePresenter> implements ReleaseContract.View {


    /**
     * Packs the arguments that initData reads back. flag 1 re-publishes (RERELEASE), 2 edits
     * (EDIT), and any other value creates a new trade. A member_id of 0 means no referrer, so no
     * push_member_id is sent. historyTrade may be null, and initData then skips reLoad.
     */
    public static ReleaseFragment newInstance(int type, TradeListModel.ListBean historyTrade, int flag, int member_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("trade_type", type);
        bundle.putParcelable("history_trade", historyTrade);
        bundle.putInt("flag", flag);    //标志
        bundle.putInt("member_id", member_id);
        ReleaseFragment fragment = new ReleaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_release;
    }

    @BindView(R.id.et_title_release)
    EditText et_title;
    @BindView(R.id.et_product_name_release)
    EditText et_productname;
    @BindView(R.id.tv_unit_releasefragment)
    TextView tv_unit;
    @BindView(R.id.tv_typename_release)
    TextView tv_typename;
    @BindView(R.id.tv_price_release)
    TextView tv_price;
    @BindView(R.id.flexboxlayout_release)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.ll_lables_release)
    LinearLayout ll_lables;
    @BindView(R.id.rl_typename_release)
    RelativeLayout rl_typename;
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;

    /**
     * Quantity from the price dialog or the historical trade. checkData rejects zero or less, so a
     * price result must exist before submitting.
     */
    private int count;
    /**
     * A min_price above 0 switches the label to the range format; only when trade_type is 1 is
     * min_price sent alongside price.
     */
    private double min_price, max_price;
    /**
     * freight is sent as deliver_money only when isFreeFreight is false; isby is then 0, otherwise
     * 1.
     */
    private double freight;
    private boolean isFreeFreight;
    /**
     * Zero means not chosen yet; checkData refuses to submit until both are non-zero.
     */
    private int type_id = 0, unit_id = 0;
    /**
     * Copied from the two text fields by checkData, so they hold the text validated on the latest
     * submit attempt.
     */
    private String product_name;
    private String title = "";
    /**
     * Value 1 is the auction case in releaseOnClick, which then sends both min_price and price.
     */
    private int trade_type;


    /**
     * Units of the current category, rebuilt by getUnitListByType. Null until a category lookup
     * has run, which unityOnClick checks; a lookup that finds no match leaves an empty list rather
     * than null.
     */
    private List<TypeModel.ListBean.UnitlistBean> unitlistBeen;
    /**
     * Apart from labels, keys are only ever added or overwritten, never removed, so values put by
     * an earlier tap stay in later submissions.
     */
    private Map<String, Object> map = new HashMap<>(); //上传map
    /**
     * Filled asynchronously from initData; while it is empty checkData blocks submission and asks
     * for it again.
     */
    private String token_qiniu;
    /**
     * Maps each original image path to the key returned by its upload. uploadImages recreates it
     * on every call, so submit joins only keys from the current round.
     */
    private ArrayMap<String, String> img_keys_map;
    /**
     * Counts finished download callbacks, success or failure; when it reaches imghistory_length
     * the grid is refreshed and the dialog hidden.
     */
    private int rerelease_loadsize = 0;
    private int imghistory_length;
    /**
     * One list shared with Release_Adapter, given at construction, and with the gallery picker as
     * its preselection, so changes here need a notify call on the adapter. Index 0 is the cover
     * image.
     */
    private List<MediaBean> rxgallerylist = new ArrayList<>();          //选择的图片
    /**
     * Original path to compressed output path. uploadImages falls back to the original file for
     * any path missing here, for example when its compression has not finished.
     */
    private Map<String, String> img_small_map = new HashMap<>();              //图片压缩结果Map
    /**
     * Holds at most two names, enforced by the label click listener.
     */
    private ArrayList<String> lableSelected = new ArrayList<>();              //选中的标签
    /**
     * Counts upload callbacks, successful or not; submit fires when it equals the number of media.
     */
    private int qiniu_count;        //七牛上传计数器

    public Release_Adapter releaseAdapter;
    @BindView(com.jalberia.ljy.stamp.R.id.recyclerview_layout)
    RecyclerView recyclerView;
    /**
     * flag is compared against these constants; exitOnClick uses the literal 2, which equals EDIT.
     */
    private int flag = 0;
    private final int RERELEASE = 1, EDIT = 2;

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.tv_title_releasefragment);

    }

    @Override
    protected void setupListener() {
        // The adapter reports taps on a photo, on the add cell and on a delete control; each
        // handler works on rxgallerylist directly.
        releaseAdapter.setOnItemClickListener(new Release_Adapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isCover, MediaBean data) {
                // The cover option is offered only for non-cover images, so the menu has one or
                // two entries.
                List<String> list = new ArrayList<>();
                list.add("查看大图");
                if (!isCover) {
                    list.add("设为封面");
                }
                new MaterialDialog.Builder(mActivity)
                        .items(list)
                        .itemsCallback((dialog, itemView, whichItemPos, text) -> {
                            // Dispatch is by item text, so each case label must match the string
                            // added to the list above exactly.
                            switch (text.toString()) {
                                case "查看大图":
                                    ArrayList<String> paths = new ArrayList<>();
                                    paths.add(data.getOriginalPath());
                                    preBigImage(paths);

                                    break;
                                case "设为封面":
                                    // Moves the tapped item to index 0: for position 3 in
                                    // [a,b,c,d], removal gives [a,b,c] and insertion gives
                                    // [d,a,b,c].
                                    rxgallerylist.remove(position); //确保只有一张封面图
                                    rxgallerylist.add(0, data); //确保封面图在首页
                                    releaseAdapter.notifyDataSetChanged();
                                    break;
                                default:
                                    break;
                            }

                        }).show();
            }

            @Override
            public void openGallery() {
                // Goes through the generated dispatcher so the gallery opens only after camera and
                // storage permissions are granted, with the rationale dialog shown when needed.
                ReleaseFragmentPermissionsDispatcher.openGalleryWithPermissionCheck(ReleaseFragment.this);
            }

            @Override
            public void onDelete(View view, int position) {
                // Removing from the shared list shifts later indexes; notifyDataSetChanged after
                // notifyItemRemoved refreshes every cell, not just the removed one.
                rxgallerylist.remove(position);
                releaseAdapter.notifyItemRemoved(position);
                releaseAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void initData() {
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        trade_type = getArguments().getInt("trade_type");
        TradeListModel.ListBean tradeModel = getArguments().getParcelable("history_trade"); //转发过来的结果&编辑过来的结果
        flag = getArguments().getInt("flag");   //flag == 2 -->编辑
        // A member_id of 0 means no referrer. The token request right below finishes
        // asynchronously; until it succeeds token_qiniu stays null and checkData blocks
        // submission.
        int member_id = getArguments().getInt("member_id");
        //初始化七牛token
        QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
            @Override
            public void getQiniuTokenSuccess(String token) {
                token_qiniu = token;
            }

            @Override
            public void getQiniuTokenFailure(String errorMsg) {
                ToastUtil.showShort(mActivity, errorMsg);
            }
        });

        //图片上传
        releaseAdapter = new Release_Adapter(mActivity, rxgallerylist, 9);
        // Three columns. The adapter, built just above with rxgallerylist and 9, is asked for each
        // view type; type 0 spans all three columns and every other cell takes one.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = releaseAdapter.getItemViewType(position);
                return type == 0 ? 3 : 1;
            }

        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(releaseAdapter);

        //推荐人处理
        if (member_id != 0) {
            // Stored as a string, like every other value in the map.
            map.put("push_member_id", member_id + "");
        }

        //标签请求
        mvpPresenter.getLable(5);


        //如果从转发/编辑 进入
        if (tradeModel != null) {
            // Runs after the adapter is attached, because the downloads started in reLoad refresh
            // it when they complete.
            reLoad(tradeModel);
        }

    }

    //转发||编辑自己的交易，重新载入
    private void reLoad(TradeListModel.ListBean historyTrade) {

        //下载图片
        if (!TextUtils.isEmpty(historyTrade.getTrade_images())) {
            // The dialog stays up until the downloads report back, tracked through
            // rerelease_loadsize against imghistory_length.
            showLoading();
            // Images arrive as a comma-separated list: "a,b" gives two downloads and
            // imghistory_length 2. All are started at once and appended as each finishes, so the
            // local order follows completion order.
            String[] trade_images = historyTrade.getTrade_images().split(",");
            imghistory_length = trade_images.length;    //原始图片个数
            for (String trade_image : trade_images) {
                downloadHistoryImage(trade_image);
            }
        }

        // Restores the values checkData and priceOnClick use, so those set on the old trade pass
        // validation without being chosen again.
        count = historyTrade.getQuantity();
        min_price = historyTrade.getMin_price();
        max_price = historyTrade.getPrice();
        unit_id = historyTrade.getUnit_id();
        type_id = historyTrade.getType_id();
        freight = historyTrade.getDeliver_money();

        if (TextUtils.isEmpty(historyTrade.getUnit_name())) {
            tv_unit.setText(historyTrade.getUnit_name());
        }

        //商品数据填充
        et_title.setText(historyTrade.getTitle());
        et_productname.setText(historyTrade.getProduct_name());
        tv_typename.setText(historyTrade.getType_name());
        if (unit_id != 0)
            tv_unit.setText(historyTrade.getUnit_name());
        if (min_price > 0) {
            tv_price.setText(String.format(getString(R.string.release_minprice_str), min_price, max_price));
        } else {
            tv_price.setText(String.format(getString(R.string.release_price_str), max_price));
        }

        // Loads units for the restored category so the unit picker works without picking the
        // category again.
        getUnitListByType(type_id);
        // Marks the request as re-publish or edit; only EDIT also makes submit call editTrade
        // instead of tradeAdd.
        if (flag == RERELEASE) {
            map.put("re_trade_id", String.valueOf(historyTrade.getId()));   //设置转发标识
        } else if (flag == EDIT) {
            map.put("id", String.valueOf(historyTrade.getId()));   //设置编辑标识
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come from PriceDialogFragment, made the target with request code 64 in
        // priceOnClick; the request code is not compared here. Missing extras read as 0 or false.
        if(resultCode==Activity.RESULT_OK){
            count = data.getIntExtra("quantity", 0);
            min_price = data.getDoubleExtra("min_price", 0d);
            max_price = data.getDoubleExtra("max_price", 0d);
            freight = data.getDoubleExtra("freight", 0d);
            isFreeFreight = data.getBooleanExtra("isFreeFreight",false);
            // Equal min and max fall back to the single-price text: 10 and 10 shows one price, 10
            // and 20 shows the range.
            if (min_price > 0) {
                if (min_price == max_price) {
                    tv_price.setText(String.format(getString(R.string.release_price_str), max_price));
                } else {
                    tv_price.setText(String.format(getString(R.string.release_minprice_str), min_price, max_price));
                }
            } else {
                tv_price.setText(String.format(getString(R.string.release_price_str), max_price));
            }
        }
    }


    @OnClick(R.id.iv_exit_releasefragment)
    public void exitOnClick() {
        String str = "您是否要退出发布?退出后已填写的资料都将不会保存";
        // In edit mode the warning about losing entered data becomes a plain question.
        if (flag == 2) {
            //编辑
            str = "您是否退出编辑";
        }
        new MaterialDialog.Builder(mActivity)
                .content(str)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> mActivity.onBackPressed()).show();
    }

    /**
     * 监听藏品名(简短)
     */
    @OnTextChanged(R.id.et_product_name_release)
    protected void nameOnTextChanged(CharSequence s) {
        if (TextUtils.isEmpty(s)) return;
        // The setText below fires this listener again with exactly 30 characters, which passes the
        // check, so it stops after one round. The cursor then goes to the end and the keyboard
        // closes.
        if (s.toString().length() > 30) {
            ToastUtil.showShort(mActivity, "名称长度不得超过30个字");
            et_productname.setText(s.toString().substring(0, 30));
            et_productname.setSelection(30);
            KeyBoardUtil.closeKeybord(et_productname, mActivity);
        }
    }


    /**
     * 下载重新发布的网络图片
     */
    private void downloadHistoryImage(String url) {
        // Each historical image is fetched with its own call.
        Call<ResponseBody> call = RetrofitService.createRetrofitService(API.class).getHistoryImage(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                //在请求回调结束时，判断一下Fragment是否还存在，不存在就退出
                if (!isAdded()) {
                    hideProgressDialog();
                    return;
                }

                // Responses are counted here. onFailure also counts, hides the dialog and shows a
                // message.
                rerelease_loadsize++;

                if (response.isSuccessful()) {
                    // A random UUID gives each saved file its own name, so two images with the
                    // same remote name do not overwrite each other.
                    String uuidname = UUID.randomUUID().toString();
                    // writeResponseBodyToDisk also appends the saved file to rxgallerylist;
                    // compression is then rerun over the whole list, which first clears
                    // img_small_map.
                    boolean writtenToDisk = writeResponseBodyToDisk(response.body(), uuidname);
                    if (writtenToDisk) {
                        //压缩处理
                        imgCompressor(rxgallerylist);
                    }
                }

                // Only the callback that brings the count to the total refreshes the grid; with 3
                // images, whichever arrives third does it.
                if (rerelease_loadsize >= imghistory_length) {
                    releaseAdapter.notifyDataSetChanged();
                    hideProgressDialog();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                rerelease_loadsize++;
                if (rerelease_loadsize >= imghistory_length && isAdded()) {
                    releaseAdapter.notifyDataSetChanged();
                }
                hideProgressDialog();
                showFailedDialog("抱歉", "导入原始图片时遇到点问题，请您手动检查图片");
            }
        });
    }

    //根据藏品的分类获取单位
    private void getUnitListByType(int typeId) {
        // Starts from an empty list, then searches every group's children for the id and leaves
        // both loops at the first match through the labelled break.
        unitlistBeen = new ArrayList<>();
        List<TypeModel> list = Singletons.getInstance().getTypeAlls();
        lable:
        for (TypeModel model : list) {
            for (TypeModel.ListBean listObj : model.getList()) {
                if (listObj.getId() == typeId) {
                    unitlistBeen = listObj.getUnitlist();
                    break lable;
                }
            }
        }
    }

    /**
     * 点击整个藏品名
     */
    @OnClick(R.id.rl_productname_release)
    protected void nameOnClick() {
        et_productname.requestFocus();
        KeyBoardUtil.openKeybord(et_productname, mActivity);
    }


    /**
     * 点击整个描述
     */
    @OnClick(R.id.rl_content_release)
    protected void contentOnClick() {
        et_title.requestFocus();
        KeyBoardUtil.openKeybord(et_title, mActivity);
    }

    /**
     * 点击单位
     */
    @OnClick(R.id.rl_unit_release)
    public void unityOnClick() {
        // After a lookup the list exists but may be empty, giving an empty dialog.
        if (unitlistBeen == null) {
            ToastUtil.showShort(getContext(), "请先选择分类");
            return;
        }

        List<String> unitList = new ArrayList<>();
        for (int i = 0; i < unitlistBeen.size(); i++) {
            unitList.add(i, unitlistBeen.get(i).getName());
        }

        new MaterialDialog.Builder(getContext())
                .title("选择单位")
                .items(unitList)
                .itemsCallback((dialog, itemView, which, text) -> {
                    // which indexes unitList, built in the same order as unitlistBeen, so it picks
                    // the matching bean.
                    unit_id = unitlistBeen.get(which).getId();
                    tv_unit.setText(String.valueOf(unitlistBeen.get(which).getName()));
                })
                .show();
    }

    /**
     * 选择价格
     */
    @OnClick(R.id.rl_price_release)
    protected void priceOnClick() {
        // Passes the current values so the dialog opens prefilled; setTargetFragment ties it to
        // this fragment, and its results are read in onActivityResult.
        PriceDialogFragment priceDialogFragment = PriceDialogFragment.newInstance(trade_type, count, min_price, max_price,  freight, isFreeFreight);
        priceDialogFragment.setTargetFragment(this, 64);
        priceDialogFragment.show(getFragmentManager(), priceDialogFragment.getClass().getSimpleName());
    }

    /**
     * 选择藏品分类
     */
    @OnClick(R.id.rl_typename_release)
    public void typenameOnClick() {
        // The category choice comes back as a Release_SelectTypeSuccessEvent, handled by
        // selectTypeSuccess.
        TypeContentFragment mFragment = TypeContentFragment.newInstance(true);
        showFragment(mFragment, getFragmentManager());

    }

    /**
     * 选择藏品分类回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTypeSuccess(Release_SelectTypeSuccessEvent event) {
        // Runs on the main thread because it updates a view. It reloads units for the new category
        // but leaves unit_id as it was.
        type_id = event.type_id;
        tv_typename.setText(event.type_name);
        getUnitListByType(type_id);
    }


    @OnClick(R.id.btn_apply_release)
    public void releaseOnClick() {
        //校验
        if (!checkData()) return;

        //标签字符串拼接
        if (lableSelected.size() != 0) {
            // Joins labels with commas and drops the trailing one: [a, b] gives "a,b," then "a,b".
            // With no labels the key is removed, so deselecting all clears labels put by an
            // earlier attempt.
            String lable_string = "";
            for (String s : lableSelected) {
                lable_string += s + ",";
            }
            if (lable_string.length() > 1) {
                lable_string = lable_string.substring(0, lable_string.length() - 1);
                map.put("labels", lable_string);
            }
        } else {
            map.remove("labels");
        }

        //参数填充
        map.put("token", MyApplication.getInstance().getUser_2().getToken());  //用户验证
        map.put("type_id", String.valueOf(type_id));               //商品分类
        map.put("unit_id", String.valueOf(unit_id));               //商品单位
        map.put("product_name", product_name);                     //商品名称
        map.put("title", title);                                   //商品描述
        map.put("trade_type", String.valueOf(trade_type));    //商品标识
        map.put("quantity", String.valueOf(count));          //商品数量
        if (isFreeFreight){
            map.put("isby",  "1");
        }else {
            map.put("isby",  "0");
            map.put("deliver_money",  String.valueOf(freight));
        }

        if (trade_type == 1) {  //拍卖,存在两个价格(起，现）
            map.put("min_price", String.valueOf(min_price));
            map.put("price", String.valueOf(max_price));
        } else {
            map.put("price", String.valueOf(max_price));               //商品价格
        }

        // The dialog stays up until tradeAddSuccess or editTradeSuccess hides it, or until the
        // view's hideLoading is called.
        showProgressDialog();

        // With images, submit waits for every upload callback; without, it runs at once, and its
        // loop over the empty list never reads img_keys_map.
        if (rxgallerylist.size() > 0) { //上传图片
            uploadImages(token_qiniu, rxgallerylist);
        } else {
            submit();
        }


    }

    //校验
    public boolean checkData() {
        //数据验证
        product_name = et_productname.getText().toString();
        // Stores the field texts before validating so releaseOnClick can put them in the map.
        // Checks run in a fixed order, and the first failure shows its message and returns false.
        title = et_title.getText().toString();
        // A missing token starts a new request and still returns false, so the user has to tap
        // again once it arrives.
        if (TextUtils.isEmpty(token_qiniu)) {
            ToastUtil.showShort(getContext(), "图片上传模块初始化错误,请稍候重试");
            QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
                @Override
                public void getQiniuTokenSuccess(String token) {
                    token_qiniu = token;
                }

                @Override
                public void getQiniuTokenFailure(String errorMsg) {
                    ToastUtil.showShort(mActivity, errorMsg);
                }
            });
            return false;
        }
        if (type_id == 0) {
            ToastUtil.showShort(getContext(), "请选择分类");
            return false;
        }
        if (unit_id == 0) {
            ToastUtil.showShort(getContext(), "请选择单位");
            return false;
        }
        if (TextUtils.isEmpty(product_name)) {
            ToastUtil.showShort(getContext(), "请输入藏品标题");
            return false;
        }
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showShort(getContext(), "请输入藏品描述");
            return false;
        }
        // A quantity of zero or less means the price dialog has not yet produced a result.
        if (count <= 0) {
            ToastUtil.showShort(getContext(), "请选择商品价格");
            return false;
        }

        return true;
    }

    //拼接ids，然后提交
    public void submit() {
        // Walks rxgallerylist in its current order, so the cover at index 0 comes first. Paths
        // whose upload failed have no key and are skipped: keys k1 and k3 for three images give
        // "k1,k3".
        StringBuilder keys = new StringBuilder();        //图片id
        for (MediaBean media : rxgallerylist) {
            if (img_keys_map.get(media.getOriginalPath()) == null) {
            } else {
                keys.append(img_keys_map.get(media.getOriginalPath())).append(",");
            }
        }
        // Drops the trailing comma; the length is over 1 whenever at least one key was appended.
        if (keys.length() > 1) {
            keys.setLength(keys.length() - 1);
        }
        //2.收尾
        if (!TextUtils.isEmpty(keys))
            map.put("images", keys.toString());                          //商品图片
        // EDIT sends the map with the id set in reLoad; every other mode adds a new trade,
        // carrying re_trade_id when re-publishing.
        if (flag == EDIT) {
            mvpPresenter.editTrade(map);
        } else {
            mvpPresenter.tradeAdd(map);
        }
    }


    //上传图片到七牛
    public void uploadImages(final String token, final List<MediaBean> medias) {

        // 创建 map 对象 用于存放原图路径于七牛云id
        img_keys_map = new ArrayMap<>();
        // Reset on each call so a new round counts from zero.
        qiniu_count = 0;
        for (MediaBean media : medias) {
            final String imagePath = media.getOriginalPath();
            String file = "";
            // Uses the compressed file when its compression has already finished, otherwise the
            // original.
            if (TextUtils.isEmpty(img_small_map.get(imagePath))) {
                file = imagePath;
                Log.d(TAG, "上传原图" + file);
            } else {
                file = img_small_map.get(imagePath);
                Log.d(TAG, "上传小图" + file);
            }
            // No key is passed, so the stored key is read back from the JSON response below.
            QiniuUploadManager.getUploadManager().put(file, null, token, (key, info, res) -> {

                //将每次上传的图片key拿出来
                qiniu_count++;
                // Failed uploads still count toward qiniu_count but put no key, so submit leaves
                // them out.
                if (info.isOK()) {
                    QiNiuRes qiNiuRes = new QiNiuRes();
                    qiNiuRes = JSON.parseObject(String.valueOf(res), QiNiuRes.class);
                    img_keys_map.put(imagePath, qiNiuRes.getKey());       //以原图路径为键，上传的可能是压缩后的文件
                }

                // Callbacks may arrive in any order; only the one that brings the count to the
                // list size calls submit, for example the third of three.
                if (medias.size() == qiniu_count) { //证明七牛云传输结束
                    submit();
                }
            }, null);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        ReleaseFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openGallery() {
        // Opens the picker with the current list preselected and a limit of 9, the same number
        // given to the adapter.
        RxGalleryFinal
                .with(getContext())
                .image()
                .maxSize(9)
                .selected(rxgallerylist)
                .multiple()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        // Replaces the contents in place, since the adapter holds this same list
                        // instance, then restarts compression for the new selection.
                        rxgallerylist.clear();
                        rxgallerylist.addAll(imageMultipleResultEvent.getResult());
                        releaseAdapter.notifyDataSetChanged();
                        imgCompressor(rxgallerylist);
                    }
                })
                .openGallery();
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationale(final PermissionRequest request) {
        // proceed continues to the system permission prompt; cancel ends the request, and the
        // library then calls onPermissionDenied.
        new MaterialDialog.Builder(getContext())
                .title("提示")
                .content("正在为您申请上传图片功能所须的一些权限")
                .positiveText("同意")
                .negativeText("拒绝")
                .onPositive((dialog, which) -> request.proceed())
                .onNegative((dialog, which) -> request.cancel())
                .show();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        ToastUtil.showShort(getContext(), "拒绝权限将会导致上传图片功能无法正常使用");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeverAskAgain() {
        ToastUtil.showShort(getContext(), "需要在系统设置中手动授予权限才能使用图片上传功能");
    }


    //压缩处理
    private void imgCompressor(List<MediaBean> mediaBeen) {
        // Clears earlier results, then starts one compression per image. Results arrive through
        // the listener keyed by source path, so uploadImages finds them by original path; until an
        // image's callback fires it is uploaded uncompressed.
        img_small_map.clear();
        for (final MediaBean media : mediaBeen) {
            String imagePath = media.getOriginalPath();
            ImgCompressor.getInstance(mActivity)
                    .withListener(new ImgCompressor.CompressListener() {
                        @Override
                        public void onCompressStart() {

                        }

                        @Override
                        public void onCompressEnd(ImgCompressor.CompressResult result) {
                            img_small_map.put(result.getSrcPath(), result.getOutPath());
                        }
                    })
                    .starCompress(imagePath, 720, 1080, 1024);
        }

    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onFailure(int type, String msg) {
        showFailedDialog("抱歉", msg);
    }

    @Override
    protected ReleasePresenter createPresenter() {
        return new ReleasePresenter(this);
    }

    @Override
    public void tradeAddSuccess(ReleaseSuccessModel model) {
        // The success page is added on top and committed allowing state loss, so it is still added
        // if this callback arrives after the state was saved.
        img_small_map.clear();
        hideLoading();
        ReleaseSuccess_Fragment releaseSuccess_fragment = ReleaseSuccess_Fragment.newInstance(model);
        getFragmentManager().beginTransaction().add(R.id.content_fragment, releaseSuccess_fragment, releaseSuccess_fragment.getClass().getSimpleName()).addToBackStack(releaseSuccess_fragment.getClass().getSimpleName()).commitAllowingStateLoss();//发布成功页面
    }

    /**
     * 渲染标签页面获取成功
     */
    @Override
    public void getLableSuccess(List<LableListModel> listModels) {
        // Clears earlier label views so a repeated call does not duplicate them; each view's tag
        // holds the name stored in lableSelected.
        flexboxLayout.removeAllViews();
        for (LableListModel obj : listModels) {
            final TextView tv = new TextView(mActivity);
            tv.setPadding(30, 10, 30, 10);
            tv.setBackgroundResource(R.drawable.release_lable_bg_selector); //背景图
            tv.setText(obj.getName());
            tv.setTextColor(getResources().getColorStateList(R.color.release_lable_txtcolor_selector));
            tv.setTag(obj.getName());   //标识
            tv.setOnClickListener(v -> {
                // Deselecting removes the name by index when present, and selecting is refused at
                // two entries, so the list never exceeds two. The local flag here is that index
                // and shadows the field. The selected state drives the background and text colour
                // selectors.
                if (tv.isSelected()) {     //已选中
                    tv.setSelected(false); //取消选中
                    int flag = lableSelected.indexOf(tv.getTag().toString());
                    if (flag >= 0) {
                        lableSelected.remove(flag);
                    }

                } else {
                    if (lableSelected.size() == 2) {
                        ToastUtil.showShort(mActivity, "标签最多只能选2个哦");
                    } else {
                        tv.setSelected(true);   //选中
                        lableSelected.add(tv.getTag().toString());
                    }
                }
            });
            flexboxLayout.addView(tv);
        }
        // The label row becomes visible only once labels have arrived.
        ll_lables.setVisibility(View.VISIBLE);
    }

    @Override
    public void editTradeSuccess() {
        // After editing, the screen closes through the activity's back handling.
        ToastUtil.showShort(mActivity, "编辑成功");
        hideLoading();
        getActivity().onBackPressed();
    }


    //保存
    private boolean writeResponseBodyToDisk(ResponseBody body, String uuidname) {
        try {
            // Saves under a 1yb folder in the public Pictures directory; mkdirs returns false when
            // the folder already exists, and that result is ignored.
            File paths = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES); //图片路径
            File path2 = new File(paths + "/1yb/");     //保存路径
            path2.mkdirs(); //确保文件夹是存在的
            File file = new File(path2 + File.separator + uuidname + ".jpg");   //保存文件路径
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Copies the body in 4 KB chunks until read returns -1.
                byte[] fileReader = new byte[4096];
                body.contentLength();
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                // On success the file joins rxgallerylist as a new MediaBean whose original and
                // thumbnail paths are the same file, and the media scanner is told about it.
                MediaBean mediaBean = new MediaBean();
                mediaBean.setOriginalPath(file.getPath());
                mediaBean.setThumbnailSmallPath(file.getPath());
                mediaBean.setMimeType("image/jpeg");
                rxgallerylist.add(mediaBean);

                Uri uri = Uri.fromFile(file);
                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                return true;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }

            }
        } catch (IOException e) {
            return false;
        }
    }

    //预览大图
    private void preBigImage(ArrayList<String> data) {
        // Removes any preview still attached under the same tag before showing a new one, and adds
        // the transaction to the back stack so Back dismisses it.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag("previewDialog");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.addToBackStack(null);
        // Create and show the dialog.

        PreviewImageDialog previewImageDialog = PreviewImageDialog.newInstance(data);

        previewImageDialog.show(fragmentTransaction, "previewDialog");
    }

}
