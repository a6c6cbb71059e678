/*
 * Moves the view by the change in screen position of one finger, and scales it by the ratio of the
 * current to the starting distance between the first two fingers; the fields carry the last
 * position and the pinch start from one event to the next.
 */
package com.zaldezo.beautycameraplus.toc.multiTouchLib;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user drag the view with one finger and scale it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY, startSpan, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, since coordinates local to the view shift as the view
                // itself moves.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startSpan > 0) {
                        // E.g. scale 1 with fingers 200 px apart that spread to 300 px gives 1.5;
                        // requiring startSpan above 0 keeps the division defined when both fingers
                        // start on one spot.
                        float scale = startScale * span(event) / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays down goes on dragging from where it is
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                // getRawX() - getX() is pointer 0's offset from view to screen; without this step
                // the next drag would jump by the gap between the two fingers.
                lastX = event.getX(stays) + event.getRawX() - event.getX();
                lastY = event.getY(stays) + event.getRawY() - event.getY();
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
