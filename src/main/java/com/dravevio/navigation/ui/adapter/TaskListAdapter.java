/*
 * Fills each task row with the labelled user number, car number and trash count through
 * BaseQuickAdapter's convert hook.
 */
package com.dravevio.navigation.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.BaseViewHolder;
import com.dravevio.navigation.R;
import com.dravevio.navigation.ui.bean.TaskListBean;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder> {
    public TaskListAdapter(int layoutResId, List<TaskListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean item) {
        // setText returns the holder, so the three calls chain; concatenation turns the int count
        // into text.
        helper.setText(R.id.tv_task_people_no, "驾驶人员编号:" + item.getUser_number())
                .setText(R.id.tv_task_car_no, "驾驶车辆编号:" + item.getCar_number())
                .setText(R.id.tv_task_laji_num, "垃圾桶数量:" + item.getTrash_number());
    }
}
