package com.tg.yj.sdk.request;

/**
 * Moves recorded playback to a percentage of the period; the seek time is carried as given.
 */
public class SeekVodRequest extends BaseRequest {

    private int filePercent;
    private String seekTime;

    public int getFilePercent() {
        return filePercent;
    }

    public void setFilePercent(int filePercent) {
        this.filePercent = filePercent;
    }

    public String getSeekTime() {
        return seekTime;
    }

    public void setSeekTime(String seekTime) {
        this.seekTime = seekTime;
    }
}
