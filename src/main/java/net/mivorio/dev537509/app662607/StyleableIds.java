package net.mivorio.dev537509.app662607;

/**
 * The attribute sets of the app's custom views.
 */
public final class StyleableIds {
    public static final class styleable {
        public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
    }
}
