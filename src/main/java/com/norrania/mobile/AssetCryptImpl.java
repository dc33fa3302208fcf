package com.norrania.mobile;

/**
 * The app's asset decryptor. This project ships no encrypted assets, so it holds and decodes nothing.
 */
public final class AssetCryptImpl implements org.appcelerator.kroll.util.KrollAssetHelper.AssetCrypt
{
}
