// Stand-in for the Titanium SDK: the Rhino bindings of the external modules, and the require() that
// makes a module's JavaScript object from them.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModulePrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class KrollBindings
{
	private static final Map<String, Class<? extends Proxy>> externalBindings = new HashMap<String, Class<? extends Proxy>>();

	public static void addExternalBinding(String proxyClassName, Class<? extends Proxy> prototypeClass)
	{
		externalBindings.put(proxyClassName, prototypeClass);
	}

	/**
	 * Defines require(id) in the scope: it runs the generated bindings of the module with that id (named
	 * after the module's id and name) and answers a new JavaScript object of the module's prototype.
	 */
	public static void defineRequire(final Scriptable scope)
	{
		ScriptableObject.putProperty(scope, "require", new LambdaFunction(scope, "require", 1, (cx, s, thisObj, args) -> {
			String id = Context.toString(args[0]);
			try {
				Class.forName(id + "." + KrollModule.getModuleInfo(id).name + "GeneratedBindings").getMethod("init").invoke(null);
				for (Map.Entry<String, Class<? extends Proxy>> binding : externalBindings.entrySet()) {
					if (binding.getKey().startsWith(id + ".") && KrollModulePrototype.class.isAssignableFrom(binding.getValue())) {
						return binding.getValue().getDeclaredConstructor().newInstance().jsConstructor(scope, new Object[0]);
					}
				}
			} catch (Exception e) {
				throw Context.throwAsScriptRuntimeEx(e);
			}
			throw Context.reportRuntimeError("no module " + id);
		}));
	}
}
