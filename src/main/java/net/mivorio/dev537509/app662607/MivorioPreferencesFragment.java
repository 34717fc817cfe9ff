package net.mivorio.dev537509.app662607;

import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * Declares no members, so a concrete subclass must supply onCreatePreferences.
 */
@SuppressWarnings({"unused"})
public abstract class MivorioPreferencesFragment extends PreferenceFragmentCompat {
}
