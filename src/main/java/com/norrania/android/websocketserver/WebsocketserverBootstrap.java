/*
 * Hands module bootstrapping to a native method when the runtime loads it.
 */
package com.norrania.android.websocketserver;

import org.appcelerator.kroll.KrollExternalModule;

public class WebsocketserverBootstrap implements KrollExternalModule
{
	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
