/*
 * Screen for arranging followed categories: it reads the selected and the not-yet-selected names
 * from HangYeFocusHelper, hands both sides to a RecyclerAdapter, and lets the user switch the
 * adapter between view and edit mode. Leaving edit mode or quitting posts an empty ClassBean on
 * the default EventBus, and quitting also closes the screen. A presenter is created for the class
 * list, which a retry on the state view reloads from page 1.
 */
package com.briraria.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.activity.dragrecyclerview.AlreadyChooseGridAdapter;
import com.briraria.app.activity.dragrecyclerview.RecyclerAdapter;
import com.briraria.app.adapter.InfoClassrAdapter;
import com.briraria.app.app.BaseAppCompatActivity;
import com.briraria.app.bean.ClassAllBean;
import com.briraria.app.bean.ClassBean;
import com.briraria.app.controller.ClassControlContract;
import com.briraria.app.controller.presenter.ClassControlPresenter;
import com.briraria.app.greendao.presenter.HangYeFocusHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassNaviAttentionActivity extends BaseAppCompatActivity implements ClassControlContract.View, View.OnClickListener {


    @BindView(R.id.acnt_editTv)
    public TextView editTv;
    @BindView(R.id.acnt_hangyeAllRv)
    public RecyclerView hangyeAllRv;
    @BindView(R.id.acnt_classQuit)
    public Button classQuit;

    private List<ClassBean> classes; //分类列表数据
    private ClassControlPresenter presenter;
    private InfoClassrAdapter classAdapter = null;

    private RecyclerAdapter adapter;

    private List<String> unselectedNames; //未选中的Names
    private List<String> pendingNames;
    private List<String> selectedNames; //选中的需展示的Names

    /**
     * All lists are created up front, so showClassList and initData never meet a null list,
     * whichever of them runs first.
     */
    public ClassNaviAttentionActivity() {
        this.classes = new ArrayList<>();
        this.unselectedNames = new ArrayList<>();
        this.pendingNames = new ArrayList<>();
        selectedNames = new ArrayList<>();
    }


    @Override
    public void showClassList(List<ClassBean> classBeen) {
        classes.clear();
        classes.addAll(classBeen);
        // The null check lets class data be stored even while no adapter is attached.
        if (classAdapter != null)
            classAdapter.notifyDataSetChanged();
    }

    @Override
    public void showClassAll(ClassAllBean classAllBean) {
    }

    @Override
    public void initViews() {
        presenter = new ClassControlPresenter(this);
    }

    @Override
    public void initData(Activity savedInstanceState) {
        // A retry always reloads the class list from page 1.
        super.initStateViewWithRetry(savedInstanceState, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadClassList(1);
            }
        });

        // Auto-measure lets the vertical list size itself to its content.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setAutoMeasureEnabled(true);
        hangyeAllRv.setLayoutManager(layoutManager);
        adapter = new RecyclerAdapter(this, new AlreadyChooseGridAdapter.OnCloseViewClickListener() {
            @Override
            public void onCloseClick(int position) {

            }
        });

        // Each helper call returns an array read as names at index 0 and a second list at index 1;
        // true asks for the selected side, false for the pending side. A null array leaves that
        // side's names empty and passes null to the adapter.
        Object[] selected = HangYeFocusHelper.getHangyeAndTypes(true);
        Object[] pending = HangYeFocusHelper.getHangyeAndTypes(false);
        if (pending != null)
            unselectedNames.addAll((List<String>) pending[0]);

        if (selected != null)
            selectedNames.addAll((List<String>) selected[0]);

        adapter.setItems(selectedNames, unselectedNames, selected == null ? null : (List) selected[1], pending == null ? null : (List) pending[1]);
        hangyeAllRv.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        super.initOnClickEvent(this);
        super.bindClickViews(classQuit, editTv);
    }
    @Override
    public void onClick(View v) {
        // Quitting leaves edit mode first, then posts the event and closes, so the arrangement is
        // reported even if the user never pressed save.
        if (v.getId() == R.id.acnt_classQuit) {
            adapter.setEditMode(false);
            EventBus.getDefault().post(new ClassBean());
            this.finish();
            //销毁当前页
        } else if (v.getId() == R.id.acnt_editTv) {
            // The button label is the only edit-state flag: "保存" means edit mode is on, so
            // pressing it leaves edit mode and posts the event; any other label enters edit mode.
            if (editTv.getText().toString().equals("保存")) {
                editTv.setText("编辑");
                adapter.setEditMode(false);
                EventBus.getDefault().post(new ClassBean());
            } else {
                editTv.setText("保存");
                adapter.setEditMode(true);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initLayout(R.layout.activity_class_naviattention);
    }
}
