/*
 * A ViewPager that also carries selectedPageState, a package-visible slot for the selected page's
 * state; both constructors pass straight to ViewPager, the second for inflation from XML.
 */
package net.mivorio.dev537509.app662607;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo screen's pager.
 */
public class PhotoViewPager extends ViewPager {
    // The state of the selected page, cleared when another page is selected.
    Object selectedPageState;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
