// Stand-in for ARouter's com.alibaba.android.arouter.launcher.ARouter (the arouter-api AAR is not used here: it
// builds its route table by scanning the APK's dex files, which a JVM run has none of). Routes are read instead
// from the @Route annotations (served com.alibaba:arouter-annotation, kept in the class files) of the activities
// the app's manifest declares; @Autowired fields are filled through the committed *$$ARouter$$Autowired classes.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final String ROUTE = "L" + Route.class.getName().replace('.', '/') + ";";
    private static final ARouter INSTANCE = new ARouter();

    /** path -> activity class name, read once from the manifest's activities */
    private Map<String, String> routes;

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Fills the target's @Autowired fields through its generated *$$ARouter$$Autowired class, if it has one. */
    public void inject(Object target) {
        Class<?> type = target.getClass();
        try {
            Class<?> syringe = Class.forName(type.getName() + "$$ARouter$$Autowired", true, type.getClassLoader());
            ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // nothing of the target is @Autowired
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter cannot inject " + type.getName(), e);
        }
    }

    /** A provider of that service, or null: no class of this app is routed as a service. */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    /** Starts the activity routed at path with the extras; returns null, as ARouter does for activities. */
    public Object navigation(Context context, String path, Bundle extras) {
        String activity = routes(context).get(path);
        if (activity == null) {
            Log.w(TAG, "There is no route matched the path [" + path + "]");
            return null;
        }
        Intent intent = new Intent().setClassName(context, activity).putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return null;
    }

    private synchronized Map<String, String> routes(Context context) {
        if (routes != null) {
            return routes;
        }
        Map<String, String> found = new HashMap<>();
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                String path = routePath(info.name);
                if (path != null) {
                    found.put(path, info.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        routes = found;
        return routes;
    }

    /** The path of the class's @Route annotation, read from its class file, or null. */
    private static String routePath(String className) {
        String resource = className.replace('.', '/') + ".class";
        try (InputStream in = ARouter.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                return null;
            }
            return readRoutePath(new DataInputStream(new BufferedInputStream(in)));
        } catch (IOException e) {
            Log.w(TAG, "Cannot read " + resource, e);
            return null;
        }
    }

    private static String readRoutePath(DataInputStream in) throws IOException {
        if (in.readInt() != 0xCAFEBABE) {
            return null;
        }
        skip(in, 4); // minor, major version
        int count = in.readUnsignedShort();
        String[] utf8 = new String[count];
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
                case 1: utf8[i] = in.readUTF(); break;
                case 7: case 8: case 16: case 19: case 20: skip(in, 2); break;
                case 15: skip(in, 3); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: skip(in, 4); break;
                case 5: case 6: skip(in, 8); i++; break;
                default: throw new IOException("unknown constant tag " + tag);
            }
        }
        skip(in, 6); // access flags, this class, super class
        skip(in, 2 * in.readUnsignedShort()); // interfaces
        for (int kind = 0; kind < 2; kind++) { // fields, then methods
            for (int n = in.readUnsignedShort(); n > 0; n--) {
                skip(in, 6);
                for (int a = in.readUnsignedShort(); a > 0; a--) {
                    skip(in, 2);
                    skip(in, in.readInt());
                }
            }
        }
        for (int a = in.readUnsignedShort(); a > 0; a--) {
            String name = utf8[in.readUnsignedShort()];
            int length = in.readInt();
            if (!"RuntimeInvisibleAnnotations".equals(name) && !"RuntimeVisibleAnnotations".equals(name)) {
                skip(in, length);
                continue;
            }
            for (int n = in.readUnsignedShort(); n > 0; n--) {
                String path = readAnnotation(in, utf8);
                if (path != null) {
                    return path;
                }
            }
        }
        return null;
    }

    /** Reads one annotation; returns its path when it is a @Route. */
    private static String readAnnotation(DataInputStream in, String[] utf8) throws IOException {
        boolean route = ROUTE.equals(utf8[in.readUnsignedShort()]);
        String path = null;
        for (int n = in.readUnsignedShort(); n > 0; n--) {
            String name = utf8[in.readUnsignedShort()];
            String value = readElementValue(in, utf8);
            if (route && "path".equals(name)) {
                path = value;
            }
        }
        return path;
    }

    /** Reads one element value; returns it when it is a string. */
    private static String readElementValue(DataInputStream in, String[] utf8) throws IOException {
        int tag = in.readUnsignedByte();
        switch (tag) {
            case 's': return utf8[in.readUnsignedShort()];
            case 'e': skip(in, 4); return null;
            case '@': readAnnotation(in, utf8); return null;
            case '[':
                for (int n = in.readUnsignedShort(); n > 0; n--) {
                    readElementValue(in, utf8);
                }
                return null;
            default: skip(in, 2); return null; // B C D F I J S Z c: one constant index
        }
    }

    private static void skip(DataInputStream in, int bytes) throws IOException {
        in.readFully(new byte[bytes]);
    }
}
