/*
 * Binds the Java TitaniumBarcodeModule to the Rhino JavaScript engine as a module prototype that
 * exposes a constructor and a one-argument scan function. Rhino resolves a property name through
 * findPrototypeId, and initPrototypeId registers the matching tagged function. Calls come back
 * through execIdCall, which walks to a prototype-typed object and dispatches on the id. The first
 * exact instance of this class is kept in a static field and serves as the shared prototype for
 * later instances until dispose clears it. scan converts its JavaScript argument to a KrollDict
 * and hands it to the module behind the Rhino proxy.
 */
package com.misalia.barcode;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class TitaniumBarcodeModulePrototype extends KrollModulePrototype
{

	/**
	 * Equals Id_scan, the highest id findPrototypeId can return; getMaxPrototypeId reports it.
	 */
	public static final int MAX_PROTOTYPE_ID = 2;

	public static final int MAX_INSTANCE_ID = -1;

	/**
	 * Set by the first exact-class construction and reset to null by dispose, so the next
	 * construction after dispose becomes the new shared prototype.
	 */
	private static TitaniumBarcodeModulePrototype titaniumBarcodeModulePrototype = null;

	public static TitaniumBarcodeModulePrototype getProxyPrototype()
	{
		return titaniumBarcodeModulePrototype;
	}

	public static void dispose()
	{
		titaniumBarcodeModulePrototype = null;
	}

	private static final String CLASS_TAG = "TitaniumBarcodeModule";
	private static final boolean DBG = org.appcelerator.kroll.common.TiConfig.LOGD;
	private static final String TAG = "TitaniumBarcodeModulePrototype";

	public TitaniumBarcodeModulePrototype()
	{
		// The class check excludes subclasses, so only an exact TitaniumBarcodeModulePrototype can
		// become the shared instance.
		if (titaniumBarcodeModulePrototype == null && getClass().equals(TitaniumBarcodeModulePrototype.class)) {
			titaniumBarcodeModulePrototype = this;
		}
		isModule = true;
	}
	
	@Override
	public Scriptable getPrototype()
	{
		// The shared instance chains to KrollModulePrototype's prototype, and every other instance
		// chains to the shared one, so lookups on any instance reach the shared functions.
		return this == titaniumBarcodeModulePrototype ? KrollModulePrototype.getProxyPrototype() : titaniumBarcodeModulePrototype;
	}
	
	protected Class<? extends Proxy> getParent()
	{
		return KrollModulePrototype.class;
	}
	
	protected KrollProxySupport createProxy (String opts, Object[] args)
	{
		return KrollProxy.createDeprecatedProxy(TitaniumBarcodeModule.class, getRhinoObject(), args, opts);
	}

	public void scan(Context cx, Scriptable thisObj, Object[] args)
	{
		if (DBG) {
			Log.d(TAG, "scan()");
		}
		try {
			// thisObj must be a Proxy wrapping a TitaniumBarcodeModule; otherwise the cast or call
			// fails and the catch below turns the failure into a script error.
			TitaniumBarcodeModule module = (TitaniumBarcodeModule) ((Proxy) thisObj).getProxy();
			if (args.length < 1) {
				throw new IllegalArgumentException("scan: Invalid number of arguments. Expected 1 but got " + args.length);
			}
			// A JavaScript null passes through as a null dict; other values are converted and cast
			// to a HashMap, and arguments after the first are ignored.
			module.scan((args[0] == null) ? null : new KrollDict((HashMap<String, Object>) TypeConverter.jsObjectToJavaObject(args[0], thisObj)));
			
		} catch(Throwable t) {
			// Every failure, including the argument-count check, reaches JavaScript as a script
			// runtime exception.
			Context.throwAsScriptRuntimeEx(t);
		}
	}
	
	///////////////////////////////////////////
	// Rhino Class Definition
	///////////////////////////////////////////
	
	// Constants
	private static final int Id_constructor = 1;
	private static final int Id_scan = 2;
	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}
	
	protected int findPrototypeId(String s)
	{
		int id;
		String name;
		// Branching on length picks the only candidate, "scan" at 4 or "constructor" at 11; the
		// return below confirms the exact text.
		switch (s.length()) {
			//////////////////////////////////////////////////////////////////////////
			// "scan"
			////////////////////
			
			case 4:
				/* "scan".length() == 4 */ { 
					id = Id_scan;
					name = "scan";
				break;
				}
			
			//////////////////////////////////////////////////////////////////////////
			// "constructor"
			////////////////////
			
			case 11:
				/* "constructor".length() == 11 */ { 
					id = Id_constructor;
					name = "constructor";
				break;
				}
			
			//////////////////////////////////////////////////////////////////////////
			
			default: {
				id = 0;
				name = null;
			}
		}
		// A same-length name such as "scar" selects Id_scan in the switch but fails equals here
		// and yields 0, meaning not found.
		return (name != null && name != s && !name.equals(s)) ? 0 : id;
	}
	
	protected void initPrototypeId(int id)
	{
		String s;
		int arity;
		switch (id) {
			case Id_constructor: {
				arity = 0;
				s = "constructor";
				break;
			}
			case Id_scan: {
				arity = 1;
				s = "scan";
				break;
			}
			default: {
				super.initPrototypeId(id);
				return;
			}
		}
		// The CLASS_TAG tag lets execIdCall recognize these functions; arity is the declared
		// parameter count, 0 or 1.
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}
	
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Functions registered by parent prototypes carry another tag and go to the parent.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		// The call may arrive on an object that only inherits from this prototype, so the loop
		// climbs the chain; if no such object exists, thisObj ends as null.
		while (thisObj != null && !(thisObj instanceof TitaniumBarcodeModulePrototype)) {
			  thisObj = thisObj.getPrototype();
		}
		int methodId = f.methodId();
		switch (methodId) {
			case Id_constructor: {
				return jsConstructor(scope, args);
			}
			case Id_scan: {
				scan(cx, thisObj, args);
				return Undefined.instance;
			}
		}
		// A tagged id matching neither case is reported by its number.
		throw new IllegalArgumentException(String.valueOf(methodId));
	}

	public String getClassName()
	{
		return CLASS_TAG;
	}

}
