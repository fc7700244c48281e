/*
 * Mirrors the from watcher: on each edit of the to field it reads the current from text and passes
 * both strings, unparsed, to the presenter's onRangeChanged.
 */
package app.pagelabel.dialog;

import android.text.Editable;

public class RangeToWatcher extends PageLabelDialog.TextWatcherAdapter {

    public final PageLabelDialog dialog;
    public final PageLabelHost.Listener listener;

    public RangeToWatcher(PageLabelDialog dialog, PageLabelHost.Listener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String from = dialog.rangeFromEdit.getEditableText().toString();
        String to = s.toString();
        ((PageLabelPresenter) listener).onRangeChanged(from, to);
    }
}
