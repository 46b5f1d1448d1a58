/*
 * Actions a caller can trigger: two refreshes with no arguments and two queries, each taking an
 * SDK request object and a PDialogListener.
 */
package com.tg.yj.enterprise.callback;

import com.tg.yj.enterprise.utils.PDialogListener;
import com.tg.yj.sdk.request.AlarmNotifyRequest;
import com.tg.yj.sdk.request.CloudStorageRequest;

/**
 * 首页监听接口
 */
public interface MainListeners {

	public void onHeaderRefreshCamList();

	public void onFooterRefreshAlarmList();
	
	public void onQueryAlarmRecords(AlarmNotifyRequest request,PDialogListener listener);

	public void onQueryCloudRecords(CloudStorageRequest request, PDialogListener listener);
	
}
