/*
 * Serves WebSocket connections inside Jetty: each accepted upgrade gets a NorraniaWebSocket that
 * joins a shared set on open and leaves it on close. Incoming text goes, wrapped in a dict under
 * "data", to the onMessageCallback set by the owning module, and send broadcasts one string to
 * every socket in the set.
 */
package com.norrania.android.websocketserver;

import android.app.Activity;
import android.content.Intent;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.servlet.http.HttpServletRequest;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollObject;
import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.eclipse.jetty.websocket.WebSocket;
import org.eclipse.jetty.websocket.WebSocketHandler;

public class NorraniaWebSocketHandler extends WebSocketHandler
    implements TiActivityResultHandler, Runnable {
    
    protected KrollFunction onMessageCallback;
    
    /**
     * Copy-on-write, so send can iterate while Jetty threads add or remove sockets.
     */
    private final Set<NorraniaWebSocket> webSockets = new CopyOnWriteArraySet<NorraniaWebSocket>();
    
    /**
     * Request and protocol are not inspected, so every upgrade is accepted.
     */
    @Override
    public WebSocket doWebSocketConnect(HttpServletRequest request, String protocol) {
        return new NorraniaWebSocket();
    }
    
    public void run() {
    }

    public void onError(Activity activity, int requestCode, Exception e)  {
    }

    public void onResult(Activity activity, int requestCode, int resultCode, Intent data){
    }
    
    public boolean send(String data) {
        // Stays true for an empty set; one failed connection makes it false, but the loop still
        // tries the rest.
        boolean sent = true;
        for (NorraniaWebSocket webSocket : webSockets) {
            try {
                webSocket.connection.sendMessage(data);
            } catch (IOException e) {
                sent = false;
            }
        }
        return sent;
    }
    
    private class NorraniaWebSocket implements WebSocket.OnTextMessage{

        private Connection connection;

        public void onOpen(Connection connection) {
            this.connection = connection;
            // Caps incoming text message size at 1024 * 128 = 131072.
            this.connection.setMaxTextMessageSize(1024*128);
            webSockets.add(this);
            
        }
        
        public void onMessage(String data) {
            // With no callback set, received messages are dropped.
            if (onMessageCallback != null) {
                onMessageCallback.callAsync((KrollObject) onMessageCallback, getDictForResult(data));
            }
        }
        
        public void onClose(int closeCode, String message) {
            webSockets.remove(this);
        }
    }
    
    private KrollDict getDictForResult(String result) {
        KrollDict event = new KrollDict();
        event.put("data", result);
        return event;
    }    
}
