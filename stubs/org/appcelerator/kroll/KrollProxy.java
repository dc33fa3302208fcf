// Stand-in for the Titanium SDK: the Java side of a JavaScript object, made by its Rhino binding.
package org.appcelerator.kroll;

import org.mozilla.javascript.Scriptable;

public class KrollProxy implements KrollProxySupport
{
	public static KrollProxy createProxy(Class<? extends KrollProxy> proxyClass, Scriptable rhinoObject,
		Object[] args, String creationUrl)
	{
		try {
			return proxyClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static KrollProxy createDeprecatedProxy(Class<? extends KrollProxy> proxyClass, Scriptable rhinoObject,
		Object[] args, String creationUrl)
	{
		return createProxy(proxyClass, rhinoObject, args, creationUrl);
	}
}
