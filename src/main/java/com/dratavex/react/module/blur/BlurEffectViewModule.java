package com.dratavex.react.module.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 模糊效果模块: 把被覆盖的view画成位图并做模糊, 结果放在共享的 blurBitmap 中供 BlurEffectView 显示
 */
public class BlurEffectViewModule {

    /**
     * 共享的模糊位图, 可能为空或已被回收
     */
    public static Bitmap blurBitmap;

    /**
     * Draws the laid-out view into a bitmap, blurs it with a box blur of the given radius (in
     * pixels, a negative one taken as 0) and stores the result in blurBitmap.
     */
    public static Bitmap blur(View view, int radius) {
        radius = Math.max(0, radius);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // 先横向再纵向, 两次一维均值模糊
        pixels = boxBlur(pixels, w, h, radius, 1, w);
        pixels = boxBlur(pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        blurBitmap = bitmap;
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours up to radius away along one axis: length pixels per
     * line at step apart, lines lines at lineStep apart.
     */
    private static int[] boxBlur(int[] in, int length, int lines, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[line * lineStep + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[line * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
