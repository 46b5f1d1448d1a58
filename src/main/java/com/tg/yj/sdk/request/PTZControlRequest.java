package com.tg.yj.sdk.request;

/**
 * A PTZ command for one channel of one device: 21 up, 22 down, 23 left, 24 right.
 */
public class PTZControlRequest extends BaseRequest {

    private long nodeId;
    private int chnId;
    private int cmd;

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public int getChnId() {
        return chnId;
    }

    public void setChnId(int chnId) {
        this.chnId = chnId;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
