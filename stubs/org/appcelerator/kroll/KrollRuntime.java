// Stand-in for the Titanium SDK: the JavaScript runtime that the application starts.
package org.appcelerator.kroll;

import android.content.Context;

import org.appcelerator.kroll.common.Log;

public abstract class KrollRuntime
{
	private static KrollRuntime instance;

	public static void init(Context context, KrollRuntime runtime)
	{
		instance = runtime;
		Log.d("KrollRuntime", "runtime initialised: " + runtime.getClass().getSimpleName());
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}
}
