package com.dorvara.mobile.ui.crossword;

import android.content.Context;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The crossword's databases are named by hidden strings (they decode to "" here), and Room refuses an empty name.
 * As HiddenColorShadow answers a hidden colour, this answers a hidden database name with the file the test filled
 * for that database class ({@link #files}); any other name goes on as Room takes it.
 * Needs {@code @Config(instrumentedPackages = "androidx.room")}.
 */
@Implements(value = Room.class, isInAndroidSdk = false)
public class HiddenDbNameShadow {
    public static final Map<Class<?>, String> files = new HashMap<>();

    @Implementation
    protected static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(
            Context context, Class<T> klass, String name) {
        String file = name.isEmpty() ? files.get(klass) : name;
        return new RoomDatabase.Builder<>(context, klass, file);
    }
}
