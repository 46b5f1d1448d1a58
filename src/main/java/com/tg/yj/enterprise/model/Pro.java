/*
 * Extends OrganizeInfo with children, status and cid, and redeclares name, id, type and nid with
 * overriding accessors.
 */
package com.tg.yj.enterprise.model;

/**
 * 摄像头、探头信息封装类
 */
public class Pro extends OrganizeInfo {

	/**
	 * These four fields shadow OrganizeInfo's private fields of the same names. Since their
	 * getters and setters are all overridden, a Pro's name, id, type and nid live only here, while
	 * pro and pros still use the base fields.
	 */
	private String name;
	private int id;
	private int type;
	private String nid;
	private int children;
	private int status;
	private int cid;

	public int getChildren() {
		return children;
	}

	public int getCid() {
		return cid;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public String getNid() {
		return nid;
	}

	public int getStatus() {
		return status;
	}
	
	@Override
	public int getType() {
		return type;
	}

	public void setChildren(int children) {
		this.children = children;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	@Override
	public void setType(int type) {
		this.type = type;
	}
	
}
