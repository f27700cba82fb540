/*
 * Checks the blur module and the view that shows its output under Robolectric's native graphics,
 * which draws real pixels. One test blurs a black and white split and expects the colours kept at
 * the far edges and mixed at the seam, then expects a new view to show that same bitmap. The other
 * tests expect a translucent white fallback when the module's static blurBitmap is null or
 * recycled, whichever constructor built the view. All tests share that static field.
 */
package com.dratavex.react.module.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurEffectViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void blurSoftensTheEdgeAndTheViewShowsIt() {
        // Two 20x10 children, black on the left and white on the right, are measured and laid out
        // at exactly 40x10 by hand. Without a layout pass the views have zero size and nothing
        // would be drawn.
        LinearLayout content = new LinearLayout(context);
        View left = new View(context);
        left.setBackgroundColor(Color.BLACK);
        View right = new View(context);
        right.setBackgroundColor(Color.WHITE);
        content.addView(left, new LinearLayout.LayoutParams(20, 10));
        content.addView(right, new LinearLayout.LayoutParams(20, 10));
        content.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 40, 10);

        Bitmap blurred = BlurEffectViewModule.blur(content, 3);

        // The test expects columns 0 and 39 to stay pure black and white. Column 19, the last
        // black column beside the seam at x=20, must take in some white, so its red value has to
        // fall strictly between 0 and 255.
        assertEquals(Color.BLACK, blurred.getPixel(0, 5));
        assertEquals(Color.WHITE, blurred.getPixel(39, 5));
        int edge = Color.red(blurred.getPixel(19, 5));
        assertTrue("edge not softened: " + edge, edge > 0 && edge < 255);
        // assertSame checks that the view shows the very Bitmap object the module returned, not
        // just one with equal pixels.
        BlurEffectView view = new BlurEffectView(context);
        view.blur();
        assertSame(blurred, ((BitmapDrawable) ((ImageView) view.getChildAt(0)).getDrawable()).getBitmap());
    }

    @Test
    public void noBitmapOrARecycledOneGivesTheFallbackColor() {
        // blurBitmap is static state shared by every test in this class and may still hold the
        // earlier test's result, so it is cleared before the fallback is expected.
        BlurEffectViewModule.blurBitmap = null;
        assertFallback(new BlurEffectView(context));
        BlurEffectView view = new BlurEffectView(context);
        // The view first shows a live 4x4 bitmap, and then that bitmap is recycled. The next blur
        // must detect the recycled bitmap, fall back to the colour and clear the image, which is
        // why the null drawable is checked.
        BlurEffectViewModule.blurBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        view.blur();
        BlurEffectViewModule.blurBitmap.recycle();
        assertFallback(view);
        assertNull(((ImageView) view.getChildAt(0)).getDrawable());
    }

    @Test
    public void aViewBuiltWithAttributesBlurs() {
        BlurEffectViewModule.blurBitmap = null;
        // An empty attribute set exercises the constructor used for XML inflation, which must give
        // the same fallback.
        assertFallback(new BlurEffectView(context, Robolectric.buildAttributeSet().build()));
    }

    private static void assertFallback(BlurEffectView view) {
        view.blur();
        // 0xB2FFFFFF is white with alpha 0xB2 (178 of 255, about 70% opaque). The fallback sits on
        // the background of the first child, the same child whose drawable carries the blurred
        // image.
        assertEquals(0xB2FFFFFF, ((ColorDrawable) view.getChildAt(0).getBackground()).getColor());
    }
}
