/*
 * Application subclass that installs MultiDex before anything else runs. In onCreate it stores the
 * resources and application context in static fields for static access, and it triggers creation
 * of several singletons and the ad banner loader.
 */
package net.mivorio.dev537509.app662607;

import android.content.Context;
import android.content.res.Resources;

import com.squareup.leakcanary.RefWatcher;

public class MivorioApplication extends AirBopApplication {

    /**
     * Both statics stay null until onCreate runs, so the getters return null before then.
     */
    private static Resources resources;
    private static Context appContext;

    private RefWatcher refWatcher;

    public static Resources getAppResources() {
        return resources;
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, ahead of onCreate, so classes from secondary dex files can
        // load during onCreate.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        refWatcher = RefWatcher.DISABLED;

        resources = getResources();
        appContext = getApplicationContext();

        // reading the singleton instances makes sure they are created
        AppMonitor monitor1 = AppMonitor.Holder.INSTANCE;
        AppMonitor monitor2 = AppMonitor.Holder.INSTANCE;
        AppMonitor monitor3 = AppMonitor.Holder.INSTANCE;
        AppMonitor monitor4 = AppMonitor.Holder.INSTANCE;

        AdBannerLoader.init(this);

        SettingsHolder settings1 = SettingsHolder.Holder.INSTANCE;
        SettingsHolder settings2 = SettingsHolder.Holder.INSTANCE;
    }
}
