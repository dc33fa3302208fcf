// Stand-in for the Titanium SDK: an activity that starts activities for a result on behalf of modules.
package org.appcelerator.titanium.util;

import android.content.Intent;

public interface TiActivitySupport
{
	int getUniqueResultCode();
	void launchActivityForResult(Intent intent, int code, TiActivityResultHandler handler);
}
