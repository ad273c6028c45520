/*
 * Callback for asynchronous font loading, serving two kinds of target that are told apart by the
 * kind code. For kind 0 the target is a Chip: a retrieved font makes it re-apply its text and
 * request layout and redraw. A failure does nothing for this kind. For any other kind the target
 * is a ChipStateHolder. A failed load, or a font that arrives asynchronously, marks the holder
 * invalidated, then resizes and redraws the ChipContentDrawable reached through the holder's weak
 * reference.
 */
package chip.support;

import android.graphics.Typeface;

import com.google.android.gms.internal.play_billing.CallbackBase;
import com.google.android.material.chip.Chip;

import drawing.ChipStateHolder;
import drawing.WeakCallback;

public final class ChipCallback extends CallbackBase {
    public final int kind;
    public final Object target;

    /**
     * The kind and the target must agree. Kind 0 needs a Chip, and any other value needs a
     * ChipStateHolder; otherwise the casts below throw ClassCastException.
     */
    public ChipCallback(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private final void updateState(int i) {
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        switch (kind) {
            case 0:
                break;
            default:
                ChipStateHolder chipStateHolder = (ChipStateHolder) target;
                // The flag is set before the weak reference is read, so the state is marked stale
                // even when the drawable has already been collected.
                chipStateHolder.invalidated = true;
                WeakCallback weakCallback = (WeakCallback) chipStateHolder.callbackRef.get();
                if (weakCallback != null) {
                    ChipContentDrawable chipDrawable = (ChipContentDrawable) weakCallback;
                    // The size is recalculated before invalidateSelf so that the redraw uses the
                    // new font's metrics.
                    chipDrawable.updateSize();
                    chipDrawable.invalidateSelf();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        switch (kind) {
            case 0:
                Chip chip = (Chip) target;
                ChipContentDrawable chipDrawable = chip.chipDrawable;
                // If the drawable is showing its own text, that text is pushed back onto the chip;
                // otherwise the chip's current text is set again. Either way, the text is
                // re-applied with the new typeface.
                chip.setText(chipDrawable.useDrawableText ? chipDrawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // For the holder kind, a font delivered synchronously changes nothing here. Only
                // an asynchronous arrival triggers the invalidate, resize and redraw.
                if (!synchronous) {
                    ChipStateHolder chipStateHolder = (ChipStateHolder) target;
                    chipStateHolder.invalidated = true;
                    WeakCallback callback = (WeakCallback) chipStateHolder.callbackRef.get();
                    if (callback != null) {
                        ChipContentDrawable contentDrawable = (ChipContentDrawable) callback;
                        contentDrawable.updateSize();
                        contentDrawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
