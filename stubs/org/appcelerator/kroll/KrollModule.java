// Stand-in for the Titanium SDK's module base class; it keeps the custom modules' infos by id.
package org.appcelerator.kroll;

import java.util.HashMap;

public class KrollModule extends KrollProxy
{
	private static final HashMap<String, KrollModuleInfo> customModuleInfos = new HashMap<String, KrollModuleInfo>();

	public static void addCustomModuleInfo(KrollModuleInfo info)
	{
		customModuleInfos.put(info.id, info);
	}

	public static KrollModuleInfo getModuleInfo(String id)
	{
		return customModuleInfos.get(id);
	}
}
