/*
 * Holds exactly one AppMonitor, made when Holder is first loaded; the private constructor stops
 * any other instance being made.
 */
package net.mivorio.dev537509.app662607;

/**
 * The app's monitor singleton, reached through Holder.INSTANCE.
 */
public final class AppMonitor {
    private AppMonitor() {
    }

    public static final class Holder {
        public static final AppMonitor INSTANCE = new AppMonitor();
    }
}
