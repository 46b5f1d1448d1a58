/*
 * Holds the TCP server settings read from a JSON object: the server ip and the port and two
 * timeouts. parseJson fills the fields from the tip, tcp, tsp and trp keys and returns this
 * instance.
 */
package com.tg.yj.enterprise.utils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TSinfoSchema implements ParseJson, Serializable {
	private int tcp;//TCP请求端口号
	private int tsp;//TCP请求超时时间
	private int trp;//TCP接收超时时间
	private String tip;//TCP服务器ip

	public int getTcp() {
		return tcp;
	}
	public void setTcp(int tcp) {
		this.tcp = tcp;
	}
	public int getTsp() {
		return tsp;
	}
	public void setTsp(int tsp) {
		this.tsp = tsp;
	}
	public int getTrp() {
		return trp;
	}
	public void setTrp(int trp) {
		this.trp = trp;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	
	
	@Override
	public TSinfoSchema parseJson(JSONObject jsonObject) throws JSONException,
			ParseJsonException {
		if (null == jsonObject) {
			throw new ParseJsonException("JSONObject is null");
		} else {
			// A key that is missing or null leaves the field with its earlier value; a non-number
			// under an int key throws JSONException.
			if (!jsonObject.isNull("tip")) {
				this.tip = jsonObject.getString("tip");
			}
			if (!jsonObject.isNull("tcp")) {
				this.tcp = jsonObject.getInt("tcp");
			}
			if (!jsonObject.isNull("tsp")) {
				this.tsp = jsonObject.getInt("tsp");
			}
			if (!jsonObject.isNull("trp")) {
				this.trp = jsonObject.getInt("trp");
			}
		}
		return this;
	}

	
}
