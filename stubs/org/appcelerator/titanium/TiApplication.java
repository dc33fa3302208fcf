// Stand-in for the Titanium SDK's application, with only the members that this app calls.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

import org.appcelerator.kroll.common.Log;

public abstract class TiApplication extends Application
{
	private static final String TAG = "TiApplication";

	/**
	 * Set only by TiRootActivity.onCreate here; the SDK follows the current activity.
	 */
	static Activity currentActivity;

	public ITiAppInfo appInfo;
	public TiStylesheet stylesheet;

	public static Activity getAppCurrentActivity()
	{
		return currentActivity;
	}

	public void postAppInfo()
	{
		Log.d(TAG, "app info: " + appInfo.getId() + " " + appInfo.getName() + " " + appInfo.getVersion());
	}

	public void postOnCreate()
	{
		Log.d(TAG, "application created");
	}

	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
