/*
 * Enables the from and to range fields only while the range button is checked. Checking it
 * unchecks the all-pages and selected-pages buttons and clears both of their flags in the
 * presenter.
 */
package app.pagelabel.dialog;

import android.widget.CompoundButton;
import android.widget.EditText;

public class RangeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final PageLabelDialog dialog;
    public final PageLabelHost.Listener listener;

    public RangeCheckListener(PageLabelDialog dialog, PageLabelHost.Listener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            dialog.allPagesButton.setChecked(false);

            dialog.selectedPagesButton.setChecked(false);
            ((PageLabelPresenter) listener).setAllPagesChecked(false);
            ((PageLabelPresenter) listener).setSelectedPagesChecked(false);
        }
        EditText fromEdit = dialog.rangeFromEdit;
        EditText toEdit = dialog.rangeToEdit;
        // This listener stores no flag and does not call validate; range values reach the
        // presenter through the range watchers.
        fromEdit.setEnabled(isChecked);
        toEdit.setEnabled(isChecked);
    }
}
