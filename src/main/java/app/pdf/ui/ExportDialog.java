/*
 * Builds a confirm dialog without showing it; its Export button calls the fragment's export(), and
 * Cancel goes to a DismissDialogListener given this dialog. The caller shows it through the dialog
 * field.
 */
package app.pdf.ui;

import androidx.appcompat.app.AlertDialog;

import com.dalrilia.documentviewer.docxreader.app.R;

/** Asks before the annotations are exported into a summary document. */
public class ExportDialog {
    public final AlertDialog dialog;

    public ExportDialog(ViewerFragment fragment) {
        dialog = new AlertDialog.Builder(fragment.requireContext()).setTitle(R.string.export)
                .setMessage(R.string.export_message)
                .setPositiveButton(R.string.export, (d, w) -> fragment.export())
                .setNegativeButton(android.R.string.cancel, new DismissDialogListener(this))
                .create();
    }
}
