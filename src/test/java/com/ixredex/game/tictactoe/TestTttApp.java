package com.ixredex.game.tictactoe;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.android.vending.billing.PlayStoreStandIn;

/**
 * The device's part, taken by Robolectric in place of TttApp: the Play Store's billing service
 * (the stand-in from stubs/) answers the bind that TttApp.onCreate makes.
 */
public class TestTttApp extends TttApp {
	@Override
	public void onCreate() {
		serveStore(new PlayStoreStandIn());
		super.onCreate();
	}

	/** Serves the given billing binder for every later bind of IShop's. */
	public void serveStore(IBinder store) {
		shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(PlayStoreStandIn.BIND).setPackage("com.android.vending"),
				new ComponentName("com.android.vending", PlayStoreStandIn.class.getName()), store);
	}
}
