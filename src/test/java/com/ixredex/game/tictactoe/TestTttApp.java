package com.ixredex.game.tictactoe;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.android.vending.billing.PlayStoreStandIn;
import com.ixredex.game.tictactoe.Game.Field;

/**
 * The device's part, taken by Robolectric in place of TttApp: each start begins with the static
 * state of a new process, and the Play Store's billing service (the stand-in from stubs/) answers
 * the bind that TttApp.onCreate makes.
 */
public class TestTttApp extends TttApp {
	@Override
	public void onCreate() {
		PAID = INAPP_ADS_REMOVED = INAPP_BOUGHT_SIX = false;
		settingsPlayerOne = settingsTheme = settingsFieldSize = 0;
		settingsPlayerTwo = settingsDifficulty = 1;
		activity = null;
		Field.setWhoBegins((byte) 0);
		serveStore(store());
		super.onCreate();
	}

	/** The Play Store's billing service of this device. */
	protected IBinder store() {
		return new PlayStoreStandIn();
	}

	/** Serves the given billing binder for every later bind of IShop's. */
	public void serveStore(IBinder store) {
		shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(PlayStoreStandIn.BIND).setPackage("com.android.vending"),
				new ComponentName("com.android.vending", PlayStoreStandIn.class.getName()), store);
	}
}
