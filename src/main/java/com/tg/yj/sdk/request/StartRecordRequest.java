package com.tg.yj.sdk.request;

/**
 * Full file name of the recording (used for both start and stop) and the play type of the stream it is taken from.
 */
public class StartRecordRequest extends BaseRequest {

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
