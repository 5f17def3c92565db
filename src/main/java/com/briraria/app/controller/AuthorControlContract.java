/*
 * Pairs one presenter with four views: author info, a private-message list, and separate views for
 * send and read outcomes. Every presenter method returns void, so results come back only through
 * these view callbacks. The three message views extend BaseViewByRefresh, while the author-info
 * view extends plain BaseView.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.AuthorBean;
import com.briraria.app.bean.ConversationMessageBean;

import java.util.List;

/**
 * Author profile and private messages. uid is a String in sendMessage and loadMessages;
 * markMessageRead takes an int message id.
 */
public interface AuthorControlContract {

    interface Presenter extends BasePresenter {
        void loadAuthorInfo(boolean isLoad);

        void sendMessage(String message, String uid);

        void markMessageRead(int messageId);

        void loadMessages(String uid, int pageSize, boolean isLoad);

        /**
         * deleteMessage takes an int id, as markMessageRead does.
         */
        void deleteMessage(int mid);
    }

    interface View extends BaseView {
        void showAuthorInfo(AuthorBean authorBean);
    }

    interface PrivateMessageView extends BaseViewByRefresh {
        void showPrivateMessages(List<ConversationMessageBean> messageList);
    }

    interface SendMessageView extends BaseViewByRefresh {
        void onSendSuccess();
    }

    interface ReadMessageView extends BaseViewByRefresh {
        void onReadSuccess();
    }
}
