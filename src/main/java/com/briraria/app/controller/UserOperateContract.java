/*
 * Declares the view callbacks and presenter requests for user actions: posting commits with
 * images, paging a commit list, liking, favouriting and sending feedback. CommitListView is the
 * only view here that extends BaseViewByRefresh, and the like and favourite views each receive a
 * bare int result.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.InfoNewsDetailCommitBean;

import java.util.List;
import java.util.Map;

public interface UserOperateContract {

    interface CommitView extends BaseView {

        void appendCommits(List<InfoNewsDetailCommitBean> commits);

        void onCommitSubmitted();
    }

    interface CommitListView extends BaseViewByRefresh {

        void showCommitList(List<InfoNewsDetailCommitBean> commits);

    }

    interface NewLikeView extends BaseView {

        void showLikeResult(int result);

    }

    interface NewFavView extends BaseView {

        void showFavResult(int result);

    }

    interface  FeedBackView extends BaseView {

        void showFeedbackSuccess();

    }

    interface Presenter extends BasePresenter {

        void sendCommentWithImages(String content,String[] imgPaths);

        /**
         * loadCommits takes an object id and a page number but no refresh flag, unlike the paged
         * loads in the other contracts.
         */
        void loadCommits(int objId,int pageNum);

        void likeComment(int infoNewsId, int infoNewsCommitId,boolean isCancel);

        void favoriteItem(int id,int type);

        void submitFeedback(Map<String, String> feedback);
    }

}
