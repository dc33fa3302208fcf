// Stand-in for the Titanium SDK: a JavaScript function that Java calls back.
package org.appcelerator.kroll;

import java.util.HashMap;

public interface KrollFunction
{
	/** Calls the function later on the JavaScript thread, with the dict as its one argument. */
	void callAsync(KrollObject thisObject, HashMap args);
}
