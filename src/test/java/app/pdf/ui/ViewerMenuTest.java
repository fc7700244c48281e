/*
 * Checks the viewer's menu actions end to end. These are saving a copy, saving with a password,
 * listing and exporting annotations, printing, reading mode and annotation style, plus failing
 * saves. It reuses ViewerScreenTest's helpers to build .docx files, open them and answer dialogs.
 * Work that runs on background threads is awaited by polling while idling the main looper. A
 * finished save is seen as the next activity the viewer starts.
 */
package app.pdf.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalrilia.documentviewer.docxreader.app.R;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.Print;
import com.pdftron.pdf.ReflowProcessor;
import com.pdftron.pdf.tools.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.pdf.config.ToolStyleConfig;
import app.pdf.model.AnnotStyle;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import static app.pdf.ui.ViewerScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewerMenuTest {

    /**
     * Consumes the next started intent, so each call takes one intent. It checks that the intent
     * reopens ViewerActivity on exactly the given file.
     */
    private static Intent opened(ViewerActivity viewer, File file) {
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Uri.fromFile(file), intent.getData());
        assertEquals(ViewerActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void saveACopyOpensIt() throws Exception {
        ViewerActivity viewer = open(docx("a.docx", 2));
        File copy = new File(viewer.file.getParent(), "a-copy.docx");
        // The save runs twice on the same copy path, first without and then with a password. Each
        // time the copy must carry the password the document had.
        for (String password : new String[]{null, "pw"}) {
            viewer.pdfDoc.password = password;
            menu(viewer, R.id.action_save_copy);
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            // By the time menu() has idled, the progress dialog is already dismissed. It also
            // could not be cancelled by the user while the save ran.
            assertFalse(progress.isShowing() || shadowOf(progress).isCancelable());
            assertTrue(copy.isFile());
            assertEquals(password, new PDFDoc(copy.getPath()).password);
            assertEquals("a-copy.docx", opened(viewer, copy).getStringExtra(ViewerActivity.EXTRA_TITLE));
        }
    }

    @Test
    public void saveWithAPasswordOpensTheProtectedCopy() throws Exception {
        ViewerActivity viewer = open(docx("a.docx", 2));
        menu(viewer, R.id.action_save_password);
        // Answering the password dialog writes a-protected.docx beside the original and opens it.
        answer("secret", DialogInterface.BUTTON_POSITIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The open document stays unprotected. Only the reopened copy reports a password.
        assertFalse(viewer.hasFilePassword());
        File out = new File(viewer.file.getParent(), "a-protected.docx");
        Intent intent = opened(viewer, out);
        ViewerActivity reopened = Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
        assertEquals("a-protected.docx", reopened.getTitle().toString());
        assertTrue(reopened.hasFilePassword());
    }

    /** Waits for work on Schedulers.io, running what it hands back to the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 250 times with a 20 ms sleep, about five seconds, and then returns without
        // failing. The assertion that follows each call catches a timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private static ViewerFragment annotations(ViewerActivity viewer) {
        menu(viewer, R.id.action_annotations);
        return (ViewerFragment) viewer.getSupportFragmentManager().findFragmentByTag(ViewerFragment.TAG);
    }

    @Test
    public void annotationsListedAndExported() throws Exception {
        // A document without word/comments.xml shows the empty view.
        ViewerFragment empty = annotations(open(docx("none.docx", 1)));
        // Two comments in the file become two list items, in file order.
        ViewerActivity viewer = open(docx("a.docx", 3, "First note", "Second note"));
        ViewerFragment list = annotations(viewer);
        await(() -> !list.itemBuffer.items.isEmpty());
        assertEquals(Arrays.asList("First note", "Second note"), list.itemBuffer.items);
        assertEquals(View.GONE, list.emptyView.getVisibility());
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());

        list.getView().findViewById(R.id.export_button).performClick();
        // Passing null leaves the dialog's text field as it is and only presses OK.
        answer(null, DialogInterface.BUTTON_POSITIVE);
        File summary = new File(viewer.file.getParent(), "a-annotations.docx");
        // peek does not consume the intent, so opened() below can still take it.
        await(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        assertTrue(summary.isFile());
        opened(viewer, summary);
    }

    @Test
    public void printHandsDocAndChoice() throws Exception {
        ViewerActivity viewer = open(docx("a.docx", 2));
        // Print records its last job in static fields. Clearing them first tells a cancelled print
        // apart from a job left over from an earlier run.
        Print.lastJobDoc = null;
        menu(viewer, R.id.action_print);
        answer(null, DialogInterface.BUTTON_NEGATIVE);
        assertNull(Print.lastJobDoc);

        menu(viewer, R.id.action_print);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        answer(null, DialogInterface.BUTTON_POSITIVE);
        assertSame(viewer.pdfDoc, Print.lastJobDoc);
        assertEquals(2, Print.lastJobContent);
    }

    @Test
    public void readingModeReflowsTheCurrentPage() throws Exception {
        ViewerActivity viewer = open(docx("a.docx", 3));
        // Moving to page 2 first makes reading mode reflow that page rather than page 1.
        viewer.goToPage("2");
        menu(viewer, R.id.action_reading_mode);
        assertEquals(viewer.pdfDoc.f(2).a, ReflowProcessor.lastPage);
        // A count of 0 shows that every read lock taken for the reflow was released.
        assertEquals(0, viewer.pdfDoc.readLocks);
    }

    private static void pickStyle(ViewerActivity viewer, int which) {
        menu(viewer, R.id.action_style);
        AlertDialog dialog = (AlertDialog) viewer.annotationToolbar.t;
        dialog.getListView().performItemClick(null, which, which);
        idle();
        assertNull(viewer.annotationToolbar.t);
        // The colour of the chosen row is saved through ToolStyleConfig and read back under the
        // empty key.
        assertEquals(ViewerActivity.STYLE_COLORS[which], ToolStyleConfig.getInstance().loadAnnotStyle(viewer, "").color);
    }

    @Test
    public void styleIsSavedAndGivenToTheTool() throws Exception {
        ViewerActivity viewer = open(docx("a.docx", 1));
        pickStyle(viewer, 2);
        // With no tool active, the first pick only saves the style. After edit mode starts, the
        // second pick reaches the tool's style.
        assertNull(viewer.annotationToolbar.g.getTool());
        menu(viewer, R.id.action_edit);
        pickStyle(viewer, 1);
        Tool tool = viewer.annotationToolbar.g.getTool();
        assertEquals(ViewerActivity.STYLE_COLORS[1], ((AnnotStyle) tool.annotStyle).color);
    }

    /** Runs a save as the menu does and checks it failed: dialog dismissed, nothing opened. */
    private static void fails(ViewerActivity viewer, ObservableOnSubscribe<Pair<Boolean, String>> save) {
        ProgressDialog dialog = ProgressDialog.show(viewer, null, "wait");
        // These are the consumers the menu uses: one would open the saved file and the other
        // dismisses the dialog on error. Observable.create with no scheduler runs on subscribe, so
        // the checks below see the outcome at once.
        Observable.create(save).subscribe(new OpenSavedFileConsumer(viewer, dialog), new DismissOnErrorConsumer(viewer.annotationTool, dialog));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(viewer).getNextStartedActivity());
    }

    @Test
    public void failedSavesOpenNothing() throws Exception {
        ViewerActivity viewer = open(docx("a.docx", 1));
        PDFDoc copy = new PDFDoc();
        PDFDoc[] given = new PDFDoc[2];
        // The doc this provider returns is whatever given[0] holds. It records in given[1] the doc
        // it is asked to save, and every save throws.
        ViewerActivity.DocProvider failing = new ViewerActivity.DocProvider() {
            public PDFDoc getDoc() {
                return given[0];
            }

            public Pair<Boolean, String> saveDoc(PDFDoc doc, boolean hasPassword) throws Exception {
                given[1] = doc;
                throw new IOException("disk full");
            }

            public Pair<Boolean, String> checkPassword(PDFDoc doc) throws Exception {
                // The password check goes through saveDoc, so it records its doc and fails too.
                return saveDoc(doc, true);
            }
        };
        viewer.pdfDoc.password = "pw";
        fails(viewer, new DocSaveSubscriber(viewer, failing)); // null copy
        fails(viewer, new PasswordDocSubscriber(viewer, failing, "new"));
        // With getDoc returning null, neither subscriber reached saveDoc.
        assertNull(given[1]);
        given[0] = copy;
        // Now the copy reaches saveDoc and the save throws. The failure shows up in the
        // SettingsManager log.
        fails(viewer, new DocSaveSubscriber(viewer, failing)); // failing save of the copy
        assertSame(copy, given[1]);
        assertFalse(ShadowLog.getLogsForTag("SettingsManager").isEmpty());
        given[1] = null;
        fails(viewer, new PasswordDocSubscriber(viewer, failing, "new"));
        assertSame(copy, given[1]);
        // The password subscriber set "new" on the copy before its save failed.
        assertEquals("new", copy.password);
    }
}
