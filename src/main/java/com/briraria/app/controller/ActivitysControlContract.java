/*
 * Contracts for activity, ticket, promotion, order and payment screens. One Presenter declares
 * every load and action, and many view interfaces each receive only the results one screen shows.
 * Every view extends either BaseView or BaseViewByRefresh. Presenter methods all return void, so
 * results can reach a screen only through the view callbacks.
 */
package com.briraria.app.controller;

import com.briraria.app.bean.ActivityBean;
import com.briraria.app.bean.ActivityHomeBean;
import com.briraria.app.bean.AlipayInfo;
import com.briraria.app.bean.FengHuiDetailBean;
import com.briraria.app.bean.FengHuiTypeBean;
import com.briraria.app.bean.GetOrderInfo;
import com.briraria.app.bean.OrderInfo;
import com.briraria.app.bean.PromotionBean;
import com.briraria.app.bean.PromotionDetailBean;
import com.briraria.app.bean.TickeChecktListBean;
import com.briraria.app.bean.TicketBuyerInfo;
import com.briraria.app.bean.TicketDetailBean;
import com.briraria.app.bean.TicketListBean;
import com.briraria.app.bean.TicketPhoneListBean;
import com.briraria.app.bean.WeixinInfo;
import com.briraria.app.bean.WxpayInfo;
import com.briraria.app.bean.YouHuiOrderInfo;

import java.util.HashMap;
import java.util.List;

import pop.hl.com.poplibrary.bean.TicketItemBean;

public interface ActivitysControlContract {

    /**
     * Every operation for the views below is declared here. Many load calls end with a boolean
     * flag (isLoad, isHead or isHeader).
     */
    interface Presenter extends BasePresenter {
        void loadTicketList(int pageSize, String type, boolean isLoad);

        /**
         * ticket_id is an int, while ticket_type and ticket_name are passed as strings.
         */
        void submitBuyerInfo(int ticket_id, String ticket_type, String ticket_name,
                             boolean isCompany);

        void loadActivityHome(boolean isLoad);

        void loadPromotionDetail(int pro_id, boolean isLoad);

        void loadOrderDetail(int order_id, boolean isLoad);

        void loadCityActivities(int city, int pageSize, boolean isLoad);

        void cancelOrder(int order_id);

        /**
         * Takes two int ids and then six strings. Because all six are String, swapping two still
         * compiles, so callers must keep the order activity_type, act_time, act_place, act_person,
         * act_tel, act_name.
         */
        void registerActivity(int activity_id, int act_id, String activity_type, String act_time,
                              String act_place, String act_person, String act_tel, String act_name);

        void loadFengHuiDetail(int fhategory, boolean isLoad);

        void loadActivityDetail(int aid, boolean isLoad);

        void searchActivity(String city, boolean isLoad);

        void deleteOrder(int order_id);

        void refresh();

        void loadBuyerInfo(boolean isLoad);

        /**
         * ticket_id is an int but order_id is a String here, while loadOrderDetail, cancelOrder
         * and deleteOrder take an int order_id.
         */
        void loadTicketDetail(int ticket_id, String order_id, boolean isLoad);

        /**
         * Takes two separate HashMap<String, String> values, params and couponPost. The contract
         * does not fix which keys either must hold.
         */
        void submitOrder(HashMap<String, String> params, HashMap<String, String> couponPost, boolean isLoad);

        void loadPayInfo(HashMap<String, String> params, boolean isLoad);

        void loadPhoneList(int pages, boolean isHead);

        /**
         * user_id is a String here, while most ids in this Presenter are ints.
         */
        void loadCheckList(int ticket_id, String user_id, boolean isHeader);

        void bindPhone(String user_tel, String tel, boolean isHead);

        void loadLieYunHome(int type, boolean isLoad);

        void toggleFavorite(int aid);

        void loadPromotionList(int page, int order, boolean isLoad);
    }

    interface View extends BaseViewByRefresh {
        void showPromotionList(List<PromotionBean> promotionBeanList);
    }

    /**
     * showHomeEmpty is declared apart from BaseView.showEmpty, so this view has two empty-state
     * callbacks.
     */
    interface LieYunFHView extends BaseView {
        void showActivityHome(ActivityHomeBean bean);

        void showHomeEmpty();
    }

    interface ActivityView extends BaseView {
        void showPromotionDetail(PromotionDetailBean bean);
    }

    interface FengHuiDetailView extends BaseView {
        void showFengHuiDetail(FengHuiDetailBean detail);
    }

    /**
     * Has three separate payment-info callbacks, one each for WeixinInfo, AlipayInfo and
     * WxpayInfo.
     */
    interface ActivityRegisView extends BaseView {
        void onWeixinPayInfo(WeixinInfo weixinInfo);

        void onAlipayPayInfo(AlipayInfo alipayInfo);

        void onWxpayInfo(WxpayInfo wxpayInfo);
    }

    interface TicketView extends BaseView {
        void showTicketItems(List<TicketItemBean> ticketList);
    }

    /**
     * Besides buyer info and an order result, this view can receive a pay URL as a plain string.
     */
    interface BuyerInfoView extends BaseView {
        void showBuyerInfo(TicketBuyerInfo buyerInfo);

        void showOrderResult(OrderInfo orderInfo);

        void showPayUrl(String payUrl);
    }

    /**
     * showOrderPrice receives a YouHuiOrderInfo, whose pre_code_info can be null.
     */
    interface OrderInfoView extends BaseView {
        void showOrderPrice(YouHuiOrderInfo youHuiOrderInfo);

        void showOrderInfo(GetOrderInfo orderInfo);
    }

    interface TicketDetailView extends BaseView {
        void showTicketDetail(TicketDetailBean ticketDetail);
    }

    /**
     * stopRefresh ends the pull-to-refresh once an auto-refresh of the check list completes.
     */
    interface TicketCheckListView extends BaseView {
        void showCheckList(List<TickeChecktListBean> checkList);

        void stopRefresh();

        /**
         * A separate callback from showCheckList, taking no data.
         */
        void onCheckSuccess();
    }

    interface TicketPhoneListView extends BaseView {
        void showPhoneList(List<TicketPhoneListBean> phoneList);
    }

    /**
     * Extends BaseViewByRefresh, so besides the ticket list it also gets page, load-more and
     * refresh callbacks.
     */
    interface OrderListView extends BaseViewByRefresh {
        void showTicketList(List<TicketListBean> ticketListBeen);
    }

    interface FHView extends BaseViewByRefresh {
        void showActivityList(List<ActivityBean> activityBeanList);

        void showFengHuiType(FengHuiTypeBean feng_hui_type);
    }

}
