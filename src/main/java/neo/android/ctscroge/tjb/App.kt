package neo.android.ctscroge.tjb

import android.app.Application

/** The app's Application: the start-up set-up that the rest of the code reads. */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
    }
}
