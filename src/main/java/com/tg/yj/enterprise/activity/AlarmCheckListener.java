/*
 * Writes one alarm row's edit-checkbox state into the AlarmInfo at its fixed list position and
 * reports the change to the fragment's host.
 */
package com.tg.yj.enterprise.activity;

import android.widget.CompoundButton;

import com.tg.yj.enterprise.model.AlarmInfo;

/**
 * 查询报警记录
 * 
 * 添加报警记录ListView编辑Checkbox监听
 * 
 * @param adapter
 *            AlarmListAdapter
 * 
 * @param position
 *            int
 */
class AlarmCheckListener implements CompoundButton.OnCheckedChangeListener {
	final InfoFragment.AlarmListAdapter adapter;
	final int position;
	AlarmCheckListener(final InfoFragment.AlarmListAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		((AlarmInfo) adapter.infoFragment.alarmList.get(position)).setCheck(isChecked);
		// The flag is set first so getCheckedCount already counts this row when the host is told.
		adapter.infoFragment.actAction.onCheckedChanged(buttonView,
				isChecked, adapter.infoFragment.getCheckedCount());
	}
}
