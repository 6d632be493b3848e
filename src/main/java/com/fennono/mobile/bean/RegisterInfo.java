package com.fennono.mobile.bean;

/**
 * 用于 反欺诈评估 注册逻辑
 */
public class RegisterInfo extends FraudInfo{
	/**业务流水号*/
	private String cid;
	/** 合作方 用户id */
	private String userId;
	/** 合作方 用户姓名 */
	private String userName;
	/** 合作方 用户昵称 */
	private String userNickname;
	
	public RegisterInfo(){
		
	}
	/**
	 * Positional Strings in the order cid, userId, userName, userNickname. Swapping any two still
	 * compiles.
	 */
	public RegisterInfo(String cid, String userId, String userName, String userNickname) {
		this.cid = cid;
		this.userId = userId;
		this.userName = userName;
		this.userNickname = userNickname;
	}
	
	
	public String getCid() {
		return cid;
	}
	
	public void setCid(String cid) {
		this.cid = cid;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getUserNickname() {
		return userNickname;
	}
	
	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}
	
	
	@Override
	public String toString() {
		return "RegisterInfo{" +
				"cid='" + cid + '\'' +
				", user_id='" + userId + '\'' +
				", user_name='" + userName + '\'' +
				", user_nickname='" + userNickname + '\'' +
				'}';
	}
}
