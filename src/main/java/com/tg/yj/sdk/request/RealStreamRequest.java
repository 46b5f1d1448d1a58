package com.tg.yj.sdk.request;

import com.zentalix.yuanjian.family.Utils.TGClientSDK;

/**
 * Parameters for starting live playback of one channel of one device, filled from StreamParams by
 * PlayVideoUtil.requestRealStream. The callbacks are held by reference.
 */
public class RealStreamRequest extends BaseRequest {

    private long ipcNid;
    private int chanleId;
    private TGClientSDK.DecCallBack decCallback;
    private TGClientSDK.YuvCallBack yucCallback;
    private TGClientSDK.TGNotify nofityCB;
    private int context;

    public long getIpcNid() {
        return ipcNid;
    }

    public void setIpcNid(long ipcNid) {
        this.ipcNid = ipcNid;
    }

    public int getChanleId() {
        return chanleId;
    }

    public void setChanleId(int chanleId) {
        this.chanleId = chanleId;
    }

    public TGClientSDK.DecCallBack getDecCallback() {
        return decCallback;
    }

    public void setDecCallback(TGClientSDK.DecCallBack decCallback) {
        this.decCallback = decCallback;
    }

    /**
     * The Yuc accessors read and write the YUV callback.
     */
    public TGClientSDK.YuvCallBack getYucCallback() {
        return yucCallback;
    }

    public void setYucCallback(TGClientSDK.YuvCallBack yucCallback) {
        this.yucCallback = yucCallback;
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
