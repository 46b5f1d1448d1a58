/*
 * Carries what the player needs to start one stream: whether it can play now, the node, channel
 * and name, the play mode, and for playback the record type, cloud file id and time range. It is
 * plain data; the status and playType codes are listed on their fields.
 */
package com.tg.yj.enterprise.model;

/**
 * 视频源信息：播放器向宿主界面取得的要播放的节点、通道及方式
 */
public class StreamParams {

	/** 0 可以播放；1 无网络；2 摄像机离线；3 摄像机关闭；4 未选时间段 */
	private int status;
	private String name;
	private long nid;
	private int cid;
	/** 0 实时，1 回看，2 云存 */
	private int playType;
	/** 云存文件 id */
	private int fileId;
	private int recordType;
	/** 回看时间段，yyyy-MM-dd HH:mm:ss */
	private String starttime;
	private String endtime;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getNid() {
		return nid;
	}

	public void setNid(long nid) {
		this.nid = nid;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getPlayType() {
		return playType;
	}

	public void setPlayType(int playType) {
		this.playType = playType;
	}

	public int getFileId() {
		return fileId;
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
}
