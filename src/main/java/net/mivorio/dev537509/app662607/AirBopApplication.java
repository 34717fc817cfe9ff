package net.mivorio.dev537509.app662607;

import android.app.Application;

/**
 * Stand-in for the push service's application base: push messaging is not rebuilt here, so this
 * is a plain Application.
 */
public class AirBopApplication extends Application {
}
