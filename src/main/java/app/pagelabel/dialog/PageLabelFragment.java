/*
 * Builds the page label dialog on an AlertDialog and links it to a PageLabelPresenter and a
 * PageLabelDialog, which share the activity-scoped PageLabelViewModel. onCreateDialog starts a
 * fresh PageLabel, creates the presenter and then the view, links them, and fills the fields with
 * defaults: all pages, range 1 to pageCount, start 1. The presenter calls setPositiveButtonEnabled
 * as the choices change. OK posts presenter.buildLabel() to labelLiveData, where ViewerActivity
 * applies it.
 */
package app.pagelabel.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.pdftron.pdf.tools.R;

import app.viewer.core.util.Resource;

/**
 * The page label dialog for a document of pageCount pages. OK posts the chosen label in the
 * activity's PageLabelViewModel; Cancel posts nothing.
 */
public class PageLabelFragment extends DialogFragment {
    public static final String TAG = "page_label";
    public PageLabelViewModel viewModel;
    public PageLabelPresenter presenter;
    public PageLabelDialog view;
    /**
     * Remembers the last enabled state, because the OK button only exists once the dialog is
     * shown.
     */
    private boolean positiveEnabled = true;

    /**
     * The page count and selected page travel in the arguments, which survive the fragment being
     * recreated.
     */
    public static PageLabelFragment newInstance(int pageCount, int selectedPage) {
        Bundle args = new Bundle();
        args.putInt("pageCount", pageCount);
        args.putInt("selectedPage", selectedPage);
        PageLabelFragment fragment = new PageLabelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int pageCount = requireArguments().getInt("pageCount");
        int selectedPage = requireArguments().getInt("selectedPage");
        // Scoped to the activity, so the activity's observer on labelLiveData receives what OK
        // posts.
        viewModel = new ViewModelProvider(requireActivity()).get(PageLabelViewModel.class);
        viewModel.pageLabel = new PageLabel();
        presenter = new PageLabelPresenter(viewModel, this, pageCount, selectedPage);
        FrameLayout root = new FrameLayout(requireContext());
        view = new PageLabelDialog(root, presenter);
        // Set before the fields are filled, so validate and updatePreview, which return early
        // while view is null, can act on anything the filling triggers.
        presenter.view = view;
        view.selectedPagesButton.setText(String.format(view.selectedPageText, selectedPage));
        view.rangeMaxLabel.setText(String.format(view.maxPageText, pageCount));
        view.allPagesButton.setChecked(true);
        view.rangeFromEdit.setText("1");
        view.rangeToEdit.setText(String.valueOf(pageCount));
        view.startEdit.setText("1");

        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.page_labels)
                .setView(root)
                .setPositiveButton(android.R.string.ok, (d, which) ->
                        viewModel.labelLiveData.setValue(new Resource<>(presenter.buildLabel())))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Applies the stored state once the button exists; calls made before the dialog was shown
        // only updated positiveEnabled.
        dialog.setOnShowListener(d -> setPositiveButtonEnabled(positiveEnabled));
        return dialog;
    }

    public void setPositiveButtonEnabled(boolean enabled) {
        positiveEnabled = enabled;
        Dialog dialog = getDialog();
        Button ok = dialog == null ? null : ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        if (ok != null) {
            ok.setEnabled(enabled);
        }
    }
}
