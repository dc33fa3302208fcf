// Stand-in for the Titanium SDK: the Rhino prototype that every module's prototype chains to. It adds
// no methods of its own.
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.Proxy;

public class KrollModulePrototype extends Proxy
{
	private static final KrollModulePrototype proxyPrototype = new KrollModulePrototype();

	public static KrollModulePrototype getProxyPrototype()
	{
		return proxyPrototype;
	}

	protected int getMaxPrototypeId()
	{
		return 0;
	}

	protected KrollProxySupport createProxy(String creationUrl, Object[] args)
	{
		return KrollProxy.createProxy(KrollModule.class, getRhinoObject(), args, creationUrl);
	}

	public String getClassName()
	{
		return "KrollModule";
	}
}
