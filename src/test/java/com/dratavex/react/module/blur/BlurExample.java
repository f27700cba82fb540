/*
 * Places the bands and the view in a 90x30 FrameLayout and lays it out by hand before blurring. It
 * then prints the bitmap's size and samples the middle row every 10 pixels, so that the colour
 * change across the band seams can be read off the output.
 */
package com.dratavex.react.module.blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Example: an activity shows three coloured bands, the module blurs them and a BlurEffectView on
 * top shows the result. Run with the README's example command; surefire's patterns skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        // Each band is 30 pixels wide, so together they cover x 0–29, 30–59 and 60–89 of the
        // 90-pixel row.
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE}) {
            View band = new View(activity);
            band.setBackgroundColor(color);
            content.addView(band, new LinearLayout.LayoutParams(30, 30));
        }
        BlurEffectView blurView = new BlurEffectView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(content);
        root.addView(blurView);
        activity.setContentView(root);
        // The explicit measure and layout give the bands their bounds before the module draws
        // them.
        root.measure(View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 90, 30);

        Bitmap bitmap = BlurEffectViewModule.blur(content, 8);
        // The view blurs after the module, in the same order the unit test uses, so that it picks
        // up this bitmap.
        blurView.blur();
        System.out.println("blurred " + bitmap.getWidth() + "x" + bitmap.getHeight());
        // Samples x = 0, 10, …, 80 on row 15, the middle row: nine values that straddle the seams
        // at 30 and 60.
        for (int x = 0; x < 90; x += 10) {
            System.out.printf("x=%2d #%08X%n", x, bitmap.getPixel(x, 15));
        }
    }
}
