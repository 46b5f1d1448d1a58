package com.tg.yj.enterprise.utils;

/**
 * 播放回调的结果（flag）与来源（type），见 PlayerFragment 的 startPlayCallBack
 */
public class RequestState {

	/** 成功 */
	public static final int SUCCESS = 0;
	/** 失败 */
	public static final int FAILED = 1;
	/** 文件播放结束 */
	public static final int FILE_END = 2;
	/** 客户端任务结束 */
	public static final int CLIENT_TASK_END = 3;

	/** 视频流建立 */
	public static final int SetupCallBack = 10;
	/** 播放 */
	public static final int PlayCallBack = 11;
	/** 取流路径 */
	public static final int CodePathCallBack = 12;
	/** 实时或回看视频请求 */
	public static final int LiveOrReplayVideoCallBack = 13;
	/** TCP 连接 */
	public static final int TcpCallBack = 14;
}
