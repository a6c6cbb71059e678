/*
 * Edits the text of an existing TextView in a dialog: show() copies the view's current text into
 * the input field and puts the cursor at its end, and the done button passes that same view and
 * the edited string to the callback, then closes the dialog. setBubbleTextView must be called
 * before show(), while the callback is optional.
 */
package com.zaldezo.beautycameraplus.toc.textviewBubble;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldezo.beautycameraplus.toc.R;

/**
 * Asks for the text of a text box; OK hands the text and the box to the CompleteCallBack.
 */
public class BubbleInputDialog extends Dialog {

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String text);
    }

    private CompleteCallBack mCompleteCallBack;
    private TextView mBubbleTextView;
    private EditText mEditText;

    public BubbleInputDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bubble_input_dialog);
        mEditText = (EditText) findViewById(R.id.et_bubble_input);
        findViewById(R.id.btnBubbleDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCompleteCallBack != null) {
                    mCompleteCallBack.onComplete(mBubbleTextView, mEditText.getText().toString());
                }
                // Closes the dialog even when no callback is set, in which case the edit is
                // dropped.
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() because the first show is what runs onCreate and finds
        // mEditText; before that the field is still null.
        mEditText.setText(mBubbleTextView.getText());
        mEditText.setSelection(mEditText.length());
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        mCompleteCallBack = completeCallBack;
    }

    public void setBubbleTextView(TextView bubbleTextView) {
        mBubbleTextView = bubbleTextView;
    }
}
