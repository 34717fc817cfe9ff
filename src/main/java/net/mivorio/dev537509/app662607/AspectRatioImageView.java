/*
 * Sizes an image view to follow its drawable's aspect ratio, optionally capped by a scaled size of
 * an ancestor view. The constructor reads the fit flags, the ancestor id and two ratios from
 * layout attributes once, into final fields. onMeasure starts from the offered size minus padding
 * and shrinks it to the ancestor cap if one applies. It then picks a fit mode and passes exact or
 * parent-moded sizes, with padding added back, to ImageView's own onMeasure. Any case it cannot
 * compute falls through to the unchanged specs.
 */
package net.mivorio.dev537509.app662607;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    private final boolean fitWidth;
    private final boolean fitHeight;
    private final int ratioTargetId;
    private final double widthRatio;
    private final double heightRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(
            attrs, R.styleable.AspectRatioImageView, defStyle, 0
        );
        // fit is a bit set: bit 1 fits width, bit 2 fits height, and 3 sets both.
        fitWidth = (a.getInt(R.styleable.AspectRatioImageView_fit, 0) & 1) == 1;
        fitHeight = (a.getInt(R.styleable.AspectRatioImageView_fit, 0) & 2) == 2;
        // -1 means no target and turns off the ancestor search in onMeasure.
        ratioTargetId = a.getResourceId(R.styleable.AspectRatioImageView_ratioTarget, -1);
        // Both ratios default to 1, and while both stay 1 the ancestor search is skipped even if a
        // target id is set.
        widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1);
        heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1);
        a.recycle();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthPadding = getPaddingLeft() + getPaddingRight();
        int heightPadding = getPaddingTop() + getPaddingBottom();
        // Content area is the offered size minus padding; it goes negative when padding exceeds
        // the offered size.
        double viewWidth = MeasureSpec.getSize(widthMeasureSpec) - widthPadding;
        double viewHeight = MeasureSpec.getSize(heightMeasureSpec) - heightPadding;

        // allow sizing view to know scale factor of some particular parent view
        if (ratioTargetId != -1 && (widthRatio != 1.0 || heightRatio != 1.0)) {
            // search up the view hierarchy looking for the view with the required id
            View search = getParent() instanceof View ? (View)getParent() : null;
            // Stops at the first ancestor whose id matches; if none matches, the size stays
            // uncapped.
            while (search != null) {
                if (search.getId() == ratioTargetId) {
                    // if the view if found then we can size the width/height based on scaling that view's layout width/height
                    ViewGroup.LayoutParams params = search.getLayoutParams();
                    if (params != null) {
                        double w = 0, h = 0;
                        // A positive layout width is a fixed size; MATCH_PARENT and WRAP_CONTENT
                        // are negative, so they use the measured width instead. For example, width
                        // 600, ratio 0.5 and padding 20 give w = 280.
                        if (params.width > 0) w = params.width * widthRatio - widthPadding;
                        else w = search.getMeasuredWidth() * widthRatio - widthPadding;

                        if (params.height > 0) h = params.height * heightRatio - heightPadding;
                        else h = search.getMeasuredHeight() * heightRatio - heightPadding;

                        // The cap only shrinks: a larger or non-positive result leaves the offered
                        // size alone. With viewWidth 380 and w 280, the width becomes 280.
                        if (h > 0 && viewHeight > h) viewHeight = h;
                        if (w > 0 && viewWidth > w) viewWidth = w;
                    }
                    break;
                }
                search = search.getParent() instanceof View ? (View)search.getParent() : null;
            }
        }

        Drawable d = getDrawable();
        if (d != null) {
            if (fitWidth && fitHeight) {
                double iw = d.getIntrinsicWidth();
                double ih = d.getIntrinsicHeight();

                // Drawable intrinsic sizes are -1 when the drawable has none, which sends it to
                // the default measure.
                if (iw > 0 && ih > 0) {
                    // scale both width and height to fit
                    double scaleW = Math.abs(viewWidth / iw);
                    double scaleH = Math.abs(viewHeight / ih);
                    // The smaller scale wins so the image fits both ways: a 200x100 drawable in
                    // 280x300 gives scaleW 1.4, scaleH 3 and scale 1.4, so 280x140 plus padding,
                    // both EXACTLY. Adding 0.5 before the int cast rounds to nearest.
                    double scale = Math.min(scaleW, scaleH);

                    super.onMeasure(
                        MeasureSpec.makeMeasureSpec(
                            (int)(iw * scale + 0.5) + widthPadding,
                            MeasureSpec.EXACTLY
                        ),
                        MeasureSpec.makeMeasureSpec(
                            (int)(ih * scale + 0.5) + heightPadding,
                            MeasureSpec.EXACTLY
                        )
                    );
                }
                else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
            else if (fitWidth) {
                double iw = d.getIntrinsicWidth();
                if (iw > 0) {
                    // resize both height and width so that image width fits
                    // calculate new height using ratio between actual drawables width/height and width/newHeight
                    double newHeight = viewWidth * d.getIntrinsicHeight() / iw;

                    // Width keeps the parent's mode while height is forced EXACTLY; viewWidth 300
                    // with a 200x100 drawable gives newHeight 150.
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int)(viewWidth + 0.5) + widthPadding, widthMode), MeasureSpec.makeMeasureSpec((int)(newHeight + 0.5) + heightPadding, MeasureSpec.EXACTLY));
                }
                else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
            else if (fitHeight) {
                double ih = d.getIntrinsicHeight();
                if (ih > 0) {
                    // resize both height and width so that image height fits
                    // calculate new width using ratio between actual drawables width/height and newWidth/height
                    double newWidth = d.getIntrinsicWidth() * viewHeight / ih;

                    // Mirrors the width case: height keeps the parent's mode and width becomes
                    // EXACTLY.
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int)(newWidth + 0.5) + widthPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int)(viewHeight + 0.5) + heightPadding, heightMode));
                }
                else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
            else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        else {
            // Without a drawable there is no ratio to keep, so the parent's specs pass through as
            // given.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
