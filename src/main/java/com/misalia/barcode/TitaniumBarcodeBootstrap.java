/*
 * Bootstraps the module for the V8 runtime by handing off to a native method.
 */
package com.misalia.barcode;

import org.appcelerator.kroll.KrollExternalModule;

public class TitaniumBarcodeBootstrap implements KrollExternalModule
{
	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
