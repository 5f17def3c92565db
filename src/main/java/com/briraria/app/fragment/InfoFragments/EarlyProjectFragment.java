/*
 * Shows a pull-to-refresh, paged list of news items for one selected class name, and shows a cover
 * instead when there are no class names. After the view is inflated, the presenters are built and
 * the list and refresh callbacks are set up. The class names stored through HangYeFocusHelper then
 * seed setClassList, which creates the header adapter and asks for page 1 of the first name.
 * Refresh, load more, tag taps and EventBus class events all change the shared selectedIndex and
 * page fields before asking the news presenter again. Results come back through showNewsList,
 * which appends them to newsList. Tapping a news item or a tag opens the detail screen, and
 * tapping the cover image opens ClassNaviAttentionActivity.
 */
package com.briraria.app.fragment.InfoFragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.activity.ClassNaviAttentionActivity;
import com.briraria.app.activity.InfoNewsDetailActivity;
import com.briraria.app.adapter.EarlyFragmentHeaderAdapter;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.ClassAllBean;
import com.briraria.app.bean.ClassBean;
import com.briraria.app.bean.InfoNewsBean;
import com.briraria.app.controller.ClassControlContract;
import com.briraria.app.controller.InfoNewsControlContract;
import com.briraria.app.controller.presenter.ClassControlPresenter;
import com.briraria.app.controller.presenter.InfoNewsControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;
import com.briraria.app.greendao.presenter.HangYeFocusHelper;
import com.briraria.app.ui.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EarlyProjectFragment extends BaseFragment implements
        ClassControlContract.View, InfoNewsControlContract.View, View.OnClickListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These views are assigned by EarlyProjectFragment_ViewBinding from the layout ids, and they
     * are null before binding and after unbind.
     */
    @BindView(R.id.aep_earlyRoot)
    public ConstraintLayout earlyRoot;
    @BindView(R.id.aep_contentRoot)
    public ConstraintLayout contentRoot;
    @BindView(R.id.aep_smartrefreshLayout)
    public SmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.aep_xrerecycleView)
    public RecyclerView xrerecycleView;
    @BindView(R.id.aep_coverRoot)
    public ConstraintLayout coverRoot;
    @BindView(R.id.aep_coverIv)
    public ImageView coverIv;

    /**
     * Stays null until the first setClassList call, which creates it; later non-init calls reuse
     * the same adapter.
     */
    private EarlyFragmentHeaderAdapter headerAdapter = null;

    private String param1;
    private String param2;
    private OnFragmentInteractionListener listener;
    private View rootView;
    private Context mContext;
    /**
     * Names shown as tags. selectedIndex points into this list, and the trimmed entry at that
     * index is the search term sent to the news presenter.
     */
    private List<String> classNames = new ArrayList<>();

    /**
     * Index into classNames of the class whose news is listed. It is reset to 0 whenever a
     * non-empty class list replaces classNames.
     */
    private int selectedIndex = 0;
    /**
     * Page of the last news request: refresh sets it to 1, load more increments it, and
     * finishRefresh steps it back.
     */
    private int page = 1;

    /**
     * News items given to the header adapter. showNewsList appends to this list, while
     * finishLoadMore and the empty-class case clear it.
     */
    private List<InfoNewsBean> newsList = new ArrayList<>();

    private InfoNewsControlContract.Presenter infoNewsPresenter;
    private ClassControlPresenter classPresenter;

    public EarlyProjectFragment() {
        // Required empty public constructor
    }

    private void initViews() {
        super.initStateViewWithRetry(mContext, rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                classPresenter.loadClassList(2);
            }
        });
        LinearLayoutManager ll = new LinearLayoutManager(mContext);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        xrerecycleView.setLayoutManager(ll);
        xrerecycleView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 3, R.color.line_gray));
        smartrefreshLayout.setEnableAutoLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 for the current class. newsList is not
                // cleared here, so the results are added by showNewsList to whatever it already
                // holds.
                page = 1;
                infoNewsPresenter.searchNews(page, classNames.get(selectedIndex).trim(), true,1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is advanced before the request is made. Because finishRefresh steps it back
                // by one, a load more after that asks for the same page again.
                page++;

                infoNewsPresenter.searchNews(page, classNames.get(selectedIndex).trim(), true,1);
            }
        });
        // 数据初始化

        List<ClassBean> classBeanList = new ArrayList<>();
        // Element 0 of the helper's result is taken as the list of class names. Each name is
        // wrapped in a ClassBean so that the shared setClassList path can be used.
        List<String> classStrings = (List<String>) HangYeFocusHelper.getHangyeAndTypes(true)[0];
        for (int i = 0; i < classStrings.size(); i++) {
            ClassBean classBean = new ClassBean();
            classBean.setName(classStrings.get(i));
            classBeanList.add(classBean);
        }
        // isInit true forces the branch that builds a new adapter and attaches it to this view's
        // RecyclerView, even if headerAdapter survives from an earlier view.
        setClassList(classBeanList,true);
    }

    private void initPresenters() {
        classPresenter = new ClassControlPresenter(this);
        infoNewsPresenter = new InfoNewsControlPresenter(this);
        // Registers this fragment as the click handler and binds the cover image, so that taps on
        // it reach onClick.
        super.initOnClickEvent(this);
        super.bindClickViews(coverIv);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EarlyProjectFragment.
     */
    public static EarlyProjectFragment newInstance(String param1, String param2) {
        EarlyProjectFragment fragment = new EarlyProjectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the names through the non-init path. That path keeps the existing adapter, resets
     * its selection and reloads page 1 of the first class.
     */
    @Override
    public void showClassAll(ClassAllBean classAllBean) {
        setClassList(classAllBean.getDomain(), false);
    }

    @Override
    public void showClassList(List<ClassBean> classList) {

    }

    /**
     * Rebuilds classNames from the beans. If an adapter exists and isInit is false, it refreshes
     * that adapter; otherwise it creates a new adapter and wires its callbacks. Both branches end
     * the same way. With no names, newsList is cleared, refresh and load more are disabled and the
     * cover is shown. Otherwise selectedIndex and page are reset to 0 and 1 and a request is made;
     * for names [A, B] that is searchNews(1, "A", true, 1).
     */
    private void setClassList(List<ClassBean> list, boolean isInit) {
        classNames.clear();
        for (int i = 0; i < list.size(); i++) {
            classNames.add(list.get(i).getName());
        }

        if (headerAdapter != null && !isInit) {
            // Clears the adapter's tag selection because the tag list underneath it has just been
            // replaced.
            headerAdapter.resetSelection();
            headerAdapter.notifyDataSetChanged();
            // 表明没有任何数据显示了
            if (classNames.size() < 1) {
                newsList.clear();
                headerAdapter.notifyDataSetChanged();
                smartrefreshLayout.setEnableLoadMore(false);
                smartrefreshLayout.setEnableRefresh(false);
                coverRoot.setVisibility(View.VISIBLE);
            }else{
                smartrefreshLayout.setEnableLoadMore(true);
                smartrefreshLayout.setEnableRefresh(true);
                coverRoot.setVisibility(View.GONE);
                selectedIndex = 0;
                page = 1;
                infoNewsPresenter.searchNews(page,classNames.get(selectedIndex).trim(),true,1);
            }
        } else {
            headerAdapter = new EarlyFragmentHeaderAdapter(mContext,newsList, classNames, selectedIndex);
            xrerecycleView.setAdapter(headerAdapter);
            headerAdapter.setOnItemClickListener(new EarlyFragmentHeaderAdapter.OnItemClickListener() {
                @Override
                public void onTagPicked(int id) {
                    Intent intent = new Intent(mContext, InfoNewsDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("html", "");
                    startActivity(intent);
                }

                // Stores the tapped index and calls autoRefresh. Its onRefresh callback then
                // requests page 1 for that class.
                @Override
                public void onTagSelected(int id) {
                    selectedIndex = id;
                    smartrefreshLayout.autoRefresh();
                }

                // Copies each field the detail screen reads into extras, and a null html becomes
                // an empty string. The category and image lists are cast to ArrayList because
                // putStringArrayListExtra and putParcelableArrayListExtra take that type.
                @Override
                public void onItemClick(View itemView, InfoNewsBean info) {
                    Intent intent = new Intent(mContext, InfoNewsDetailActivity.class);
                    intent.putExtra("id", info.getId());
                    intent.putExtra("time", info.getTime_ago());
                    intent.putExtra("html", info.getHtml()!=null?info.getHtml():"");
                    intent.putExtra("title", info.getPost_title());
                    intent.putExtra("modified_at", info.getModified_at());
                    intent.putExtra("like_count", info.getLike_count());
                    intent.putExtra("is_like", info.getIs_like());
                    intent.putExtra("app_share_pic_content", info.getApp_share_pic_content());
                    intent.putExtra("is_fav", info.getIs_fav());
                    intent.putExtra("post_author", info.getPost_author());
                    intent.putExtra("words_num", info.getWords_num());
                    intent.putExtra("reading_time", info.getReading_time());
                    intent.putExtra("poster", info.getPoster());
                    intent.putExtra("author_display_name", info.getAuthor_display_name());
                    intent.putExtra("author_user_avatar", info.getAuthor_user_avatar());
                    intent.putStringArrayListExtra("categorys_need_show", (ArrayList<String>) info.getCatList());
                    intent.putParcelableArrayListExtra("imgList", (ArrayList) info.getImgsList());

                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(View itemView, InfoNewsBean info) {

                }
            });


            // Handles empty and non-empty lists the same way as the non-init branch, so a first
            // load with no stored names shows the cover instead of requesting news.
            if (classNames.size() < 1) {
                newsList.clear();
                headerAdapter.notifyDataSetChanged();
                smartrefreshLayout.setEnableLoadMore(false);
                smartrefreshLayout.setEnableRefresh(false);
                coverRoot.setVisibility(View.VISIBLE);
            }else{
                smartrefreshLayout.setEnableLoadMore(true);
                smartrefreshLayout.setEnableRefresh(true);
                coverRoot.setVisibility(View.GONE);
                selectedIndex = 0;
                page = 1;
                infoNewsPresenter.searchNews(page,classNames.get(selectedIndex).trim(),true,1);
            }
        }

    }

    /**
     * Appends a page of results to newsList, and other pages are appended whole. Page 2 alone
     * skips leading items whose id is already in newsList. It then appends from the first new item
     * up to, but not including, the last element of infoList. An empty infoList adds nothing but
     * still notifies the adapter.
     */
    @Override
    public void showNewsList(List<InfoNewsBean> infoList) {
        if (2 == page) {
            // 找到infoList中第一个newsList里没有的元素，从它开始追加（不含最后一个元素）
            int firstInfoMatchedI = infoList.size() - 1;
            // For example, with newsList ids [1,2,3] and infoList ids [2,3,4,5,6], ids 2 and 3 are
            // found and 4 is not. So 4 is added and the start index becomes 3. The next loop adds
            // 5, and 6, the last element, is left out.
            for (int i = 0; i < infoList.size() - 1; i++) {
                boolean bFind = false;
                for (int j = newsList.size() - 1; j >= 0; j--) {
                    if (infoList.get(i).getId() == newsList.get(j).getId()) {
                        bFind = true;
                        break;
                    }
                }
                if (false == bFind) {
                    firstInfoMatchedI = i;
                    // The post-increment adds item i and moves the start index past it, so the
                    // following loop does not add it a second time.
                    newsList.add(infoList.get(firstInfoMatchedI++));
                    break;
                }
            }

            for (int i = firstInfoMatchedI; i < infoList.size() - 1; i++) {
                newsList.add(infoList.get(i));
            }
        } else {
            newsList.addAll(infoList);
        }
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Ends the load-more indicator, passing a 1 ms delay to finishLoadMore.
     */
    @Override
    public void showRefreshing() {
        smartrefreshLayout.finishLoadMore(1);
    }

    /**
     * Ends the pull-to-refresh indicator, passing a 1 ms delay.
     */
    @Override
    public void hideRefreshing() {
        smartrefreshLayout.finishRefresh(1);
    }

    /**
     * Steps page back by one without going below 0. From page 3 it becomes 2, so the next load
     * more asks for page 3 again.
     */
    @Override
    public void finishRefresh() {
        if (page > 0) {
            --page;
        }
    }

    /**
     * Empties newsList without notifying the adapter. The cleared list appears at the next
     * notifyDataSetChanged, such as the one in showNewsList.
     */
    @Override
    public void finishLoadMore() {
        newsList.clear();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them, param1 and param2 stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * EventBus delivers this on the main thread. A null or empty name means the stored names are
     * checked against the helper's list element by element. That list is passed to showClassList
     * only when the sizes differ or some name differs, and nothing else changes. Any other name
     * selects its index in classNames and calls autoRefresh, which loads page 1 for that class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassSelected(ClassBean classBean) {
        if (classBean.getName() == null || classBean.getName().equals("")) {
            selectedIndex = 0;
            boolean bNeedShow = false;
            List<String> l = (List<String>) HangYeFocusHelper.getHangyeAndTypes(true)[0];
            if (classNames.size() == l.size()) {
                // 对比两个列表是否完全相同，如果完全相同则不进行业务跳转
                for (int i = 0; i < classNames.size(); i++) {
                    if (false == classNames.get(i).equals(l.get(i))) {
                        bNeedShow = true;
                        break;
                    }
                }
                if (bNeedShow) {
                    List<ClassBean> classBeanList = new ArrayList<>();
                    for (int i = 0; i < l.size(); i++) {
                        ClassBean classBeanTmp = new ClassBean();
                        classBeanTmp.setName(l.get(i));
                        classBeanList.add(classBeanTmp);
                    }
                    showClassList(classBeanList);
                }
            } else {
                List<ClassBean> classBeanList = new ArrayList<>();
                for (int i = 0; i < l.size(); i++) {
                    ClassBean classBeanTmp = new ClassBean();
                    classBeanTmp.setName(l.get(i));
                    classBeanList.add(classBeanTmp);
                }
                showClassList(classBeanList);
            }
            return;
        }
        // indexOf compares with equals, so the event's name must match an entry exactly; it is not
        // trimmed.
        selectedIndex = classNames.indexOf(classBean.getName());
        smartrefreshLayout.autoRefresh();
    }

    /**
     * Registers with EventBus here to pair with the unregister in onDestroyView, so each new view
     * registers once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.inflateView(inflater, container, R.layout.activity_early_project);
        // 增加对消息的订阅
        EventBus.getDefault().register(this);

        // The presenters must exist before initViews runs, because its closing setClassList call
        // sends a news request and its retry listener uses classPresenter.
        initPresenters();
        initViews();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must implement OnFragmentInteractionListener; any other context makes attaching
        // throw a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Releases the adapter's listeners, stops the news presenter and unregisters from EventBus.
     * The isRegistered check skips unregistering when this fragment is not registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (headerAdapter != null) {
            headerAdapter.releaseListeners();
        }
        if (null != infoNewsPresenter) {
            infoNewsPresenter.stop();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Forwards the uri to the host listener, and does nothing once onDetach has cleared the
     * listener.
     */
    public void dispatchUri(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onPageLoaded(int page) {

    }

    @Override
    public void onClick(View v) {
        // The cover image is shown only when there are no class names, and tapping it opens
        // ClassNaviAttentionActivity.
        if (v.getId() == R.id.aep_coverIv) {
            startActivity(new Intent(getActivity(), ClassNaviAttentionActivity.class));
        }
    }

    /**
     * Tag adapter for a TagFlowLayout that draws each string as a TextView and keeps at most one
     * highlighted view, tracked in selectedView.
     */
    public static class MyTagAdapter extends TagAdapter<String> {

        private Context context;
        private TextView selectedView = null;
        private TagFlowLayout tagLayout;

        public MyTagAdapter(Context context, TagFlowLayout tagLayout, List<String> items) {
            super(items);
            this.context = context;
            this.tagLayout = tagLayout;
        }


        @Override
        public View getView(FlowLayout parent, int position, String cf) {
            // Inflated with tagLayout for its layout params but not attached, because the flow
            // layout adds the view itself. Each tag starts with gray text and the blue rectangle.
            TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_class_tag_textview,
                    tagLayout, false);
            tv.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
            tv.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_blue_btn));
            tv.setText(cf);
            return tv;
        }

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            // Selecting a different view restores the previous one's unselected look. Reselecting
            // the same view keeps it highlighted and returns early.
            if (null != selectedView && selectedView != view) {
                // 取消选中
                selectedView.setTextColor(context.getResources().getColor(R.color.text_color_graygray));
                selectedView.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_blue_btn));
            } else if (null != selectedView && selectedView == view) {
                selectedView = (TextView) view;
                return;
            }
            ((TextView) view).setTextColor(context.getResources().getColor(R.color.me_white));
            view.setBackground(context.getResources().getDrawable(R.drawable.corners_rectangle_blue_selected_btn));
            selectedView = (TextView) view;
        }

        /**
         * Only the base behavior runs here. A tag's look is reset only when onSelected later picks
         * a different tag.
         */
        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
        }
    }

}
