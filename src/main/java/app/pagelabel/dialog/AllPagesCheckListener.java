/*
 * Keeps the all-pages radio choice in the shared page label model. Checking it unchecks the
 * selected-pages and range buttons and clears the selected-pages flag. Every check change then
 * stores the new flag and revalidates through the presenter.
 */
package app.pagelabel.dialog;

import android.widget.CompoundButton;

public class AllPagesCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final PageLabelDialog dialog;
    public final PageLabelHost.Listener listener;

    public AllPagesCheckListener(PageLabelDialog dialog, PageLabelHost.Listener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Unchecking the sibling buttons fires their own check listeners with isChecked false.
            dialog.selectedPagesButton.setChecked(false);
            dialog.rangeButton.setChecked(false);

            ((PageLabelPresenter) listener).setSelectedPagesChecked(false);
        }
        PageLabelPresenter presenter = (PageLabelPresenter) listener;
        // Unchecking also reaches this line, so the choice clears whenever this button turns off.
        presenter.viewModel.pageLabel.allPagesChecked = isChecked;
        // validate runs after the flag is stored, so it judges the current choice.
        presenter.validate();
    }
}
