package net.mivorio.dev537509.app662607;

import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * Declares no members and inherits all behaviour from PreferenceFragmentCompat.
 */
@SuppressWarnings({"unused"})
public class MivorioPreferencesFragment extends PreferenceFragmentCompat {
}
