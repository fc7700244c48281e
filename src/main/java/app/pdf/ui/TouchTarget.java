package app.pdf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds a toolbar and takes every touch on it, so none reaches the page below. */
public class TouchTarget extends FrameLayout {
    public TouchTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so it also applies to instances inflated from XML.
        setOnTouchListener(new NoOpTouchListener(this));
    }
}
