/*
 * Holds one camera of the list: its device node and channel, its name and four state flags, set
 * through plain setters. It also works out where that camera's last-frame thumbnail file lives.
 */
package com.tg.yj.enterprise.model;

import com.tg.yj.enterprise.utils.TgApplication;
import com.tg.yj.enterprise.utils.ToolUtils;

/**
 * 摄像头列表项
 */
public class CameraInfo {
	/** 设备节点号 nid */
	private long id;
	/** 通道号 */
	private int cid;
	private String name;
	private boolean online;
	private boolean cloudStorageOpen;
	private boolean supportCloud;
	private boolean open;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public boolean isCloudStorageOpen() {
		return cloudStorageOpen;
	}

	public void setCloudStorageOpen(boolean cloudStorageOpen) {
		this.cloudStorageOpen = cloudStorageOpen;
	}

	public boolean isSupportCloud() {
		return supportCloud;
	}

	public void setSupportCloud(boolean supportCloud) {
		this.supportCloud = supportCloud;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	/** 缩略图：实时视频关闭时保存的最后一帧 <nid>_<cid>.bmp */
	public String getThumbnailPath() {
		// The path joins the external files root, the current account's "/<account>/picture"
		// folder and "<id>_<cid>.bmp", so node 12 channel 1 gives a file named 12_1.bmp.
		return ToolUtils.getSDPath(TgApplication.getContext())
				+ ToolUtils.getUserParh(TgApplication.getContext(), false) + "/" + id + "_" + cid + ".bmp";
	}
}
