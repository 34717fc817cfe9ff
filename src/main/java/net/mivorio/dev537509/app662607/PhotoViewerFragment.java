/*
 * Builds one pager page from its arguments: the title and caption text, the caption panel's
 * visibility and the photo at an asset path. The photo comes from ImageCache at once when cached,
 * or later through an ImageTarget that checks the view's tag. captionVisible is the page's own
 * state: it comes from newInstance's arguments or the saved state, survives recreation through
 * onSaveInstanceState, and is changed by setCaptionVisible, which may run before or after the view
 * exists.
 */
package net.mivorio.dev537509.app662607;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo screen: the photo at an asset path, with its title and caption, which can
 * be shown or hidden. A long press on the photo opens the screen's context menu.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String IMAGE_PATH = "imagePath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_VISIBLE = "captionsVisible";
    private static final long FADE_MILLIS = 300;

    private ImageCache imageCache;
    private boolean captionVisible;
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String imagePath, String title, String caption,
            boolean captionsVisible, ImageCache imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_PATH, imagePath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // The cache is a plain field, not an argument, so it is lost when the system recreates the
        // fragment; onCreateView then falls back to the shared one.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated page keeps the caption state it had; a new one takes the screen's.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        // Both bundles written by this class hold the key, so the field's current value serves
        // only as a fallback.
        captionVisible = state.getBoolean(CAPTIONS_VISIBLE, captionVisible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        captionPanel = view.findViewById(R.id.captionPanel);
        // Applies the stored state without fading, so a page appears with its captions already as
        // they were.
        setCaptionVisible(captionVisible, false);

        // A recreated page has no cache handed to it, so it takes the app's one.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        String imagePath = args.getString(IMAGE_PATH);
        ImageView photo = view.findViewById(R.id.photo);
        // The tag marks the view as waiting for this path; ImageTarget shows a loaded bitmap only
        // while the tag still matches.
        photo.setTag(imagePath);
        BitmapDrawable drawable = imageCache.loadDrawable(imagePath, new ImageTarget(photo, imagePath));
        // A cache hit is shown at once and the tag is cleared so no later target can replace it;
        // on a miss the view stays empty until the target delivers.
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            photo.setTag(null);
        }
        // Long presses on the photo then open the activity's context menu, so the activity's menu
        // callbacks serve this view.
        getActivity().registerForContextMenu(photo);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a page rebuilt after rotation or process death keeps its own caption state
        // rather than the one in its arguments.
        outState.putBoolean(CAPTIONS_VISIBLE, captionVisible);
    }

    /**
     * Shows or hides the title and caption, fading them only when animate is true. Before the page
     * has its view, the state is kept for it.
     */
    public void setCaptionVisible(boolean visible, boolean animate) {
        captionVisible = visible;
        // Before onCreateView there is no panel yet; the value is kept and applied when the view
        // is built.
        if (captionPanel == null) {
            return;
        }
        if (animate) {
            // Fades from transparent to opaque when showing and the reverse when hiding, over
            // FADE_MILLIS, i.e. 300 ms.
            AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            fade.setDuration(FADE_MILLIS);
            captionPanel.startAnimation(fade);
        }
        captionPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
