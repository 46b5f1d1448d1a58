package com.tg.yj.enterprise.utils;

import com.tg.yj.enterprise.model.CameraInfo;
import com.tg.yj.enterprise.model.IPCinfoSchema;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IPC账号的摄像头列表，由获取摄像头信息的回复解析而来
 */
public class IPCListUtils {
	/** One list for the whole app: each parse refills it, so the screens holding it see the new states. */
	private static final List<CameraInfo> cameraList = new ArrayList<CameraInfo>();

	/**
	 * Parses the reply's "ipc" array (IPCinfoSchema entries, plus the channel "cid", 0 when absent)
	 * into the camera list. A malformed reply leaves the list as it was.
	 */
	public static void parseLoginJson(JSONObject reply) {
		try {
			JSONArray ipcArr = reply.getJSONArray("ipc");
			List<CameraInfo> list = new ArrayList<CameraInfo>();
			for (int i = 0; i < ipcArr.length(); i++) {
				JSONObject json = ipcArr.getJSONObject(i);
				IPCinfoSchema ipc = new IPCinfoSchema().parseJson(json);
				CameraInfo info = new CameraInfo();
				info.setId(Long.parseLong(ipc.getNid()));
				info.setCid(json.optInt("cid"));
				info.setName(ipc.getIpcname());
				// 1 means true for each flag; devicestatus 0 means open (as IseeActivity reads them).
				info.setOnline(ipc.getOnline() == 1);
				info.setCloudStorageOpen(ipc.getCloudState() == 1);
				info.setSupportCloud(ipc.getPtz() == 1);
				info.setOpen(ipc.getDevicestatus() == 0);
				list.add(info);
			}
			cameraList.clear();
			cameraList.addAll(list);
		} catch (JSONException e) {
			LogUtil.i("parse ipc list failed: " + e);
		} catch (ParseJsonException e) {
			LogUtil.i("parse ipc list failed: " + e);
		}
	}

	public static List<CameraInfo> getCameraList() {
		return cameraList;
	}
}
