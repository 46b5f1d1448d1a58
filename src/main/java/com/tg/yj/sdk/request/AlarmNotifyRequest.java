package com.tg.yj.sdk.request;

/**
 * Asks for one page of the alarms of a period: startIndex is the page number (from 1), limit the
 * page size (0 takes the server's default), times are "yyyy-MM-dd HH:mm:ss".
 */
public class AlarmNotifyRequest extends BaseRequest {

    private int startIndex;
    private int limit;
    private String startTime;
    private String endTime;

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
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
}
