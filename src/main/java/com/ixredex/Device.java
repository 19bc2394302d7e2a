package com.ixredex;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.BaseColumns;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.Locale;

/**
 * Check different support functions on the current device
 */
public final class Device {
	/**
	 * Only static helpers; no instance is made.
	 */
	private Device() {
	}

	/** cached calendar id, negative until a calendar was found */
	private static int calendarId = -1;

	/** true on large or bigger screens */
	public static boolean isTablet(Context context) {
		// Only the size bits of screenLayout are compared, so both large and xlarge screens count
		// as tablets.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** the device IMEI */
	public static String imei(Context context) {
		final TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/** check for a valid internet connection */
	public static boolean supportsInternet(Context context) {
		final ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/**
	 * check for push notifications
	 *
	 * @warning GCM only now
	 */
	public static boolean supportsPush(Context context) {
		final PackageManager pm = context.getPackageManager();
		return !pm.queryIntentServices(
				new Intent("com.google.android.c2dm.intent.REGISTER"), 0)
				.isEmpty();
	}

	/** check for location services */
	public static boolean supportsLocation(Context context) {
		final LocationManager lm = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		final List<String> enabled = lm.getProviders(true);
		final int enabledCount = enabled.size();
		// A single enabled provider counts only when it is not "passive", which just receives
		// fixes requested by other apps.
		return enabledCount >= 2
				|| enabledCount == 1 && !enabled.get(0).equals("passive");
	}

	/** check for Google Maps */
	public static boolean supportsMaps(Context context) {
		try {
			Class.forName("com.google.android.maps.MapView");
			return true;
		} catch (ClassNotFoundException e) {
		}
		return false;
	}

	/** true if the GPU supports OpenGL ES 2.0 */
	public static boolean supportsOpenGLES20(Context context) {
		final ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		final ConfigurationInfo ci = am.getDeviceConfigurationInfo();
		// The major version sits in the upper 16 bits and the minor in the lower 16, so 0x20000
		// means 2.0 and 0x30000 also passes.
		return ci.reqGlEsVersion >= 0x20000;
	}

	/** check for live wallpaper support */
	public static boolean supportsLiveWallpaper(Context context) {
		try {
			Class.forName("android.service.wallpaper.WallpaperService$Engine");
		} catch (ClassNotFoundException e) {
			// missing WallpaperService class
			return false;
		}

		final PackageManager pm = context.getPackageManager();
		// hasSystemFeature is called by reflection; any failure falls through to the picker check
		// below.
		try { // check if the current device fulfills the live wallpaper
				// feature
			if ((Boolean) pm
					.getClass()
					.getMethod("hasSystemFeature", new Class[] { String.class })
					.invoke(pm,
							new Object[] { "android.software.LIVE_WALLPAPER" }))
				return true;
		} catch (Exception e) {
		}

		// check if the device has a live wallpaper picker
		return !pm.queryIntentActivities(
				new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"),
				0).isEmpty();
	}

	public static final int Intent_FLAG_INCLUDE_STOPPED_PACKAGES = 0x00000020;

	/** True if calendars are supported */
	public static boolean supportsCalendar(Context context) {
		// Only a found calendar is cached; while none exists, every call queries the providers
		// again.
		if (calendarId < 0) {
			final ContentResolver cr = context.getContentResolver();
			final String[] projection = new String[] { BaseColumns._ID };
			// The older authority is tried first, and the newer one only when the first returns no
			// cursor.
			Cursor cv = cr.query(Uri.parse("content://calendar/calendars"),
					projection, null, null, null);
			if (cv == null)
				cv = cr.query(
						Uri.parse("content://com.android.calendar/calendars"),
						projection, null, null, null);
			if (cv != null)
				try {
					cv.moveToFirst();
					// The first row's id is taken only when the cursor has rows, so calendarId
					// stays negative on an empty result.
					if (cv.getCount() >= 1)
						Device.calendarId = cv.getInt(0);
				} finally {
					cv.close();
				}
		}

		return calendarId >= 0;
	}

	/** the current devices display density */
	public static float density(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	static final public String Build_CPU_ABI2;

	static final public Locale Locale_ROOT;

	// looked up by reflection, the fields are missing on old API levels
	static {
		// "unknown" and Locale.US are used when the field lookup fails.
		String cpuAbi2 = "unknown";
		try {
			cpuAbi2 = (String) Build.class.getField("CPU_ABI2").get(null);
		} catch (Exception e) {
		}
		Build_CPU_ABI2 = cpuAbi2;

		Locale root;
		try {
			root = (Locale) Locale.class.getField("ROOT").get(null);
		} catch (Exception e) {
			root = Locale.US;
		}
		Locale_ROOT = root;
	}
}
