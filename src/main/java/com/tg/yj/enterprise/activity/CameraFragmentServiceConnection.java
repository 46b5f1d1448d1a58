/*
 * Binds CameraFragment to MsgService: on connect it stores the service taken from
 * MsgService.MyBinder and registers the fragment's mainCallback, so service results reach the
 * fragment.
 */
package com.tg.yj.enterprise.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tg.yj.enterprise.utils.MsgService;

class CameraFragmentServiceConnection implements ServiceConnection {

	final CameraFragment fragment;

	CameraFragmentServiceConnection(CameraFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		fragment.msgService = ((MsgService.MyBinder) binder).getService();
		fragment.msgService.setCallback( fragment.mainCallback);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Android calls this only after onServiceConnected has run, so msgService is already set
		// here.
		fragment.msgService.removeCallback(null);
	}
}
