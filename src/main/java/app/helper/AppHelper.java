/*
 * Looks up the running Application by reflectively calling the framework's static
 * ActivityThread.currentApplication(), and reports its package name; both methods return null when
 * that lookup fails.
 */
package app.helper;

import android.app.Application;

import java.lang.reflect.Method;

public class AppHelper {
    public static Application getApplication() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentApplication");
            method.setAccessible(true);
            // invoke receives null because the method is static; any reflection failure lands in
            // the catch below.
            return (Application) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getPackageName2() {
        if (getApplication() != null) {
            return getApplication().getPackageName();
        }
        return null;
    }
}
