/*
 * Groups shared constants: extra-key names, a notification number, host and port values for the
 * alarm and IPC services, WAIT_SECOND, a Wi-Fi password and integer codes.
 */
package com.tg.yj.enterprise.ipc;

public class IPCConstants {
    public final static String INVADE_TITLE = "invade_title";
    public final static String INVADE_CONTEXT = "invade_context";
    public final static int NOTIFACTIONNUMBER = 1;
    public final static String ALARM_SERVICE_IP = "203.0.113.10";
    public final static int ALARM_SERVICE_PORT = 3525;
    public final static int IPC_SERVICE_PORT = 21858;
    public final static String IPC_SERVICE_IP = "192.168.1.176";
    public final static String IPC_IP_ADDR = "192.168.1.1";
    public final static int WAIT_SECOND = 5;
    public final static int IPC_PORT = 11609;
    public final static String WIFI_PASSWORD = "12345678";
    /**
     * IPC_IILEGAL through ALARM_STATUS, plus IPC_WIFI_INFO, take the distinct values 0 to 5, so
     * all six can be told apart in one switch.
     */
    public final static int IPC_IILEGAL = 1;
    public final static int IPC_REGISTER = 2;
    public final static int IPC_LOGIN = 3;
    public final static int ALARM_LIST = 4;
    public final static int ALARM_STATUS = 5;
    public final static int IPC_WIFI_INFO = 0;

}
