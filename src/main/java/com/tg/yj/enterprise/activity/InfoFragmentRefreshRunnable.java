/*
 * Runnable that ends the header refresh on the fragment's refresh view when it runs.
 */
package com.tg.yj.enterprise.activity;

/**
 * 查询报警记录
 * 
 * 报警记录ListView刷新成功响应
 * 
 * 关闭刷新提示
 * 
 * @param infofragment
 *            InfoFragment
 */
class InfoFragmentRefreshRunnable implements Runnable {
	final InfoFragment infoFragment;

	InfoFragmentRefreshRunnable(final InfoFragment fragment){
		this.infoFragment = fragment;
	}
	@Override
	public void run() {
		infoFragment.refreshView.onHeaderRefreshComplete();
		return;
	}
}
