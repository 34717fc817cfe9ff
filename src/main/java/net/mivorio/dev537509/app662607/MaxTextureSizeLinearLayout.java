/*
 * Layout that reads the hardware canvas's maximum bitmap width and height into the static
 * TextureLimits fields. Both constructors call setWillNotDraw(false) because otherwise
 * LinearLayout would skip onDraw and nothing would be measured.
 */
package net.mivorio.dev537509.app662607;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
  public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.setWillNotDraw(false);
  }

  public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.setWillNotDraw(false);
  }

  // Records the canvas' maximum bitmap size once, then stops drawing.
  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Only a hardware-accelerated canvas on API 14 or later is read. In any other case
    // TextureLimits keeps whatever values it already held.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
      TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
      TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
    }

    this.setWillNotDraw(true);
  }
}
