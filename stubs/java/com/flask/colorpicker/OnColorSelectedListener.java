/*
 * Stand-in for the colour-picker library (com.flask.colorpicker): written for this app from its calls.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
