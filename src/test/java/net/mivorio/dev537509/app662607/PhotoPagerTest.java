/*
 * Robolectric tests for the photo pager screen. `open` starts it at the page given by the
 * `index_position` extra and keeps the controller, so a test can recreate the same activity. The
 * helpers reach into `pagerAdapter.fragmentRefs` to read the view of each live page: its title,
 * its caption and whether its caption panel is showing. The share and wallpaper journeys run
 * through the `Screens` helpers, each started by this screen's menu item or context item.
 */
package net.mivorio.dev537509.app662607;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static net.mivorio.dev537509.app662607.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {
    /**
     * Set by each `open` call, so that the caption test can recreate the activity it just opened.
     */
    private ActivityController<Gallery103629_Content> controller;

    private Gallery103629_Content open(int index) {
        // The extra picks the starting page; `open(2)` must leave `pager.getCurrentItem()` at 2.
        Intent intent = new Intent(app(), Gallery103629_Content.class).putExtra("index_position", index);
        controller = Robolectric.buildActivity(Gallery103629_Content.class, intent).setup();
        return controller.get();
    }

    private static View page(Gallery103629_Content pager, int position) {
        // Only pages the pager has already created can be read here, which is why tests move to
        // page 3 and idle the looper before they read it.
        return pager.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static boolean captionShown(Gallery103629_Content pager, int position) {
        return page(pager, position).findViewById(R.id.captionPanel).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensAtTheIndexWithTitleAndCaptionAndSwipes() throws Exception {
        Gallery103629_Content pager = open(2);
        assertEquals(2, pager.pager.getCurrentItem());
        assertEquals(4, pager.pagerAdapter.getCount());
        assertEquals("Blue", text(page(pager, 2), R.id.title));
        assertEquals("A blue placeholder photo", text(page(pager, 2), R.id.caption));
        assertTrue(captionShown(pager, 2));
        // The photo arrives asynchronously, so the test waits for the `ImageView` to get a
        // drawable instead of asserting at once.
        Screens.idleUntil(() -> ((ImageView) page(pager, 2).findViewById(R.id.photo)).getDrawable() != null);

        pager.pager.setCurrentItem(3, false);
        // Idling the main looper lets the pager create and attach the page for item 3 before its
        // title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yellow", text(page(pager, pager.pager.getCurrentItem()), R.id.title));
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
        Gallery103629_Content pager = open(1);
        shadowOf(pager).clickMenuItem(R.id.captions);
        // Opened at 1, positions 0 to 2 are the current page and its neighbours, all live, so one
        // toggle must hide the caption on each of them.
        for (int position = 0; position <= 2; position++) {
            assertFalse(captionShown(pager, position));
        }

        // After recreation, both the restored page and the newly created page 3 start hidden, so
        // the caption choice is kept by the activity rather than by any one page view.
        pager = controller.recreate().get();
        assertFalse(captionShown(pager, 1));
        pager.pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(captionShown(pager, 3));

        // A second toggle brings the caption back on the current page and on its live neighbour.
        shadowOf(pager).clickMenuItem(R.id.captions);
        assertTrue(captionShown(pager, 3));
        assertTrue(captionShown(pager, 2));
    }

    @Test
    public void upShowsAndFinishesThePager() {
        Gallery103629_Content pager = open(0);
        ActionBar toolbar = pager.getSupportActionBar();
        assertEquals(app().getString(R.string.Gallery103629_activity_title), toolbar.getTitle());
        assertTrue((toolbar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // `android.R.id.home` is the toolbar's up button, which must finish the pager.
        shadowOf(pager).clickMenuItem(android.R.id.home);
        assertTrue(pager.isFinishing());
    }

    @Test
    public void optionsAndContextMenuShareTheCurrentPhoto() throws Exception {
        Gallery103629_Content pager = open(2);
        shadowOf(pager).clickMenuItem(R.id.share);
        Screens.assertShared(pager, "photo_blue.jpg");
        // Context group 3 is share; the test expects the same photo as the options-menu share.
        pager.onContextItemSelected(Screens.contextItem(page(pager, 2).findViewById(R.id.photo), 3));
        Screens.assertShared(pager, "photo_blue.jpg");
    }

    @Test
    public void optionsMenuSetsTheCurrentPhotoAsWallpaper() throws Exception {
        // Granting storage before opening means the menu item goes straight to copying, with no
        // permission prompt.
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Gallery103629_Content pager = open(1);
        Screens.checkWallpaperCopies(pager, () -> shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper), "photo_green.jpg");
    }

    @Test
    public void wallpaperAsksForStorageAndResumesWithTheCurrentPhoto() throws Exception {
        Gallery103629_Content pager = open(3);
        View photo = page(pager, 3).findViewById(R.id.photo);
        // Context group 1 is set-as-wallpaper.
        Screens.checkPermissionAsked(pager, () -> pager.onContextItemSelected(Screens.contextItem(photo, 1)), "photo_yellow.jpg");
    }

    @Test
    public void wallpaperIsSetDirectlyWhenNoAppTakesIt() {
        Gallery103629_Content pager = open(0);
        Screens.checkDirectSet(pager, () -> shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper));
    }
}
