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
        boolean startValid = label.style == PageLabel.NumberingStyle.NONE || label.startNumber >= 1;
        view.setStartError(startValid);
        boolean rangeValid = label.rangeFromEnabled || label.rangeToEnabled || isRangeValid();
        view.rangeToEdit.setError(rangeValid ? null : String.format(view.invalidRangeText, pageCount));
        ((PageLabelFragment) fragment).setPositiveButtonEnabled(startValid && rangeValid);
    }

    private boolean isRangeValid() {
        try {
            int from = Integer.parseInt(rangeFrom);
            int to = Integer.parseInt(rangeTo);
            return 1 <= from && from <= to && to <= pageCount;
        } catch (NumberFormatException e) {
            return false;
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
