/*
 * Narrows the single inherited callback to LoginCallback or MainCallback on demand, caching each
 * cast until setCallback replaces the callback.
 */
package com.tg.yj.enterprise.callback;

/**
 * 回调桥接类
 */
public class MsgBridge extends CallbackBridge {

    private LoginCallback loginCallback;
    private MainCallback mainCallback;

    private LoginCallback castToLoginCallback() {
        return (LoginCallback) callback;
    }

    private MainCallback castToMainCallback() {
        return (MainCallback) callback;
    }

    /**
     * Casts on first use and caches the result; a callback that is not a LoginCallback throws
     * ClassCastException here.
     */
    public LoginCallback getExistingLoginCallback() {
        if (this.loginCallback == null) {
            this.loginCallback = castToLoginCallback();
        }
        return this.loginCallback;
    }

    public MainCallback getExistingMainCallback() {
        if (this.mainCallback == null) {
            this.mainCallback = castToMainCallback();
        }
        return this.mainCallback;
    }

    public BaseCallback getMyCallback(Class c) {
        return callback;
    }

    /**
     * Clearing both caches makes the getters re-cast the new callback rather than return the old
     * one.
     */
    @Override
    public void setCallback(BaseCallback callback) {
        super.setCallback(callback);
        this.loginCallback = null;
        this.mainCallback = null;
    }

}
