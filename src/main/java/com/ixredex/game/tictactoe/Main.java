/*
 * Runs the app's only screen host. onCreate publishes the activity through static fields, creates
 * the menu, game and info fragments once and shows the menu. Every screen switch goes through
 * changeFragment, which refreshes the ad banner whenever the menu is shown, hides the keyboard of
 * the outgoing fragment and swaps the fragment holder. Ad visibility and screen sizes come from
 * TttApp's static state, and TttApp calls back into initAds after a shop refresh. Purchases for ad
 * removal and the 6x6 board are started through the app's shop.
 */
package com.ixredex.game.tictactoe;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.ixredex.app.Advertisement;
import com.ixredex.game.tictactoe.fragments.GameFragment;
import com.ixredex.game.tictactoe.fragments.InfoFragment;
import com.ixredex.game.tictactoe.fragments.MenuFragment;

import net.hockeyapp.android.CrashManager;

public class Main extends FragmentActivity implements MenuFragment.Sell6x6Listener {
	/**
	 * Set in onCreate so that static code such as TttApp can reach the running activity.
	 */
	public static Main activity;
	public static MenuFragment menu;
	public static GameFragment game;
	public static InfoFragment info;
	public Fragment currentFragment;

	int roundCount;
	private Resources res;

	private ImageView adViewRemover;
	private Advertisement adView;
	public MenuFragment.Sell6x6Listener sell6x6Listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		TttApp.activity = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);
		if (!TttApp.isTablet()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		// adView and adViewRemover must be looked up before changeFragment(menu), because showing
		// the menu calls initAds, which uses both.
		adView = (Advertisement) findViewById(R.id.adView);
		adView.setCoppa(true);
		adViewRemover = (ImageView) findViewById(R.id.iv_adViewRemover);
		// Fragments can request the 6x6 purchase through this field, which points at this
		// activity.
		sell6x6Listener = this;

        menu = new MenuFragment();
        game = new GameFragment();
		info = new InfoFragment();
		changeFragment(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void checkForCrashes() {
		CrashManager.register(this);
	}

	@Override
	public Resources getResources() {
		// The first Resources returned by the framework is cached and returned on every later
		// call.
		if (res == null) {
			res = super.getResources();
		}
		return res;
	}

	@Override
	public void onBackPressed() {
		// Back from any other screen returns to the menu; back on the menu closes the activity.
		if (!menu.isVisible()) {
			changeFragment(menu);
		} else {
			finish();
		}
	}

	public void changeFragment(Fragment fragment) {
		if (fragment instanceof MenuFragment) {
			initAds();
		}
		roundCount = 0;
		if (currentFragment != null) {
			final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getView can be null when the outgoing fragment has no view; the exception is logged
			// and the switch continues.
			try {
				imm.hideSoftInputFromWindow(currentFragment.getView().getWindowToken(), 0);
			} catch (NullPointerException e) {
				Log.d("Main", "NullPointerException: " + e.getMessage());
			} catch (Exception e) {
				Log.d("Main", e.getMessage());
			}
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		// replace removes whatever fragment was in fragment_holder, and commit runs the
		// transaction later, while currentFragment is updated at once.
		fragmentManager.beginTransaction().replace(R.id.fragment_holder, fragment).commit();
		currentFragment = fragment;
	}

	public void initAds() {
		Log.d("SHOP_Ads", "" + TttApp.INAPP_ADS_REMOVED);
		// Without the ad-removal purchase, the banner and its remover button are shown and the
		// button starts that purchase; otherwise both are hidden and the click listener is
		// cleared.
		if (!TttApp.INAPP_ADS_REMOVED) {
			adView.setVisibility(View.VISIBLE);
			String id = getResources().getString(R.string.admob_smart_banner);
			adView.setAdmobId(id, Advertisement.AdSize.UNKNOWN);
			adViewRemover.setVisibility(View.VISIBLE);
			adViewRemover.refreshDrawableState();
			if (adViewRemover.getVisibility() == View.VISIBLE) {
				Log.d("BUTTON_VIS", "Visible");
			}
			adViewRemover.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TttApp.app.shop().sell(TttApp.INAPP_ID_ADS_REMOVED);
				}
			});

		} else {
			adView.setVisibility(View.GONE);
			if (adViewRemover.hasOnClickListeners()) {
				adViewRemover.setOnClickListener(null);
			}
			adViewRemover.setVisibility(View.GONE);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		TttApp.checkDisplay(TttApp.app);
		initAds();
		// checkDisplay has just reordered the sizes by device type; when landscape is the
		// requested orientation, width and height are swapped once more.
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			int temp = TttApp.screenHeight;
			TttApp.screenHeight = TttApp.screenWidth;
			TttApp.screenWidth = temp;
		}
		// A running game is rebuilt as a new GameFragment instance so it lays out with the new
		// sizes.
		if (currentFragment instanceof GameFragment) {
			changeFragment(new GameFragment());
		}
	}

	@Override
	public void sell6x6() {
		TttApp.app.shop().sell(TttApp.INAPP_ID_BOUGHT_SIX);
	}

}
