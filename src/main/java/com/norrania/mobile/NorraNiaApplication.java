/*
 * Boots the Titanium application in a fixed order. It sets the app metadata and installs the
 * asset-decryption hook. It then builds a V8 runtime, registers three external modules by id, and
 * starts the runtime. Next it sets the stylesheet and calls postOnCreate, then records descriptive
 * metadata for each of the three modules. The websocketserver module's onAppCreate hook is also
 * called during that step. verifyCustomModules is overridden with an empty body.
 */
package com.norrania.mobile;

public final class NorraNiaApplication extends org.appcelerator.titanium.TiApplication {

	private static final String TAG = "NorraNiaApplication";

	public void onCreate() {
		// Base setup runs before any of the fields below are assigned.
		super.onCreate();
				
		appInfo = new NorraNiaAppInfo(this);
		postAppInfo();

		org.appcelerator.kroll.util.KrollAssetHelper.setAssetCrypt(new com.norrania.mobile.AssetCryptImpl());
		
		org.appcelerator.kroll.runtime.v8.V8Runtime runtime = new org.appcelerator.kroll.runtime.v8.V8Runtime();
		// Each id maps to its bootstrap class and matches the id in that module's KrollModuleInfo
		// below.
		runtime.addExternalModule("com.misalia.barcode", com.misalia.barcode.TitaniumBarcodeBootstrap.class);
		runtime.addExternalModule("com.norrania.android.websocketserver", com.norrania.android.websocketserver.WebsocketserverBootstrap.class);
		runtime.addExternalModule("ti.admob", ti.admob.AdmobBootstrap.class);
		// Runs only after all three addExternalModule calls, so the runtime starts with every
		// module registered.
		org.appcelerator.kroll.KrollRuntime.init(this, runtime);

		
		stylesheet = new com.norrania.mobile.ApplicationStylesheet();
		
		postOnCreate();

		{
			// barcode
			org.appcelerator.kroll.KrollModuleInfo moduleInfo = new org.appcelerator.kroll.KrollModuleInfo(
				"barcode", //name
				"com.misalia.barcode", //id
				"bc88d841-a015-45a8-8d95-31a4fa924c35", //guid
				"0.3", //version
				"Barcode module", //description
				"M-WAY Solutions GmbH", //author
				"Apache v2 license", //license
				"Copyright (c) 2011 M-WAY Solutions GmbH" //copyright
			);
			// Records the barcode metadata; the websocketserver onAppCreate hook that follows also
			// runs within this block.
			org.appcelerator.kroll.KrollModule.addCustomModuleInfo(moduleInfo);
			com.norrania.android.websocketserver.WebsocketserverModule.onAppCreate(this);
		}

		{
			// websocketserver
			org.appcelerator.kroll.KrollModuleInfo moduleInfo = new org.appcelerator.kroll.KrollModuleInfo(
				"websocketserver", //name
				"com.norrania.android.websocketserver", //id
				"a22c000f-4086-4430-9e21-69f00f2b0b3f", //guid
				"1.0", //version
				"My module", //description
				"com.example", //author
				"Specify your license", //license
				"Copyright (c) 2012 by Your Company" //copyright
			);
			org.appcelerator.kroll.KrollModule.addCustomModuleInfo(moduleInfo);
		}

		{
			// admob
			org.appcelerator.kroll.KrollModuleInfo moduleInfo = new org.appcelerator.kroll.KrollModuleInfo(
				"admob", //name
				"ti.admob", //id
				"0d005e93-9980-4739-9e41-fd1129c8ff32", //guid
				"2.1.2", //version
				"Titanium Admob module for Android", //description
				"Jane Doe", //author
				"Apache License, Version 2.0", //license
				"Copyright (c) 2011 by Studio Classics" //copyright
			);
			org.appcelerator.kroll.KrollModule.addCustomModuleInfo(moduleInfo);
		}

	}

	/**
	 * Empty body: no check of the bundled modules against the root activity is made.
	 */
	@Override
	public void verifyCustomModules(org.appcelerator.titanium.TiRootActivity rootActivity) {
		
	}
	
}
