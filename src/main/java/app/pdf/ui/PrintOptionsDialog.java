/*
 * Builds a single-choice dialog over CHOICES whose OK starts a print job for the viewer's
 * document, named after its file and given the chosen index.
 */
package app.pdf.ui;

import androidx.appcompat.app.AlertDialog;

import com.dalrilia.documentviewer.docxreader.app.R;
import com.pdftron.pdf.Print;

/** Asks what to print: the document, the document with its annotations, or the annotation summary. */
public class PrintOptionsDialog {
    public static final String[] CHOICES = {"Document", "Document and annotations", "Annotation summary"};
    public final AlertDialog dialog;
    /**
     * Starts at 0 to match the item checked at first, so OK without a tap passes the first choice;
     * the order of CHOICES fixes which index means what.
     */
    public int choice;

    public PrintOptionsDialog(ViewerActivity viewer) {
        dialog = new AlertDialog.Builder(viewer).setTitle(R.string.print)
                .setSingleChoiceItems(CHOICES, 0, (d, which) -> choice = which)
                .setPositiveButton(android.R.string.ok, (d, w) ->
                        Print.StartPrintJob(viewer, viewer.file.getName(), viewer.pdfDoc, choice))
                .setNegativeButton(android.R.string.cancel, new NoOpDialogListener(this))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
