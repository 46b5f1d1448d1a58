/*
 * Fills one device entry's nid, ipcname and four integer status fields from a JSONObject via
 * parseJson, with a getter and a setter for each field.
 */
package com.tg.yj.enterprise.model;

import com.tg.yj.enterprise.utils.ParseJson;
import com.tg.yj.enterprise.utils.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IPC设备信息封装类
 */
public class IPCinfoSchema implements ParseJson, Serializable {

	private String nid;
	private int devicestatus;
	private String ipcname;
	private int ptz;
	private int online;
	private int cloudState;

	public int getCloudState() {
		return cloudState;
	}

	public int getDevicestatus() {
		return devicestatus;
	}

	public String getIpcname() {
		return ipcname;
	}

	public String getNid() {
		return nid;
	}

	public int getOnline() {
		return online;
	}

	public int getPtz() {
		return ptz;
	}

	/**
	 * Absent or JSON null keys are skipped and keep their prior values, so {"nid":"x","online":1}
	 * changes only nid and online; the rest stay 0 or null on a new instance.
	 */
	@Override
	public IPCinfoSchema parseJson(JSONObject json) throws JSONException, ParseJsonException {
		if (json == null) {
			throw new ParseJsonException("JSONObject is null");
		}
		if (!json.isNull("nid")) {
			this.nid = json.getString("nid");
		}
		// getInt throws JSONException for a value it can't read as a number, after any earlier
		// keys have already been stored.
		if (!json.isNull("devicestatus")) {
			this.devicestatus = json.getInt("devicestatus");
		}
		if (!json.isNull("ipcname")) {
			this.ipcname = json.getString("ipcname");
		}
		if (!json.isNull("ptz")) {
			this.ptz = json.getInt("ptz");
		}
		if (!json.isNull("online")) {
			this.online = json.getInt("online");
		}
		// The JSON key is all lower case, "cloudstate", while the field is cloudState; a key
		// spelled "cloudState" would be skipped.
		if (!json.isNull("cloudstate")) {
			this.cloudState = json.getInt("cloudstate");
		}
		return this;
	}

	public void setCloudState(int cloudState) {
		this.cloudState = cloudState;
	}

	public void setDevicestatus(int devicestatus) {
		this.devicestatus = devicestatus;
	}

	public void setIpcname(String ipcname) {
		this.ipcname = ipcname;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public void setPtz(int ptz) {
		this.ptz = ptz;
	}

}
