package app.pagelabel.dialog;

/**
 * Keeps the dialog's choices in the view model, validates them and updates the preview.
 */
public class PageLabelPresenter implements PageLabelHost.Listener {

    public final PageLabelViewModel viewModel;
    public final PageLabelFragment fragment;
    public PageLabelDialog view;
    public final int pageCount;
    public final int selectedPage;
    /**
     * The range is kept as the raw text typed, so empty or non-number text reaches validate, where
     * parse turns it into 0.
     */
    public String rangeFrom = "";
    public String rangeTo = "";

    public PageLabelPresenter(PageLabelViewModel viewModel, PageLabelFragment fragment, int pageCount, int selectedPage) {
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.pageCount = pageCount;
        this.selectedPage = selectedPage;
    }

    public void setAllPagesChecked(boolean checked) {
        viewModel.pageLabel.allPagesChecked = checked;
    }

    public void setSelectedPagesChecked(boolean checked) {
        viewModel.pageLabel.selectedPagesChecked = checked;
    }

    public void onRangeChanged(String from, String to) {
        rangeFrom = from;
        rangeTo = to;
        validate();
    }

    /** Shows the errors of the current choices and enables OK only when there are none. */
    public void validate() {
        // Calls that arrive before the view is attached are ignored.
        if (view == null) {
            return;
        }
        PageLabel label = viewModel.pageLabel;
        // Read from the field: after text that is not a number the view model keeps the last one.
        boolean startValid = label.style == PageLabel.NumberingStyle.NONE || parse(view.startEdit.getText().toString()) >= 1;
        view.setStartError(startValid);
        // The range fields only count when neither All pages nor Selected page is checked.
        boolean rangeValid = label.allPagesChecked || label.selectedPagesChecked || isRangeValid();
        view.rangeToEdit.setError(rangeValid ? null : String.format(view.invalidRangeText, pageCount));
        fragment.setPositiveButtonEnabled(startValid && rangeValid);
    }

    private boolean isRangeValid() {
        int from = parse(rangeFrom);
        int to = parse(rangeTo);
        // With pageCount 10, "3".."7" is valid, while "7".."3", "0".."5", "3".."11" and "" are
        // not.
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
            // The preview shows only the label of the first page covered.
            view.previewLabel.setText(String.format(view.previewText, viewModel.pageLabel.firstLabel()));
        }
    }

    /** Fills in the pages that the chosen label covers. */
    public PageLabel buildLabel() {
        PageLabel label = viewModel.pageLabel;
        // If both flags are set, All pages takes precedence over Selected page.
        if (label.allPagesChecked) {
            label.fromPage = 1;
            label.toPage = pageCount;
        } else if (label.selectedPagesChecked) {
            label.fromPage = selectedPage;
            label.toPage = selectedPage;
        } else {
            // Integer.parseInt throws NumberFormatException on empty or non-number text.
            label.fromPage = Integer.parseInt(rangeFrom);
            label.toPage = Integer.parseInt(rangeTo);
        }
        return label;
    }
}
