/*
 * Mutable holder for a cloud recording's id, size, type, and start and end times, with the times
 * kept as strings; it does no parsing, so every value comes from setters.
 */
package com.tg.yj.enterprise.model;

/**
 * 云录像实体bean
 */
public class CloudVideoInfo {

	private int id;
	private int size;
	private int type;
	private String endTime;
	private String startTime;

	public String getEndTime() {
		return endTime;
	}

	public int getId() {
		return id;
	}

	public int getSize() {
		return size;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getType() {
		return type;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setType(int type) {
		this.type = type;
	}

}
