package com.tg.yj.sdk.request;

/**
 * Common base of the SDK request objects; it carries nothing of its own.
 */
public class BaseRequest {
}
