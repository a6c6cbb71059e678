/*
 * Stand-in for the colour-picker library (com.flask.colorpicker), which no registry here serves:
 * written for this app from its calls. A square grid of colours computed from HSV; a tap picks one.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a square grid of cells, where the library draws a flower or circle wheel; WHEEL_TYPE is
 * accepted but changes nothing.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint paint = new Paint();
    private final int density;
    private OnColorSelectedListener listener;
    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        this.density = density;
        this.selectedColor = initialColor;
    }

    /**
     * The colour of a cell: hue across the columns, from white-ish to full saturation down the
     * rows, with the last row in greys from white to black.
     */
    public int colorAt(int column, int row) {
        if (row == density - 1) {
            float value = 1f - column / (float) (density - 1);
            return Color.HSVToColor(new float[]{0f, 0f, value});
        }
        float hue = 360f * column / density;
        float saturation = (row + 1) / (float) (density - 1);
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        if (listener != null) {
            listener.onColorSelected(color);
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) density;
        for (int row = 0; row < density; row++) {
            for (int column = 0; column < density; column++) {
                paint.setColor(colorAt(column, row));
                canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            float cell = getWidth() / (float) density;
            int column = Math.min(density - 1, Math.max(0, (int) (event.getX() / cell)));
            int row = Math.min(density - 1, Math.max(0, (int) (event.getY() / cell)));
            setSelectedColor(colorAt(column, row));
        }
        return true;
    }
}
