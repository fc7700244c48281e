/*
 * Forwards a click on any view to the given edit toolbar, passing along the clicked view's id.
 */
package app.pdf.ui;

import android.view.View;

import com.pdftron.pdf.controls.EditToolbar;

public class EditToolbarClickListener implements View.OnClickListener {
    public final EditToolbar toolbar;

    public EditToolbarClickListener(EditToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        toolbar.d(view.getId());
    }
}
