/*
 * Reports both range bounds to the presenter whenever the from field changes. It reads the to
 * field's current text so the pair is always sent together, e.g. "3" and "" while to is still
 * empty.
 */
package app.pagelabel.dialog;

import android.text.Editable;

public class RangeFromWatcher extends PageLabelDialog.TextWatcherAdapter {

    public final PageLabelDialog dialog;
    public final PageLabelHost.Listener listener;

    public RangeFromWatcher(PageLabelDialog dialog, PageLabelHost.Listener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String from = s.toString();
        String to = dialog.rangeToEdit.getEditableText().toString();
        ((PageLabelPresenter) listener).onRangeChanged(from, to);
    }
}
