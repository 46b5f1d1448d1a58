/*
 * Bound service that owns one message bridge and hands it to the shared PersonManager on creation,
 * so replies reach whatever callback a bound screen set. Screens set and remove their callback; a
 * login click is passed straight to PersonManager.
 */
package com.tg.yj.enterprise.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.tg.yj.enterprise.callback.BaseCallback;
import com.tg.yj.enterprise.callback.LoginListeners;
import com.tg.yj.enterprise.callback.MainListenerImpl;
import com.tg.yj.enterprise.callback.MainListeners;
import com.tg.yj.enterprise.callback.MsgBridge;
import com.tg.yj.sdk.request.LoginRequest;

/**
 * 消息服务：界面绑定后设置回调，PersonManager的应答经MsgBridge交给当前回调
 */
public class MsgService extends Service implements LoginListeners {

	/**
	 * 用户是否已登录
	 */
	public static boolean isUserLogin = false;

	private final MsgBridge msgBridge = new MsgBridge();

	private final IBinder binder = new MyBinder();

	public class MyBinder extends Binder {
		public MsgService getService() {
			return MsgService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The bridge must be set before any request, otherwise PersonManager's replies find no
		// callback and are dropped.
		PersonManager.getPersonManager().setMsgBridge(msgBridge);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void setCallback(BaseCallback callback) {
		msgBridge.setCallback(callback);
	}

	/**
	 * Clears the callback when it is the given one; null clears whatever is set.
	 */
	public void removeCallback(BaseCallback callback) {
		// The identity check stops a screen that is leaving from clearing a callback another
		// screen set after it.
		if (callback == null || msgBridge.getCallback() == callback) {
			msgBridge.setCallback(null);
		}
	}

	@Override
	public void onLoginClick(LoginRequest request, PDialogListener listener) {
		PersonManager.getPersonManager().doLogin(request, listener);
	}

	public MainListeners getMainActionListener() {
		// Each call returns a new listener instance.
		return new MainListenerImpl();
	}
}
