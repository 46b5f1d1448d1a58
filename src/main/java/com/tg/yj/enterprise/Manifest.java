/*
 * Exposes the app's custom permission name as a string constant for code to reference.
 */
package com.tg.yj.enterprise;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.tg.yj.enterprise.permission.JPUSH_MESSAGE";
    }
}
