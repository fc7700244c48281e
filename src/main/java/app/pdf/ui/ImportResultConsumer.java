/*
 * Handles the result of an import: it dismisses the progress dialog, opens the result in the
 * viewer under the given output name, then posts event 5.
 */
package app.pdf.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.util.Pair;

import java.io.File;

import app.common.util.Events;
import io.reactivex.functions.Consumer;

public class ImportResultConsumer implements Consumer<Pair<Boolean, String>> {

    public final ViewerActivity viewer;
    public final ProgressDialog progressDialog;
    public final String outputName;

    public ImportResultConsumer(ViewerActivity viewer, ProgressDialog progressDialog, String outputName) {
        this.viewer = viewer;
        this.progressDialog = progressDialog;
        this.outputName = outputName;
    }

    @Override
    public void accept(Pair<Boolean, String> boolStringPair) {
        // Remove progress dialog, start new viewer
        progressDialog.dismiss();

        // The pair's first value decides how the second is read: true means a file path on the
        // device, false means a URI string to parse.
        boolean onDevice = boolStringPair.first;
        if (onDevice) {
            viewer.openFile(new File(boolStringPair.second), outputName);
        } else {
            viewer.openUri(Uri.parse(boolStringPair.second), outputName);
        }
        Events.post(5);
    }
}
