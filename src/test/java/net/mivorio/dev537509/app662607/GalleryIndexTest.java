/*
 * Starts the launcher screen Gallery103629 under Robolectric on a 1080 x 1920 px display (360 x
 * 640 dp at density 3) and checks what a user sees and does there. The tests cover the toolbar
 * title without Up, the photo grid and its thumbnails, opening the pager, sharing and setting a
 * wallpaper from the context menu, and wallpaper items being dropped on a device that cannot take
 * one. Screens supplies the shared steps, such as finding a context item and checking a share or
 * wallpaper flow, so each test only picks the screen, the cell and the expected photo.
 */
package net.mivorio.dev537509.app662607;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static net.mivorio.dev537509.app662607.Screens.FOLDER;
import static net.mivorio.dev537509.app662607.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GalleryIndexTest {

    /**
     * The launch intent must name this screen, so the tests also fail if the manifest's launcher
     * moves elsewhere.
     */
    private Gallery103629 start() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(Gallery103629.class.getName(), launch.getComponent().getClassName());
        // setup() takes the screen through create, start, resume and becoming visible.
        return Robolectric.buildActivity(Gallery103629.class, launch).setup().get();
    }

    private static RecyclerView grid(Gallery103629 activity) {
        return activity.findViewById(R.id.recycler);
    }

    private static Runnable setAsWallpaper(Gallery103629 activity, int cell) {
        // Item id 1 is the wallpaper item and 3 the share item, as this file uses them throughout.
        return () -> activity.onContextItemSelected(Screens.contextItem(grid(activity).getChildAt(cell), 1));
    }

    @Test
    public void appStartsOnTheTitledIndexWithoutUp() {
        assertTrue(app() instanceof MivorioApplication);
        assertSame(app().getResources(), MivorioApplication.getAppResources());
        ActionBar toolbar = start().getSupportActionBar();
        assertEquals(app().getString(R.string.Gallery103629_activity_title), toolbar.getTitle());
        // Masking keeps only the home-as-up flag; 0 means Up is off on the first screen.
        assertEquals(0, toolbar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void gridHasOneCellPerIndexFileInColumnsFromTheDisplay() {
        // 1080 x 1920 px: a third of the shorter side gives 3 columns of 360 px.
        RecyclerView grid = grid(start());
        // Four index files give four cells, and all of them are laid out on screen.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(4, grid.getChildCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Each thumbnail is sized to one column: 1080 / 3 = 360 px.
        assertEquals(360, grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().width);
        // Cells 0 and 2 share the first row, and cell 3 wraps to the second.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getTop());
    }

    @Test
    public void thumbnailLoadsAsArgb8888IntoItsOwnCellAndNotIntoARecycledOne() throws Exception {
        RecyclerView grid = grid(start());
        RecyclerView.Adapter adapter = grid.getAdapter();
        // A holder made outside the grid, so that its binding can be driven by hand.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
        ImageView thumbnail = holder.itemView.findViewById(R.id.thumbnail);
        // Bound to the red photo, then recycled for the green one before either has loaded.
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        ImageView redCell = grid.getChildAt(0).findViewById(R.id.thumbnail);
        // Loads are asynchronous, so the main looper is idled until both the reused holder and the
        // grid's first cell have a drawable.
        Screens.idleUntil(() -> thumbnail.getDrawable() != null && redCell.getDrawable() != null);

        Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        ImageCache cache = ImageCache.getInstance(app());
        // Both photos are cached by now, so loadDrawable returns them without using the target.
        assertSame(cache.loadDrawable(FOLDER + "thumb_green.jpg", null).getBitmap(), shown);
        // The reused view shows the green photo, not the red one it was bound to first.
        assertNotSame(cache.loadDrawable(FOLDER + "thumb_red.jpg", null).getBitmap(), shown);
        assertEquals(Bitmap.Config.ARGB_8888, shown.getConfig());
        assertEquals(96, shown.getWidth());
        // The tag is cleared once the view has its photo.
        assertNull(thumbnail.getTag());
    }

    @Test
    public void tapOpensThePagerAtThatPhoto() {
        Gallery103629 activity = start();
        grid(activity).getChildAt(2).performClick();
        // The next started activity is read from the shadow, so nothing is actually launched.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery103629_Content.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("index_position", -1));
    }

    @Test
    public void contextMenuSharesThePhoto() throws Exception {
        Gallery103629 activity = start();
        // Cell 1 holds the green photo, whose full-size file must be the one shared.
        activity.onContextItemSelected(Screens.contextItem(grid(activity).getChildAt(1), 3));
        Screens.assertShared(activity, "photo_green.jpg");
    }

    @Test
    public void contextMenuSetsThePhotoAsWallpaper() throws Exception {
        // Granting the storage permission first means no request interrupts the copy.
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Gallery103629 activity = start();
        // Cell 2 holds the blue photo.
        Screens.checkWallpaperCopies(activity, setAsWallpaper(activity, 2), "photo_blue.jpg");
    }

    @Test
    public void wallpaperAsksForStorageAndResumesWithThatPhoto() throws Exception {
        Gallery103629 activity = start();
        // With no permission granted, the flow must ask for it and then carry on with cell 3's
        // yellow photo.
        Screens.checkPermissionAsked(activity, setAsWallpaper(activity, 3), "photo_yellow.jpg");
    }

    @Test
    public void wallpaperIsSetDirectlyWhenNoAppTakesIt() {
        Gallery103629 activity = start();
        // Here no app takes ACTION_ATTACH_DATA, so the wallpaper has to be set directly.
        Screens.checkDirectSet(activity, setAsWallpaper(activity, 0));
    }

    @Test
    public void neitherScreenOffersWallpaperWhereTheDeviceCantTakeOne() {
        // Marks the device as unable to take a wallpaper, which WallpaperSupport.isUnavailable()
        // reports from API 24.
        shadowOf(WallpaperManager.getInstance(app())).setIsWallpaperSupported(false);
        Gallery103629 index = start();
        // The wallpaper item (1) is gone, while sharing (3) stays.
        assertNull(Screens.contextItem(grid(index).getChildAt(0), 1));
        assertNotNull(Screens.contextItem(grid(index).getChildAt(0), 3));

        // The pager screen is started on its own, without an intent from the grid.
        Gallery103629_Content pager = Robolectric.buildActivity(Gallery103629_Content.class).setup().get();
        Menu options = shadowOf(pager).getOptionsMenu();
        // Its options menu drops the wallpaper item but keeps the captions toggle, and its photo's
        // context menu drops the same item as the grid's.
        assertNull(options.findItem(R.id.set_as_wallpaper));
        assertNotNull(options.findItem(R.id.captions));
        assertNull(Screens.contextItem(pager.findViewById(R.id.photo), 1));
        assertNotNull(Screens.contextItem(pager.findViewById(R.id.photo), 3));
    }
}
