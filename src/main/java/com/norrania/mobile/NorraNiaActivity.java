/*
 * Root activity, inheriting all behavior from TiRootActivity unchanged.
 */
package com.norrania.mobile;

public final class NorraNiaActivity extends org.appcelerator.titanium.TiRootActivity
{
}
