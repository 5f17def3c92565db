/*
 * One presenter covers news lists, tag lookups, topics, search, detail, home, live status, joins
 * and seminars. Five view interfaces each accept one list type, and all of them extend
 * BaseViewByRefresh. Presenter methods return void, so data reaches a screen only through
 * showNewsList, showTopicList and the other callbacks.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.bean.JoinBean;
import com.briraria.app.bean.LiveListBean;
import com.briraria.app.bean.SeninarBean;
import com.briraria.app.bean.TopicListBean;

import java.util.List;

public interface InfoNewsControlContract {

    interface Presenter extends BasePresenter {
        /**
         * pageSize comes last here, after isLoad, while most of these loads end with the flag.
         */
        void loadNewsList(int cid, String order, String city_id, boolean isLoad, int pageSize);

        void loadNewsByTag(int pages, String title, boolean isLoad);

        void loadTopicDetail(int topic_id, String order, String city_id, boolean isLoad);

        /**
         * Takes both pages and page as separate ints; because the types match, swapping them still
         * compiles.
         */
        void searchNews(int pages, String keyword, boolean isLoad, int page);

        void loadNewsDetail(int nid, String order, boolean isLoad);

        void loadNewsHome(boolean isLoad);

        void loadLiveStatus(int order_activity, boolean isLoad);

        void loadJoinList(int did, boolean isLoad);

        void loadSeminarList(int user, boolean isLoad);

        /**
         * The trailing int t comes after isLoad.
         */
        void loadTopicList(int order, boolean isLoad, int t);
    }

    interface View extends BaseViewByRefresh {
        void showNewsList(List<InfoNewsBean> infoNewsBeanList);
    }

    interface TopicView extends BaseViewByRefresh {
        void showTopicList(List<TopicListBean> topicListBeanList);
    }

    interface SeminarView extends BaseViewByRefresh {
        void showSeminarList(List<SeninarBean> seninarBeanList);
    }

    interface JoinView extends BaseViewByRefresh {
        void showJoinList(List<JoinBean> joinBeanList);
    }

    /**
     * Has the same method as InfoLivesControlContract.LiveView but is a different type, so a view
     * that implements one does not satisfy the other.
     */
    interface LiveView extends BaseViewByRefresh {
        void showLiveList(List<LiveListBean> liveList);
    }
}
