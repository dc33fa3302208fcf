/*
 * Runs the app under Robolectric: it builds the activity, evaluates the app.js file in a Rhino
 * scope with require, then answers scanner requests and idles the main looper until app.seconds
 * pass; the Rhino context stays entered for the whole run.
 */
package com.norrania.mobile;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app with Robolectric as the host: -Dapp.js=FILE runs that JavaScript with require(id) for
 * the app's modules, -Dapp.seconds keeps the app running, and -Dscan.result=TEXT answers a barcode scan
 * (without it, the scan is cancelled).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		NorraNiaActivity activity = Robolectric.buildActivity(NorraNiaActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(activity);
		String appJs = System.getProperty("app.js");
		String scanResult = System.getProperty("scan.result");
		Context cx = Context.enter();
		try {
			Scriptable scope = cx.initStandardObjects();
			KrollBindings.defineRequire(scope);
			if (appJs != null) {
				cx.evaluateString(scope, new String(Files.readAllBytes(Paths.get(appJs)), "UTF-8"), appJs, 1, null);
			}
			// app.seconds defaults to 0, so the do-while still makes one pass; with 3 it loops for
			// about 3000 ms in steps of 50 ms or more.
			long end = System.currentTimeMillis() + 1000 * Long.getLong("app.seconds", 0);
			do {
				ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
				// Other started activities are taken off the queue and ignored, one per pass.
				if (started != null && "com.google.zxing.client.android.SCAN".equals(started.intent.getAction())) {
					shadow.receiveResult(started.intent, scanResult != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
						new Intent().putExtra("SCAN_RESULT", scanResult));
				}
				// Idling runs the callbacks posted to the main looper, so script callbacks fire
				// here.
				shadowOf(getMainLooper()).idle();
				Thread.sleep(50);
			} while (System.currentTimeMillis() < end);
		} finally {
			Context.exit();
		}
	}
}
