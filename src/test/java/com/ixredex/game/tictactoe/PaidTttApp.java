package com.ixredex.game.tictactoe;

import android.os.IBinder;

/**
 * For tests alone: the app with PaidStore's public key, on a device whose Play Store is a
 * PaidStore.
 */
public class PaidTttApp extends TestTttApp {
	public static PaidStore store;

	@Override
	protected byte[] publisherKey() {
		return PaidStore.KEYS.getPublic().getEncoded();
	}

	@Override
	protected IBinder store() {
		return store = new PaidStore();
	}
}
