/*
 * Copies each edit of the prefix field into the shared page label and refreshes the preview.
 * validate is not called, so any text, including empty, is accepted.
 */
package app.pagelabel.dialog;

import android.text.Editable;

public class PrefixWatcher extends PageLabelDialog.TextWatcherAdapter {

    public final PageLabelHost.Listener listener;

    public PrefixWatcher(PageLabelDialog dialog, PageLabelHost.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String prefix = s.toString();
        PageLabelPresenter presenter = (PageLabelPresenter) listener;
        presenter.viewModel.pageLabel.prefix = prefix;
        presenter.updatePreview();
    }
}
