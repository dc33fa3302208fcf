// Stand-in for the Titanium SDK: a module's bootstrap for the V8 runtime.
package org.appcelerator.kroll;

public interface KrollExternalModule
{
	void bootstrap();
}
