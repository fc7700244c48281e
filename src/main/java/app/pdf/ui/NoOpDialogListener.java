/*
 * Dialog button handler that does nothing on click; the PrintOptionsDialog argument is ignored.
 */
package app.pdf.ui;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(PrintOptionsDialog ignored) {}

    @Override public void onClick(DialogInterface dialog, int whichButton) {}
}
