/*
 * Gives every screen the same onCreate order: the subclass's setContentView() first, then, if the
 * toolbar is enabled, the R.id.toolbar view becomes the action bar, with Up shown when
 * isParentReachable() is true. Up finishes the screen, which brings back whatever lies below it on
 * the back stack. The abstract hooks let each screen state its parents, analytics names and window
 * handling. ParentChecker offers one way to answer isParentReachable() from
 * getParentClassNamesArray().
 */
package net.mivorio.dev537509.app662607;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: lays out the screen's content, makes its Toolbar the action bar and
 * shows Up when the screen's parent is reachable.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    protected abstract boolean isDetailActivity();

    protected abstract boolean getHandleCustomWindowColor();

    public abstract String[] getParentClassNamesArray();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract void setContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must come first, or findViewById finds no toolbar to make the action bar.
        setContentView();
        if (isToolbarEnabled()) {
            setSupportActionBar(findViewById(R.id.toolbar));
            ActionBar actionBar = getSupportActionBar();
            // Guards against having no action bar, in which case Up is not set at all.
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
            }
        }
    }

    protected void setToolbarTitle(int titleId) {
        setTitle(titleId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes this screen instead of starting its parent, so the screen below returns
            // with the state it already had.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tells whether a screen's parent exists: one of the classes that the screen names as parents
     * can be loaded and is not the screen itself.
     */
    public static class ParentChecker {
        /**
         * A screen that lists only itself, or only classes that cannot be loaded, gets false; e.g.
         * with parents A and the screen's own class, true comes as soon as A loads.
         */
        public static boolean isParentReachable(MivorioActivity activity, String style) {
            for (String className : activity.getParentClassNamesArray()) {
                if (className.equals(activity.getClass().getName())) {
                    continue;
                }
                try {
                    // Class.forName also initializes the class it finds, and the first name that
                    // loads ends the search.
                    Class.forName(className);
                    return true;
                } catch (ClassNotFoundException e) {
                    // not part of this build: try the next one
                }
            }
            return false;
        }
    }
}
