/*
 * Fills one camera entry's cid, cname and vas strings from a JSONObject; ESintoSchema builds one
 * of these for each element of its "cam" array.
 */
package com.tg.yj.enterprise.model;

import com.tg.yj.enterprise.utils.ParseJson;
import com.tg.yj.enterprise.utils.ParseJsonException;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摄像头信息封装类
 */
public class CAMinfoSchema implements ParseJson, Serializable {

	private String cid;
	private String cname;
	private String vas;

	public String getCid() {
		return cid;
	}

	public String getCname() {
		return cname;
	}

	public String getVas() {
		return vas;
	}

	/**
	 * Keys that are absent or JSON null are skipped and keep their prior values; cid is read as a
	 * string here, unlike the int cid in AlarmSchema.
	 */
	@Override
	public CAMinfoSchema parseJson(JSONObject json) throws JSONException, ParseJsonException {
		if (json == null) {
			throw new ParseJsonException("JSONObject is null");
		}
		if (!json.isNull("cid")) {
			this.cid = json.getString("cid");
		}
		if (!json.isNull("cname")) {
			this.cname = json.getString("cname");
		}
		if (!json.isNull("vas")) {
			this.vas = json.getString("vas");
		}
		return this;
	} 

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setVas(String vas) {
		this.vas = vas;
	}

}
