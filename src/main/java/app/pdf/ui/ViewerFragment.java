/*
 * Shows the open document's annotations as a list in a dialog. onCreateView loads them on the io
 * scheduler and hands the result to AddItemsConsumer on the main thread, which feeds itemBuffer.
 * Export asks for confirmation through ExportDialog; export() then builds a summary with
 * AnnotationExportTask, saves it beside the file through outputFile and opens it with openFile in
 * a new viewer. Errors in either chain are reported, not shown.
 */
package app.pdf.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrilia.documentviewer.docxreader.app.R;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.pdf.util.SettingsManager;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The annotation list of the open document, loaded off the main thread. Export turns it into a
 * summary document, which is saved beside the file and opened in the viewer.
 */
public class ViewerFragment extends DialogFragment {
    public static final String TAG = "annotations";
    /**
     * Created with the fragment, so the list's adapter already exists before the annotations
     * arrive.
     */
    public final ItemBuffer itemBuffer = new ItemBuffer();
    public View emptyView;
    public PDFViewCtrl pdfViewCtrl;
    public boolean isRtl;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewerActivity viewer = (ViewerActivity) requireActivity();
        pdfViewCtrl = viewer.pdfViewCtrl;
        View root = inflater.inflate(R.layout.fragment_annotations, container, false);
        // Reads the layout direction of the inflated root.
        isRtl = root.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        emptyView = root.findViewById(R.id.annotations_empty);
        RecyclerView list = root.findViewById(R.id.annotations_list);
        list.setLayoutManager(new LinearLayoutManager(viewer));
        list.setAdapter(itemBuffer);
        root.findViewById(R.id.export_button).setOnClickListener(v -> new ExportDialog(this).dialog.show());
        PDFDoc doc = pdfViewCtrl.getDoc();
        // The document comes from the activity's view control, and getAnnotations runs off the
        // main thread.
        Observable.fromCallable(doc::getAnnotations)
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribe(new AddItemsConsumer(this), e -> SettingsManager.getInstance().reportException((Exception) e));
        return root;
    }

    /**
     * Posts to the context's main executor, so observers can touch views.
     */
    private Scheduler mainThread() {
        return Schedulers.from(ContextCompat.getMainExecutor(requireContext()));
    }

    /** Runs AnnotationExportTask off the main thread, then saves and opens its summary. */
    public void export() {
        ViewerActivity viewer = (ViewerActivity) requireActivity();
        // The output path is fixed on the main thread before the chain starts, named with the
        // "annotations" suffix.
        File out = viewer.outputFile("annotations");
        Observable.fromCallable(new AnnotationExportTask(this))
                .map(summary -> {
                    // Saving also runs on the io scheduler, since subscribeOn moves everything
                    // upstream of observeOn there.
                    summary.save(out.getPath());
                    return out;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribe(file -> viewer.openFile(file, file.getName()),
                        e -> SettingsManager.getInstance().reportException((Exception) e));
    }

    /** The listed annotations, one line of text each. */
    public static class ItemBuffer extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Plain objects, each shown by its String.valueOf text.
         */
        public final List<Object> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a bare TextView built in code, with padding given in pixels.
            TextView text = new TextView(parent.getContext());
            text.setPadding(24, 16, 24, 16);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
