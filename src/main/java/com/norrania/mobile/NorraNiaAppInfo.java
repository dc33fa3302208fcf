/*
 * Supplies fixed application metadata to the Titanium runtime: every getter returns a constant.
 * NorraNiaApplication.onCreate creates one instance and then calls postAppInfo.
 */
package com.norrania.mobile;

public final class NorraNiaAppInfo implements org.appcelerator.titanium.ITiAppInfo
{
	private static final String LCAT = "AppInfo";
	
	/**
	 * The application argument is ignored; the instance holds no state.
	 */
	public NorraNiaAppInfo(org.appcelerator.titanium.TiApplication app)
	{
	}
	
	public String getDeployType() {
		return "production";
	}

	public String getId() {
		return "com.norrania.mobile";
	}

	public String getName() {
		return "Example Apps";
	}

	public String getVersion() {
		return "3.05";
	}

	public String getPublisher() {
		return "Example Apps";
	}

	public String getUrl() {
		return "http://apps.example";
	}

	public String getCopyright() {
		return "Example Apps";
	}

	public String getDescription() {
		return "Example Apps provides interaction between smartphone and browser on your PC.";
	}

	public String getIcon() {
		return "appicon.png";
	}

	public boolean isAnalyticsEnabled() {
		return false;
	}

	public String getGUID() {
		return "851f328a-aa89-41e3-8320-3fbadbb25f08";
	}

	/**
	 * Reports the app as fullscreen, and analytics above as off.
	 */
	public boolean isFullscreen() {
		return true;
	}

	public String getBuildType() {
		return "";
	}
}
