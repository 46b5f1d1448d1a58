package com.tg.yj.sdk.request;

/**
 * Asks for the camera information of the logged-in account; it needs no parameters.
 */
public class GetCameraInfoRequest extends BaseRequest {
}
