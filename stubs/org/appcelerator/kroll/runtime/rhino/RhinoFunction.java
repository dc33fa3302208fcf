// Stand-in for the Titanium SDK: a JavaScript function handed to Java. It is called back on the main
// thread, which runs the app's JavaScript.
package org.appcelerator.kroll.runtime.rhino;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollObject;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

final class RhinoFunction implements KrollFunction, KrollObject
{
	private final Function function;

	RhinoFunction(Function function)
	{
		this.function = function;
	}

	public void callAsync(final KrollObject thisObject, final HashMap args)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run()
			{
				call(thisObject, args);
			}
		});
	}

	private void call(KrollObject thisObject, HashMap<String, Object> args)
	{
		Context cx = Context.enter();
		try {
			Scriptable scope = ScriptableObject.getTopLevelScope(function);
			Scriptable event = cx.newObject(scope);
			for (Map.Entry<String, Object> entry : args.entrySet()) {
				ScriptableObject.putProperty(event, entry.getKey(), Context.javaToJS(entry.getValue(), scope));
			}
			function.call(cx, scope, thisObject instanceof Scriptable ? (Scriptable) thisObject : scope, new Object[] { event });
		} finally {
			Context.exit();
		}
	}
}
