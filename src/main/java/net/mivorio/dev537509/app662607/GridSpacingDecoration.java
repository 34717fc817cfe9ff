/*
 * Adds a fixed pixel gap around every item of a RecyclerView, reading the grid_spacing dimension
 * once when the decoration is built.
 */
package net.mivorio.dev537509.app662607;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the same gap on every side of each grid cell.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public GridSpacingDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.grid_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring cells each add their own gap, so two cells end up twice as far apart as a
        // cell is from the grid's edge, e.g. 8 px between cells for a 4 px value.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
