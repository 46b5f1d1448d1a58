/*
 * Implements MainListeners so that only alarm-record queries do work: onQueryAlarmRecords hands
 * the request and PDialogListener straight to the shared PersonManager instance. The other three
 * methods return without doing anything.
 */
package com.tg.yj.enterprise.callback;

import com.tg.yj.enterprise.utils.PDialogListener;
import com.tg.yj.enterprise.utils.PersonManager;
import com.tg.yj.sdk.request.AlarmNotifyRequest;
import com.tg.yj.sdk.request.CloudStorageRequest;

/**
 * 首页监听接口的实现类
 */
public class MainListenerImpl implements MainListeners {

	@Override
	public void onHeaderRefreshCamList() {
		
	}

	@Override
	public void onFooterRefreshAlarmList() {
		
	}

	@Override
	public void onQueryAlarmRecords(AlarmNotifyRequest request,PDialogListener listener) {
		PersonManager.getPersonManager().doGetAlarmList(request, listener);
	}

	@Override
	public void onQueryCloudRecords(CloudStorageRequest request, PDialogListener listener) {
	}

}
