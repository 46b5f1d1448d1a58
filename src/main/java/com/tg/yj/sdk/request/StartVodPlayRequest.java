/*
 * Holds the parameters for starting recorded (VOD) playback: channel, device id, record type, a
 * start/end time range, a login handle, three SDK callbacks and an int context.
 * PlayVideoUtil.requestVodPlay fills it from StreamParams and passes it to
 * PersonManager.doStartVodPlay.
 */
package com.tg.yj.sdk.request;

import com.zentalix.yuanjian.family.Utils.TGClientSDK;

public class StartVodPlayRequest extends BaseRequest {
    /**
     * Read and written through getChnID/setChnID; the accessor names differ in case from the
     * field.
     */
    private  int chnId;
    /**
     * Reached through getLlIpcId/setLlIpcId; PlayVideoUtil stores the StreamParams node id here.
     */
    private long ipcId;
    private int recordType;
    /**
     * Both time strings are stored unchanged; no format or ordering against endTime is checked
     * here.
     */
    private String startTime;
    private String endTime;
    private int loginHandle;

    /**
     * PlayVideoUtil sets all three to its shared decode, YUV and notify listeners; any may stay
     * null if never set.
     */
    private TGClientSDK.DecCallBack decCB;
    private TGClientSDK.YuvCallBack yuvCB;
    private TGClientSDK.TGNotify nofityCB;

    /**
     * PlayVideoUtil always sets 0 here.
     */
    private int context;

    public int getChnID() {
        return chnId;
    }

    public void setChnID(int chnId) {
        this.chnId = chnId;
    }

    public long getLlIpcId() {
        return ipcId;
    }

    public void setLlIpcId(long ipcId) {
        this.ipcId = ipcId;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getLoginHandle() {
        return loginHandle;
    }

    public void setLoginHandle(int loginHandle) {
        this.loginHandle = loginHandle;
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

    public int getContext() {
        return context;
    }

    public void setContext(int context) {
        this.context = context;
    }
}
