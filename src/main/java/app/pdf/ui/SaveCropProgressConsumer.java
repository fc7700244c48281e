/*
 * Sets up the progress dialog when the crop-save stream is subscribed. The dialog becomes a
 * non-cancelable indeterminate spinner showing the save-crop wait message from resources. It only
 * configures the dialog and does not show it.
 */
package app.pdf.ui;

import android.app.ProgressDialog;

import com.pdftron.pdf.tools.R;

public class SaveCropProgressConsumer implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {

    public final AnnotationTool viewer;
    public final ProgressDialog progressDialog;

    public SaveCropProgressConsumer(AnnotationTool viewer, ProgressDialog progressDialog) {
        this.viewer = viewer;
        this.progressDialog = progressDialog;
    }

    @Override
    public void accept(io.reactivex.disposables.Disposable disposable) {
        progressDialog.setMessage(viewer.getString(R.string.save_crop_wait));
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
    }
}
