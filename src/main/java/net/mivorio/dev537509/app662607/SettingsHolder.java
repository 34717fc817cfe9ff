/*
 * Holds exactly one SettingsHolder, made when Holder is first loaded; the private constructor
 * stops any other instance being made.
 */
package net.mivorio.dev537509.app662607;

/**
 * The app's settings singleton, reached through Holder.INSTANCE.
 */
public final class SettingsHolder {
    private SettingsHolder() {
    }

    public static final class Holder {
        public static final SettingsHolder INSTANCE = new SettingsHolder();
    }
}
