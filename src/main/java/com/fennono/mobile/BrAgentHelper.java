/*
 * Gathers device, network, location and user fields into JSON event reports and sends them from a
 * dedicated background looper thread. newInstance starts the thread and waits until
 * onLooperPrepared has created the shared handler, so every public entry point can post work to
 * it. Registration methods post a device record and store the returned union id. The report
 * methods then build an event object, add the union id, device fields and gid in fillAndSend, and
 * hand a one-element request array to SendAFRequests. Whether fields are read from the device or
 * from a caller-supplied BasicInfo depends on useDeviceInfo.
 */
package com.fennono.mobile;

import android.content.Context;
import android.location.Location;
import android.net.Proxy;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.fennono.mobile.bean.BasicInfo;
import com.fennono.mobile.bean.CashInfo;
import com.fennono.mobile.bean.FraudInfo;
import com.fennono.mobile.bean.LendInfo;
import com.fennono.mobile.bean.LoginInfo;
import com.fennono.mobile.bean.RegisterInfo;
import com.fennono.mobile.net.HttpEngine;
import com.fennono.mobile.net.HttpUrl;
import com.fennono.mobile.net.SendAFRequests;
import com.fennono.mobile.presenter.AppInfo;
import com.fennono.mobile.presenter.DeviceInfo;
import com.fennono.mobile.presenter.GidMake;
import com.fennono.mobile.presenter.LocationInfo;
import com.fennono.mobile.presenter.StationAndWifi;
import com.fennono.mobile.utils.AESOperator;
import com.fennono.mobile.utils.CallBack;
import com.fennono.mobile.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrAgentHelper extends HandlerThread implements Handler.Callback {

    /**
     * What codes read by the handler created in onLooperPrepared; see its switch for which arrays
     * each one clears.
     */
    private static final int MSG_RESET_REQUESTS = 1;
    private static final int MSG_RESET_INFO = 0;
    
    
    private final static String ANTI_FRAUD_LABEL = "antiFraud";
    private final static String ANTI_FRAUD_APP_CODE = "antifraud";
    private static final String PROBE_URL = "http://www.baidu.com";
    private static final String OPAQUE_VALUE = "ikiquu2zifm4yzatarvyijh@qkqussrz";
    private static final String SDK_VERSION = "1.1.0";

    private Location location;
    private static final String DEVICE_INFO_PREFS = "br_device_info";


    private String apiCodeText;

    private String model;
    private String brand;
    private String deviceId;
    private String imsi;
    private String macAddress;
    private String simulatorFlag;

    private JSONObject lastRequest = new JSONObject();

    private String unionId = "";

    /**
     * Source of the device fields copied into every request; created by initGid or replaced by
     * submitWithBasicInfo, and it must be set before fillAndSend runs.
     */
    private BasicInfo basicInfo;
    private static String cachedGid;


    /**
     * Together with readyCondition and looperReady, lets newInstance block the caller until the
     * looper thread has assigned messageHandler.
     */
    private final Lock lock = new ReentrantLock();
    private final Condition readyCondition = lock.newCondition();
    private boolean looperReady = false;

    private String appId = null;

    /**
     * Static, so it holds the handler of the most recently prepared instance, and all instance
     * methods post to that one.
     */
    private static Handler messageHandler;

    private static String defaultTag = "";
    /**
     * Static and written through instance setters, so a new value is shared by every instance;
     * used as api_code when an event has no cid.
     */
    private static String apiCode = "";
    private static JSONArray pendingInfoArray = new JSONArray();
    private static JSONArray requestArray = new JSONArray();

    private static ArrayList<String> pendingTags = new ArrayList<String>();

    private AtomicLong nextSendTime = new AtomicLong(Long.MAX_VALUE);
    private long lastSendTime = 0;

    /**
     * Cleared on the first initGid call so gid and device collection run once per instance.
     */
    private boolean needsInit = true;

    private final Map<String, Long> lastEventTimes = new HashMap<String, Long>();

    private String gid;

    private String longitude = "";
    private String latitude = "";
    /**
     * Chooses live device collection when true; submitWithBasicInfo sets it false, after which
     * fields come from basicInfo.
     */
    private boolean useDeviceInfo = true;

    public BrAgentHelper(String name) {
        super(name);
    }

    public static Handler getHandler() {
        return messageHandler;
    }

    public BrAgentHelper() {
        this("BfdHandlerThread");
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();

        // Creating the handler here ties it to this thread's looper, so all posted runnables run
        // on this thread. MSG_RESET_INFO has no break and falls into the next case, so it clears
        // both arrays, while MSG_RESET_REQUESTS clears only requestArray.
        messageHandler = new Handler(this.getLooper(), this) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_RESET_INFO:
                        pendingInfoArray = new JSONArray();
                    case MSG_RESET_REQUESTS:
                        requestArray = new JSONArray();
                        break;
                }
            }
        };
        // The flag is set under the lock before signalling, so a waiter that checks it after this
        // point does not block.
        lock.lock();
        looperReady = true;
        readyCondition.signal();
        lock.unlock();
    }

    /**
     * 阻塞等待HandlerThread初始化完毕
     */
    private void waitUntilReady() {
        lock.lock();
        try {
            // The loop re-checks the flag to survive spurious wakeups; an interrupt ends the wait
            // early and returns without the flag set.
            while (!looperReady) {
                readyCondition.await();
            }
        } catch (final InterruptedException e) {
            return;
        } finally {
            lock.unlock();
        }
    }

    public void setHttpHost(String host) {

        // An empty or null host leaves the existing receiveUrl in place.
        if (!TextUtils.isEmpty(host)) {
            HttpUrl.receiveUrl = host;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        return false;
    }

    /**
     * Blocks until messageHandler exists, so callers can post immediately after this returns.
     */
    public static BrAgentHelper newInstance() {
        final BrAgentHelper instance = new BrAgentHelper();
        instance.start();
        instance.waitUntilReady();
        return instance;
    }

    public JSONObject getLastRequest() {
        return lastRequest;
    }

    /**
     * Runs on the looper thread after one of the report methods has filled the event fields. Live
     * device and app info are refreshed only when useDeviceInfo is true; otherwise the cell and
     * wifi values come from basicInfo.
     */
    public void fillAndSend(final Context context, JSONObject jsonObject, CallBack callBack) throws JSONException {
        if (useDeviceInfo) {
            collectDeviceInfo(context);
            collectAppInfo(context);
        }
        jsonObject.put("union_id", unionId);
        jsonObject.put("br_version", Configuration.getInstance().getVersion());
        jsonObject.put("app", ANTI_FRAUD_APP_CODE);
        jsonObject.put("plat_type", "android");

        jsonObject.put("model", basicInfo.getModel());
        jsonObject.put("brand", basicInfo.getBrand());
        jsonObject.put("device_id", basicInfo.getDeviceId());
        jsonObject.put("imsi", basicInfo.getImsi());
        jsonObject.put("MAC", basicInfo.getMac());
        jsonObject.put("is_simulator", basicInfo.getIsSimulator());


        jsonObject.put("is_wifi_proxy", isProxyEnabled(context));
        if (useDeviceInfo) {
            StationAndWifi.getInstance().fillStationAndWifi(jsonObject, context);
        } else {
            jsonObject.put("mcc", basicInfo.getMcc());
            jsonObject.put("mnc", basicInfo.getMnc());
            jsonObject.put("lac", basicInfo.getLac());
            jsonObject.put("cell_id", basicInfo.getCellId());
            jsonObject.put("wifi_mac", basicInfo.getWifiMac());
            jsonObject.put("ssid_is_hide", basicInfo.getSsidIsHide());
            jsonObject.put("bssid_ip", basicInfo.getBssidIp());
            jsonObject.put("network_speed", basicInfo.getNetworkSpeed());
            jsonObject.put("cell_mac", basicInfo.getCellMac());
            jsonObject.put("network_signal", basicInfo.getNetworkSignal());
            jsonObject.put("client_status", basicInfo.getClientStatus());

        }
        jsonObject.put("gid", gid);
        // Round-tripping through a string makes lastRequest a separate object, so later puts on
        // jsonObject do not change it.
        lastRequest = new JSONObject(jsonObject.toString());
        // The array is replaced rather than appended to, so each send carries exactly this one
        // request.
        requestArray = new JSONArray();
        requestArray.put(jsonObject);
        CommonUtil.log("requests sending..", requestArray.toString());
        messageHandler.post(new SendAFRequests(0, callBack, requestArray, messageHandler));

    }

    /**
     * Runs on the first report only: later calls return at the needsInit check. The flag is
     * cleared before any collection, so a throw below still prevents a retry. The gid key is the
     * IMEI, or the MAC when the IMEI is empty.
     */
    private void initGid(Context context) {
        if (context == null) {
            return;
        }
        if (!needsInit) {
            return;
        }
        needsInit = false;
        if (context == null) {
            return;
        }

        // basicInfo may already be set by submitWithBasicInfo; it is created only when absent so
        // those caller values are kept.
        if (basicInfo == null) {
            basicInfo = new BasicInfo();
        }
        String imei = new DeviceInfo().getDeviceId(context);
        if (TextUtils.isEmpty(imei)) {
            imei = new DeviceInfo().getMac();
        }
        if (!useDeviceInfo) {
            gid = GidMake.getInstance(context).resolveGid(context,imei);
        } else {
            apiCodeText = toSafeString(apiCode);
            collectDeviceInfo(context);
            collectAppInfo(context);
            gid = GidMake.getInstance(context).resolveGid(context,imei);
        }
    }

    /**
     * Overwrites the six device fields in basicInfo on each call, so values supplied through
     * submitWithBasicInfo would be replaced if this ran with useDeviceInfo true.
     */
    private void collectDeviceInfo(Context context) {
        final DeviceInfo info = new DeviceInfo();

        model = info.getModel();
        brand = info.getBrand();
        deviceId = info.getDeviceId(context);
        imsi = info.getImsi(context);
        macAddress = info.getMac();
        simulatorFlag = info.getSimulatorFlag(context);

        basicInfo.setModel(model);
        basicInfo.setBrand(brand);
        basicInfo.setDeviceId(deviceId);
        basicInfo.setImsi(imsi);
        basicInfo.setMac(macAddress);
        basicInfo.setIsSimulator(simulatorFlag);
    }

    private boolean isProxyEnabled(Context context) {
        String proxyAddress;
        int proxyPort;

        final boolean isIcsOrGreater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;

        if (isIcsOrGreater) {
            proxyAddress = System.getProperty("http.proxyHost");
            final String portStr = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }

        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    /**
     * Copies the package name into basicInfo and pushes the app's session, interval and default
     * policy settings into the shared Configuration on each call.
     */
    private void collectAppInfo(Context context) {
        final AppInfo appInfo = new AppInfo(context);
        appId = appInfo.getPackageName();
        basicInfo.setPackageName(appId);
        Configuration.getInstance().setSessionTimeoutMillis(appInfo.getSessionTimeoutMillis());
        Configuration.getInstance().setReportIntervalMillis(appInfo.getReportIntervalMillis());
        Configuration.getInstance().setDefaultReportPolicy(appInfo.getReportPolicy());
    }

    public void setReportPolicy(int reportPolicy) {
        Configuration.getInstance().setReportPolicy(reportPolicy);
    }

    public void setRequestTimeout(int requestTimeout) {
        Configuration.getInstance().setRequestTimeout(requestTimeout);
    }

    public void setTrustedDomains(List<String> trustedDomains) {
        Configuration.getInstance().setTrustedDomains(trustedDomains);
    }

    public void setApiCode(String code) {
        this.apiCode = code;
    }

    //完全用户自定义参数
    public void submitWithBasicInfo(final Context context, BasicInfo info, String code) {
        this.apiCode = code;
        this.useDeviceInfo = false;
        this.basicInfo = info;
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                registerDevice(context, null);
            }
        });
    }

    /**
     * Registration runs on the looper thread; the callback is invoked there, not on the caller's
     * thread.
     */
    public void initWithCallback(final Context context, String apiCode, CallBack callBack) {
        this.apiCode = apiCode;
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                registerDevice(context, callBack);
            }
        });
    }

    public void initWithApiCode(final Context context, String apiCode) {
        this.apiCode = apiCode;
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                registerDevice(context, null);
            }
        });
    }

    /**
     * Uses the IMEI as the gid key, or the MAC when the IMEI is empty. unionId is replaced only by
     * a non-null response. If the post throws, the callback gets null.
     */
    private void registerDevice(Context context, CallBack callBack) {
        String imei = new DeviceInfo().getDeviceId(context);
        String mac = new DeviceInfo().getMac();
        String deviceKey = TextUtils.isEmpty(imei) ? mac : imei;
        String deviceGid = GidMake.getInstance(context).resolveGid(context,deviceKey);
        // A JSONException on these puts is only printed, so the partly filled object is still
        // encrypted and posted.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("IMEI", imei);
            jsonObject.put("MAC", mac);
            jsonObject.put("gid", deviceGid);
            jsonObject.put("type", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonUtil.log("init info", jsonObject.toString());
        try {
            // The body is the AES-encrypted JSON text; the returned string becomes the union id,
            // and the inline callback does nothing with its argument.
            String s = HttpEngine.getInstance().post(HttpUrl.gidUrl, AESOperator.getInstance().encrypt(jsonObject.toString()), new CallBack() {
                @Override
                public void onResult(JSONObject jsonObject1) {
                }
            });
            if (s != null) {
                unionId = s;
            }
            if (callBack != null) {
                // When the response is null, the callback receives the previous unionId, which is
                // "" before any successful registration.
                callBack.onResult(new JSONObject().put("union_id", unionId));
            }
            CommonUtil.log("init response", s);

        } catch (Exception e) {
            if (callBack != null) {
                callBack.onResult(null);
            }
            e.printStackTrace();
        }

    }

    /**
     * Maps null to "" so absent user fields are sent as empty strings, for example a null user id
     * becomes "".
     */
    public String toSafeString(Object obj) {
        if (obj == null) {
            return "";
        }
        return obj.toString();
    }

    /**
     * The runnable runs on the looper thread, so gid setup, location and sending happen off the
     * caller's thread. A non-empty cid takes precedence over the shared apiCode.
     */
    public void reportLend(final Context context, final LendInfo lendInfo, final CallBack callBack) {
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                initGid(context);
                collectLocation(context, callBack);
                JSONObject jsonObject = new JSONObject();
                try {
                    // Same pattern as the other events: cid if non-empty, else apiCode; lend adds
                    // identity and both addresses.
                    if (!TextUtils.isEmpty(lendInfo.getCid())) {
                        jsonObject.put("api_code", lendInfo.getCid());
                    } else {
                        jsonObject.put("api_code", apiCode);
                    }
                    jsonObject.put("event", "lend");
                    jsonObject.put("longitude", longitude);
                    jsonObject.put("latitude", latitude);
                    jsonObject.put("user_id", toSafeString(lendInfo.getUserId()));
                    jsonObject.put("user_name", toSafeString(lendInfo.getUserName()));
                    jsonObject.put("user_nickname", toSafeString(lendInfo.getUserNickname()));
                    jsonObject.put("id", toSafeString(lendInfo.getIdNumber()));
                    jsonObject.put("cell", toSafeString(lendInfo.getCellPhone()));
                    jsonObject.put("biz_phone", toSafeString(lendInfo.getBizPhone()));
                    jsonObject.put("mail", toSafeString(lendInfo.getEmail()));
                    jsonObject.put("name", toSafeString(lendInfo.getRealName()));
                    jsonObject.put("home_addr", toSafeString(lendInfo.getHomeAddr()));
                    jsonObject.put("biz_addr", toSafeString(lendInfo.getBizAddr()));
                    fillAndSend(context, jsonObject, callBack);
                } catch (JSONException e) {
                    // The callback receives null when any put fails, so callers must handle a null
                    // result.
                    callBack.onResult(null);
                    CommonUtil.log("lendInfo", "send error");
                }

            }
        });
    }

    /**
     * Dispatches on the runtime subtype; any other FraudInfo subtype does nothing and the callback
     * is never called. Exceptions raised while posting are printed, not rethrown.
     */
    public void report(Context context, FraudInfo fraudInfo,final CallBack callBack) {
        try {
            if (fraudInfo instanceof LoginInfo) {
                reportLogin(context, (LoginInfo) fraudInfo, callBack);
            } else if (fraudInfo instanceof RegisterInfo) {
                reportRegister(context, (RegisterInfo) fraudInfo, callBack);
            } else if (fraudInfo instanceof LendInfo) {
                reportLend(context, (LendInfo) fraudInfo, callBack);
            } else if (fraudInfo instanceof CashInfo) {
                reportCash(context, (CashInfo) fraudInfo, callBack);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void reportLogin(final Context context, final LoginInfo loginInfo, final CallBack callBack) {
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                // initGid must run before fillAndSend so basicInfo and gid are set;
                // collectLocation must run before the longitude and latitude puts below.
                initGid(context);
                collectLocation(context, callBack);
                JSONObject jsonObject = new JSONObject();
                try {
                    if (!TextUtils.isEmpty(loginInfo.getCid())) {
                        jsonObject.put("api_code", loginInfo.getCid());
                    } else {
                        jsonObject.put("api_code", apiCode);
                    }
                    jsonObject.put("event", "login");
                    jsonObject.put("longitude", longitude);
                    jsonObject.put("latitude", latitude);
                    jsonObject.put("user_id", toSafeString(loginInfo.getUserId()));
                    jsonObject.put("user_name", toSafeString(loginInfo.getUserName()));
                    jsonObject.put("user_nickname", toSafeString(loginInfo.getUserNickname()));
                    fillAndSend(context, jsonObject, callBack);
                } catch (JSONException e) {
                    callBack.onResult(null);
                    e.printStackTrace();
                }
            }
        });

    }

    public void reportRegister(final Context context, final RegisterInfo registerInfo, final CallBack callBack) {
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                initGid(context);
                collectLocation(context, callBack);
                JSONObject jsonObject = new JSONObject();
                try {
                    // Register events carry only the three user identity fields beyond the common
                    // ones.
                    if (!TextUtils.isEmpty(registerInfo.getCid())) {
                        jsonObject.put("api_code", registerInfo.getCid());
                    } else {
                        jsonObject.put("api_code", apiCode);
                    }
                    jsonObject.put("event", "register");
                    jsonObject.put("longitude", longitude);
                    jsonObject.put("latitude", latitude);
                    jsonObject.put("user_id", toSafeString(registerInfo.getUserId()));
                    jsonObject.put("user_name", toSafeString(registerInfo.getUserName()));
                    jsonObject.put("user_nickname", toSafeString(registerInfo.getUserNickname()));
                    fillAndSend(context, jsonObject, callBack);
                } catch (JSONException e) {
                    callBack.onResult(null);
                    e.printStackTrace();
                }
            }
        });

    }

    public void reportCash(final Context context, final CashInfo cashInfo, final CallBack callBack) {
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                initGid(context);
                collectLocation(context, callBack);
                JSONObject jsonObject = new JSONObject();
                try {
                    // Cash events add identity and contact fields and bankcard_id, but no address
                    // fields.
                    if (!TextUtils.isEmpty(cashInfo.getCid())) {
                        jsonObject.put("api_code", cashInfo.getCid());
                    } else {
                        jsonObject.put("api_code", apiCode);
                    }
                    jsonObject.put("event", "cash");
                    jsonObject.put("longitude", longitude);
                    jsonObject.put("latitude", latitude);
                    jsonObject.put("user_id", toSafeString(cashInfo.getUserId()));
                    jsonObject.put("user_name", toSafeString(cashInfo.getUserName()));
                    jsonObject.put("user_nickname", toSafeString(cashInfo.getUserNickname()));
                    jsonObject.put("id", toSafeString(cashInfo.getIdNumber()));
                    jsonObject.put("cell", toSafeString(cashInfo.getCellPhone()));
                    jsonObject.put("biz_phone", toSafeString(cashInfo.getBizPhone()));
                    jsonObject.put("mail", toSafeString(cashInfo.getEmail()));
                    jsonObject.put("name", toSafeString(cashInfo.getRealName()));
                    jsonObject.put("bankcard_id", toSafeString(cashInfo.getBankcardId()));
                    fillAndSend(context, jsonObject, callBack);
                } catch (JSONException e) {
                    callBack.onResult(null);
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Writes the shared longitude and latitude fields that the next event reads. With live
     * collection, a missing location or any exception gives empty strings; otherwise the values
     * come straight from basicInfo.
     */
    private void collectLocation(Context context, final CallBack callBack) {
        if (useDeviceInfo) {
            try {
                location = LocationInfo.getLastKnownLocation(context);
                if (location != null) {
                    longitude = String.valueOf(location.getLongitude());
                    latitude = String.valueOf(location.getLatitude());
                } else {
                    longitude = "";
                    latitude = "";
                }
            } catch (Exception e) {
                longitude = "";
                latitude = "";
                e.printStackTrace();
            }
        } else {
            longitude = basicInfo.getLongitude();
            latitude = basicInfo.getLatitude();
        }
    }
}
