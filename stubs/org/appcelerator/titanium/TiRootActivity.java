// Stand-in for the Titanium SDK's root activity: it becomes the current activity and starts activities
// for a result on behalf of modules.
package org.appcelerator.titanium;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.appcelerator.titanium.util.TiActivitySupport;

public class TiRootActivity extends Activity implements TiActivitySupport
{
	private final SparseArray<TiActivityResultHandler> resultHandlers = new SparseArray<TiActivityResultHandler>();
	private int lastResultCode;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TiApplication.currentActivity = this;
		((TiApplication) getApplication()).verifyCustomModules(this);
	}

	public int getUniqueResultCode()
	{
		return ++lastResultCode;
	}

	public void launchActivityForResult(Intent intent, int code, TiActivityResultHandler handler)
	{
		resultHandlers.put(code, handler);
		try {
			startActivityForResult(intent, code);
		} catch (Exception e) {
			resultHandlers.remove(code);
			handler.onError(this, code, e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		TiActivityResultHandler handler = resultHandlers.get(requestCode);
		if (handler != null) {
			resultHandlers.remove(requestCode);
			handler.onResult(this, requestCode, resultCode, data);
		}
	}
}
