package net.mivorio.dev537509.app662607;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ColumnGridLayoutManager extends GridLayoutManager {
    // Weak so a detached RecyclerView is not kept alive; the reference is empty whenever the view
    // is not attached.
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);
    // The span count that the caller set. Each recalculation starts from it and sets only the
    // grid's count, so a computed value never becomes the next starting point.
    protected int columnCount;

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);
        columnCount = spanCount;
    }

    @Override public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerViewRef = new WeakReference<>(view);
        super.setSpanCount(calculateSpanCount(columnCount));
    }

    @Override public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerViewRef = new WeakReference<>(null);
    }

    protected final int calculateSpanCount(int startSpanCount) {
        int spans = startSpanCount;
        RecyclerView r = recyclerViewRef.get();
        if (r != null) {
            // A width of 0 means the view is not laid out yet. The count is returned unchanged
            // until the listener recalculates.
            if (r.getWidth() == 0) {
                // if we have no width then can't calculate as yet so take a gamble and start a listener
                // so we can recalculate the span count when the recyclerview is laid out
                r.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(r));
            }
            else {
                Context context = r.getContext();
                if (ScreenUtils.isPortrait(context)) {
                    // Portrait
                    // workout best span count so nearest likely width to standard column in terms of font size matches
                    // increasing spans means width per item decreases
                    int width = r.getWidth();
                    // startSpanCount must be positive, or this division throws.
                    int idealWidth = ScreenUtils.getStandardWidth(context) / startSpanCount;
                    int currSpans = startSpanCount;
                    int currDifference = Integer.MAX_VALUE;
                    int w;
                    // Tries up to 9 counts upward and stops at the first worse one, because item
                    // width only shrinks. For example, width 1080, standard width 720 and start 2
                    // give an ideal of 360: 2→540, 3→360, 4→270 (worse), so 3 is chosen.
                    for (int a = 0; a < 9; a++) {
                        w = width / (startSpanCount + a);
                        int diff = Math.abs(w - idealWidth);
                        if (diff < currDifference) {
                            currDifference = diff;
                            currSpans = startSpanCount + a;
                        }
                        else if (diff > currDifference) {
                            break;
                        }
                    }
                    spans = currSpans;
                }
                else {
                    // landscape: the width is read but the span count is left unchanged
                    r.getWidth();
                }
            }
        }
        return spans;
    }

    protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public SpanCountUpdater(RecyclerView recycler) {
            recyclerView = recycler;
        }

        @SuppressWarnings("deprecation")
        @Override public final void onGlobalLayout() {
            // The listener removes itself, so it runs once. Before API 16 only the deprecated
            // remove method exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            ColumnGridLayoutManager.super.setSpanCount(calculateSpanCount(columnCount));
        }
    }
}
