package com.tg.yj.sdk.request;

/**
 * Asks for one page of the children of a tree node: startIndex is the page number (from 0) and
 * limit the page size.
 */
public class GetDeviceTreeRequest extends BaseRequest {

    private int currNodeid;
    private int limit;
    private int startIndex;

    public int getCurrNodeid() {
        return currNodeid;
    }

    public void setCurrNodeid(int currNodeid) {
        this.currNodeid = currNodeid;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
