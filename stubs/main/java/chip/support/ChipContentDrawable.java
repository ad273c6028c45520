package chip.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import drawing.WeakCallback;

/**
 * Stand-in for Material's ChipDrawable: the chip's text and flags that callers read. It draws
 * nothing and has no size of its own to update.
 */
public class ChipContentDrawable extends Drawable implements WeakCallback {
    public boolean closeIconVisible;
    public boolean useDrawableText;
    public CharSequence text;

    public void updateSize() {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
