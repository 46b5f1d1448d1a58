/*
 * Fills one alarm record from a JSONObject via parseJson, then exposes it through getters and
 * setters; the class is Serializable.
 */
package com.tg.yj.enterprise.model;

import com.tg.yj.enterprise.utils.ParseJson;
import com.tg.yj.enterprise.utils.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 告警信息封装类
 */
public class AlarmSchema implements ParseJson, Serializable {

	private int cid;
	private int type;
	private int flag;
	private String context;
	private String id;
	private String nid;
	private String time;

	public int getCid() {
		return cid;
	}

	public String getContext() {
		return context;
	}

	public int getFlag() {
		return flag;
	}

	public String getId() {
		return id;
	}

	public String getNid() {
		return nid;
	}

	public String getTime() {
		return time;
	}

	public int getType() {
		return type;
	}

	/**
	 * Each key is read only when it is present and not JSON null; an absent or null key leaves its
	 * field as it was, so parsing twice into one instance can mix two records. For
	 * {"id":"a1","cid":3} only id and cid change, while type, flag, nid, time and context keep
	 * their earlier values or defaults (0 or null).
	 */
	@Override
	public AlarmSchema parseJson(JSONObject json) throws JSONException,
			ParseJsonException {
		// A null argument fails with ParseJsonException before any field changes.
		if (json == null) {
			throw new ParseJsonException("JSONObject is null");
		}
		if (!json.isNull("id")) {
			this.id = json.getString("id");
		}
		if (!json.isNull("cid")) {
			this.cid = json.getInt("cid");
		}
		// getInt throws JSONException for a value it can't read as a number, and fields set from
		// earlier keys stay changed.
		if (!json.isNull("type")) {
			this.type = json.getInt("type");
		}
		if (!json.isNull("flag")) {
			this.flag = json.getInt("flag");
		}
		if (!json.isNull("nid")) {
			this.nid = json.getString("nid");
		}
		if (!json.isNull("time")) {
			this.time = json.getString("time");
		}
		if (!json.isNull("context")) {
			this.context = json.getString("context");
		}
		return this;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(int type) {
		this.type = type;
	}

}
