package com.tg.yj.enterprise.model;

/**
 * 摄像头节点信息封装类
 */
public class CameraNode extends OrganizeInfo {

	private boolean status;
	private int cid;
	private String nid;

	public int getCid() {
		return cid;
	}
	
	/**
	 * Reads its own nid field, so the one inherited from OrganizeInfo stays unused through these
	 * accessors.
	 */
	@Override
	public String getNid() {
		return this.nid;
	}

	public boolean isStatus() {
		return status;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}
	
	@Override
	public void setNid(String nid) {
		this.nid = nid;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

}
