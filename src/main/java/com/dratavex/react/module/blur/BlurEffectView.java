package com.dratavex.react.module.blur;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * 模糊效果view
 *
 */
public class BlurEffectView extends LinearLayout {
    private ImageView mBlurImageView;

    /**
     * Every constructor calls init(), so views built from code and from layouts both get the image
     * view that blur() draws into.
     */
    public BlurEffectView(Context context) {
        super(context);
        init();
    }
    public BlurEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlurEffectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }




    private void init(){
        mBlurImageView = new ImageView(getContext());
        mBlurImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // 向上偏移状态栏高度,使模糊图铺满到状态栏下方
        setPadding(0, -getStatusBarHeight(getContext()), 0, 0);
        mBlurImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mBlurImageView);
    }

    /**
     * Reads the hidden system dimen by reflection; if any step fails, the error is printed and 75
     * pixels is returned.
     */
    public static int getStatusBarHeight(Context context){
        int statusBarHeight = 75;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * A null or already recycled shared bitmap clears the image and gets a flat background color
     * instead, so a recycled bitmap is never drawn.
     */
    public void blur() {
        if (BlurEffectViewModule.blurBitmap == null || BlurEffectViewModule.blurBitmap.isRecycled()) {
            mBlurImageView.setImageDrawable(null);
            mBlurImageView.setBackgroundColor(Color.parseColor("#B2FFFFFF"));
        } else
            mBlurImageView.setImageBitmap(BlurEffectViewModule.blurBitmap);
    }
}
