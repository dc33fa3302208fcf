/*
 * Registers the module's prototype class with Rhino under the module's full class name.
 */
package com.norrania.android.websocketserver;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class websocketserverGeneratedBindings
{
	public static void init()
	{
		KrollBindings.addExternalBinding("com.norrania.android.websocketserver.WebsocketserverModule", WebsocketserverModulePrototype.class);
	}
}
