package com.tg.yj.sdk.request;

/**
 * Full file name of the snapshot bitmap and the play type of the stream it is taken from.
 */
public class SnapshotRequest extends BaseRequest {

    private String fullFileName;
    private int playType;

    public String getFullFileName() {
        return fullFileName;
    }

    public void setFullFileName(String fullFileName) {
        this.fullFileName = fullFileName;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }
}
