package com.zaldezo.beautycameraplus.toc.stickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the added stickers over whatever lies below it; a drag moves the sticker under the finger.
 * Touches that hit no sticker pass on to the views below.
 */
public class StickerView extends View {

    /**
     * stickers and centres stay index-aligned. List order is draw order, with the last sticker on
     * top.
     */
    private final ArrayList<Bitmap> stickers = new ArrayList<>();
    /**
     * The centre of each sticker, in this view's coordinates.
     */
    private final ArrayList<PointF> centres = new ArrayList<>();
    private int dragged = -1;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(Bitmap bitmap) {
        stickers.add(bitmap);
        // A new sticker starts at the view's centre. Before layout, width and height are 0, so it
        // starts at the top-left corner.
        centres.add(new PointF(getWidth() / 2f, getHeight() / 2f));
        invalidate();
    }

    /**
     * Takes the size its parent sets and none of its own, so a wrapping parent fits the picture.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            Bitmap bitmap = stickers.get(i);
            canvas.drawBitmap(bitmap, centres.get(i).x - bitmap.getWidth() / 2f, centres.get(i).y - bitmap.getHeight() / 2f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = -1;
                // the topmost sticker under the finger
                for (int i = stickers.size() - 1; i >= 0 && dragged < 0; i--) {
                    // The hit test uses the bitmap's size around its centre.
                    if (Math.abs(x - centres.get(i).x) <= stickers.get(i).getWidth() / 2f
                            && Math.abs(y - centres.get(i).y) <= stickers.get(i).getHeight() / 2f) {
                        dragged = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    // The sticker moves by the finger's change since the last event, so the
                    // grabbed point stays under the finger.
                    centres.get(dragged).offset(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragged >= 0;
                dragged = -1;
                // The up or cancel event is consumed only if a sticker was being dragged.
                return wasDragging;
        }
        // The position is recorded on every event, including ACTION_DOWN, so the first move is
        // measured from the touch point.
        lastX = x;
        lastY = y;
        // Returning false on an ACTION_DOWN that hits no sticker lets that gesture go to the views
        // below.
        return dragged >= 0;
    }
}
