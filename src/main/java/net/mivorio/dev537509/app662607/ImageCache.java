/*
 * Keeps decoded photos in memory by asset path and, on a miss, starts an asynchronous Glide load
 * whose ImageTarget hands the bitmap back through put(). getInstance() gives out one shared
 * instance tied to the application context. A caller that gets null on a miss must rely on the
 * target it passed to show the photo later.
 */
package net.mivorio.dev537509.app662607;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import com.bumptech.glide.Glide;

/**
 * The app's one cache of loaded photos, keyed by asset path. What it lacks, Glide loads from the
 * assets into the caller's ImageTarget, which hands the result back to the cache.
 */
public final class ImageCache {
    private static ImageCache instance;

    private final Context context;
    // Bounded by bitmap bytes, an eighth of the heap.
    private final LruCache<String, BitmapDrawable> drawables =
            new LruCache<String, BitmapDrawable>((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    // Each entry weighs its bitmap's bytes, so the limit counts bytes, e.g. a 96 x
                    // 96 ARGB_8888 thumbnail weighs 96 * 96 * 4 = 36,864.
                    return value.getBitmap().getByteCount();
                }
            };

    private ImageCache(Context context) {
        this.context = context;
    }

    public static synchronized ImageCache getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The application context is kept, not the caller's, so the cache outlives any one
        // activity; a new, empty cache replaces it only if that context differs.
        if (instance == null || instance.context != appContext) {
            instance = new ImageCache(appContext);
        }
        return instance;
    }

    /**
     * Returns the cached drawable at once, or null after asking Glide to load the asset into target.
     */
    public BitmapDrawable loadDrawable(String assetPath, ImageTarget target) {
        BitmapDrawable drawable = drawables.get(assetPath);
        if (drawable == null) {
            // The load finishes later; until it does, each further call for the same path finds no
            // entry and starts another load.
            Glide.with(context).load("file:///android_asset/" + assetPath).asBitmap().into(target);
        }
        return drawable;
    }

    /**
     * Package-private, so only classes in this package, such as ImageTarget, fill the cache.
     */
    void put(String assetPath, BitmapDrawable drawable) {
        drawables.put(assetPath, drawable);
    }
}
