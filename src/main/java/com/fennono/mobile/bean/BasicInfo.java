package com.fennono.mobile.bean;

import org.json.JSONArray;

/**
 * Holds device, network, location and app-list values for one report. Every field except appList
 * is a String, so flags such as isSimulator and numbers such as networkSpeed arrive already
 * formatted.
 */
public class BasicInfo {
	private String model;
	private String brand;
	private String deviceId;
	private String imsi;
	private String mac;
	private String isSimulator;
	private String packageName;
	private String cid;

	/** ---------------- 基站信息和wifi信息 ---------------- **/
	private String wifiMac;
	private String ssidIsHide;
	private String bssidIp;
	private String networkSpeed;
	private String cellMac;
	private String networkSignal;
	private String wifiName;
	private String clientStatus;
	private String mcc;
	private String mnc;
	private String lac;
	private String cellId;

	/** ---------------- GPS、App应用列表 ---------------- **/
	private String longitude;
	private String latitude;
	/**
	 * The only non-String field. Neither it nor reserved appears in toString.
	 */
	private JSONArray appList;
	
	/**
	 * Has no getter or setter in this class.
	 */
	private String reserved;

	public JSONArray getAppList() {
		return appList;
	}

	public void setAppList(JSONArray appList) {
		this.appList = appList;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getMnc() {
		return mnc;
	}

	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	public String getWifiMac() {
		return wifiMac;
	}

	public void setWifiMac(String wifiMac) {
		this.wifiMac = wifiMac;
	}

	public String getSsidIsHide() {
		return ssidIsHide;
	}

	public void setSsidIsHide(String ssidIsHide) {
		this.ssidIsHide = ssidIsHide;
	}

	public String getBssidIp() {
		return bssidIp;
	}

	public void setBssidIp(String bssidIp) {
		this.bssidIp = bssidIp;
	}

	public String getNetworkSpeed() {
		return networkSpeed;
	}

	public void setNetworkSpeed(String networkSpeed) {
		this.networkSpeed = networkSpeed;
	}

	public String getCellMac() {
		return cellMac;
	}

	public void setCellMac(String cellMac) {
		this.cellMac = cellMac;
	}

	public String getNetworkSignal() {
		return networkSignal;
	}

	public void setNetworkSignal(String networkSignal) {
		this.networkSignal = networkSignal;
	}

	public String getWifiName() {
		return wifiName;
	}

	public void setWifiName(String wifiName) {
		this.wifiName = wifiName;
	}

	public String getClientStatus() {
		return clientStatus;
	}

	public void setClientStatus(String clientStatus) {
		this.clientStatus = clientStatus;
	}

	public String getMcc() {
		return mcc;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public String getLac() {
		return lac;
	}

	public void setLac(String lac) {
		this.lac = lac;
	}

	public String getCellId() {
		return cellId;
	}

	public void setCellId(String cellId) {
		this.cellId = cellId;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getIsSimulator() {
		return isSimulator;
	}

	public void setIsSimulator(String isSimulator) {
		this.isSimulator = isSimulator;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	/**
	 * Labels here are snake_case and differ from the field names: deviceId prints as device_id and
	 * mac as MAC. Keep both in step when renaming a field.
	 */
	@Override
	public String toString() {
		return "BasicInfo{" +
				"model='" + model + '\'' +
				", brand='" + brand + '\'' +
				", device_id='" + deviceId + '\'' +
				", imsi='" + imsi + '\'' +
				", MAC='" + mac + '\'' +
				", is_simulator='" + isSimulator + '\'' +
				", packageName='" + packageName + '\'' +
				", cid='" + cid + '\'' +
				", wifi_mac='" + wifiMac + '\'' +
				", ssid_is_hide='" + ssidIsHide + '\'' +
				", bssid_ip='" + bssidIp + '\'' +
				", network_speed='" + networkSpeed + '\'' +
				", cell_mac='" + cellMac + '\'' +
				", network_signal='" + networkSignal + '\'' +
				", wifi_name='" + wifiName + '\'' +
				", client_status='" + clientStatus + '\'' +
				", mcc='" + mcc + '\'' +
				", mnc='" + mnc + '\'' +
				", lac='" + lac + '\'' +
				", cell_id='" + cellId + '\'' +
				", longitude='" + longitude + '\'' +
				", latitude='" + latitude + '\'' +
				'}';
	}
}
