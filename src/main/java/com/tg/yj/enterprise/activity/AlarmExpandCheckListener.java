/*
 * Expands or collapses one alarm row: the checkbox state becomes the AlarmInfo's expand flag, and
 * the row's operation layout is shown or hidden at once.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.tg.yj.enterprise.model.AlarmInfo;

/**
 * 查询报警记录
 * 
 * 添加报警记录ListView展开Checkbox监听
 * 
 * @param adapter
 *            AlarmListAdapter
 * 
 * @param position
 *            int
 * 
 * @param holder
 *            AlarmViewHolder
 */
class AlarmExpandCheckListener implements CompoundButton.OnCheckedChangeListener {
	final InfoFragment.AlarmListAdapter adapter;
	final int position;
	final InfoFragment.AlarmListAdapter.AlarmViewHolder holder;
	AlarmExpandCheckListener(final InfoFragment.AlarmListAdapter adapter, final int position, final InfoFragment.AlarmListAdapter.AlarmViewHolder holder){
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		((AlarmInfo) adapter.infoFragment.alarmList.get(position)).setExpand(isChecked);
		if (isChecked) {
			holder.operationLayout.setVisibility(View.VISIBLE);
		}
		else{
			holder.operationLayout.setVisibility(View.GONE);
		}
		((AlarmInfo) adapter.infoFragment.alarmList.get(position)).setRead(true);
		// Opening or closing a row also marks its alarm read; notifyDataSetChanged then rebinds
		// the rows so they draw from the updated AlarmInfo flags.
		adapter.notifyDataSetChanged();
	}
}
