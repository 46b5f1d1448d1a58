/*
 * Plain value holder: each setter stores one field and each getter returns it, with no checks or
 * defaults, so anything unset reads as 0 or null. The device id is a long while the file id, hwnd
 * and context are ints.
 */
package com.tg.yj.sdk.request;

import com.zentalix.yuanjian.family.Utils.TGClientSDK;

/**
 * Parameters for playing one cloud-stored file of a device, filled from StreamParams by
 * PlayVideoUtil.requestCloudVod. The callbacks are held by reference.
 */
public class CloudVodFileRequest extends BaseRequest {

    private long ipcId;
    private int fileId;
    /**
     * Three callback slots of TGClientSDK types; each may stay null if its setter is never called.
     */
    private TGClientSDK.DecCallBack decCB;
    private TGClientSDK.YuvCallBack yuvCB;
    private TGClientSDK.TGNotify nofityCB;
    /**
     * hwnd and context are passed along as plain ints; nothing here reads or changes them.
     */
    private int hwnd;
    private int context;

    public long getIpcId() {
        return ipcId;
    }

    public void setIpcId(long ipcId) {
        this.ipcId = ipcId;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public TGClientSDK.DecCallBack getDecCB() {
        return decCB;
    }

    public void setDecCB(TGClientSDK.DecCallBack decCB) {
        this.decCB = decCB;
    }

    public TGClientSDK.YuvCallBack getYuvCB() {
        return yuvCB;
    }

    public void setYuvCB(TGClientSDK.YuvCallBack yuvCB) {
        this.yuvCB = yuvCB;
    }

    public TGClientSDK.TGNotify getNofityCB() {
        return nofityCB;
    }

    public void setNofityCB(TGClientSDK.TGNotify nofityCB) {
        this.nofityCB = nofityCB;
    }

    public int getHwnd() {
        return hwnd;
    }

    public void setHwnd(int hwnd) {
        this.hwnd = hwnd;
    }

    public int getContext() {
        return context;
    }

    public void setContext(int context) {
        this.context = context;
    }
}
