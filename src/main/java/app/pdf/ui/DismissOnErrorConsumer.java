/*
 * Dismisses the given progress dialog when an RxJava stream signals an error; the throwable is
 * neither inspected nor reported here.
 */
package app.pdf.ui;

import android.app.ProgressDialog;

public class DismissOnErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {

    public final ProgressDialog progressDialog;

    public DismissOnErrorConsumer(AnnotationTool viewer, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public void accept(Throwable throwable) {
        progressDialog.dismiss();
    }
}
