package com.fennono.mobile.net;

/**
 * 后台接口地址
 */
public class HttpUrl {
	
	/**统计接口**/
	public static final String statUrl = "https://das.example/MobileStat.do";
	
	// 数据接收接口
	public static final String secureReceiveUrl = "https://das.example/receive.do?is_stream=yes";
	
	/* 本地测试数据接收接口 */
	public static final String localReceiveUrl = "http://203.0.113.39:8087/httpServer/receiveData.do?is_stream=yes";
	
	/* 本地测试关联设备接口 */
	public static final String localRelateDeviceUrl = "http://203.0.113.39:8087/httpServer/relateMoblieDevice.do";
		
	/* 正式环境GID接口 */
	public static String gidUrl = "https://das.example/MoblieGid.do";
	
	/* 测试关联设备接口 */
	public static final String testRelateDeviceUrl = "http://das-test.example/relteMoblieDevice.do";
	
	/* 测试环境GID接口 */
	public static String testGidUrl = "http://das-test.example/MoblieGid.do";
	
	/* 测试数据接收接口 */
	public static String testReceiveUrl = "http://das-test.example/receiveData.do?is_stream=yes";

	/* 正式数据接收接口 */
	public static String receiveUrl = "https://das.example/receiveData.do?is_stream=yes";

}
