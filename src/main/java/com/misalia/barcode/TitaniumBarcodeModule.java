/*
 * Exposes scan(options) to JavaScript: it keeps the success, cancel and error functions from
 * options in fields, then starts the com.google.zxing.client.android.SCAN intent through the
 * current activity with this module as result handler. The activity later calls onResult or
 * onError, which hand the matching stored function a dict whose data key holds the scanned text,
 * null or the error message.
 */
package com.misalia.barcode;

import android.app.Activity;
import android.content.Intent;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollObject;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.appcelerator.titanium.util.TiActivitySupport;

@Kroll.module
public class TitaniumBarcodeModule extends KrollModule implements TiActivityResultHandler
{
	/**
	 * Each scan call replaces all three, so a result that arrives after a second scan goes to the
	 * second call's callbacks.
	 */
	private KrollFunction successCallback;
	private KrollFunction cancelCallback;
	private KrollFunction errorCallback;

	@Kroll.method
	public void scan(KrollDict options)
	{
		successCallback = getCallback(options, "success");
		cancelCallback = getCallback(options, "cancel");
		errorCallback = getCallback(options, "error");
		TiActivitySupport activitySupport = (TiActivitySupport) TiApplication.getAppCurrentActivity();
		Intent intent = new Intent("com.google.zxing.client.android.SCAN");
		activitySupport.launchActivityForResult(intent, activitySupport.getUniqueResultCode(), this);
	}

	public void onResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		// Any code other than RESULT_OK, such as RESULT_CANCELED, goes to cancel with data null,
		// so data is read only when the scan succeeded.
		if (resultCode == Activity.RESULT_OK) {
			call(successCallback, data.getStringExtra("SCAN_RESULT"));
		} else {
			call(cancelCallback, null);
		}
	}

	public void onError(Activity activity, int requestCode, Exception e)
	{
		call(errorCallback, e.getMessage());
	}

	private void call(KrollFunction callback, String result)
	{
		// A missing callback drops the event without error.
		if (callback != null) {
			callback.callAsync((KrollObject) callback, getDictForResult(result));
		}
	}

	private KrollFunction getCallback(KrollDict options, String key)
	{
		return options.containsKey(key) ? (KrollFunction) options.get(key) : null;
	}

	private KrollDict getDictForResult(String result)
	{
		KrollDict event = new KrollDict();
		event.put("data", result);
		return event;
	}
}
