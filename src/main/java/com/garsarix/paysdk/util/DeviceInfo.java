/*
 * Static probes of the device and its network: build model, kernel and baseband strings,
 * identifiers from the telephony, Wi-Fi and settings services, manifest meta-data, connection
 * type, and the current cell's area and id. Each method reads one system service, file or
 * property. getCellLac and getCellId share isCdmaNetwork to choose between CDMA and GSM cell
 * locations. Several probes catch failures and return a fallback instead, such as "Unavailable",
 * -1, null or an empty string.
 */
package com.garsarix.paysdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceInfo {

	public static String getDeviceModel() {
		// Returns a fixed model name instead of Build.MODEL whenever isEmulator finds its marker
		// file.
		if (isEmulator()) {
			return "Droid4X";
		}
		return Build.MODEL;
	}

	@SuppressWarnings("unused")
	public static String getMacAddress(Context context) {
		String macAddress = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
				.getMacAddress();
		// A null address from the Wi-Fi service becomes an empty string.
		return macAddress == null ? "" : macAddress;
	}

	public static String getMetaData(Context context, String keyname) throws PackageManager.NameNotFoundException {
		String appPackageName = getPackageName(context);
		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai = pm.getApplicationInfo(appPackageName,
				PackageManager.GET_META_DATA);
		// Returns "" when the app has no meta-data or the key is absent. Other values go through
		// toString, so an integer entry 42 comes back as "42".
		String data = "";
		if (null != ai.metaData) {
			Object objValue = ai.metaData.get(keyname);
			if (null != objValue) {
				data = objValue.toString();
			}
		}
		return data;
	}

	private static String readFirstLine(String file) throws IOException {
		// Reads only the first line, with a 256-char buffer; the reader is closed in finally even
		// if readLine throws, and an empty file yields null.
		BufferedReader reader = new BufferedReader(new FileReader(file), 256);
		try {
			return reader.readLine();
		} finally {
			reader.close();
		}
	}

	@SuppressWarnings("unused")
	public static String getDeviceId(Context context) {
		String deviceId = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Any exception, such as a missing phone permission, is printed and leaves the empty
			// string; a null from the service is returned as is.
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceId;
	}

	private static String parseKernelVersion(String rawKernelVersion) {
		// Example:
		// Linux version 3.0.31-g6fb96c9 (android-build@xxx.xxx.xxx.xxx.com)
		// (gcc version 4.6.x-xxx 20120106 (prerelease) (GCC) ) #1 SMP PREEMPT
		// Thu Jun 28 11:02:39 PDT 2012
		String PROC_VERSION_REGEX = "Linux version (\\S+) \\((\\S+?)\\) (?:\\(gcc.+? \\)) (#\\d+) (?:.*?)?((Sun|Mon|Tue|Wed|Thu|Fri|Sat).+)";
		// For the sample above, group 1 is "3.0.31-g6fb96c9" and group 2 is the text inside the
		// first parentheses, joined without a separator. Input that doesn't match the whole
		// pattern gives "Unavailable".
		Matcher m = Pattern.compile(PROC_VERSION_REGEX).matcher(rawKernelVersion);
		if (!m.matches()) {
			return "Unavailable";
		} else if (m.groupCount() < 4) {
			return "Unavailable";
		} else {
			return m.group(1) + m.group(2);
		}
	}

	public static boolean isEmulator() {
		// True only when the file at this fixed path exists; getDeviceModel depends on this check.
		return new File("/dev/bomb").exists();
	}

	public static String getKernelVersion() {
		String VERSION_FILE_PATH = "/proc/version";
		try {
			// An IOException while reading /proc/version gives "Unavailable", the same fallback as
			// a non-matching line.
			return parseKernelVersion(readFirstLine(VERSION_FILE_PATH));
		} catch (IOException e) {
			return "Unavailable";
		}
	}

	public static String getAndroidId(Context context) {
		return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

	}

	public static String getBasebandVersion() {
		String version = null;
		try {
			// SystemProperties is reached through reflection. Its get(key, default) returns "no
			// message" when the baseband property is unset, and any reflection failure leaves
			// null.
			Class<?> cl = Class.forName("android.os.SystemProperties");
			Object object = cl.newInstance();
			Method method = cl.getMethod("get", new Class[] { String.class, String.class });
			String[] args = new String[] { "gsm.version.baseband", "no message" };
			version = (String) method.invoke(object, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	@SuppressWarnings("unused")
	public static String getSimSerialNumber(Context context) {
		String simSerialNumber = "";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Same fallback as getDeviceId: an exception leaves "", and a null from the service
			// passes through.
			simSerialNumber = tm.getSimSerialNumber();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return simSerialNumber;
	}

	public static String getNetworkType(Context context) {
		String result = "";
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = cm.getActiveNetworkInfo();
		// No active network gives the literal string "null". Mobile subtypes outside the listed
		// 2G, 3G and LTE groups, and any other connection type, give "".
		if (networkinfo == null) {
			result = "null";
		} else if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
			result = "wifi";
		} else if (networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			int subtype = networkinfo.getSubtype();
			if (subtype == TelephonyManager.NETWORK_TYPE_GPRS || subtype == TelephonyManager.NETWORK_TYPE_EDGE
					|| subtype == TelephonyManager.NETWORK_TYPE_CDMA) {
				result = "2g";
			} else if (subtype == TelephonyManager.NETWORK_TYPE_UMTS || subtype == TelephonyManager.NETWORK_TYPE_EVDO_B
					|| subtype == TelephonyManager.NETWORK_TYPE_EVDO_0 || subtype == TelephonyManager.NETWORK_TYPE_EVDO_A
					|| subtype == TelephonyManager.NETWORK_TYPE_HSDPA) {
				result = "3g";
			} else if (subtype == TelephonyManager.NETWORK_TYPE_LTE) {
				result = "4g";
			}
		} else {
			result = "";
		}
		return result;
	}

	public static int getCellLac(Context context) {
		// -1 remains when the location is null, the cast to the expected cell type fails, or any
		// other exception occurs; otherwise CDMA reports the network id and GSM the location area
		// code.
		int num = -1;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (isCdmaNetwork(context)) {
				CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) tm.getCellLocation();
				if (cdmaCellLocation != null) {
					num = cdmaCellLocation.getNetworkId();
				}

			} else {
				GsmCellLocation gsmCellLocation = (GsmCellLocation) tm.getCellLocation();
				if (gsmCellLocation != null) {
					num = gsmCellLocation.getLac();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	public static int getCellId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (isCdmaNetwork(context)) {
				CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) tm.getCellLocation();
				if (cdmaCellLocation != null) {
					int tmp = cdmaCellLocation.getBaseStationId();
					// The base station id is divided by 16 with integer division, e.g. 4660 gives
					// 291. The GSM branch returns the cell id unchanged, and every failure gives
					// -1.
					return tmp / 16;
				}

			} else {
				GsmCellLocation gsmCellLocation = (GsmCellLocation) tm.getCellLocation();
				if (gsmCellLocation != null) {
					return gsmCellLocation.getCid();
				}
			}
		} catch (Exception ex) {
		}
		return -1;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(getPackageName(context), 0)
				.versionName;
	}

	private static boolean isCdmaNetwork(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Parses everything after the first three characters of the operator code and returns true
		// only for 2, e.g. "12302" gives true and "12301" false. An empty code counts as 0. A code
		// of three or fewer characters, or a non-numeric code, throws; getCellLac and getCellId
		// catch that.
		String imsi = tm.getNetworkOperator();
		int mnc = 0;
		if (!imsi.equals("")) {
			mnc = Integer.parseInt(imsi.substring(3));
		}
		if (mnc == 2) {
			return true;
		}
		return false;
	}

}
