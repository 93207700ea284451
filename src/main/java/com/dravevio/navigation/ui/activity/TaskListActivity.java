/*
 * Shows the current user's tasks in a RecyclerView and opens the scanner for a tapped task. The
 * list is reloaded from the server on every onResume and on each pull-to-refresh. Each response
 * replaces the contents of mList in place, and because the adapter was built on that same list,
 * notifyDataSetChanged is enough to redraw it. Tapping a row starts CaptureActivity with that
 * task's id and request code 100.
 */
package com.dravevio.navigation.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravevio.navigation.BaseApp;
import com.dravevio.navigation.R;
import com.dravevio.navigation.base.BaseActivity;
import com.dravevio.navigation.retrofit.BaseObjObserver;
import com.dravevio.navigation.retrofit.RetrofitClient;
import com.dravevio.navigation.retrofit.RxUtils;
import com.dravevio.navigation.saomiao.CaptureActivity;
import com.dravevio.navigation.ui.adapter.TaskListAdapter;
import com.dravevio.navigation.ui.bean.TaskListBean;
import com.dravevio.navigation.view.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class TaskListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    private TaskListAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    public void initView() {
        setCenterTitle("任务列表");

        mAdapter = new TaskListAdapter(R.layout.item_task_list, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(getActivity(), R.color.line_color), 1, 0, 0);
        itemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(mAdapter);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData reloads the list each time the screen comes back to
        // the front, for example when the scanner closes.
        getTaskList();
    }

    @Override
    public void configViews() {
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Initialised with the object, before initView passes it to TaskListAdapter. It has to be
     * changed in place, not reassigned, or the adapter would keep drawing the old list.
     */
    private List<TaskListBean> mList = new ArrayList<>();

    private void getTaskList() {
        RetrofitClient.getInstance().createApi().taskList(BaseApp.token)
                .compose(RxUtils.io_main()).subscribe(new BaseObjObserver<List<TaskListBean>>(this, refresh) {
            @Override
            protected void onHandleSuccess(List<TaskListBean> list) {
                // The list is cleared before the empty check, so a null or empty reply leaves it
                // empty instead of keeping the old tasks.
                mList.clear();
                if (!isEmpty(list)) {
                    mList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent scanIntent = new Intent(getActivity(),
                CaptureActivity.class);
        // position indexes mList directly, which lines up with the rows because the adapter shares
        // this list. The id is sent as a String extra.
        scanIntent.putExtra("id", mList.get(position).getId() + "");
        startActivityForResult(scanIntent, 100);
    }

    @Override
    public void onRefresh() {
        getTaskList();
    }

}
