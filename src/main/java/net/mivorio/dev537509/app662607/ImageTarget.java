/*
 * Closes the loop that ImageCache.loadDrawable opens: the caller tags its view with the asset
 * path, and this target checks that tag when Glide delivers the bitmap.
 */
package net.mivorio.dev537509.app662607;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Receives one photo from Glide: keeps it in the ImageCache and shows it only while its view still
 * waits for that photo (the view's tag equals the path), so a recycled view never shows another.
 */
public class ImageTarget extends SimpleTarget<Bitmap> {
    private final ImageView view;
    private final String path;

    public ImageTarget(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        ImageCache.getInstance(view.getContext()).put(path, drawable);
        // The tag is cleared after showing, so a later bitmap for the same path finds null and
        // leaves the view alone, while the cache still receives every bitmap.
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
