/* Stand-in for the PDF library (a renderer, not served by any registry here): it renders nothing; it keeps what the callers give it. */
package com.pdftron.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/** Edit toolbar with a close button; {@code d(id)} takes a clicked button's id. */
public class EditToolbar extends LinearLayout {
    public final Button closeButton;

    public EditToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeButton = new Button(context);
        closeButton.setId(View.generateViewId());
        closeButton.setText("Close");
        addView(closeButton);
    }

    public void d(int id) {
        if (id == closeButton.getId()) {
            setVisibility(GONE);
        }
    }
}
