package com.fennono.mobile.bean;

/**
 * Identity and contact data for a cash-business fraud check. Its fields are LendInfo's minus the
 * two addresses, plus bankcardId.
 */
public class CashInfo extends FraudInfo {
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
	/**银行卡*/
    private String bankcardId;
	
	public CashInfo() {
		
	}
	
	/**
	 * All ten parameters are Strings, so a swapped argument still compiles. The order runs from
	 * cid to bankcardId, and idnumber fills idNumber.
	 */
	public CashInfo(String cid,String userId, String userName,String userNickname,String idnumber,
			String cellPhone, String bizPhone, String email,String realName,String bankcardId) {
		this.cid = cid;
		this.userId = userId;
		this.userName = userName;
		this.userNickname = userNickname;
		this.idNumber = idnumber;
		this.cellPhone = cellPhone;
		this.bizPhone = bizPhone;
		this.email = email;
		this.realName = realName;
		this.bankcardId = bankcardId;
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

	public String getBankcardId() {
		return bankcardId;
	}

	public void setBankcardId(String bankcardId) {
		this.bankcardId = bankcardId;
	}
	
	/**
	 * Prints the ID number, phone and bank card as given. The labels are shortened: id, cell, mail
	 * and name stand for idNumber, cellPhone, email and realName.
	 */
	@Override
	public String toString() {
		return "CashInfo{" +
				"cid='" + cid + '\'' +
				", user_id='" + userId + '\'' +
				", user_name='" + userName + '\'' +
				", user_nickname='" + userNickname + '\'' +
				", id='" + idNumber + '\'' +
				", cell='" + cellPhone + '\'' +
				", biz_phone='" + bizPhone + '\'' +
				", mail='" + email + '\'' +
				", name='" + realName + '\'' +
				", bankcard_id='" + bankcardId + '\'' +
				'}';
	}
}
