// Stand-in for the Titanium SDK: records the prototype classes that are in use.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashSet;
import java.util.Set;

public class KrollGeneratedBindings
{
	private static final Set<Class<? extends Proxy>> usedPrototypeClasses = new HashSet<Class<? extends Proxy>>();

	public static void registerUsedPrototypeClass(Class<? extends Proxy> prototypeClass)
	{
		usedPrototypeClasses.add(prototypeClass);
	}
}
