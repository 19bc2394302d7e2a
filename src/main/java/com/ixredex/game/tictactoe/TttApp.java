/*
 * Holds the app-wide state in static fields that Main and the fragments read directly. onCreate
 * derives the channel flags, registers the two in-app products and itself as shop listener,
 * measures the display and loads the typefaces. Each shop refresh runs checkPurchases, which
 * merges shop sale counts with counts cached in shared preferences into the purchase flags, then
 * updates the running activity's ads and 6x6 button. isTablet reads the dp sizes that checkDisplay
 * stores, so checkDisplay must run first.
 */
package com.ixredex.game.tictactoe;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ixredex.app.Application;
import com.ixredex.app.Shop;
import com.ixredex.app.ShopListener;
import com.ixredex.game.tictactoe.fragments.MenuFragment;

public class TttApp extends Application implements ShopListener {
	public static boolean PAID = false;
	public static boolean debug = false;
	public static boolean isGoogle = false;
	public static String PACKAGE_NAME;
	public static TttApp app;
	public static Main activity;
	public static float density, dpHeight, dpWidth;
	public static int screenWidth, screenHeight;
	public static boolean rateIntent, moreGames;
	public static Typeface defaultTypeface, regularTypeface, boldTypeface;
	static AssetManager assetManager;
	private static Handler delayHandler;
	static SharedPreferences sharedPref;
	public static final String SHARED_PREF_NAME = "SharedPrefereceSettings";

	public static int settingsPlayerOne = 0;
	public static int settingsPlayerTwo = 1;
	public static int settingsDifficulty = 1;
	public static int settingsTheme = 0;
	public static int settingsFieldSize = 0;// 0=3x3; 1=6x6

	public static final String INAPP_ID_BOUGHT_SIX = "23100076";
	public static final String INAPP_ID_ADS_REMOVED = "23100075";

