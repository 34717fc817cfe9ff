/*
 * Resolves the package's launcher intent, builds that activity in Robolectric and waits until
 * every attached grid cell has a thumbnail. It then prints the toolbar title, the adapter's item
 * count, the grid's column count, and each attached cell's photo file with its drawable size.
 */
package net.mivorio.dev537509.app662607;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, from the launcher intent, and prints what the launcher
 * screen shows. Run by the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // The activity class comes from the launch intent's component; `asSubclass` throws if that
        // class is not an `Activity`.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(screen, launch).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Child `i` is paired with `photos[i]`, which holds while the grid sits at its top, as it
        // does right after setup.
        String[] photos = activity.getResources().getStringArray(R.array.Gallery103629_photo_index_files);
        Screens.idleUntil(() -> allLoaded(grid));
        System.out.println("Screen: " + activity.getSupportActionBar().getTitle());
        System.out.println("Grid: " + grid.getAdapter().getItemCount() + " photos in "
                + ((GridLayoutManager) grid.getLayoutManager()).getSpanCount() + " columns");
        // Only attached children are listed, so the printout can hold fewer lines than the item
        // count.
        for (int i = 0; i < grid.getChildCount(); i++) {
            Drawable thumbnail = ((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable();
            System.out.println("  " + (i + 1) + ". " + photos[i] + (thumbnail == null ? " (not loaded)"
                    : " " + thumbnail.getIntrinsicWidth() + "x" + thumbnail.getIntrinsicHeight()));
        }
    }

    /**
     * True once every attached cell's `ImageView` has a drawable; with no attached children it
     * returns true at once.
     */
    private static boolean allLoaded(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }
}
