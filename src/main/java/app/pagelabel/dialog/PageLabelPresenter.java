package app.pagelabel.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Keeps the dialog's choices in the view model, validates them and updates the preview.
 */
public class PageLabelPresenter implements PageLabelHost.Listener {

    public final PageLabelViewModel viewModel;
    public final DialogFragment fragment;
    public PageLabelDialog view;
    public final int pageCount;
    public final int selectedPage;
    public String rangeFrom = "";
    public String rangeTo = "";

    public PageLabelPresenter(PageLabelViewModel viewModel, DialogFragment fragment, int pageCount, int selectedPage) {
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.pageCount = pageCount;
        this.selectedPage = selectedPage;
    }

    public void setAllPagesChecked(boolean checked) {
        viewModel.pageLabel.rangeFromEnabled = checked;
    }

    public void setSelectedPagesChecked(boolean checked) {
        viewModel.pageLabel.rangeToEnabled = checked;
    }

    public void onRangeChanged(String from, String to) {
        rangeFrom = from;
        rangeTo = to;
        validate();
    }

    /** Shows the errors of the current choices and enables OK only when there are none. */
    public void validate() {
        if (view == null) {
            return;
        }
        PageLabel label = viewModel.pageLabel;
        // Read from the field: after text that is not a number the view model keeps the last one.
        boolean startValid = label.style == PageLabel.NumberingStyle.NONE || parse(view.startEdit.getText().toString()) >= 1;
        view.setStartError(startValid);
        boolean rangeValid = label.rangeFromEnabled || label.rangeToEnabled || isRangeValid();
        view.rangeToEdit.setError(rangeValid ? null : String.format(view.invalidRangeText, pageCount));
        ((PageLabelFragment) fragment).setPositiveButtonEnabled(startValid && rangeValid);
    }

    private boolean isRangeValid() {
        int from = parse(rangeFrom);
        int to = parse(rangeTo);
        return 1 <= from && from <= to && to <= pageCount;
    }

    // 0 (never valid) for text that is not a number.
    private static int parse(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void updatePreview() {
        if (view != null) {
            view.previewLabel.setText(String.format(view.previewText, viewModel.pageLabel.firstLabel()));
        }
    }

    /** Fills in the pages that the chosen label covers. */
    public PageLabel buildLabel() {
        PageLabel label = viewModel.pageLabel;
        if (label.rangeFromEnabled) {
            label.fromPage = 1;
            label.toPage = pageCount;
        } else if (label.rangeToEnabled) {
            label.fromPage = selectedPage;
            label.toPage = selectedPage;
        } else {
            label.fromPage = Integer.parseInt(rangeFrom);
            label.toPage = Integer.parseInt(rangeTo);
        }
        return label;
    }
}
