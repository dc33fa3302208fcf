/*
 * Binds WebsocketserverModule into Rhino as a JavaScript prototype object. Rhino resolves a member
 * name to a numeric id through findPrototypeId or findInstanceIdInfo. execIdCall dispatches method
 * ids to wrappers that check arguments, convert them with TypeConverter and call the module, while
 * the exampleProp id routes reads and writes to getter_exampleProp and setter_exampleProp. The
 * first instance of this exact class is kept as a static singleton that serves as the prototype
 * for later instances, and module exceptions reach script as runtime errors.
 */
package com.norrania.android.websocketserver;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollGeneratedBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class WebsocketserverModulePrototype extends KrollModulePrototype
{
    /**
     * Tag placed on the method objects made in initPrototypeMethod; execIdCall uses it to tell
     * this class's methods from inherited ones.
     */
    private static final String CLASS_TAG = "WebsocketserverModule";
    private static final String TAG = "WebsocketserverModulePrototype";

    private static final boolean DBG = TiConfig.LOGD;

    private static WebsocketserverModulePrototype websocketserverModulePrototype;

    /**
     * exampleProp is the only instance id, and prototype ids run from 1 to 5.
     */
    public static final int MAX_INSTANCE_ID = 1;
    public static final int MAX_PROTOTYPE_ID = 5;

    public static WebsocketserverModulePrototype getProxyPrototype() {
        return websocketserverModulePrototype;
    }

    public static void dispose () {
        if (DBG) {
            Log.d(TAG, "dispose()");
        }
        // Clears the singleton, so the next instance constructed becomes the prototype again.
        websocketserverModulePrototype = null;
    }

    public WebsocketserverModulePrototype()
    {
        // Only the first instance of exactly this class is stored, so subclass instances never
        // replace the singleton.
        if ((websocketserverModulePrototype == null) &&
            this.getClass().equals(WebsocketserverModulePrototype.class))
        {
            websocketserverModulePrototype = this;
            KrollGeneratedBindings.registerUsedPrototypeClass(this.getClass());
        }
        
        this.isModule = true;
    }

    @Override
    public Scriptable getPrototype() {
       // The singleton chains to the shared KrollModulePrototype prototype; every other instance
       // chains to the singleton, so lookups on them reach these methods.
       return (this == WebsocketserverModulePrototype.websocketserverModulePrototype) ?
           KrollModulePrototype.getProxyPrototype() : WebsocketserverModulePrototype.websocketserverModulePrototype;
    }

    protected Class<? extends Proxy> getParent() {
        return KrollModulePrototype.class;
    }

    protected KrollProxySupport createProxy(String creationUrl, Object[] args) {
        // Creates the native WebsocketserverModule behind a new JavaScript object, passing the
        // constructor arguments and creation URL through.
        return KrollProxy.createProxy(WebsocketserverModule.class, getRhinoObject(), args, creationUrl);
    }

    // -- jsfunction stop
    public void stop(Context context, final Scriptable thisObj, Object[] args) {
        if (DBG) {
            Log.d(TAG, "stop()");
        }
        try {
            // The proxy comes from the object execIdCall found on the prototype chain; any error
            // here, including a failed cast, reaches script as a runtime exception.
            WebsocketserverModule proxy = (WebsocketserverModule) ((Proxy) thisObj).getProxy();
            proxy.stop();
        } catch (Throwable throwable) {
            Context.throwAsScriptRuntimeEx(throwable);
        }
    }
    // -- jsfunction send
    public Object send(Context context, Scriptable thisObj, Object[] args) {
        if (DBG) {
            Log.d(TAG, "send()");
        }
        Object rhinoResult = Undefined.instance;
        try {
            WebsocketserverModule proxy = (WebsocketserverModule) ((Proxy) thisObj).getProxy();
            // Extra arguments are ignored; only the first is converted.
            if (args.length < 1) {
                throw new IllegalArgumentException(
                    "send: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            String arg0 = TypeConverter.jsObjectToJavaString(args[0], thisObj);
            // The module's boolean result becomes the script return value.
            rhinoResult = proxy.send(arg0);
        } catch (Throwable throwable) {
            Context.throwAsScriptRuntimeEx(throwable);
        }
        return rhinoResult;
    }
    // -- jsfunction start
    public void start(Context context, Scriptable thisObj, Object[] args) {
        if (DBG) {
            Log.d(TAG, "start()");
        }
        try {
            WebsocketserverModule proxy = (WebsocketserverModule) ((Proxy) thisObj).getProxy();
            if (args.length < 1) {
                throw new IllegalArgumentException(
                    "start: Invalid number of arguments. Expected 1 but got " + args.length);
            }
            KrollDict arg0;
            // A JavaScript null reaches start as a null dict instead of being converted.
            if (args[0] == null) {
                arg0 = null;
            } else {
                // Otherwise the argument is converted to a HashMap and copied into a KrollDict, so
                // a non-object argument fails the cast and is rethrown into script.
                arg0 = new KrollDict((HashMap<String,Object>) TypeConverter.jsObjectToJavaObject(args[0], thisObj));
            }
            proxy.start(arg0);
        } catch (Throwable throwable) {
            Context.throwAsScriptRuntimeEx(throwable);
        }
    }
    // -- jsfunction example
    public Object example(Context context, Scriptable thisObj, Object[] args) {
        if (DBG) {
            Log.d(TAG, "example()");
        }
        Object rhinoResult = Undefined.instance;
        try {
            WebsocketserverModule proxy = (WebsocketserverModule) ((Proxy) thisObj).getProxy();
            rhinoResult = proxy.example();
        } catch (Throwable throwable) {
            Context.throwAsScriptRuntimeEx(throwable);
        }
        return rhinoResult;
    }

    // -- setter getter exampleProp
    public String getter_exampleProp() {
        if (DBG) {
            Log.d(TAG, "get exampleProp");
        }
        // Uses this object's own proxy, unlike the method wrappers, which resolve it from thisObj.
        WebsocketserverModule proxy = (WebsocketserverModule) getProxy();
        return proxy.getExampleProp();
    }

    public void setter_exampleProp(Object jsArg) {
        if (DBG) {
            Log.d(TAG, "set exampleProp");
        }
        WebsocketserverModule proxy = (WebsocketserverModule) getProxy();
        String arg0 = TypeConverter.jsObjectToJavaString(jsArg, this);
        proxy.setExampleProp(arg0);
    }

    protected int getMaxPrototypeId() {
        return MAX_PROTOTYPE_ID;
    }

    protected int findPrototypeId(String s) {
        // Zero means the name is not a member of this class.
        int id = 0;
            String name = null;
            switch (s.length()) {
            case 4:
                {
                    // Both four-letter names differ at index 1: 'e' picks send, 't' picks stop,
                    // anything else leaves id 0.
                    int c = s.charAt(1);
if (c == 'e') { name="send";id=Id_send; }
else if (c == 't') { name="stop";id=Id_stop; }

                }
                break;
            case 5:
                name="start";id=Id_start;
                break;
            case 7:
                name="example";id=Id_example;
                break;
            case 11:
                name="constructor";id=Id_constructor;
                break;
        }
        // The switch only guesses from length and one character, so the full name is checked here:
        // "step" has length 4 and 't' at index 1, guesses stop, then fails equals and yields 0.
        if (name!=null && name!=s && !name.equals(s)) id = 0;
        return id;
    }
    
    /**
     * Instance ids (exampleProp) and prototype ids (constructor through example) are numbered
     * separately.
     */
    private static final int
        ISTART             = 0,
        Id_exampleProp       = ISTART + 1,
        Id_constructor       = ISTART + 1,
        Id_stop              = ISTART + 2,
        Id_send              = ISTART + 3,
        Id_start             = ISTART + 4,
        Id_example           = ISTART + 5;

    @Override
    protected void initPrototypeId(int id) {
        int arity;
        String name;
        
        // Ids not listed go to the parent, which defines the inherited members.
        switch (id) {
            case Id_constructor:  
                arity = 0;
                name = "constructor";
                break;
            case Id_stop:  
                arity = 0;
                name = "stop";
                break;
            case Id_send:  
                arity = 1;
                name = "send";
                break;
            case Id_start:  
                arity = 1;
                name = "start";
                break;
            case Id_example:  
                arity = 0;
                name = "example";
                break;
            default:
                super.initPrototypeId(id);
                return;
        }
        // arity is the length JavaScript reports for the method; the tag lets execIdCall recognize
        // it later.
        initPrototypeMethod(CLASS_TAG, id, name, arity);        
    }

    @Override
    public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope,
                             Scriptable thisObj, Object[] args) {
        // Methods tagged by a parent class are run by that parent.
        if (!f.hasTag(CLASS_TAG)){
            return super.execIdCall(f, cx, scope, thisObj, args);
        }
        
        // A call may come on an object that only inherits from this prototype, so the chain is
        // walked up to the first WebsocketserverModulePrototype; if none is found, thisObj becomes
        // null and the wrapper's proxy lookup fails into a script error.
        while (thisObj != null && !(thisObj instanceof WebsocketserverModulePrototype)) {
            thisObj = thisObj.getPrototype();
        }
        int id = f.methodId();
        switch (id) {
            case Id_constructor:
                return jsConstructor(scope, args);
            case Id_stop:
                stop(cx, thisObj, args);
                // stop and start return nothing, so script sees undefined.
                return Undefined.instance;
            case Id_send:
                return send(cx, thisObj, args);
            case Id_start:
                start(cx, thisObj, args);
                return Undefined.instance;
            case Id_example:
                return example(cx, thisObj, args);
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }

    // Instance of class
    protected int getMaxInstanceId() {
        return MAX_INSTANCE_ID;
    }

    protected int findInstanceIdInfo(String s) {
        int id = 0; // Instance Attr Id

        String name = null;
        switch (s.length()) {
            case 11:
                name = "exampleProp";
                id = Id_exampleProp;
                break;
        }
        if (name != null && name != s && !name.equals(s)) {
             id = 0;
        }
        // Packs the PERMANENT attribute, which makes the property undeletable, together with the
        // id into the single int Rhino expects.
        if (id != 0) {
            // combine the Rhino attribute flags with the instance id
            id = instanceIdInfo(PERMANENT, ISTART + id);
        }
        return id;
    }

    protected String getInstanceIdName(int id) {
        switch (id - ISTART) {
            case Id_exampleProp:
                return "exampleProp";
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }

    protected Object getInstanceIdValue(int id, Scriptable start) {
        WebsocketserverModulePrototype self = this;
        // Same chain walk as execIdCall; when no WebsocketserverModulePrototype is found, the
        // property is read through this object instead.
        while (start != null && !(start instanceof WebsocketserverModulePrototype)) {
            start = start.getPrototype();
        }
        if (start instanceof WebsocketserverModulePrototype) {
            self = (WebsocketserverModulePrototype)start;
        }
        switch (id - ISTART) {
            case Id_exampleProp:
                return self.getter_exampleProp();
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }

    protected void setInstanceIdValue(int id, Scriptable start, Object value) {
        WebsocketserverModulePrototype self = this;
        while (start != null && !(start instanceof WebsocketserverModulePrototype)) {
            start = start.getPrototype();
        }
        if (start instanceof WebsocketserverModulePrototype) {
            self = (WebsocketserverModulePrototype)start;
        }
        switch (id - ISTART) {
            case Id_exampleProp:
                self.setter_exampleProp(value);
                return;
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }

    public String getClassName() {
        return CLASS_TAG;
    }
}
