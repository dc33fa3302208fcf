// Stand-in for the Titanium SDK's Rhino proxy: the JavaScript object of a Java proxy, on the real Rhino.
package org.appcelerator.kroll.runtime.rhino;

import org.appcelerator.kroll.KrollObject;
import org.appcelerator.kroll.KrollProxySupport;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.Scriptable;

public abstract class Proxy extends IdScriptableObject implements KrollObject
{
	protected boolean isModule;
	private KrollProxySupport proxy;

	public KrollProxySupport getProxy()
	{
		return proxy;
	}

	public Scriptable getRhinoObject()
	{
		return this;
	}

	protected abstract int getMaxPrototypeId();

	protected abstract KrollProxySupport createProxy(String creationUrl, Object[] args);

	/**
	 * A new JavaScript object of this class with its Java proxy. The shared prototype that it chains to
	 * gets its methods on first use.
	 */
	public Scriptable jsConstructor(Scriptable scope, Object[] args)
	{
		Proxy object;
		try {
			object = getClass().getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
		Proxy prototype = (Proxy) object.getPrototype();
		if (!prototype.hasPrototypeMap()) {
			prototype.setParentScope(scope);
			prototype.activatePrototypeMap(prototype.getMaxPrototypeId());
		}
		object.setParentScope(scope);
		object.proxy = object.createProxy(null, args);
		return object;
	}

	// Rhino passes no start object to these two; the lookup starts at the object itself.
	@Override
	protected Object getInstanceIdValue(int id)
	{
		return getInstanceIdValue(id, this);
	}

	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		return super.getInstanceIdValue(id);
	}

	@Override
	protected void setInstanceIdValue(int id, Object value)
	{
		setInstanceIdValue(id, this, value);
	}

	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		super.setInstanceIdValue(id, value);
	}
}
