package net.mivorio.dev537509.app662607;

/**
 * Declares no members; the base of the dashboard screens.
 */
public abstract class DashboardActivity extends MivorioActivity {
}
