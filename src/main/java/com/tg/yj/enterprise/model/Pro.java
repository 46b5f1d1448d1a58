package com.tg.yj.enterprise.model;

/**
 * 摄像头、探头信息封装类
 */
public class Pro extends OrganizeInfo {

	private String name2;
	private int id2;
	private int type2;
	private String nid3;
	private int children;
	private int status;
	private int cid;

	public int getChildren() {
		return children;
	}

	public int getCid() {
		return cid;
	}

	/**
	 * id, name, nid and type use this class's own fields, so the inherited ones stay at their
	 * defaults. Callers holding an OrganizeInfo reference still get these values.
	 */
	@Override
	public int getId() {
		return id2;
	}

	@Override
	public String getName() {
		return name2;
	}
	
	@Override
	public String getNid() {
		return nid3;
	}

	public int getStatus() {
		return status;
	}
	
	@Override
	public int getType() {
		return type2;
	}

	public void setChildren(int children) {
		this.children = children;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	@Override
	public void setId(int id2) {
		this.id2 = id2;
	}

	@Override
	public void setName(String name2) {
		this.name2 = name2;
	}
	
	@Override
	public void setNid(String nid3) {
		this.nid3 = nid3;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	@Override
	public void setType(int type2) {
		this.type2 = type2;
	}
	
}
