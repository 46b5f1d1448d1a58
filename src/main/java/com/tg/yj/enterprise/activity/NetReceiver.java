/*
 * Classifies the active network into a NetState on each broadcast and passes it to every listener
 * in a static set shared across the process. Listeners join and leave through the static add and
 * remove methods.
 */
package com.tg.yj.enterprise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 网络状态变化广播接收器
 */
public class NetReceiver extends BroadcastReceiver {

	/**
	 * A HashSet holds a listener added twice only once, and its call order is unspecified.
	 */
	public static Set listeners = new HashSet();

	private NetState resolveNetState(Context context) {
		NetState netState = NetState.NET_NO;
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectMgr.getActiveNetworkInfo();
		// No active network, or one neither connected nor connecting, yields NET_NO.
		if (activeNetInfo == null || !activeNetInfo.isConnectedOrConnecting()) {
			return netState;
		}
		int nType = activeNetInfo.getType();
		// Mobile links are graded by subtype into 2G, 3G or LTE as 4G; Wi-Fi maps to NET_WIFI and
		// every other case to NET_UNKNOWN.
		switch (nType) {
		case ConnectivityManager.TYPE_MOBILE:
			switch (activeNetInfo.getSubtype()) {
			//2G
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				netState = NetState.NET_2G;
				break;
				//3G
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_UMTS:
				netState = NetState.NET_3G;
				break;
			case TelephonyManager.NETWORK_TYPE_LTE:
				netState = NetState.NET_4G;
				break;
			default:
				netState = NetState.NET_UNKNOWN;
			}
			break;
		case ConnectivityManager.TYPE_WIFI:
			netState = NetState.NET_WIFI;
			break;
		default:
			netState = NetState.NET_UNKNOWN;
		}
		return netState;
	}

	public static void add(OnNetStateChangeListener onNetStateChangeListener) {
		listeners.add(onNetStateChangeListener);
	}

	public static void remove(OnNetStateChangeListener onNetStateChangeListener) {
		listeners.remove(onNetStateChangeListener);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		OnNetStateChangeListener listener;
		// The update clause runs after the body fetches the next listener, so each listener is
		// notified once and the state is recomputed per listener; an empty set queries nothing.
		for (Iterator iterator = listeners.iterator(); iterator.hasNext(); listener
				.onNetStateChanged(resolveNetState(context)))
			listener = (OnNetStateChangeListener) iterator.next();
	}

	public static enum NetState {
		/**
		 * Each constant carries a display label returned by getType.
		 */
		NET_NO("无网络"), NET_2G("2G网络"), NET_3G("3G网络"), NET_4G("4G网络"), NET_WIFI(
				"WIFI"), NET_UNKNOWN("未知网络");
		private String label;

		private NetState(String label) {
			this.label = label;
		}

		public String getType() {
			return label;
		}
	}

	public static interface OnNetStateChangeListener {
		public abstract void onNetStateChanged(NetState netState);
	}

}
