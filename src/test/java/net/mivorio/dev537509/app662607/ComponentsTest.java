/*
 * Exercises single components under Robolectric without the app's screens: the aspect-ratio image
 * view's measuring, the column grid's span count, the texture-size layout's first draw, the
 * interstitial helper's action timing and the audio receiver's handling of the paused item.
 * Helpers build each component and drive it with measure specs, layout passes, made-up canvases or
 * event strings, and the tests check the resulting sizes, counts and fields. TextureLimits and
 * InterstitialHelperBase keep their state in static fields, which these tests read and set
 * directly.
 */
package net.mivorio.dev537509.app662607;

import static net.mivorio.dev537509.app662607.Screens.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /** A 200 x 100 photo in a view inflated with these attributes, measured in the given specs. */
    private static AspectRatioImageView measured(String fit, String ratio, int widthSpec, int heightSpec) {
        // The FrameLayout with a known id and 400 x 400 layout params is the ratioTarget that the
        // view sizes itself against.
        FrameLayout target = new FrameLayout(app());
        target.setId(R.id.captionPanel);
        target.setLayoutParams(new ViewGroup.LayoutParams(400, 400));
        // fit names the dimensions to fill, and the ratios scale the target's size into a cap;
        // both ratios get the same value here.
        AspectRatioImageView view = new AspectRatioImageView(app(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fit, fit)
                .addAttribute(R.attr.ratioTarget, "@id/captionPanel")
                .addAttribute(R.attr.widthRatio, ratio)
                .addAttribute(R.attr.heightRatio, ratio)
                .build());
        target.addView(view);
        // A 2:1 drawable, so every expected size is twice as wide as it is high.
        view.setImageDrawable(new BitmapDrawable(app().getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
        view.measure(widthSpec, heightSpec);
        return view;
    }

    private static void assertSize(int width, int height, View view) {
        // Comparing one string puts both numbers into a failure message.
        assertEquals(width + "x" + height, view.getMeasuredWidth() + "x" + view.getMeasuredHeight());
    }

    @Test
    public void aspectRatioImageViewFitsItsDrawableAndItsRatioTarget() {
        int exactly300 = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        int atMost1000 = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        // Fitting width: an exact 300 px width gives 300 / 2 = 150 px high.
        assertSize(300, 150, measured("width", "1", exactly300, atMost1000));
        // Fitting height: an exact 300 px height gives 600 px wide, which the 1000 px cap allows.
        assertSize(600, 300, measured("height", "1", atMost1000, exactly300));
        // Fitting both in a 300 px square keeps the ratio by the tighter side, the width, giving
        // 300 x 150.
        assertSize(300, 150, measured("width|height", "1", exactly300, exactly300));
        // Half of the 400 px target caps the space at 200 x 200.
        assertSize(200, 100, measured("width|height", "0.5", exactly300, exactly300));
    }

    @Test
    @Config(qualifiers = "w540dp-h960dp-xhdpi")
    public void columnGridPicksTheNearestSpanCountInPortraitWithoutDrifting() {
        // 1080 px wide, a 720 px standard width: 2 asked for gives 3 columns of 360 px.
        RecyclerView list = new RecyclerView(app());
        // Asked for 2 columns; the count changes only once a layout knows the width.
        ColumnGridLayoutManager grid = new ColumnGridLayoutManager(app(), 2);
        list.setLayoutManager(grid);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(list);
        // Before any layout, the count asked for stands.
        assertEquals(2, grid.getSpanCount());
        // Idling the main looper runs the pending layout.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1080, list.getWidth());
        // With the width now known, the count is worked out again and becomes 3.
        assertEquals(3, grid.getSpanCount());

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Re-attaching lays the list out again at the same width; the count must stay 3, not move
        // on each pass.
        content.removeView(list);
        content.addView(list);
        assertEquals(3, grid.getSpanCount());

        // In landscape the count asked for, 2, is kept even after a layout.
        RuntimeEnvironment.setQualifiers("+land");
        ColumnGridLayoutManager landscape = new ColumnGridLayoutManager(app(), 2);
        list.setLayoutManager(landscape);
        content.removeView(list);
        content.addView(list);
        assertEquals(2, landscape.getSpanCount());
    }

    @Test
    public void maxTextureSizeLayoutRecordsOnlyAHardwareCanvasOnItsFirstDraw() {
        // A canvas backed by a bitmap is not hardware, so nothing is recorded, yet the layout
        // still stops drawing itself.
        MaxTextureSizeLinearLayout software = new MaxTextureSizeLinearLayout(app(), null);
        software.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(0, TextureLimits.maxWidth);
        assertTrue(software.willNotDraw());

        MaxTextureSizeLinearLayout hardware = new MaxTextureSizeLinearLayout(app(), null);
        // Before its first draw the layout still draws, which is how it gets to see a canvas.
        assertFalse(hardware.willNotDraw());
        // An anonymous Canvas that reports hardware acceleration and 4096 x 2048 limits.
        hardware.draw(new Canvas() {
            @Override public boolean isHardwareAccelerated() { return true; }
            @Override public int getMaximumBitmapWidth() { return 4096; }
            @Override public int getMaximumBitmapHeight() { return 2048; }
        });
        assertEquals(4096, TextureLimits.maxWidth);
        assertEquals(2048, TextureLimits.maxHeight);
        // After one draw the layout turns its own drawing off, so later draws record nothing more.
        assertTrue(hardware.willNotDraw());
    }

    /**
     * Gives only the timing, with no ad ever loaded or shown, so the base's scheduling is tested
     * on its own.
     */
    private static final class Interstitial extends InterstitialHelperBase {
        private final int timing;

        Interstitial(int timing) {
            this.timing = timing;
        }

        @Override protected boolean isLoaded() { return false; }
        @Override protected boolean canShow() { return false; }
        @Override protected boolean showAd(Activity activity) { return false; }
        @Override protected int getAdState() { return timing; }
    }

    /** How often show()'s action runs at this timing through these events: s shown, h hidden. */
    private static int runs(int timing, String events) {
        // An array, so the lambdas can change the count.
        int[] runs = {0};
        Interstitial helper = new Interstitial(timing);
        // The first action adds 10 and the second 1, so the total tells which ran: 11 for both, 1
        // for only the latest, 0 for none.
        helper.show(() -> runs[0] += 10);
        // show() must report true here even though no ad can show.
        assertTrue(helper.show(() -> runs[0]++));
        // Each character drives one callback: s for shown, anything else for hidden.
        for (char event : events.toCharArray()) {
            if (event == 's') {
                helper.onActivityShown();
            } else {
                helper.onActivityHidden();
            }
        }
        return runs[0];
    }

    @Test
    public void interstitialRunsTheLatestActionOnceAtItsTiming() {
        // BEFORE_SHOW and AFTER_SHOW run each action when it is given, 10 + 1 = 11, whatever
        // events follow.
        assertEquals(11, runs(ActionTiming.BEFORE_SHOW, "sh"));
        assertEquals(11, runs(ActionTiming.AFTER_SHOW, "sh"));
        // ON_SHOWN runs nothing on a hide alone.
        assertEquals(0, runs(ActionTiming.ON_SHOWN, "h"));
        // ON_SHOWN runs only the latest action, and only once even though shown comes twice; the
        // first action was replaced.
        assertEquals(1, runs(ActionTiming.ON_SHOWN, "hss"));
        // ON_SHOWN_OR_HIDDEN runs the latest action once over a hide and a show, not once for
        // each.
        assertEquals(1, runs(ActionTiming.ON_SHOWN_OR_HIDDEN, "hs"));
    }

    @Test
    public void audioReceiverKeepsThePausedItemOnlyWhileWaiting() {
        // Builds an AudioItem from the empty parcel, then writes it and reads it back to get a
        // non-null item.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(AudioItem.CREATOR.createFromParcel(parcel), 0);
        parcel.setDataPosition(0);
        AudioItem item = parcel.readParcelable(AudioItem.class.getClassLoader());
        assertNotNull(item);

        // The intent carries the Paused state by its enum name.
        Intent paused = new Intent("").putExtra("", AudioPlayback.State.Paused.name());
        // The receiver's state lives in static fields, so the test sets it directly.
        InterstitialHelperBase.pausedAudioItem = item;
        InterstitialHelperBase.waitingForAudio = false;
        // When not waiting, the broadcast must leave the stored item alone.
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(app(), paused);
        assertSame(item, InterstitialHelperBase.pausedAudioItem);

        InterstitialHelperBase.waitingForAudio = true;
        // When waiting, the broadcast ends the wait and replaces the stored item.
        new InterstitialHelperBase.AudioServiceReceiver().onReceive(app(), paused);
        assertFalse(InterstitialHelperBase.waitingForAudio);
        assertNotSame(item, InterstitialHelperBase.pausedAudioItem);
    }
}
