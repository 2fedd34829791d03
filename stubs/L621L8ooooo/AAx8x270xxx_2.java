// Stand-in for the obfuscated outside toast library L621L8ooooo.AAx8x270xxx_2 (init, setGravity, show(int), show(String)); shows android.widget.Toast.
package L621L8ooooo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.reflect.Method;

public final class AAx8x270xxx_2 {

    private static Object callback;
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;
    private static float horizontalMargin;
    private static float verticalMargin;

    private AAx8x270xxx_2() {
    }

    /** init(callback) */
    public static void AmmmmA816m(Object toastCallback) {
        callback = toastCallback;
    }

    /** setGravity(gravity, xOffset, yOffset, horizontalMargin, verticalMargin) */
    public static void Aj8268jjAjj(int g, int x, int y, float h, float v) {
        gravity = g;
        xOffset = x;
        yOffset = y;
        horizontalMargin = h;
        verticalMargin = v;
    }

    /** show(string resource id) */
    public static void Annnn8887An(int id) {
        Application app = application();
        if (app == null) return;
        show(app, app.getResources().getText(id));
    }

    /** show(text) */
    public static void Aoo8815oooA(String text) {
        Application app = application();
        if (app == null || text == null) return;
        show(app, text);
    }

    private static void show(Application app, CharSequence text) {
        Runnable r = () -> {
            Toast toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
            if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
            toast.setMargin(horizontalMargin, verticalMargin);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    private static Application application() {
        try {
            Method m = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication");
            m.setAccessible(true);
            return (Application) m.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
