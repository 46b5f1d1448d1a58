package com.tg.yj.sdk.request;

/**
 * Asks for the cloud storage records; no caller sets a parameter.
 */
public class CloudStorageRequest extends BaseRequest {
}
