/*
 * Plain holder for a node's name, id, type, nid, one JSONObject and a raw list. Pro and CameraNode
 * extend it and override some accessors to read their own fields, so for those accessors the
 * fields here go unused.
 */
package com.tg.yj.enterprise.model;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 组织架构、摄像头、探头信息封装类
 */
public class OrganizeInfo {

	private String name;
	private int id;
	private int type;
	private JSONObject pro;
	private String nid;
	private ArrayList pros;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNid() {
		return nid;
	}

	public JSONObject getPro() {
		return pro;
	}

	public ArrayList getPros() {
		return pros;
	}

	public int getType() {
		return type;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setPro(JSONObject pro) {
		this.pro = pro;
	}

	public void setPros(ArrayList pros) {
		this.pros = pros;
	}

	public void setType(int type) {
		this.type = type;
	}

}
