/*
 * Opens the uri of its intent as a file-backed PDFDoc, and in onCreate wires the page view, find
 * overlay, edit toolbar, annotation tool fragment, back and forward buttons and the page label
 * observer; a failure while opening ends the activity. Page jumps are kept as ViewState entries on
 * two stacks: goToPage pushes the page it leaves onto undoStack, and redo moves between the
 * stacks. Menu items open dialogs or start Rx chains whose results, such as saved copies, open
 * through open() in a new ViewerActivity. outputFile names every file those chains write beside
 * the document.
 */
package app.pdf.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dalrilia.documentviewer.docxreader.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.controls.AnnotationToolbar;
import com.pdftron.pdf.controls.EditToolbar;
import com.pdftron.pdf.controls.FindTextOverlay;
import com.pdftron.pdf.controls.SearchResultsView;
import com.pdftron.pdf.tools.Tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Stack;

import app.pagelabel.dialog.PageLabel;
import app.pagelabel.dialog.PageLabelFragment;
import app.pagelabel.dialog.PageLabelViewModel;
import app.pdf.config.ToolStyleConfig;
import app.pdf.model.AnnotStyle;
import app.pdf.model.ViewState;
import app.pdf.util.SettingsManager;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Shows the document of the intent's uri (a file, or a content uri copied to the cache), with
 * page back/forward, go to page, find, edit, save a copy, save with a password, annotations, page
 * labels, print, reading mode and annotation style.
 */
public class ViewerActivity extends AppCompatActivity {

    /** Gives copies of the open document and saves them; each result is (on device, path or uri). */
    public interface DocProvider {
        /**
         * FileDocProvider returns a fresh copy read from the open file, or null after reporting a
         * failure.
         */
        PDFDoc getDoc();

        /**
         * In FileDocProvider both save methods write the document beside the open file and differ
         * only in the name suffix, "copy" or "protected".
         */
        Pair<Boolean, String> saveDoc(PDFDoc doc, boolean hasPassword) throws Exception;

        Pair<Boolean, String> checkPassword(PDFDoc doc) throws Exception;
    }

    /** Closes the find results. */
    public interface SearchListener {
        /**
         * AnnotationTool, the listener set in onCreate, answers HANDLED or NOT_HANDLED depending
         * on the find overlay's state.
         */
        SearchResultsView.f_2 onCloseSearchResults(boolean animate);
    }

