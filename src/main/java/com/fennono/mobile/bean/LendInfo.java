package com.fennono.mobile.bean;

/**
 * Identity and contact data for a lending fraud check. It matches CashInfo except that it carries
 * home and work addresses instead of a bank card.
 */
public class LendInfo extends FraudInfo {
	/**业务流水号*/
	private String cid;
	/** 合作方 用户id */
	private String userId;
	/** 合作方 用户姓名 */
	private String userName;
	/** 合作方 用户昵称 */
	private String userNickname;
	/** 合作方 用户身份证号 */
	private String idNumber;
	/** 手机号 */
	private String cellPhone;
	/**工作电话*/
	private String bizPhone;
	/**邮箱*/
	private String email;
	/**真实姓名*/
	private String realName;
	/**家庭地址*/
    private String homeAddr;
	/**工作地址*/
    private String bizAddr;
	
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

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getBizPhone() {
		return bizPhone;
	}

	public void setBizPhone(String bizPhone) {
		this.bizPhone = bizPhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getHomeAddr() {
		return homeAddr;
	}

	public void setHomeAddr(String homeAddr) {
		this.homeAddr = homeAddr;
	}

	public String getBizAddr() {
		return bizAddr;
	}

	public void setBizAddr(String bizAddr) {
		this.bizAddr = bizAddr;
	}

	public LendInfo() {
		
	}
	
	/**
	 * Eleven positional Strings. The order matters: homeAddr comes before bizAddr, and idnumber
	 * fills idNumber.
	 */
	public LendInfo(String cid, String userId, String userName,String userNickname,String idnumber,
			String cellPhone, String bizPhone, String email,String realName,String homeAddr,String bizAddr) {
		this.cid = cid;
		this.userId = userId;
		this.userName = userName;
		this.userNickname = userNickname;
		this.idNumber = idnumber;
		this.cellPhone = cellPhone;
		this.bizPhone = bizPhone;
		this.email = email;
		this.realName = realName;
		this.homeAddr = homeAddr;
		this.bizAddr = bizAddr;
	}

	/**
	 * Uses the same shortened labels as CashInfo, plus home_addr and biz_addr.
	 */
	@Override
	public String toString() {
		return "LendInfo{" +
				"cid='" + cid + '\'' +
				", user_id='" + userId + '\'' +
				", user_name='" + userName + '\'' +
				", user_nickname='" + userNickname + '\'' +
				", id='" + idNumber + '\'' +
				", cell='" + cellPhone + '\'' +
				", biz_phone='" + bizPhone + '\'' +
				", mail='" + email + '\'' +
				", name='" + realName + '\'' +
				", home_addr='" + homeAddr + '\'' +
				", biz_addr='" + bizAddr + '\'' +
				'}';
	}
}
