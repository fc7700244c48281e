/*
 * Parses the start number field on each edit. A valid integer is stored, validated and previewed;
 * any other text disables the positive button and shows the start error.
 */
package app.pagelabel.dialog;

import android.text.Editable;

public class StartNumberWatcher extends PageLabelDialog.TextWatcherAdapter {

    public final PageLabelHost.Listener listener;

    public StartNumberWatcher(PageLabelDialog dialog, PageLabelHost.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        PageLabelPresenter presenter = (PageLabelPresenter) listener;
        try {
            // Empty text, a lone sign or a value outside int range, e.g. "99999999999", throws
            // NumberFormatException, and the model keeps its previous startNumber.
            int startNumber = Integer.parseInt(text);
            presenter.viewModel.pageLabel.startNumber = startNumber;
            presenter.validate();
            presenter.updatePreview();
        } catch (NumberFormatException e) {
            // not a number: block confirmation and show the start error
            presenter.fragment.setPositiveButtonEnabled(false);
            presenter.view.setStartError(false);
        }
    }
}
