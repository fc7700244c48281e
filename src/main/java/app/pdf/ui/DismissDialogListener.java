/*
 * Dialog button handler that just dismisses the clicked dialog; the ExportDialog argument is not
 * stored.
 */
package app.pdf.ui;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(ExportDialog ignored) {
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
