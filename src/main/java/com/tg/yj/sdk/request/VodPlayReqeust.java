/*
 * An empty subclass that adds no fields or methods to BaseRequest.
 */
package com.tg.yj.sdk.request;

public class VodPlayReqeust extends BaseRequest {
}
