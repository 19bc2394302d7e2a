package com.ixredex.app;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;

import com.ixredex.BuildConfig;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base application of the ixredex apps: the build's channel, store intents and the one Shop of the
 * app, with the signature check and the locked storage that the Shop uses.
 */
public class Application extends android.app.Application {

	private static final int IV_LENGTH = 12;

	private Shop shop;

	/**
	 * Market and pricing of this build in upper case, for example "GOOGLE_FREE".
	 */
	public String channel() {
		return (BuildConfig.FLAVOR_market + "_" + BuildConfig.FLAVOR_pricing).toUpperCase(Locale.ROOT);
	}

	/**
	 * The Google Play shop, created on the first call with the base64 publisher key of the string
	 * resource googleApiKey.
	 */
	public Shop shop() {
		if (shop == null)
			shop = new IShop(this, "com.android.vending.billing", publisherKey());
		return shop;
	}

	/**
	 * The X.509 encoded publisher key of the string resource googleApiKey; empty when the app has
	 * none, so that no purchase verifies.
	 */
	protected byte[] publisherKey() {
		int key = getResources().getIdentifier("googleApiKey", "string", getPackageName());
		return Base64.decode(getString(key), Base64.DEFAULT);
	}

	/**
	 * The store page of the given app, or null when nothing on the device can open it.
	 */
	public Intent getDownloadIntentOf(String packageName) {
		return resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	/**
	 * The store's list of the publisher's apps, or null when nothing on the device can open it.
	 */
	public Intent getMoreAppsIntent() {
		return resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:exampleapps")));
	}

	private Intent resolvable(Intent intent) {
		return intent.resolveActivity(getPackageManager()) != null ? intent : null;
	}

	/**
	 * Google Play's purchase check: signature is the base64 SHA1withRSA signature of signedData
	 * under the X.509 encoded RSA publisher key.
	 */
	public boolean verify(byte[] publisherKey, String signedData, String signature) {
		try {
			Signature s = Signature.getInstance("SHA1withRSA");
			s.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publisherKey)));
			s.update(signedData.getBytes("UTF-8"));
			return s.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Enciphers what is written with a key bound to this app and device; a random IV goes first.
	 */
	public OutputStream lock(OutputStream out) throws IOException {
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);
		out.write(iv);
		return new CipherOutputStream(out, cipher(Cipher.ENCRYPT_MODE, iv));
	}

	/**
	 * Reads what lock wrote. A file from another app or device, or one changed by hand, fails to
	 * read with an IOException.
	 */
	public InputStream unlock(InputStream in) throws IOException {
		byte[] iv = new byte[IV_LENGTH];
		new DataInputStream(in).readFully(iv);
		return new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, iv));
	}

	/**
	 * Reads a file of the older layout, which was stored unlocked.
	 */
	public InputStream unlockLegacy(InputStream in) {
		return in;
	}

	private Cipher cipher(int mode, byte[] iv) throws IOException {
		try {
			String device = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			byte[] key = MessageDigest.getInstance("SHA-256").digest((getPackageName() + device).getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new GCMParameterSpec(128, iv));
			return cipher;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}
}
