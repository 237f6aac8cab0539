/*
 * Lets a user write a comment on the item whose "id" comes from the arguments, choose one of two
 * type tabs, pick up to three labels fetched for that tab, and attach up to three gallery images.
 * Chosen images are compressed in the background. On submit they are uploaded with a token fetched
 * in initData, or fetched again if it is still empty. The returned keys are joined into a comma
 * list and passed, with the text, labels and type, to the presenter's addCommit. Presenter results
 * come back through the CommentContract.View methods. On success the fragment posts
 * SubmitSuccessEvent and pops the back stack.
 */
package com.jalberia.eyb.feature.comment.view;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.FlexboxLayout;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpFragment;
import com.jalberia.eyb.feature.comment.CommentContract;
import com.jalberia.eyb.feature.comment.CommentPresenter;
import com.jalberia.eyb.feature.comment.model.CommentByOthers;
import com.jalberia.eyb.feature.comment.model.CommentDetailModel;
import com.jalberia.eyb.feature.comment.model.CommentListModel;
import com.jalberia.eyb.feature.common.adapter.ImageSelect_GridviewAdapter;
import com.jalberia.eyb.feature.common.model.LableListModel;
import com.jalberia.eyb.feature.common.model.QiNiuRes;
import com.jalberia.eyb.feature.order.eventbus.SubmitSuccessEvent;
import com.jalberia.eyb.network.qiniu.QiniuUploadManager;
import com.jalberia.eyb.util.ImgCompressor;
import com.jalberia.eyb.util.KeyBoardUtil;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.eyb.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class AddComment_Fragment extends BaseMvpFragment<CommentPresenter> implements CommentContract.View {
    @BindView(R.id.tv_type1_addcomment)
    TextView tv_type1;
    @BindView(R.id.tv_type2_addcomment)
    TextView tv_type2;
    @BindView(R.id.et_content_addcomment)
    EditText et_content;

    @BindView(R.id.flexboxlayout_addcomment)
    FlexboxLayout flexboxLayout;
    @BindView(com.jalberia.ljy.stamp.R.id.gridview)
    MyGridView gridView;
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    /**
     * Chooses the label category: buyers get 1 or 2 and everyone else 3 or 4, for the first and
     * second tab.
     */
    private boolean isBuyer;
    /**
     * Counts finished upload callbacks in the current uploadImages run, failures included. It is
     * reset to 0 at the start of each run.
     */
    private int qiniu_count;
    /**
     * Names of the chosen labels, at most three. The list is cleared whenever the type tab
     * changes.
     */
    private ArrayList<String> lableSelected = new ArrayList<>();
    /**
     * The adapter and the gallery preselection share this list, so it is changed in place and
     * never reassigned.
     */
    private List<MediaBean> rxgallerylist = new ArrayList<>();
    private ImageSelect_GridviewAdapter addComment_gridviewAdapter;
    /**
     * Stays null until the token callback fires. submitOnClick fetches a token again while this is
     * empty.
     */
    private String token_qiniu;
    /**
     * Maps original image path to the uploaded key. It is rebuilt on each upload run and is null
     * before the first one, so submit reads it only when keys were passed.
     */
    private ArrayMap<String, String> img_keys_map;
    /**
     * Maps original path to compressed output path and is filled asynchronously by the compressor.
     * A missing entry means the original file is uploaded.
     */
    private ArrayMap<String, String> img_small_map=new ArrayMap<>();
    private String content;
    private int id;

    /**
     * initData reads the "id" and "isBuyer" keys, so the fragment has to be created here and not
     * with a bare constructor.
     */
    public static AddComment_Fragment newInstance(int id, boolean isBuyer) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putBoolean("isBuyer", isBuyer);
        AddComment_Fragment addComment_fragment = new AddComment_Fragment();
        addComment_fragment.setArguments(bundle);
        return addComment_fragment;
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.addcomment_title);
    }

    @Override
    protected void initData() {
        id = getArguments().getInt("id");
        isBuyer = getArguments().getBoolean("isBuyer");
        // The first tab starts selected to match the category 1 or 3 requested below. submit later
        // derives the type from this selected state.
        tv_type1.setSelected(true);
        if (isBuyer) {
            mvpPresenter.getLable(1);
        } else {
            mvpPresenter.getLable(3);
        }

        // The adapter holds the same rxgallerylist, so an in-place change followed by
        // notifyDataSetChanged refreshes the grid.
        addComment_gridviewAdapter = new ImageSelect_GridviewAdapter(rxgallerylist, mActivity, 3);
        gridView.setAdapter(addComment_gridviewAdapter);

        // 获取七牛token
        QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
            @Override
            public void getQiniuTokenSuccess(String qiniu_token) {
                token_qiniu = qiniu_token;
            }

            @Override
            public void getQiniuTokenFailure(String msg) {
                ToastUtil.showShort(mActivity, msg);
            }
        });
    }

    @Override
    protected void setupListener() {
        // A click on any cell opens the gallery through the dispatcher, which first asks for the
        // camera and storage permissions if they are not held.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            AddComment_FragmentPermissionsDispatcher.openGalleryWithPermissionCheck(this);
        });
        // Only rxgallerylist shrinks here. A stale img_small_map entry does no harm because
        // uploadImages walks only the list.
        addComment_gridviewAdapter.setOnDeleteClickListener((view, position) -> {
            rxgallerylist.remove(position);
            addComment_gridviewAdapter.notifyDataSetChanged();
        });
    }

    @OnClick(R.id.ll_content_addcomment)
    protected void addContent() {
        KeyBoardUtil.openKeybord(et_content, mActivity);
    }

    @OnClick({R.id.tv_type1_addcomment, R.id.tv_type2_addcomment})
    protected void typeOnClick(View view) {
        // The old selection is dropped because getLableSuccess replaces every label view with the
        // new category's set.
        lableSelected.clear();
        switch (view.getId()) {
            case R.id.tv_type1_addcomment:
                tv_type1.setSelected(true);
                tv_type2.setSelected(false);
                // Category mapping: the first tab asks for 1 (buyer) or 3, and the second tab asks
                // for 2 or 4.
                if (isBuyer) {
                    mvpPresenter.getLable(1);
                } else {
                    mvpPresenter.getLable(3);
                }
                break;
            case R.id.tv_type2_addcomment:
                tv_type1.setSelected(false);
                tv_type2.setSelected(true);
                if (isBuyer) {
                    mvpPresenter.getLable(2);
                } else {
                    mvpPresenter.getLable(4);
                }
                break;
        }
    }

    @OnClick(R.id.tv_submit_addcomment)
    protected void submitOnClick() {
        // The text is stored in a field because submit may run later, after an asynchronous token
        // fetch or upload.
        content = et_content.getText().toString();
        showLoading();
        // With no images, submit gets null keys and the image field is sent as an empty string.
        if (rxgallerylist.size() > 0) {
            // With no token, one is fetched and submitOnClick runs again. The early return keeps
            // an upload from starting without a token. If the fetched token is empty, loading is
            // hidden and nothing is sent.
            if (TextUtils.isEmpty(token_qiniu)) {
                QiniuUploadManager.getQiniuToken(new QiniuUploadManager.QiniuTokenListener() {
                    @Override
                    public void getQiniuTokenSuccess(String qiniu_token) {
                        token_qiniu = qiniu_token;
                        if (TextUtils.isEmpty(qiniu_token)) {
                            hideLoading();
                        } else {
                            submitOnClick();
                        }
                    }

                    @Override
                    public void getQiniuTokenFailure(String msg) {
                        hideLoading();
                        ToastUtil.showShort(mActivity, msg);
                    }
                });
                return;
            }
            uploadImages(token_qiniu, rxgallerylist);
        } else {
            submit(null);
        }
    }

    /**
     * Joins the chosen labels with commas, so ["A","B"] gives "A,B". No labels gives an empty
     * string.
     */
    private void submit(List<String> mImgKeys) {
        StringBuilder sb = new StringBuilder();
        if (lableSelected.size() != 0) {
            for (String s : lableSelected) {
                sb.append(s);
                sb.append(",");
            }
            // Drops the trailing comma: "A,B," becomes "A,B".
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        // The submitted type is 1 or 2 from the selected tab, whatever isBuyer is. Only the label
        // category depends on isBuyer.
        int type;
        if (tv_type1.isSelected()) {
            type = 1;
        } else {
            type = 2;
        }


        StringBuilder sb2 = new StringBuilder();
        // Keys are taken by walking rxgallerylist, so they follow the selection order and not the
        // order in which uploads finished. An image whose upload failed has no map entry and is
        // skipped: if the second of three failed, the result is "k1,k3".
        if (mImgKeys != null) {
            for (MediaBean mediaBean : rxgallerylist) {
                if (img_keys_map.get(mediaBean.getOriginalPath())==null) {
                    continue;
                }
                sb2.append(img_keys_map.get(mediaBean.getOriginalPath()));
                sb2.append(",");
            }
            if (sb2.length() > 1) {
                sb2.deleteCharAt(sb2.length() - 1);
            }
        }

        // This needs a logged-in user from MyApplication to supply the token.
        mvpPresenter.addCommit(MyApplication.getInstance().getUser_2().getToken(), id, content, sb.toString(),
                sb2.toString(), type);

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_addcomment;
    }

    @OnClick(R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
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
    public void onFailure(int errCode, String errMsg) {
        showFailedDialog(null, errMsg);
    }

    /**
     * 上传图片
     */
    private void uploadImages(String token, final List<MediaBean> files) {
        final List<String> mImgKeys = new ArrayList<>();
        // A fresh map for each run keeps keys from an earlier attempt out of this submission.
        img_keys_map=new ArrayMap<>();
        qiniu_count = 0;
        for (MediaBean mediaBean : files) {
            String key = mediaBean.getOriginalPath();
            String fileSrc;
            // The compressed file is used only if compression for this image has already finished.
            // Otherwise the original is uploaded.
            if (TextUtils.isEmpty(img_small_map.get(key))) {
                fileSrc = key;
            }else {
                fileSrc=img_small_map.get(key);
            }
            QiniuUploadManager.getUploadManager().put(
                    fileSrc, null, token, (s, info, jsonObject) -> {
                        // Failures are counted too, so submit still runs when some uploads fail,
                        // with only the successful keys.
                        qiniu_count++;
                        if (info.isOK()) {
                            QiNiuRes qiNiuRes = new QiNiuRes();
                            // The key is read from the response because put is given a null key.
                            // It is stored under the original path so that submit can order the
                            // keys by selection.
                            qiNiuRes = JSON.parseObject(String.valueOf(jsonObject), QiNiuRes.class);
                            mImgKeys.add(qiNiuRes.getKey());
                            img_keys_map.put(key,qiNiuRes.getKey());
                        }
                        if (files.size() == qiniu_count) {
                            submit(mImgKeys);
                        }
                    }, null);
        }
    }

    @Override
    public void getLableSuccess(List<LableListModel> lableListModels) {
        // Old label views are removed before the new category's labels are added. Each label's
        // name is kept in its tag and is the value stored in lableSelected.
        flexboxLayout.removeAllViews();
        for (LableListModel lableListModel : lableListModels) {
            TextView tv_lable = new TextView(mActivity);
            tv_lable.setPadding(30, 10, 30, 10);
            tv_lable.setBackgroundResource(R.drawable.release_lable_bg_selector);
            tv_lable.setText(lableListModel.getName());
            tv_lable.setTextColor(getResources().getColorStateList(R.color.release_lable_txtcolor_selector));
            tv_lable.setTag(lableListModel.getName());

            tv_lable.setOnClickListener(view -> {
                if (tv_lable.isSelected()) {
                    tv_lable.setSelected(false);
                    // The label is removed by index of its name, which takes out the first entry
                    // with that name.
                    int index = lableSelected.indexOf(tv_lable.getTag().toString());
                    if (index >= 0) {
                        lableSelected.remove(index);
                    }

                } else {
                    // A fourth pick is refused with a toast and the view stays unselected, so
                    // lableSelected never holds more than three.
                    if (lableSelected.size() == 3) {
                        ToastUtil.showShort(mActivity, "标签最多只能选3个哦");
                        return;
                    }
                    tv_lable.setSelected(true);
                    lableSelected.add(tv_lable.getTag().toString());
                }
            });
            flexboxLayout.addView(tv_lable);
        }
    }

    @Override
    public void addCommentSuccess() {
        ToastUtil.showShort(mActivity, "提交成功");
        // The event goes out before the back stack is popped.
        EventBus.getDefault().post(new SubmitSuccessEvent());
        getFragmentManager().popBackStack();
    }

    @Override
    public void getCommentDetail(List<CommentDetailModel> commentDetailModel) {

    }

    @Override
    public void getCommentListSuccess(CommentListModel commentListModel) {

    }

    @Override
    public void getCommemntByMemberSuccess(CommentByOthers listModels) {

    }
    // 选择图片
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openGallery() {
        RxGalleryFinal.with(getContext())
                .image()
                .maxSize(3)
                .selected(rxgallerylist)
                .multiple()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                    @Override
                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                        // clear plus addAll, not reassignment, keeps the adapter's reference to
                        // the same list valid.
                        rxgallerylist.clear();
                        rxgallerylist.addAll(imageMultipleResultEvent.getResult());
                        addComment_gridviewAdapter.notifyDataSetChanged();
                        imgCompressor(rxgallerylist);
                    }
                })
                .openGallery();
    }
    /**
     * Clears earlier results and then starts one compression per image. Results arrive later
     * through onCompressEnd, so a submit made before they finish uploads the originals.
     */
    private void imgCompressor(List<MediaBean> images_list){
        img_small_map.clear();

        for (MediaBean mediaBean:images_list) {
            imgCompressor(mediaBean.getOriginalPath());
        }
    }
    private void imgCompressor(String image_path){
        ImgCompressor.getInstance(mActivity).withListener(new ImgCompressor.CompressListener() {
            @Override
            public void onCompressStart() {

            }

            @Override
            public void onCompressEnd(ImgCompressor.CompressResult result) {

                // The output is stored under the result's source path, which uploadImages looks up
                // using getOriginalPath.
                img_small_map.put(result.getSrcPath(),result.getOutPath());
            }
        }).starCompress(image_path,720,1080,1024);
    }

    /**
     * The result has to be forwarded, or a grant given at the system prompt would never open the
     * gallery.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AddComment_FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
