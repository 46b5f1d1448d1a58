/*
 * Mutable holder for one alarm entry's identifiers, type, time and title, plus three boolean
 * flags. Unlike AlarmSchema it does no JSON parsing, so callers fill it through setters.
 */
package com.tg.yj.enterprise.model;

/**
 * 告警信息实体bean
 */
public class AlarmInfo {
	/**
	 * All three flags start false and change only through their setters.
	 */
	private boolean isCheck;
	private boolean isExpand;
	private boolean isRead;
	/**
	 * cid and type default to 0, and the strings to null, until they are set.
	 */
	private int cid;
	private int type;
	private String id;
	private String nid;
	private String time;
	private String title;

	public int getCid() {
		return cid;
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

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public boolean isExpand() {
		return isExpand;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

}
