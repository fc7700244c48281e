/*
 * Handles a finished save. It dismisses the progress dialog, then passes the saved location and
 * viewer.openParams to the matching viewer callback. The dialog is dismissed first, so it closes
 * even if a callback throws.
 */
package app.pdf.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.util.Pair;

import java.io.File;

import app.common.ViewerUtils;

public class OpenSavedFileConsumer implements io.reactivex.functions.Consumer<Pair<Boolean, String>> {

    public final ViewerActivity viewer;
    public final ProgressDialog progressDialog;

    public OpenSavedFileConsumer(ViewerActivity viewer, ProgressDialog progressDialog) {
        this.viewer = viewer;
        this.progressDialog = progressDialog;
    }

    @Override
    public void accept(Pair<Boolean, String> resultStringPair) {
        progressDialog.dismiss();
        // first tells whether second is a file path or a content uri
        if (resultStringPair.first) {
            // A true flag sends a File built from the path to onSavedAsFile; false sends the
            // parsed Uri to onSavedAsUri.
            File savedFile = new File(resultStringPair.second);
            viewer.onSavedAsFile(savedFile, viewer.openParams);
        } else {
            Uri savedUri = Uri.parse(resultStringPair.second);
            viewer.onSavedAsUri(savedUri, viewer.openParams);
        }

        // The built event parameters are discarded.
        ViewerUtils.buildEventParams(3);
    }
}