    /**
     * open() sets it on each intent, and onCreate falls back to the file name when it is absent.
     */
    public static final String EXTRA_TITLE = "title";
    /**
     * Indexed by the item position in showStyleDialog, so its order must match the names Red,
     * Blue, Green, Yellow.
     */
    public static final int[] STYLE_COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835};

    public PDFDoc pdfDoc;
    public File file;
    public int pageCount;
    public Bundle openParams;
    public PDFViewCtrl pdfViewCtrl;
    /**
     * Pages to go back to, most recent on top; goToPage and redo push the page they leave.
     */
    public final Stack<ViewState> undoStack = new Stack<>();
    public final Stack<ViewState> redoStack = new Stack<>();
    public FloatingActionButton undoMenuItem;
    public FloatingActionButton redoMenuItem;
    public AnnotationTool annotationTool;
    /**
     * Set to annotationTool by the Edit item and cleared by AnnotationTool.prepareForUndo.
     */
    public AnnotationTool currentTool;
    public SearchListener searchListener;
    public FindTextOverlay findTextOverlay;
    public EditToolbar editToolbar;
    public View editToolbarTarget;
    public AnnotationToolbar annotationToolbar;
    public final DocProvider docProvider = new FileDocProvider();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);
        pdfViewCtrl = findViewById(R.id.pdf_view);
        // Never null, so later reads of the extras need no check.
        openParams = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // A failure anywhere from resolving the uri to setting the title is reported, shown as a
        // toast and ends the activity; the return keeps the wiring below from running without a
        // document.
        try {
            file = fileOf(getIntent().getData());
            pdfDoc = new PDFDoc(file.getPath());
            pageCount = pdfDoc.g();
            pdfViewCtrl.setDoc(pdfDoc);
            String title = openParams.getString(EXTRA_TITLE);
            setTitle(title != null ? title : file.getName());
        } catch (Exception e) {
            SettingsManager.getInstance().reportException(e);
            Toast.makeText(this, "Cannot open this file", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // After a recreation the fragment manager restores the tool by its tag, so it is reused
        // rather than added a second time; commitNow attaches it before anything below uses it.
        annotationTool = (AnnotationTool) getSupportFragmentManager().findFragmentByTag(AnnotationTool.TAG);
        if (annotationTool == null) {
            annotationTool = new AnnotationTool();
            getSupportFragmentManager().beginTransaction().add(annotationTool, AnnotationTool.TAG).commitNow();
        }
        searchListener = annotationTool;

        findTextOverlay = findViewById(R.id.find_overlay);
        findTextOverlay.setPdfViewCtrl(pdfViewCtrl);
        findTextOverlay.setListener(new FindTextListener(this));
        findTextOverlay.closeButton.setOnClickListener(new FindOverlayClickListener(findTextOverlay));

        editToolbarTarget = findViewById(R.id.edit_target);
        editToolbar = findViewById(R.id.edit_toolbar);
        editToolbar.closeButton.setOnClickListener(new EditToolbarClickListener(editToolbar));
        annotationToolbar = findViewById(R.id.annotation_toolbar);

        undoMenuItem = findViewById(R.id.fab_back);
        undoMenuItem.setOnClickListener(new UndoClickListener(this));
        redoMenuItem = findViewById(R.id.fab_forward);
        redoMenuItem.setOnClickListener(v -> redo());

        // The view model is activity-scoped and shared with PageLabelFragment, whose OK posts a
        // label with fromPage and toPage already filled by the presenter's buildLabel.
        new ViewModelProvider(this).get(PageLabelViewModel.class).labelLiveData.observe(this, resource -> {
            PageLabel label = resource.data;
            pdfDoc.setPageLabel(label.fromPage, label.toPage, label);
        });
    }

    // A content uri is copied into the cache first, so the document always has a file.
    private File fileOf(Uri uri) throws Exception {
        // A file uri is used in place, with no copy.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The copy is named after the uri's last path segment, so opening another uri with the
        // same last segment overwrites it.
        File copy = new File(getCacheDir(), uri.getLastPathSegment());
        try (InputStream in = getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return copy;
    }

    public boolean hasFilePassword() {
        return pdfDoc != null && pdfDoc.password != null;
    }

    public ViewState currentViewState() {
        return new ViewState(pdfViewCtrl.getCurrentPage());
    }

    public boolean applyViewState(ViewState state) {
        return pdfViewCtrl.setCurrentPage(state.pageNumber);
    }

    /** Moves to a page in 1..pageCount, remembering where it was; any other text changes nothing. */
    public void goToPage(String text) {
        // Example with pageCount 10: " 7 " trims to 7, the current page, say 3, goes onto
        // undoStack, the view jumps to 7 and the back button shows; "12", "0" or "abc" return
        // before anything changes.
        int page;
        try {
            page = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (page < 1 || page > pageCount) {
            return;
        }
        // The current page is recorded before the jump, since afterwards it would already be the
        // target.
        undoStack.push(currentViewState());
        applyViewState(new ViewState(page));
        undoMenuItem.show();
    }

    /** Forward: the mirror of UndoClickListener's back. */
    public void redo() {
        // Example: on page 8 with page 5 on top of redoStack, it pops 5, pushes 8 onto undoStack
        // and moves to 5.
        if (!redoStack.isEmpty()) {
            ViewState state = redoStack.pop();
            undoStack.push(currentViewState());
            applyViewState(state);
        }
        // Checked after the pop, so the forward button hides as soon as the last entry is used,
        // and also when there was none.
        if (redoStack.isEmpty()) {
            redoMenuItem.hide();
        }
        if (!undoStack.isEmpty()) {
            undoMenuItem.show();
        }
    }

    public void openUri(Uri uri, String title) {
        open(uri, new Bundle(), title);
    }

    public void openFile(File file, String title) {
        open(Uri.fromFile(file), new Bundle(), title);
    }

    public void onSavedAsFile(File file, Bundle params) {
        open(Uri.fromFile(file), params, file.getName());
    }

    public void onSavedAsUri(Uri uri, Bundle params) {
        open(uri, params, uri.getLastPathSegment());
    }

    /**
     * Each call starts a new ViewerActivity through an explicit intent; params are copied first
     * and EXTRA_TITLE after, so the given title replaces any title inside params.
     */
    private void open(Uri uri, Bundle params, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri, this, ViewerActivity.class);
        intent.putExtras(params);
        intent.putExtra(EXTRA_TITLE, title);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_viewer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_go_to_page) {
            EditText pageEdit = new EditText(this);
            // Numeric input only; goToPage still rejects numbers outside 1..pageCount.
            pageEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            new AlertDialog.Builder(this).setTitle(R.string.go_to_page).setView(pageEdit)
                    .setPositiveButton(android.R.string.ok, (d, w) -> goToPage(pageEdit.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, null).show();
        } else if (id == R.id.action_find) {
            findTextOverlay.setVisibility(View.VISIBLE);
        } else if (id == R.id.action_edit) {
            // Edit shows the toolbar and its touch target together, marks annotationTool as
            // current, and creates a Tool only when none is set, so repeated taps keep the
            // existing one.
            editToolbar.setVisibility(View.VISIBLE);
            editToolbarTarget.setVisibility(View.VISIBLE);
            currentTool = annotationTool;
            if (annotationToolbar.g.tool == null) {
                annotationToolbar.g.tool = new Tool();
            }
        } else if (id == R.id.action_save_copy) {
            // The progress dialog is shown before subscribing and handed to both the success and
            // error consumers. No scheduler is set, so the chain runs on the thread that
            // subscribes here.
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.show();
            Observable.create(new DocSaveSubscriber(this, docProvider))
                    .doOnSubscribe(new SaveCropProgressConsumer(annotationTool, dialog))
                    .subscribe(new OpenSavedFileConsumer(this, dialog), new DismissOnErrorConsumer(annotationTool, dialog));
        } else if (id == R.id.action_save_password) {
            EditText passwordEdit = new EditText(this);
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            new AlertDialog.Builder(this).setTitle(R.string.save_password).setView(passwordEdit)
                    .setPositiveButton(android.R.string.ok, (d, w) -> saveWithPassword(passwordEdit.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, null).show();
        } else if (id == R.id.action_annotations) {
            new ViewerFragment().show(getSupportFragmentManager(), ViewerFragment.TAG);
        } else if (id == R.id.action_page_labels) {
            // The current page becomes the dialog's selected page.
            PageLabelFragment.newInstance(pageCount, pdfViewCtrl.getCurrentPage())
                    .show(getSupportFragmentManager(), PageLabelFragment.TAG);
        } else if (id == R.id.action_print) {
            new PrintOptionsDialog(this).show();
        } else if (id == R.id.action_reading_mode) {
            // No options, and the activity itself as the one that takes the result.
            ReflowTaskState state = new ReflowTaskState(pdfDoc, null, this);
            // Passes the current page minus one, so page 4 gives 3.
            Completable.create(new ReflowPageTask(state, pdfViewCtrl.getCurrentPage() - 1, this, 0)).subscribe();
        } else if (id == R.id.action_style) {
            showStyleDialog();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void saveWithPassword(String password) {
        // The name passed on comes from outputFile("protected"), the same name that
        // FileDocProvider.checkPassword saves to.
        ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.save_crop_wait));
        Observable.create(new PasswordDocSubscriber(this, docProvider, password))
                .subscribe(new ImportResultConsumer(this, dialog, outputFile("protected").getName()),
                        new DismissOnErrorConsumer(annotationTool, dialog));
    }

    private void showStyleDialog() {
        // Starts from the stored style, so dismissing without a choice leaves the owner holding
        // that style.
        ToolbarOwner owner = new ToolbarOwner(ToolStyleConfig.getInstance().loadAnnotStyle(this, ""));
        String[] names = {"Red", "Blue", "Green", "Yellow"};
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.style)
                .setSingleChoiceItems(names, -1, (d, which) -> {
                    owner.annotStyle = new AnnotStyle(STYLE_COLORS[which]);
                    d.dismiss();
                }).create();
        dialog.setOnDismissListener(new ToolbarDismissListener(annotationToolbar, owner));
        annotationToolbar.t = dialog;
        dialog.show();
    }

    /** A file beside the open one (or in the app's files when that folder is read-only): name-suffix.ext. */
    public File outputFile(String suffix) {
        // Example: "report.pdf" with suffix "copy" gives "report-copy.pdf" and "notes" gives
        // "notes-copy"; ".cfg" has its dot at index 0, so it keeps no extension and becomes
        // ".cfg-copy".
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        // Also used when the file has no parent folder.
        File dir = file.getParentFile() != null && file.getParentFile().canWrite() ? file.getParentFile() : getFilesDir();
        return new File(dir, base + "-" + suffix + ext);
    }

    /** Copies come from the open file; saved copies go beside it. */
    public class FileDocProvider implements DocProvider {
        @Override
        public PDFDoc getDoc() {
            try {
                // A new PDFDoc read from the file, carrying over the open document's password.
                PDFDoc copy = new PDFDoc(file.getPath());
                copy.password = pdfDoc.password;
                return copy;
            } catch (Exception e) {
                SettingsManager.getInstance().reportException(e);
                return null;
            }
        }

        @Override
        public Pair<Boolean, String> saveDoc(PDFDoc doc, boolean hasPassword) throws Exception {
            return saveBeside(doc, "copy");
        }

        @Override
        public Pair<Boolean, String> checkPassword(PDFDoc doc) throws Exception {
            return saveBeside(doc, "protected");
        }

        private Pair<Boolean, String> saveBeside(PDFDoc doc, String suffix) throws Exception {
            File out = outputFile(suffix);
            doc.save(out.getPath());
            // Always reports the result as being on the device, with the saved path.
            return new Pair<>(true, out.getPath());
        }
    }
}
