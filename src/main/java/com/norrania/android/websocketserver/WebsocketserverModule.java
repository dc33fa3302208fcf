/*
 * Exposes start, stop, send and example members to JavaScript and owns the Jetty server and its
 * WebSocket handler. start replaces any running server with a fresh handler and server on a fixed
 * port. send relays text through the handler built by the last start, so start must run before
 * send.
 */
package com.norrania.android.websocketserver;

import android.os.AsyncTask;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.DefaultHandler;

@Kroll.module
public class WebsocketserverModule extends KrollModule
{

	// Standard Debugging variables
	private static final String LCAT = "WebsocketserverModule";
    
    public StartServer startServer;
    public Server server;
	public NorraniaWebSocketHandler norraniaWebSocketHandler;

	public WebsocketserverModule()
	{
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(LCAT, "inside onAppCreate");
	}
	
	@Kroll.method
	public String example()
	{
    	Log.d(LCAT, "example called");
		return "hello world";
	}
	
	@Kroll.method
    public void start(KrollDict options) throws Exception {
	    // Read before stop, so a mistyped onMessage option fails before the running server is
	    // touched.
	    KrollFunction onMessageCallback = getCallback(options, "onMessage");
	    stop();
	    norraniaWebSocketHandler = new NorraniaWebSocketHandler();
	    norraniaWebSocketHandler.onMessageCallback = onMessageCallback;
        // Requests that are not WebSocket upgrades fall through to Jetty's DefaultHandler.
        norraniaWebSocketHandler.setHandler(new DefaultHandler());
        server = new Server(12345);
        server.setHandler(norraniaWebSocketHandler);
        // Starts on the calling thread without join, so the call returns after startup instead of
        // blocking.
        server.start();
	}
	
	@Kroll.method
    public void stop() throws Exception {
        // Does nothing before the first start; the stopped server reference is kept.
        if (server != null) {
            server.stop();
        }
	}
    
	@Kroll.method
    public boolean send(String data) {
        return norraniaWebSocketHandler.send(data);
	}

	@Kroll.getProperty
	public String getExampleProp()
	{
    	Log.d(LCAT, "get example property");
		return "hello world";
	}

	@Kroll.setProperty
	public void setExampleProp(String value) {
    	Log.d(LCAT, "set example property: " + value);
	}
	
    private KrollFunction getCallback(KrollDict options, String key) {
        // An absent key gives null; a present value that is not a KrollFunction throws
        // ClassCastException.
        return options.containsKey(key) ? (KrollFunction) options.get(key) : null;
    }
	
	private class StartServer extends AsyncTask<Object, Object, Object> {

        protected Object doInBackground(Object... params) {
            try {
                server = new Server(12345);
                server.setHandler(norraniaWebSocketHandler);
                server.start();
                server.join();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return null;
        }
    }
}
