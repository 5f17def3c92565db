/*
 * Shows the signed-in user's profile header, order badge counts, collection and browse counts, and
 * sends taps on each entry to the matching screen. Data reaches the views by three routes.
 * onResume first fills them from UserInfoControlPresenter's static getters and then asks the
 * presenter to load fresh data, which comes back through showUserInfo. EventBus events carrying a
 * UserInfoBean or UserAvaterBean update the views in place while the fragment is registered, from
 * onCreateView until onDestroyView. The hosting context must implement
 * OnFragmentInteractionListener, or onAttach throws.
 */
package com.briraria.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.simple.toolbox.widget.CornerImageView2;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.activity.CollectionActivity;
import com.briraria.app.activity.HistoryActivity;
import com.briraria.app.activity.HowReportActivity;
import com.briraria.app.activity.LoginActivity;
import com.briraria.app.activity.MinePersonalActivity;
import com.briraria.app.activity.MineReportActivity;
import com.briraria.app.activity.MineSystemSettingActivity;
import com.briraria.app.activity.MineTicketActivity;
import com.briraria.app.activity.MyShenBaoListActivity;
import com.briraria.app.activity.TicketCheckActivity;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.UserAvaterBean;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.UserInfoControlContract;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.greendao.presenter.BrowseKeyHelper;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.ui.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every entry handed to bindClickViews and as the view side of the
 * user-info contract, so the presenter built in initEvents calls back into showUserInfo on this
 * instance.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, UserInfoControlContract.UserInfoView{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach and stays null until then; initViews passes it to the state view, so
     * initViews must run after attachment.
     */
    private Context mContext = null;
    private String className = "com.briraria.app.fragment.MineFragment";

    @BindView(R.id.fm_mineHeaderAvaster)
    public CircleImageView mineHeaderAvaste;

    @BindView(R.id.fm_nameN)
    public TextView name;

    @BindView(R.id.fm_nameDes)
    public TextView nameDes;

    @BindView(R.id.fm_shenbaoItem)
    public ConstraintLayout shenbaoItem;

    @BindView(R.id.fm_collectionRoot)
    public ConstraintLayout fm_collectionRoot;

    @BindView(R.id.fm_collectionNumber)
    public TextView fm_collectionNumber;

    @BindView(R.id.fm_browseRoot)
    public ConstraintLayout fm_browseRoot;

    @BindView(R.id.fm_browseNumber)
    public TextView fm_browseNumber;

    @BindView(R.id.fm_settingsItem)
    public ConstraintLayout settingsItem;

    @BindView(R.id.fm_myticketRoot)
    public ConstraintLayout fm_myticketRoot;

    @BindView(R.id.fm_toPayIv)
    public CornerImageView2 fm_toPayIv;

    @BindView(R.id.fm_toShenHeIv)
    public CornerImageView2 fm_toShenHeIv;

    @BindView(R.id.fm_toUseIv)
    public CornerImageView2 fm_toUseIv;

    @BindView(R.id.fm_reportItem)
    public ConstraintLayout fm_reportItem;

    @BindView(R.id.fm_submitItem)
    public ConstraintLayout fm_submitItem;

    @BindView(R.id.fm_ticketCheckItem)
    public ConstraintLayout fm_ticketCheckItem;

    /**
     * A plain View that is always shown or hidden together with fm_ticketCheckItem, in every place
     * that changes either one.
     */
    @BindView(R.id.fm_lineticketCheckItem)
    public View fm_lineticketCheckItem;

    /**
     * Created in initEvents during onCreateView. onResume and onHiddenChanged call it directly, so
     * they depend on the view having been created first.
     */
    private UserInfoControlPresenter mPresenter = null;

    /**
     * Sets the initial look of the header and badges once the layout has been inflated and its
     * fields bound.
     */
    private void initViews(View root){
        // Hands the context and root view to the base class's state view, along with a retry
        // callback for it to invoke.
        super.initStateViewWithRetry(mContext, root, new StateView.OnRetryClickListener(){
            @Override
            public void onRetryClick() {
            }
        });

        // Each badge gets placeholder text and is then hidden straight away; a badge only appears
        // after showUserInfo reports a count above zero.
        fm_toPayIv.setCornerText("99");
        fm_toShenHeIv.setCornerText("99");
        fm_toUseIv.setCornerText("99");

        fm_toPayIv.hideCorner();
        fm_toShenHeIv.hideCorner();
        fm_toUseIv.hideCorner();

        // The avatar size is forced to 230 by 230 through HC_Screen rather than taken from the
        // layout.
        HC_Screen.setViewSize(mineHeaderAvaste, 230, 230);

        // While logged out, the name label is made clickable so the fm_nameN case in onClick can
        // open LoginActivity.
        if (!UserInfoControlPresenter.isLoggedIn()){
            super.bindClickViews(name);
        }
    }

    /**
     * Filled from the argument bundle in onCreate when arguments are present.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Assigned in onAttach and cleared in onDetach; onButtonPressed checks it for null because it
     * can be called outside that window.
     */
    private OnFragmentInteractionListener mListener;

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(String param1, String param2) {
        // Values go into the arguments bundle rather than into fields, so onCreate can read them
        // back even after the system recreates the fragment through the empty constructor.
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void initEvents() {
        // The presenter receives this fragment as its view; its results arrive in showUserInfo.
        mPresenter = new UserInfoControlPresenter(this);

        // onClick on this fragment handles every view passed to bindClickViews below. The name
        // label is added separately, only in the logged-out states.
        super.initOnClickEvent(this);

        super.bindClickViews(mineHeaderAvaste, fm_collectionRoot, fm_browseRoot, settingsItem,
                fm_reportItem, fm_submitItem, fm_myticketRoot, fm_toPayIv, fm_toShenHeIv, fm_toUseIv,
                shenbaoItem, fm_ticketCheckItem);
    }

    /**
     * Runs on the main thread because it changes views. The first branch is taken only when the id
     * is not -10000 and the display name is the empty string. For example, id 5 with display name
     * "" resets to the logged-out look, while id -10000 always falls to the else branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoBean uInfoB){
        if (-10000 != uInfoB.getId() && "".equals(uInfoB.getDisplay_name())){
            // Ticket checking is hidden in this branch, and the divider view is hidden with it.
            fm_ticketCheckItem.setVisibility(View.GONE);
            fm_lineticketCheckItem.setVisibility(View.GONE);
            name.setText(R.string.clicklogin);
            nameDes.setText(R.string.clickdes);
            super.bindClickViews(name);
            // The default drawable is loaded as both the image and the placeholder, so the avatar
            // shows the default image at once.
            GlideApp.with(this).load(R.drawable.profile_avatr_default).placeholder(R.drawable.profile_avatr_default).into(mineHeaderAvaste);
        } else {
            // The else branch dereferences getFenghui_order() without a check, so every
            // UserInfoBean that reaches here must carry that order object.
            if (uInfoB.getFenghui_order().isIs_can_check()) {
                fm_ticketCheckItem.setVisibility(View.VISIBLE);
                fm_lineticketCheckItem.setVisibility(View.VISIBLE);
            } else {
                fm_ticketCheckItem.setVisibility(View.GONE);
                fm_lineticketCheckItem.setVisibility(View.GONE);
            }

            // Each text field changes only when the event value is non-null and non-empty, so a
            // blank value keeps whatever was shown before. A real display name also detaches the
            // login click from the label.
            if (uInfoB.getDisplay_name()!=null && !uInfoB.getDisplay_name().equals("")){
                name.setText(uInfoB.getDisplay_name());
                super.unbindClickViews(name);
            }

            if (uInfoB.getUser_sign()!=null && !uInfoB.getUser_sign().equals("")){
                nameDes.setText(uInfoB.getUser_sign());
            }

            if (uInfoB.getUser_avatar()!=null && !uInfoB.getUser_avatar().equals("")){
                GlideApp.with(this).load(uInfoB.getUser_avatar()).placeholder(R.drawable.profile_avatr_default).into(mineHeaderAvaste);
            }

            if (uInfoB.getFav_num()!=null && !uInfoB.getFav_num().equals("")){
                // fav_num is a string; the empty-string prefix simply turns it into the text to
                // display.
                fm_collectionNumber.setText("" + uInfoB.getFav_num());
            }
        }
    }

    /**
     * Only events whose type is 1 reload the avatar; events with any other type are ignored by
     * this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvaterEvent(UserAvaterBean urAvaterBean) {
        if (urAvaterBean.getType()==1) {
            // The URL or path from the event is loaded, and the default avatar stays visible until
            // it resolves.
            GlideApp.with(this).load(urAvaterBean.getAvater()).placeholder(R.drawable.profile_avatr_default).into(mineHeaderAvaste);
        }
    }



    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Records the context for initViews and requires the host to implement
     * OnFragmentInteractionListener, throwing a RuntimeException if it does not.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Routes taps by view id. The collection, avatar, shenbao, ticket root and three badge entries
     * send a logged-out user to LoginActivity and return before reaching their own screen. The
     * report, submit, settings, ticket-check and name entries open their screens without that
     * check.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.fm_shenbaoItem:
                if (!UserInfoControlPresenter.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), MyShenBaoListActivity.class));
                break;
            case R.id.fm_reportItem:
                startActivity(new Intent(getActivity(), MineReportActivity.class));
                break;
            case R.id.fm_submitItem:
                startActivity(new Intent(getActivity(), HowReportActivity.class));
                break;
            case R.id.fm_mineHeaderAvaster:
                if (!UserInfoControlPresenter.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), MinePersonalActivity.class));
                break;
            case R.id.fm_collectionRoot:
                if (!UserInfoControlPresenter.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.fm_browseRoot:
                // Opening history is refused with a message when BrowseKeyHelper.count() is below
                // 1. For example, a count of 0 shows the message and starts nothing.
                if (BrowseKeyHelper.count()<1) {
                    showMessage("还没有浏览历史");
                    return;
                }
                startActivity(new Intent(getActivity(), HistoryActivity.class));
                break;
            // The label only reaches here while it is bound, which happens in the logged-out paths
            // of initViews, onUserInfoEvent, onResume and showUserInfo.
            case R.id.fm_nameN:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.fm_myticketRoot:
                if (!UserInfoControlPresenter.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // All four ticket entries open MineTicketActivity and differ only in the
                // "position" extra: the ticket root sends 0, fm_toPayIv 1, fm_toShenHeIv 2 and
                // fm_toUseIv 3.
                intent = new Intent(getActivity(), MineTicketActivity.class);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.fm_toPayIv:
                if (!UserInfoControlPresenter.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), MineTicketActivity.class);
                intent.putExtra("position", 1);
                startActivity(intent);
                break;
            case R.id.fm_toShenHeIv:
                if (!UserInfoControlPresenter.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), MineTicketActivity.class);
                intent.putExtra("position", 2);
                startActivity(intent);
                break;
            case R.id.fm_toUseIv:
                if (!UserInfoControlPresenter.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                intent = new Intent(getActivity(), MineTicketActivity.class);
                intent.putExtra("position", 3);
                startActivity(intent);
                break;
            case R.id.fm_settingsItem:
                startActivity(new Intent(getActivity(), MineSystemSettingActivity.class));
                break;
            case R.id.fm_ticketCheckItem:
                startActivity(new Intent(getActivity(), TicketCheckActivity.class));
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The base class inflates the layout. initEvents and initViews come afterwards because
        // they use the @BindView fields right away.
        View root = super.inflateView(inflater, container, R.layout.fragment_mine);

        // Registration pairs with the unregister call in onDestroyView, so the event handlers,
        // which touch views, stop when the view goes away.
        EventBus.getDefault().register(this);

        initEvents();

        initViews(root);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The isRegistered check skips unregistering when no registration happened.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Hide and show transactions do not call onResume, so becoming visible again triggers the same
     * presenter reload and browse-count refresh here.
     */
    @Override
    public void onHiddenChanged (boolean hidden){
        super.onHiddenChanged(hidden);
        if (!hidden){
            mPresenter.loadUserInfoData(false);
            fm_browseNumber.setText(BrowseKeyHelper.count() + "");
        }
    }

    /**
     * Paints the header first from the values the presenter keeps statically, so the screen is
     * filled before the network reply. It then requests fresh data, which arrives in showUserInfo.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (UserInfoControlPresenter.isLoggedIn()){
            if (UserInfoControlPresenter.isCanCheck()) {
                fm_ticketCheckItem.setVisibility(View.VISIBLE);
                fm_lineticketCheckItem.setVisibility(View.VISIBLE);
            } else {
                fm_ticketCheckItem.setVisibility(View.GONE);
                fm_lineticketCheckItem.setVisibility(View.GONE);
            }
            name.setText(UserInfoControlPresenter.getDisplayName());
            nameDes.setText(UserInfoControlPresenter.getUserSign());
            GlideApp.with(this).load(UserInfoControlPresenter.getUserAvatar()).placeholder(R.drawable.profile_avatr_default).into(mineHeaderAvaste);
        } else {
            fm_ticketCheckItem.setVisibility(View.GONE);
            fm_lineticketCheckItem.setVisibility(View.GONE);
            name.setText(R.string.clicklogin);
            nameDes.setText(R.string.clickdes);
            // The logged-out state makes the name label clickable again so a tap opens
            // LoginActivity.
            super.bindClickViews(name);
            GlideApp.with(this).load(R.drawable.profile_avatr_default).placeholder(R.drawable.profile_avatr_default).into(mineHeaderAvaste);
        }

        // Passes false to the presenter on every resume; the reply is handled by showUserInfo.
        mPresenter.loadUserInfoData(false);

        // The browse count is read from BrowseKeyHelper's store each time and turned into text by
        // string concatenation.
        fm_browseNumber.setText(BrowseKeyHelper.count()+"");
    }

    /**
     * Called by the presenter with fresh user data, but login state is read from
     * UserInfoControlPresenter rather than from obj. When logged out, obj is not read at all and
     * every field is reset.
     */
    @Override
    public void showUserInfo(UserInfoBean obj) {
        if (UserInfoControlPresenter.isLoggedIn()) {

            // Saves the can-check flag so the next onResume shows or hides ticket checking
            // correctly before new data arrives.
            UserInfoControlPresenter.setCanCheck(obj.getFenghui_order().isIs_can_check());
            if (obj.getFenghui_order().isIs_can_check()) {
                fm_ticketCheckItem.setVisibility(View.VISIBLE);
                fm_lineticketCheckItem.setVisibility(View.VISIBLE);
            } else {
                fm_ticketCheckItem.setVisibility(View.GONE);
                fm_lineticketCheckItem.setVisibility(View.GONE);
            }
            // The texts and avatar come from the presenter's stored values, not from obj, so they
            // show whatever the presenter last stored.
            name.setText(UserInfoControlPresenter.getDisplayName());
            nameDes.setText(UserInfoControlPresenter.getUserSign());
            GlideApp.with(this).load(UserInfoControlPresenter.getUserAvatar()).placeholder(R.drawable.profile_avatr_default).into(mineHeaderAvaste);
            // Each badge follows the same rule: a count of 0 or less hides it, 1 to 99 shows the
            // number, and anything above 99 shows "99+". For example, 7 shows "7" and 150 shows
            // "99+".
            if (obj.getFenghui_order().getUnpaid_num() > 0) {
                fm_toPayIv.setCornerText(obj.getFenghui_order().getUnpaid_num() > 99 ? "99+" : obj.getFenghui_order().getUnpaid_num()+"");
                fm_toPayIv.showCorner();
            } else {
                fm_toPayIv.hideCorner();
            }

            if (obj.getFenghui_order().getTo_audit_num() > 0){
                fm_toShenHeIv.setCornerText(obj.getFenghui_order().getTo_audit_num() > 99 ? "99+" : obj.getFenghui_order().getTo_audit_num()+"");
                fm_toShenHeIv.showCorner();
            } else {
                fm_toShenHeIv.hideCorner();
            }

            if (obj.getFenghui_order().getTo_used_num() > 0){
                fm_toUseIv.setCornerText(obj.getFenghui_order().getTo_used_num() > 99 ? "99+" : obj.getFenghui_order().getTo_used_num()+"");
                fm_toUseIv.showCorner();
            } else {
                fm_toUseIv.hideCorner();
            }

            if (obj.getFav_num()!=null && !obj.getFav_num().equals("")){
                fm_collectionNumber.setText("" + obj.getFav_num());
            }
        } else {
            fm_toPayIv.hideCorner();
            fm_toShenHeIv.hideCorner();
            fm_toUseIv.hideCorner();
            // Logging out resets the collection count to "0", while the browse count is left as it
            // was.
            fm_collectionNumber.setText("0");
            fm_ticketCheckItem.setVisibility(View.GONE);
            fm_lineticketCheckItem.setVisibility(View.GONE);
            name.setText(R.string.clicklogin);
            nameDes.setText(R.string.clickdes);
            super.bindClickViews(name);
            GlideApp.with(this).load(R.drawable.profile_avatr_default).placeholder(R.drawable.profile_avatr_default).into(mineHeaderAvaste);
        }
    }

}
