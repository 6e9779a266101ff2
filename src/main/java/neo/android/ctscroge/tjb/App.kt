package neo.android.ctscroge.tjb

import android.app.Application
import android.content.Context
import app.text2.AppInitializer
import coil.ImageLoaderFactory

/** The application: hands its start to AppInitializer and gives Coil the image loader AppInitializer builds. */
class App : Application(), ImageLoaderFactory {
    private val initializer = AppInitializer()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        initializer.attach(this)
    }

    override fun onCreate() {
        super.onCreate()
        initializer.start(this)
    }

    override fun newImageLoader() = initializer.create(this)
}
