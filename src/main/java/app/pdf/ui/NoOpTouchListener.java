/*
 * Touch listener that consumes every touch event by returning true, so the view's own touch
 * handling never receives it.
 */
package app.pdf.ui;

import android.view.MotionEvent;
import android.view.View;

public class NoOpTouchListener implements View.OnTouchListener {

    public NoOpTouchListener(TouchTarget target) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
