/*
 * Tracks the selected-pages radio choice in the shared page label. Checking it unchecks the
 * all-pages and range buttons and clears the all-pages flag. Each change then stores isChecked and
 * revalidates.
 */
package app.pagelabel.dialog;

import android.widget.CompoundButton;

public class SelectedPagesCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final PageLabelDialog dialog;
    public final PageLabelHost.Listener listener;

    public SelectedPagesCheckListener(PageLabelDialog dialog, PageLabelHost.Listener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            dialog.allPagesButton.setChecked(false);
            dialog.rangeButton.setChecked(false);
            ((PageLabelPresenter) listener).setAllPagesChecked(false);
        }
        PageLabelPresenter presenter = (PageLabelPresenter) listener;
        // This runs on uncheck as well as check.
        presenter.viewModel.pageLabel.selectedPagesChecked = isChecked;
        // validate runs after the flag is stored, so it judges the current choice.
        presenter.validate();
    }
}
