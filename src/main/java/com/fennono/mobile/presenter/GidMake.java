package com.fennono.mobile.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.fennono.mobile.utils.Md5Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.UUID;

/**
 * gid 的生成与存储
 */
public class GidMake {
	private String deviceSeed;
	
	private static SharedPreferences prefs;
	private final String gidKey = "gid";
	
	/**
	 * 单例
	 */
	private static GidMake instance;
	
	private GidMake(){
		
	}
	
	/**
	 * prefs is static and rebound on every call. It must be called before getSavedGid or
	 * saveToPrefs, and the last caller's context wins.
	 */
	public static GidMake getInstance(Context context) {
		if (instance == null) {
			synchronized (GidMake.class) {
				if (instance == null) {
					// 多线程保护
					instance = new GidMake();
				}
			}
		}
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return instance;
	}

	private static final String prefsName = "fennono_gid";
	private static final String gidFileName = ".fennono_gid";

	/**
	 * 读取gid
	 */
	public String resolveGid(Context context,String alternativeDeviceSeed) {
		deviceSeed = alternativeDeviceSeed;

		String gidInFile = readGidFile(context);
		String gidInPrefs = getSavedGid();

		String resultGid = "";
		if (TextUtils.isEmpty(gidInFile) && TextUtils.isEmpty(gidInPrefs)) {
			resultGid = generateGid();
			// 文件 和 系统存储 同时不存在原始gid
			writeGidFile(context, resultGid);
			saveToPrefs(resultGid);
		} else if (TextUtils.isEmpty(gidInFile)) {
			// 文件中不存在，使用系统存储
			resultGid = gidInPrefs;
			writeGidFile(context, resultGid);
		} else if (TextUtils.isEmpty(gidInPrefs)) {
			// 系统存储中不存在，使用文件中
			resultGid = gidInFile;
			saveToPrefs(resultGid);
		} else if (!gidInFile.equals(gidInPrefs)) {
			// 文件 和 系统存储 中都存在，且 值 不想等
			resultGid = "";
			// The text before the first '&' is the creation time. A value with no '&' or a
			// non-numeric prefix throws below, so a new gid replaces both copies.
			String gidFileTimestamp = gidInFile.split("&")[0];
			String gidPrefsTimestamp = gidInPrefs.split("&")[0];
			try {
				if (Long.parseLong(gidFileTimestamp) != Long.parseLong(gidPrefsTimestamp)) {
					if (Long.parseLong(gidFileTimestamp) < Long.parseLong(gidPrefsTimestamp)) {
						// 文件中存储的gid 时间戳靠前，使用系统gid
						resultGid = gidInPrefs;
						writeGidFile(context, resultGid);
					} else if (Long.parseLong(gidFileTimestamp) > Long.parseLong(gidPrefsTimestamp)) {
						// 系统存储中存储的gid 时间戳靠前，使用文件gid
						resultGid = gidInFile;
						saveToPrefs(resultGid);
					} else {
						resultGid = "";
					}
				} else {
					// 时间戳相等，使用文件gid
					resultGid = gidInFile;
				}
			} catch (Exception e) {
				// 解析gid失败时，重新生成gid
				e.printStackTrace();
				resultGid = generateGid();
				writeGidFile(context, resultGid);
				saveToPrefs(resultGid);
			}
		} else {
			// 文件 和 系统存储 中都存在gid , 且 值 相等
			resultGid = gidInPrefs;
		}
		return resultGid;
	}

	/**
	 存储gid到文件中
	 */
	public void writeGidFile(Context context,String gidString) {
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// 获取SDCard根目录
                File sdCardRoot = Environment.getExternalStorageDirectory();
                File file = new File(sdCardRoot,gidFileName);
                try (FileOutputStream output = new FileOutputStream(file)) {
                    String gid = gidString;
                    if(TextUtils.isEmpty(gid)){
                    	gid = generateGid();
                    }
					byte[] bs = gid.getBytes("UTF-8");
					output.write(bs);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
	            	e.printStackTrace();
	    	    }
            }
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}
	
	/**
	 *读取文件中的gid
	 */
	public String readGidFile(Context context) {
		String gid = "";
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File sdCardRoot = Environment.getExternalStorageDirectory();
                File file = new File(sdCardRoot,gidFileName);
                if (file.exists()) {
					try (FileReader fileReader = new FileReader(file);
						 BufferedReader bufferedReader = new BufferedReader(fileReader)) {
						StringBuilder sb = new StringBuilder();
						String s;
						while ((s = bufferedReader.readLine()) != null) {
							sb.append(s);
						}
						gid = sb.toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gid;
	}
	
	/**
	 * An empty value is replaced by a new gid. commit() writes synchronously, so the value is on
	 * disk before this returns.
	 */
	public void saveToPrefs(String gidString) {
		String gid = gidString;
		if(TextUtils.isEmpty(gid)){
			gid = generateGid();
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(gidKey, gid);
		editor.commit();
	}

	public String getSavedGid() {
		return prefs.getString(gidKey, "");
	}

	/**
	 * The format is "<epoch millis>&<md5 hex of seed>", for example 1500000000000&<32 hex chars>.
	 * An empty seed becomes a random UUID and is kept in deviceSeed, so later calls reuse it.
	 * Returns "" on any exception.
	 */
	public String generateGid() {
		String gid = "";
		try {
			if (TextUtils.isEmpty(deviceSeed)) {
				deviceSeed = UUID.randomUUID().toString();
			}
			gid = (new Date().getTime()) + "&" + Md5Util.md5Hex(deviceSeed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gid;
	}
}
