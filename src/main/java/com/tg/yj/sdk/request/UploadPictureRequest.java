/*
 * Carries a node id, task id, channel id and file name for a picture upload; setters store values
 * unchanged, and the file name may be null.
 */
package com.tg.yj.sdk.request;

public class UploadPictureRequest extends BaseRequest {

    private long nodeId;
    private int taskId;
    private String filename;
    private int cid;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public long getNodeId() {
        return nodeId;
    }

    /**
     * The parameter is named nid, but the value is stored in nodeId.
     */
    public void setNodeId(long nid) {
        this.nodeId = nid;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int tid) {
        this.taskId = tid;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
