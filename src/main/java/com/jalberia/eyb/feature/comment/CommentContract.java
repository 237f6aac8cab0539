/*
 * Defines the comment feature's presenter–view pair. The Presenter starts label, comment-submit,
 * comment-list, member-comment and comment-detail requests. The View receives each result through
 * its own success callback, while failure and loading calls come from BaseView.
 */
package com.jalberia.eyb.feature.comment;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.comment.model.CommentByOthers;
import com.jalberia.eyb.feature.comment.model.CommentDetailModel;
import com.jalberia.eyb.feature.comment.model.CommentListModel;
import com.jalberia.eyb.feature.common.model.LableListModel;

import java.util.List;

/**
 * 评论 契约类
 */
public interface CommentContract {
    /**
     * Each request method here has one matching View callback, and addCommit's success carries no
     * data.
     */
    interface Presenter extends BasePresenter<View> {
        void getLable(final int type);
        void addCommit(String kind , int id, String content, String images, String label, int rate);

        void getCommemntByMember(int id, String content, int page, int pageSize);

        void getCommentList(String kind , int id, int page, int pageSize);

        void getCommentDetail(int scene, String id);
    }

    interface View extends BaseView {
        void getLableSuccess(List<LableListModel> data);
        void getCommemntByMemberSuccess(CommentByOthers data);
        void getCommentListSuccess(CommentListModel data);
        void getCommentDetail(List<CommentDetailModel> data);
        void addCommentSuccess();
    }
}
