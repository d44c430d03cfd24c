package com.garsarix.paysdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.PayServerStub;

/** Shared by the tests: the server stand-in (started before any SDK class reads the switches) and waiting. */
public class TestSupport {

	private static PayServerStub server;

	public static synchronized PayServerStub server() {
		if (server == null) {
			try {
				server = PayServerStub.start().useAsProxy();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	/** A game activity with the SDK's permissions granted, the way a game holds them. */
	public static Activity gameActivity() {
		server();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Runs the main looper until the condition holds or 10 s pass; answers the condition. */
	public static boolean waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call() && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			return condition.call();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
