/*
 * Stand-in for the colour-picker library (com.flask.colorpicker): written for this app from its
 * calls. Builds an AlertDialog with the colour grid and, when asked, a hex field; a pick is passed
 * on at once, and OK gives the chosen colour.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {

    private final Context context;
    private final AlertDialog.Builder builder;
    private int initialColor = Color.WHITE, density = 10, editTextColor = Color.BLACK;
    private boolean showColorEdit;
    private OnColorSelectedListener onColorSelectedListener;
    private String positiveText, negativeText;
    private ColorPickerClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    /**
     * The wheel type is ignored, and the stub always draws a square grid of colours. The library
     * instead draws a flower or a circle wheel according to this setting.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = Math.max(2, density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        showColorEdit = show;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        editTextColor = color;
        return this;
    }

    /**
     * The stub's dialog holds only the colour grid and an optional hex field, with no lightness or
     * alpha sliders.
     */
    public AlertDialog build() {
        final ColorPickerView picker = new ColorPickerView(context, density, initialColor);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(picker);
        final EditText colorEdit = showColorEdit ? new EditText(context) : null;
        if (colorEdit != null) {
            colorEdit.setSingleLine();
            colorEdit.setTextColor(editTextColor);
            colorEdit.setText(hex(initialColor));
            colorEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        int color = Color.parseColor(s.toString());
                        if (color != picker.getSelectedColor()) {
                            picker.setSelectedColor(color);
                        }
                    } catch (IllegalArgumentException e) {
                        // not a whole colour yet
                    }
                }
            });
            layout.addView(colorEdit);
        }
        picker.setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {
                if (colorEdit != null && !hex(selectedColor).equalsIgnoreCase(colorEdit.getText().toString())) {
                    colorEdit.setText(hex(selectedColor));
                }
                if (onColorSelectedListener != null) {
                    onColorSelectedListener.onColorSelected(selectedColor);
                }
            }
        });
        builder.setView(layout);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, picker.getSelectedColor(), new Integer[]{picker.getSelectedColor()});
                    }
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    private static String hex(int color) {
        return String.format("#%08X", color);
    }
}
