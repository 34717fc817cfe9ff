/*
 * Shared helpers for the Robolectric tests of both screens. They wait for asynchronous loads,
 * build a view's context menu, and check the share and set-as-wallpaper journeys. Each journey
 * takes the screen's own trigger as a `Runnable`, so the same checks serve both the options menu
 * and the context menu. Most checks read the next started activity from the shadow's queue, so the
 * order of triggers and assertions matters.
 */
package net.mivorio.dev537509.app662607;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

/**
 * What the tests of both screens share: waiting for Glide, context menus, and the share and
 * set-as-wallpaper journeys, each started by the screen's own trigger.
 */
final class Screens {
    /**
     * Asset folder holding the photos; `photo(name)` reads `FOLDER + name` from the app's assets.
     */
    static final String FOLDER = "Gallery103629/gallery_662607_537509_103629/";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets Glide's background loads finish and deliver on the main thread. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each 10 ms sleep, so a condition that already holds
        // returns at once; otherwise it polls at most 500 times, about 5 seconds, idling the main
        // looper each time so main-thread deliveries run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A timeout fails the test here instead of letting later assertions fail on a half-loaded
        // view.
        assertTrue(done.getAsBoolean());
    }

    static byte[] bytes(InputStream in) throws IOException {
        // The stream passed in is closed when this returns, so callers can hand over a freshly
        // opened stream inline.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toByteArray();
        }
    }

    static byte[] photo(String name) throws IOException {
        return bytes(app().getAssets().open(FOLDER + name));
    }

    /** The context menu that a long press on view builds, or null for a group it lacks. */
    static MenuItem contextItem(View view, int group) {
        // The view's own context-menu listener fills this menu, just as a long press would, and
        // the group id is then the key for picking an item.
        ContextMenu menu = new ContextMenuBuilder(view.getContext());
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group) {
                return menu.getItem(i);
            }
        }
        // Callers pass the result on unchecked, so asking for a group the view lacks yields null.
        return null;
    }

    /** The screen started a share chooser whose stream the provider opens to the photo's bytes. */
    static void assertShared(Activity activity, String photo) throws IOException {
        // `getNextStartedActivity` takes the oldest start from the queue, so each assertion uses
        // up one start.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI is resolved through the content resolver, so both the reported type and
        // the bytes must come from the provider and match the asset.
        assertEquals("image/jpeg", activity.getContentResolver().getType(stream));
        assertArrayEquals(photo(photo), bytes(activity.getContentResolver().openInputStream(stream)));
    }

    static File copy(String name) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The screens' copies go into this named folder under the public Pictures directory.
        return new File(new File(pictures, "Sexy Girl HD Wallpapers"), name);
    }

    /** The ATTACH_DATA chooser that the screen started, for the media row at uri. */
    static void assertSetAsChooser(Activity activity, Uri row) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser must carry `FLAG_ACTIVITY_NEW_TASK`.
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(row, attach.getData());
        assertEquals("image/*", attach.getType());
    }

    /**
     * With storage granted, each request copies the photo under a new name, inserts its media row
     * (or reuses the one found) and offers it to the set-as chooser.
     */
    static void checkWallpaperCopies(Activity activity, Runnable setAsWallpaper, String photo) throws IOException {
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // With the next insert id seeded to 8, the first insert is expected to yield the media row
        // `9` checked below.
        resolver.setNextDatabaseIdForInserts(8);
        setAsWallpaper.run();
        // The first copy is named `wallpaper.jpg` and holds exactly the photo's bytes.
        assertArrayEquals(photo(photo), bytes(new FileInputStream(copy("wallpaper.jpg"))));
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(copy("wallpaper.jpg").getAbsolutePath(), insert.getContentValues().getAsString("_data"));
        assertSetAsChooser(activity, Uri.withAppendedPath(insert.getUri(), "9"));

        // With `wallpaper.jpg` already present, the next copy becomes `wallpaper1.jpg`, and it
        // still inserts a second media row.
        setAsWallpaper.run();
        assertArrayEquals(photo(photo), bytes(new FileInputStream(copy("wallpaper1.jpg"))));
        assertEquals(2, resolver.getInsertStatements().size());
        // Drops the second chooser, so the third run's chooser is the one asserted next.
        shadowOf(activity).getNextStartedActivity();

        // This cursor reports a found row whose id is 7 for any column. The third run must then
        // reuse it, adding no insert and offering row `7`.
        resolver.setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public int getInt(int column) { return 7; }
            // `close` is a no-op, so the screen's close of the cursor has nothing to release.
            @Override public void close() { }
        });
        setAsWallpaper.run();
        assertEquals(2, resolver.getInsertStatements().size());
        assertSetAsChooser(activity, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"));
    }

    /**
     * Without storage access the request asks for it (after the rationale dialog where the platform
     * wants one), and a grant resumes with the same photo.
     */
    static void checkPermissionAsked(Activity activity, Runnable setAsWallpaper, String photo) throws IOException {
        setAsWallpaper.run();
        // Without a grant, the request goes out directly with request code 2, and nothing is
        // copied yet.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(copy("wallpaper.jpg").exists());

        // Once a rationale is wanted, the next run shows a dialog instead of requesting, so the
        // last request is still the one from the first run.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        setAsWallpaper.run();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.file_save_permission_request), ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // Declining the rationale must not request again; `assertSame` checks that no new request
        // was recorded.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, shadowOf(activity).getLastRequestedPermission());
        setAsWallpaper.run();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Result 0 is `PERMISSION_GRANTED`, and the screen must resume with the photo it
        // remembered from the request and copy it to `wallpaper.jpg`.
        activity.onRequestPermissionsResult(2, new String[] {WRITE_EXTERNAL_STORAGE}, new int[] {0});
        assertArrayEquals(photo(photo), bytes(new FileInputStream(copy("wallpaper.jpg"))));
    }

    /**
     * Where no app takes the set-as chooser, the screen sets the wallpaper itself and toasts once when
     * the change arrives, not for a change it didn't start; where it may not, it says so.
     */
    static void checkDirectSet(Activity activity, Runnable setAsWallpaper) {
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Counting activities makes an intent that no app resolves fail to start, which sends the
        // screen down its direct-set path.
        shadowOf(app()).checkActivities(true);
        // A change broadcast before any request must not toast, because the screen didn't start
        // that change.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());

        // The direct path must leave a system wallpaper bitmap in the shadow manager.
        setAsWallpaper.run();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        assertNotNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Two change broadcasts after one request still give one toast, so each request answers
        // only the first change.
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

        // When setting the wallpaper is disallowed, the same trigger must toast
        // `no_wallpaper_chooser` instead.
        shadowOf(wallpaperManager).setIsSetWallpaperAllowed(false);
        setAsWallpaper.run();
        assertEquals(activity.getString(R.string.no_wallpaper_chooser), ShadowToast.getTextOfLatestToast());
    }
}