	/**
	 * Within this class these flags only ever change from false to true, in checkPurchases.
	 */
	public static boolean INAPP_BOUGHT_SIX = false;
	public static boolean INAPP_ADS_REMOVED = false;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		Log.d("VERSION_BUILD", "Type:_"+channel());
		// A channel containing DEVELOP_FREE marks a debug build, which is also treated as a Google
		// build.
		TttApp.debug = channel().contains("DEVELOP_FREE");
		Log.d("VERSION_BUILD", "DEBUG:_"+TttApp.debug);
		isGoogle = channel().startsWith("GOOGLE");
		if (TttApp.debug) isGoogle = true;
		// Each flag records only whether the matching intent exists.
		rateIntent = getDownloadIntentOf(getPackageName()) != null;
		moreGames = getMoreAppsIntent() != null;
		// Both products are registered before the listener is added, so any refresh it receives
		// already includes them.
		shop().add(false, INAPP_ID_ADS_REMOVED, null, null, null);
		shop().add(false, INAPP_ID_BOUGHT_SIX, null, null, null);
		shop().addShopListener(this);
		checkDisplay(this);
		delayHandler = new Handler();
		assetManager = getAssets();
		defaultTypeface = Typeface.createFromAsset(assetManager, "fonts/sui_generis_rg.ttf");
		regularTypeface = Typeface.createFromAsset(assetManager, "fonts/MontserratAlternates-Regular.ttf");
		boldTypeface = Typeface.createFromAsset(assetManager, "fonts/MontserratAlternates-Bold.ttf");
		PACKAGE_NAME = getApplicationContext().getPackageName();
		Log.d("PACKAGE_NAME", PACKAGE_NAME);
	}

	@Override
	public void shopRefresh(Shop shop) {
		Log.d("SHOP", "Refresh Shop");
		checkPurchases();
		// If the shop refreshes before Main has started, only the flags are updated.
		if (activity != null) {
			if (INAPP_ADS_REMOVED) {
				activity.initAds();
			}
			if (INAPP_BOUGHT_SIX && activity.currentFragment instanceof MenuFragment) {
				((MenuFragment) activity.currentFragment).setup6x6Button();
			}
		}
	}


	void checkPurchases() {
		sharedPref = getSharedPreferences(SHARED_PREF_NAME, 0);
		PAID = BuildConfig.PAID;
		// Each flag is looked up only while it is still false: first from the shop's sale count,
		// then from the count cached in preferences. Once true, it stays true for the rest of the
		// process.
		if (!INAPP_ADS_REMOVED) {
			INAPP_ADS_REMOVED = shop().sold(TttApp.INAPP_ID_ADS_REMOVED) > 0 ? true : false;
		}
		if (!INAPP_BOUGHT_SIX) {
			INAPP_BOUGHT_SIX = shop().sold(TttApp.INAPP_ID_BOUGHT_SIX) > 0 ? true : false;
		}
		if (!INAPP_ADS_REMOVED) {
			INAPP_ADS_REMOVED = sharedPref.getInt(INAPP_ID_ADS_REMOVED, 0) > 0;
		}
		if (!INAPP_BOUGHT_SIX) {
			INAPP_BOUGHT_SIX = sharedPref.getInt(INAPP_ID_BOUGHT_SIX, 0) > 0;
		}
		// Owning both products counts as PAID, and PAID, whether from BuildConfig or from this
		// rule, forces both flags true.
		if (INAPP_ADS_REMOVED && INAPP_BOUGHT_SIX) {
			PAID = true;
		}
		if (TttApp.PAID) {
			INAPP_ADS_REMOVED = true;
			INAPP_BOUGHT_SIX = true;
		}
		// A saved 6x6 field size falls back to 3x3 when nothing unlocks it.
		if (settingsFieldSize == 1 && !PAID && !INAPP_BOUGHT_SIX) {
			settingsFieldSize = 0;
		}
		// While the shop is available and a flag is still false, current sale counts are cached.
		// For example, counts of 1 for ad removal and 0 for 6x6 are stored, so a later launch
		// without the shop still turns ad removal on.
		if (shop().available() && (!INAPP_ADS_REMOVED || !INAPP_BOUGHT_SIX)) {
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt(INAPP_ID_ADS_REMOVED, shop().sold(TttApp.INAPP_ID_ADS_REMOVED));
			editor.putInt(INAPP_ID_BOUGHT_SIX, shop().sold(TttApp.INAPP_ID_BOUGHT_SIX));
			editor.apply();
		}

		Log.d("SHOP", "6x6=" + INAPP_BOUGHT_SIX + "\nads=" + INAPP_ADS_REMOVED);
	}

	/**
	 * Stores metrics with width and height ordered by device type: landscape for tablets, portrait
	 * for phones. isTablet uses the dp sizes computed here before any swap. For example, 1080x1920
	 * px at density 3 gives 360 dp as the shorter side, a phone, so no swap.
	 */
	public static void checkDisplay(Context c) {
		DisplayMetrics metrics = c.getResources().getDisplayMetrics();
		density = metrics.density;
		dpWidth = metrics.widthPixels / density;
		dpHeight = metrics.heightPixels / density;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		// Example: a 1600x2560 px tablet at density 2 has an 800 dp shorter side, so it is a
		// tablet; height 2560 exceeds width 1600, so they swap to 2560x1600.
		if ((isTablet() && screenHeight > screenWidth) || (!isTablet() && screenWidth > screenHeight)) {
			int temp = screenHeight;
			screenHeight = screenWidth;
			screenWidth = temp;
		}
	}

	/**
	 * delayHandler is created in onCreate, so this works only after onCreate, and the runnable
	 * runs on the main thread that created the handler.
	 */
	public static void delayedCode(Runnable runnable, long delay) {
		delayHandler.postDelayed(runnable, delay);
	}

	/**
	 * A tablet's shorter side is at least 600 dp as of the last checkDisplay. Before the first call,
	 * both are 0 and this returns false.
	 */
	public static boolean isTablet() {
		try {
			return Math.min(dpWidth, dpHeight) >= 600;
		} catch (Exception e) {
			Log.e("IS_TABLET", "Error: " + e.toString());
			return false;
		}
	}
}
