package app.pdf.ui;

import android.app.ProgressDialog;

import com.pdftron.pdf.tools.R;

/**
 * Sets up the progress dialog when the crop save is subscribed; the disposable is not used.
 */
public class SaveCropProgressConsumer implements e.a.s.b_2<e.a.q.b_2> {

    public final AnnotationTool viewer;
    public final ProgressDialog progressDialog;

    public SaveCropProgressConsumer(AnnotationTool viewer, ProgressDialog progressDialog) {
        this.viewer = viewer;
        this.progressDialog = progressDialog;
    }

    @Override
    public void accept(e.a.q.b_2 disposable) {
        progressDialog.setMessage(viewer.S(R.string.save_crop_wait));
        // Not cancelable, so the user cannot dismiss it while the save runs.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Indeterminate because no progress amount is reported.
        progressDialog.setIndeterminate(true);
    }
}
