/*
 * Applies the numbering style picked in the spinner to the shared page label, then refreshes the
 * preview and revalidates. It also enables the start number field for every style except NONE.
 */
package app.pagelabel.dialog;

import android.view.View;
import android.widget.AdapterView;

public class NumberingStyleListener implements AdapterView.OnItemSelectedListener {

    public final PageLabelDialog dialog;
    public final PageLabelHost.Listener listener;

    public NumberingStyleListener(PageLabelDialog dialog, PageLabelHost.Listener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes the enum directly, so the adapter entries must stay in
        // NumberingStyle.values() order; position 2 maps to values()[2].
        PageLabel.NumberingStyle style = PageLabel.NumberingStyle.values()[position];
        PageLabelPresenter presenter = (PageLabelPresenter) listener;
        presenter.viewModel.pageLabel.style = style;
        presenter.updatePreview();
        presenter.validate();

        // the start number field is disabled for the NONE style
        dialog.startEdit.setEnabled(style != PageLabel.NumberingStyle.NONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // no op
    }
}
