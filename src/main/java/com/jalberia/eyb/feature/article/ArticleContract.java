/*
 * Pairs presenter requests with view callbacks for the article, topic and question lists. Each
 * Presenter request is answered by the View success method of the same name, and failures come
 * back through BaseView. All three requests are paged; only articles also take a category id.
 */
package com.jalberia.eyb.feature.article;

import com.jalberia.eyb.base.BasePresenter;
import com.jalberia.eyb.base.BaseView;
import com.jalberia.eyb.feature.article.model.Zixun;
import com.jalberia.eyb.feature.topicquestion.model.QuestionListModel;
import com.jalberia.eyb.feature.topicquestion.model.TopicListModel;

public interface ArticleContract {

    interface View extends BaseView {
        void getArticleByPaginateSuccess(Zixun zixun);

        void getTopicListSuccess(TopicListModel topicListModel);

        void getQuestionListSuccess(QuestionListModel questionListModel);
    }

    interface Presenter extends BasePresenter<ArticleContract.View> {
        void getArticleByPaginate(int page, int pageSize, int cate_id, String auth_code);

        void getTopicList(int page, int pageSize, String auth_code);

        void getQuestionList(int page, int pageSize, String auth_code);
    }

}
