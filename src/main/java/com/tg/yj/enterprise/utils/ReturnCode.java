/*
 * Named integer result codes checked against login, registration, account and device binding
 * responses. 0 is success, most failures are negative, and the account pause, fee and version
 * update codes are the positive 890, 891 and 893.
 */
package com.tg.yj.enterprise.utils;

/**
 * Constants only; a code missing from this list has no name here and is left to the caller.
 */
public class ReturnCode {

	/**
	 * 成功
	 */
	public static final int SUCCESS = 0;

	/**
	 * 解密不成功
	 */
	public static final int DECIPHERING_FAIL = -2;
	
	/**
	 * 登录不成功
	 */
	public static final int LOGIN_FAIL = -3;

	/**
	 * 登录服务器错误
	 */
	public static final int TCS_LOAD = -4;

	/**
	 * 用户到期
	 */
	public static final int USER_EXPIRE = -5;


	/**
	 * 账号在别处登录
	 */
	public static final int EQUALLY_USENAME = -1793;

	/**
	 * 用户名不存在
	 */
	public static final int USERNAME_ERROR = -513;

	/**
	 * 用户已经登录，超过登录用户数变量限制
	 */
	public static final int LOGIN_USER_NUMBER_LIMIT = -219;

	/**
	 * 解密失败
	 */
	public static final int DECRYPT_FAIL = -116;
	
	/**
	 * 企业中心不存在
	 */
	public static final int ES_NOT_EXIST = -7;
	
	/**
	 * 注册时用户名重复
	 */
	public static final int SAME_USENAME = -8;
	
	/**
	 * 当前帐号暂停使用
	 */
	public static final int ACCOUNT_STOP = 890;
	
	/**
	 * 计费帐号暂停
	 */
	public static final int FEE_ACCOUNT = 891;

	/**
	 * 版本更新
	 */
	public static final int VERSION_UPDATE = 893;
	
	/**
	 * es未授权
	 */
	public static final int ES_NOT_AUTHORIZE = -99;

	/**
	 * 硬件鉴权错误，非法设备
	 */
	public static final int IPC_IDENTIFY_ILLEGAL_DEV = -302;

	/**
	 * 硬件鉴权错误，设备已经激活
	 */
	public static final int IPC_IDENTIFY_BINDCAM_ALREADY = -305;
	/**
	 *硬件鉴权错误，设备未激活
	 */
	public static final int IPC_IDENTIFY_DEV_NOT_ACTIVATED = -303;
	/**
	 * 硬件鉴权错误，设备绑定失败
	 */
	public static final int IPC_IDENTIFY_BINDCAM_ERROR = -307;
	/**
	 *硬件鉴权错误，用户不存在
	 */
	public static final int IPC_IDENTIFY_USER_EXISTS = -301;

}
