// Stand-in for the Titanium SDK: the prototypes report that they are in use, and nothing here needs the record.
package org.appcelerator.kroll.runtime.rhino;

public class KrollGeneratedBindings
{
	public static void registerUsedPrototypeClass(Class<? extends Proxy> prototypeClass)
	{
	}
}
