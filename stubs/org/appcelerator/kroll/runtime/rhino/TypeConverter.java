// Stand-in for the Titanium SDK: turns the arguments that JavaScript passes into Java values.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

public class TypeConverter
{
	/** A function becomes a KrollFunction, an object a HashMap of converted values. */
	public static Object jsObjectToJavaObject(Object value, Scriptable scope)
	{
		if (value instanceof Function) {
			return new RhinoFunction((Function) value);
		}
		if (value instanceof Wrapper) {
			return ((Wrapper) value).unwrap();
		}
		if (value instanceof NativeObject) {
			NativeObject object = (NativeObject) value;
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (Object id : object.getIds()) {
				Object property = id instanceof Integer ? object.get((Integer) id, object) : object.get((String) id, object);
				map.put(id.toString(), jsObjectToJavaObject(property, scope));
			}
			return map;
		}
		if (value instanceof CharSequence) {
			return value.toString();
		}
		// Arrays fall through here as Rhino objects, whereas the SDK's converter turns them into
		// Java arrays.
		return value == Undefined.instance ? null : value;
	}

	public static String jsObjectToJavaString(Object value, Scriptable scope)
	{
		return value == null || value == Undefined.instance ? null : Context.toString(value);
	}
}
