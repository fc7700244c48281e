/*
 * Builds the page label dialog view by inflating the layout into the parent, caching its controls
 * and localized strings, and attaching one listener object per control. Each listener gets this
 * dialog, to reach sibling controls, and the Listener, which it casts to PageLabelPresenter, so
 * the listener passed in must be one. The listeners write user input into the presenter's view
 * model and trigger preview and validation. setStartError shows or clears the error on the start
 * number field.
 */
package app.pagelabel.dialog;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.pdftron.pdf.tools.R;

public class PageLabelDialog extends PageLabelHost {

    /**
     * Supplies empty before and during change callbacks, so each watcher only overrides
     * afterTextChanged.
     */
    public abstract static class TextWatcherAdapter implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // no op
        }
    }

    public RadioButton allPagesButton;
    public RadioButton rangeButton;
    public RadioButton selectedPagesButton;
    public Spinner styleSpinner;
    public TextView rangeMaxLabel;
    public EditText rangeFromEdit;
    public EditText rangeToEdit;
    public EditText prefixEdit;
    public EditText startEdit;
    public TextView previewLabel;

    /**
     * Localized strings are read once in the constructor; of these, only invalidStartText is used
     * in this class.
     */
    public String previewText;
    public String maxPageText;
    public String invalidStartText;
    public String invalidRangeText;
    public String selectedPageText;

    public PageLabelDialog(ViewGroup parent, PageLabelHost.Listener listener) {
        Context context = parent.getContext();
        selectedPageText = context.getResources().getString(R.string.page_label_selected_page);
        maxPageText = context.getResources().getString(R.string.page_label_max_page);
        previewText = context.getString(R.string.page_label_preview);
        invalidStartText = context.getString(R.string.page_label_invalid_start);
        invalidRangeText = context.getString(R.string.page_label_invalid_range);

        // With attachToRoot true, inflate returns the parent rather than the new layout, so the
        // lookups below search the whole parent.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_page_label, parent, true);

        allPagesButton = v.findViewById(R.id.radio_pages_all);
        selectedPagesButton = v.findViewById(R.id.radio_pages_selected);
        rangeButton = v.findViewById(R.id.radio_pages_range);
        rangeFromEdit = v.findViewById(R.id.page_range_from_edittext);
        rangeToEdit = v.findViewById(R.id.page_range_to_edittext);
        rangeMaxLabel = v.findViewById(R.id.page_range_max);
        // Each check listener touches the other radio buttons or the range fields, all of which
        // are assigned above.
        allPagesButton.setOnCheckedChangeListener(new AllPagesCheckListener(this, listener));
        selectedPagesButton.setOnCheckedChangeListener(new SelectedPagesCheckListener(this, listener));
        rangeButton.setOnCheckedChangeListener(new RangeCheckListener(this, listener));
        rangeFromEdit.addTextChangedListener(new RangeFromWatcher(this, listener));
        rangeToEdit.addTextChangedListener(new RangeToWatcher(this, listener));

        styleSpinner = v.findViewById(R.id.numbering_style_spinner);
        // set up spinner
        ArrayAdapter<CharSequence> spinnerAdapter =
                new ArrayAdapter<>(v.getContext(), android.R.layout.simple_spinner_item);
        PageLabel.NumberingStyle[] numberingStyles = PageLabel.NumberingStyle.values();
        // The loop assumes at least six styles and adds only the first six, in enum order, which
        // the style listener relies on when mapping a position back to a style.
        for (int i = 0; i < 6; i++) {
            spinnerAdapter.add(numberingStyles[i].label);
        }
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        styleSpinner.setAdapter(spinnerAdapter);
        prefixEdit = v.findViewById(R.id.numbering_prefix_edittext);
        startEdit = v.findViewById(R.id.numbering_start_edittext);
        // The style listener is attached after startEdit is assigned because each selection
        // enables or disables that field.
        styleSpinner.setOnItemSelectedListener(new NumberingStyleListener(this, listener));
        prefixEdit.addTextChangedListener(new PrefixWatcher(this, listener));
        startEdit.addTextChangedListener(new StartNumberWatcher(this, listener));

        previewLabel = v.findViewById(R.id.page_label_preview);
    }

    @Override
    public void setStartError(boolean isValid) {
        // A null error clears the field's error indicator.
        startEdit.setError(isValid ? null : invalidStartText);
    }
}
