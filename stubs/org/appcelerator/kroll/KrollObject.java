// Stand-in for the Titanium SDK: a JavaScript object as the Java side sees it.
package org.appcelerator.kroll;

public interface KrollObject
{
}
