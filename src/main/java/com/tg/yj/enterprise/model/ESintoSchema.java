/*
 * Parses an entry holding sname, nid and a "cam" array, turning each array element into a
 * CAMinfoSchema through parseCams and keeping the array length in camcount.
 */
package com.tg.yj.enterprise.model;

import com.tg.yj.enterprise.utils.ParseJson;
import com.tg.yj.enterprise.utils.ParseJsonException;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业设备信息封装类
 */
public class ESintoSchema implements ParseJson, Serializable {

	private String nid;
	private String sname;
	private int camcount = 0;
	/**
	 * Replaced by each parse of a "cam" array.
	 */
	private ArrayList cam = new ArrayList();

	/**
	 * If an element is not a JSON object, getJSONObject throws mid-loop, and cam, already pointing
	 * at the new list, holds only the entries parsed before it.
	 */
	private ArrayList parseCams(JSONArray camArr) throws ParseJsonException, JSONException {
		if (camArr == null) {
			throw new ParseJsonException("JSONArray is null");
		}
		cam = new ArrayList();
		int size = camArr.length();
		for (int i = 0; i < size; i++) {
			JSONObject json = camArr.getJSONObject(i);
			CAMinfoSchema camInfo = new CAMinfoSchema();
			camInfo.parseJson(json);
			cam.add(camInfo);
		}
		return cam;
	}

	public ArrayList getCam() {
		return cam;
	}

	public int getCamcount() {
		return camcount;
	}

	public String getNid() {
		return nid;
	}

	public String getSname() {
		return sname;
	}

	@Override
	public ESintoSchema parseJson(JSONObject json) throws JSONException, ParseJsonException {
		if (json == null) {
			throw new ParseJsonException("JSONObject is null");
		}
		if (!json.isNull("sname")) {
			this.sname = json.getString("sname");
		}
		if (!json.isNull("cam")) {
			JSONArray camArr = json.getJSONArray("cam");
			// camcount is set from the array length before parsing, so for "cam":[{...},{...}] it
			// becomes 2 and cam holds two CAMinfoSchema objects. An empty array gives 0 and an
			// empty list, and a missing or null key leaves both unchanged.
			this.camcount = camArr.length();
			parseCams(camArr);
		}
		if (!json.isNull("nid")) {
			this.nid = json.getString("nid");
		}
		return this;
	}

	public void setCam(ArrayList cam) {
		this.cam = cam;
	}

	public void setCamcount(int camcount) {
		this.camcount = camcount;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

}
