/*
 * Registers TitaniumBarcodeModulePrototype as the external binding for the barcode module's class
 * name.
 */
package com.misalia.barcode;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class barcodeGeneratedBindings
{
	public static void init()
	{
		KrollBindings.addExternalBinding("com.misalia.barcode.TitaniumBarcodeModule", TitaniumBarcodeModulePrototype.class);
	}
}
