// Stand-in for the Titanium SDK: the Java side of a JavaScript object.
package org.appcelerator.kroll;

public interface KrollProxySupport
{
}
