package com.norrania.mobile;

/**
 * Adds nothing to TiStylesheet; NorraNiaApplication.onCreate installs an instance as the application
 * stylesheet.
 */
public final class ApplicationStylesheet extends org.appcelerator.titanium.TiStylesheet
{
}
