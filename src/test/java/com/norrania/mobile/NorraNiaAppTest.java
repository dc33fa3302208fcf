package com.norrania.mobile;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.rhino.KrollBindings;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NorraNiaAppTest
{
	private NorraNiaActivity activity;
	private Scriptable scope;

	@Before
	public void launch()
	{
		activity = Robolectric.buildActivity(NorraNiaActivity.class).setup().get();
		scope = Context.enter().initStandardObjects();
		KrollBindings.defineRequire(scope);
	}

	@After
	public void exit()
	{
		Context.exit();
	}

	private Object js(String source)
	{
		return Context.getCurrentContext().evaluateString(scope, source, "test.js", 1, null);
	}

	private void assertInvalidArguments(String source)
	{
		try {
			js(source);
			fail(source);
		} catch (RhinoException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Invalid number of arguments. Expected 1 but got 0"));
		}
	}

	@Test
	public void startRunsOnCreateToItsEnd()
	{
		NorraNiaApplication app = (NorraNiaApplication) activity.getApplication();
		assertTrue(app.appInfo instanceof NorraNiaAppInfo);
		assertTrue(KrollAssetHelper.getAssetCrypt() instanceof AssetCryptImpl);
		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		assertEquals("[com.misalia.barcode, com.norrania.android.websocketserver, ti.admob]", runtime.externalModules.keySet().toString());
		assertEquals(Arrays.asList(com.misalia.barcode.TitaniumBarcodeBootstrap.class,
			com.norrania.android.websocketserver.WebsocketserverBootstrap.class, ti.admob.AdmobBootstrap.class),
			Arrays.asList(runtime.externalModules.values().toArray()));
		assertTrue(app.stylesheet instanceof ApplicationStylesheet);
		assertEquals("barcode", KrollModule.getModuleInfo("com.misalia.barcode").name);
		assertEquals("websocketserver", KrollModule.getModuleInfo("com.norrania.android.websocketserver").name);
		assertEquals("admob", KrollModule.getModuleInfo("ti.admob").name);
	}

	private WebSocket connect(final BlockingQueue<String> received)
	{
		return HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(URI.create("ws://localhost:12345/"), new WebSocket.Listener() {
			private final StringBuilder message = new StringBuilder();

			public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last)
			{
				message.append(data);
				if (last) {
					received.add(message.toString());
					message.setLength(0);
				}
				webSocket.request(1);
				return null;
			}
		}).join();
	}

	@Test
	public void websocketServerTalksWithClientsFromJavaScript() throws Exception
	{
		js("var ws = require('com.norrania.android.websocketserver'), got = [];"
			+ "ws.start({onMessage: function (e) { got.push(e.data); }});");
		BlockingQueue<String> received = new LinkedBlockingQueue<String>();
		WebSocket client = connect(received);
		client.sendText("one", true).join();
		client.sendText("two", true).join();
		for (int i = 0; i < 100 && !"one,two".equals(js("got.join()")); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		assertEquals("one,two", js("got.join()"));
		assertEquals(true, js("ws.send('back')"));
		assertEquals("back", received.poll(5, SECONDS));
		js("ws.stop()");
		try {
			connect(received);
			fail("connected after stop()");
		} catch (CompletionException expected) {
		}
	}

	private static void readUntil(InputStream in, String end) throws IOException
	{
		StringBuilder read = new StringBuilder();
		while (!read.toString().endsWith(end)) {
			int c = in.read();
			if (c < 0) {
				throw new EOFException(read.toString());
			}
			read.append((char) c);
		}
	}

	@Test
	public void websocketSendReachesTheOtherClientsWhenOneConnectionBreaks() throws Exception
	{
		js("var ws = require('com.norrania.android.websocketserver'); ws.start({});");
		final Socket broken = new Socket();
		broken.setReceiveBufferSize(4096);
		broken.setSoTimeout(5000);
		broken.connect(new InetSocketAddress("localhost", 12345));
		broken.getOutputStream().write(("GET / HTTP/1.1\r\nHost: localhost\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
			+ "Sec-WebSocket-Key: dGhlIHNhbXBsZSBub25jZQ==\r\nSec-WebSocket-Version: 13\r\n\r\n").getBytes("ISO-8859-1"));
		readUntil(broken.getInputStream(), "\r\n\r\n");
		BlockingQueue<String> received = new LinkedBlockingQueue<String>();
		connect(received);
		assertEquals(true, js("ws.send('hi')"));
		assertEquals("hi", received.poll(5, SECONDS));
		readUntil(broken.getInputStream(), "\u0081\u0002hi");
		new Thread() {
			public void run()
			{
				try {
					Thread.sleep(1000);
					broken.setSoLinger(true, 0);
					broken.close();
				} catch (Exception e) {
				}
			}
		}.start();
		assertEquals(false, js("ws.send(new Array(1 << 23).join('x'))"));
		assertEquals((1 << 23) - 1, received.poll(10, SECONDS).length());
		js("ws.stop()");
	}

	@Test
	public void websocketServerRefusesStartWithoutOptionsAndAnswersExample()
	{
		js("var ws = require('com.norrania.android.websocketserver');");
		assertInvalidArguments("ws.start()");
		assertEquals("hello world", js("ws.example()"));
		assertEquals("hello world", js("ws.exampleProp"));
		js("ws.exampleProp = 'changed'");
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WebsocketserverModule");
		assertEquals("set example property: changed", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void barcodeScanAnswersSuccessThenCancel()
	{
		js("var bc = require('com.misalia.barcode'), out = [];"
			+ "function scan() { bc.scan({success: function (e) { out.push(e.data); }, cancel: function () { out.push('cancelled'); }}); }"
			+ "scan();");
		ShadowActivity shadow = shadowOf(activity);
		Intent scan = shadow.getNextStartedActivityForResult().intent;
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4006381333931"));
		js("scan()");
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		shadowOf(getMainLooper()).idle();
		assertEquals("4006381333931,cancelled", js("out.join()"));
	}

	@Test
	public void barcodeScanRefusesNoOptionsOtherNamesAndMissingScanner()
	{
		js("var bc = require('com.misalia.barcode'), out = [];");
		assertInvalidArguments("bc.scan()");
		assertEquals(Undefined.instance, js("bc.scat"));
		shadowOf(activity.getApplication()).checkActivities(true);
		js("bc.scan({error: function (e) { out.push(e.data); }})");
		shadowOf(getMainLooper()).idle();
		assertTrue(js("out[0]").toString(), js("out[0]").toString().contains("com.google.zxing.client.android.SCAN"));
	}
}
