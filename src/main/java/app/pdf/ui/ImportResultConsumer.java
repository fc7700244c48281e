package app.pdf.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.util.Objects;

import app.common.util.Events;
import app.pdf.util.SettingsManager;
import io.reactivex.functions.Consumer;

public class ImportResultConsumer implements Consumer {

    public final ViewerActivity viewer;
    public final ProgressDialog progressDialog;
    public final Object outputName;

    public ImportResultConsumer(ViewerActivity viewer, ProgressDialog progressDialog, Object outputName) {
        this.viewer = viewer;
        this.progressDialog = progressDialog;
        this.outputName = outputName;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object result) {
        // The result must be a Pair of (on-device flag, path or URI string).
        Pair<Boolean, String> boolStringPair = (Pair<Boolean, String>) result;

        // Remove progress dialog, start new viewer
        progressDialog.dismiss();

        String outputFile = (String) outputName;
        boolean onDevice = boolStringPair.first;
        // True means a local file path; false means a content URI string.
        if (onDevice) {
            viewer.openFile(new File(boolStringPair.second), outputFile);
        } else {
            viewer.openUri(Uri.parse(boolStringPair.second), outputFile);
        }
        SettingsManager settings = SettingsManager.getInstance();
        // Event 5 is posted after the new viewer has been opened.
        Events.post(5);
        Objects.requireNonNull(settings);
    }
}
