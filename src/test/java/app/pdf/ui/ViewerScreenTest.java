/*
 * Holds the shared helpers and the core viewer tests. docx writes a minimal .docx with a page
 * count and optional comments. open starts ViewerActivity through the same intent a tap produces,
 * and menu, answer and idle drive menus and dialogs on the main looper. The tests cover opening a
 * file, Go to Page with its undo and redo stacks, the find bar and the edit toolbar.
 * ViewerMenuTest imports these static helpers as well.
 */
package app.pdf.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dalrilia.documentviewer.docxreader.app.R;
import com.pdftron.pdf.controls.DocumentActivity;
import com.pdftron.pdf.controls.FindTextOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.pdf.model.ViewState;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewerScreenTest {

    /** A .docx of the given pages, with word/comments.xml when comments are given. */
    static File docx(String name, int pages, String... comments) throws Exception {
        // The file goes in the app's files directory, whose parent is where the viewer's saved
        // copies are looked for.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("docProps/app.xml"));
            zip.write(("<Properties><Pages>" + pages + "</Pages></Properties>").getBytes());
            if (comments.length > 0) {
                zip.putNextEntry(new ZipEntry("word/comments.xml"));
                // String.join places the closing and opening tags between comments. For example,
                // "A","B" gives
                // <w:comment><w:t>A</w:t></w:comment><w:comment><w:t>B</w:t></w:comment> inside
                // w:comments.
                zip.write(("<w:comments><w:comment><w:t>" + String.join("</w:t></w:comment><w:comment><w:t>", comments)
                        + "</w:t></w:comment></w:comments>").getBytes());
            }
        }
        return file;
    }

    /** Opens the file as a tap does: the intent DocumentActivity.T starts. */
    static ViewerActivity open(File file) {
        // A plain activity serves only as the caller. The next activity started from it after the
        // call is what the viewer is built from.
        Activity tapper = Robolectric.buildActivity(Activity.class).create().get();
        DocumentActivity.T(tapper, Uri.fromFile(file));
        return Robolectric.buildActivity(ViewerActivity.class, shadowOf(tapper).getNextStartedActivity()).setup().get();
    }

    static void idle() {
        // idleFor one second also runs messages delayed up to that long, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void menu(ViewerActivity viewer, int id) {
        shadowOf(viewer).clickMenuItem(id);
        idle();
    }

    /** Types into the latest dialog's text field and presses its button. */
    static void answer(String text, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Passing null skips typing, so dialogs without a text field can be answered.
        if (text != null) editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Searches depth first in child order and returns the first EditText found, or null when there
     * is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        // The instanceof check in the loop condition lets leaf views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void opensTheTappedFile() throws Exception {
        File file = docx("report.docx", 5);
        ViewerActivity viewer = open(file);
        assertEquals(file.getPath(), viewer.pdfDoc.source.getPath());
        assertSame(viewer.pdfDoc, viewer.pdfViewCtrl.getDoc());
        assertEquals(5, viewer.pageCount);
        assertEquals("report.docx", viewer.getTitle().toString());
    }

    @Test
    public void goToPageMovesOnlyToAValidPage() throws Exception {
        ViewerActivity viewer = open(docx("a.docx", 5));
        // "" is not a number, 0 is before page 1 and 6 is after page 5. Each is ignored, so the
        // page stays 1 and nothing is pushed for undo.
        for (String text : new String[]{"", "0", "6"}) {
            menu(viewer, R.id.action_go_to_page);
            answer(text, DialogInterface.BUTTON_POSITIVE);
        }
        assertEquals(1, viewer.pdfViewCtrl.getCurrentPage());
        assertTrue(viewer.undoStack.isEmpty());
        assertEquals(View.GONE, viewer.undoMenuItem.getVisibility());
        menu(viewer, R.id.action_go_to_page);
        answer("4", DialogInterface.BUTTON_POSITIVE);
        assertEquals(4, viewer.pdfViewCtrl.getCurrentPage());
        // A valid jump pushes the page it left (1) and shows the undo button.
        assertEquals(1, viewer.undoStack.peek().pageNumber);
        assertEquals(View.VISIBLE, viewer.undoMenuItem.getVisibility());
    }

    @Test
    public void backAndForwardButtons() throws Exception {
        ViewerActivity viewer = open(docx("a.docx", 5));
        viewer.goToPage("3");
        menu(viewer, R.id.action_edit);
        // Undo also leaves edit mode: it clears the current tool and hides the edit target.
        viewer.undoMenuItem.performClick();
        idle();
        assertNull(viewer.currentTool);
        assertEquals(View.GONE, viewer.editToolbarTarget.getVisibility());
        assertEquals(1, viewer.pdfViewCtrl.getCurrentPage());
        assertEquals(View.GONE, viewer.undoMenuItem.getVisibility());
        assertEquals(View.VISIBLE, viewer.redoMenuItem.getVisibility());
        viewer.redoMenuItem.performClick();
        idle();
        // Redo returns to page 3 and pushes page 1 back onto the undo stack.
        assertEquals(3, viewer.pdfViewCtrl.getCurrentPage());
        assertEquals(1, viewer.undoStack.peek().pageNumber);
        assertEquals(View.GONE, viewer.redoMenuItem.getVisibility());
        assertEquals(View.VISIBLE, viewer.undoMenuItem.getVisibility());
    }

    @Test
    public void undoClickListenerBranches() throws Exception {
        ViewerActivity viewer = open(docx("a.docx", 5));
        viewer.goToPage("3");
        // The undo stack now holds 1 (from goToPage), then 2, then 3 while the view is on page 3.
        viewer.undoStack.push(new ViewState(2));
        viewer.undoStack.push(new ViewState(3));
        viewer.redoMenuItem.performClick(); // empty redo: nothing moves
        viewer.undoMenuItem.performClick(); // 3 is the current page: skipped for 2
        assertEquals(2, viewer.pdfViewCtrl.getCurrentPage());
        // Redo's top is 3, the page that undo left.
        assertEquals(3, viewer.redoStack.peek().pageNumber);

        viewer.redoStack.push(new ViewState(2));
        viewer.undoMenuItem.performClick(); // back to 1; redo's top is already page 2
        assertEquals(1, viewer.pdfViewCtrl.getCurrentPage());
        // No second 2 is pushed, so redo still holds only 3 and 2.
        assertEquals(2, viewer.redoStack.size());

        viewer.undoStack.push(new ViewState(9));
        viewer.undoMenuItem.performClick(); // out of range: not applied
        assertEquals(1, viewer.pdfViewCtrl.getCurrentPage());
        // The entry for page 9 is popped and dropped, and redo is left unchanged.
        assertEquals(2, viewer.redoStack.size());

        viewer.undoMenuItem.performClick(); // empty stack
        idle();
        assertEquals(1, viewer.pdfViewCtrl.getCurrentPage());
        // The undo button hides once its stack is empty.
        assertEquals(View.GONE, viewer.undoMenuItem.getVisibility());
    }

    @Test
    public void findBarClosesResultsOrHighlight() throws Exception {
        ViewerActivity viewer = open(docx("a.docx", 2));
        FindTextOverlay bar = viewer.findTextOverlay;
        menu(viewer, R.id.action_find);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Opening the bar wires a FindTextListener that points back at this viewer, and makes
        // annotationTool the search listener.
        assertSame(viewer, ((FindTextListener) bar.u).viewer);
        assertSame(viewer.annotationTool, viewer.searchListener);
        bar.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        bar.l(0);
        bar.closeButton.performClick(); // results open: AnnotationTool closes them (HANDLED)
        assertFalse(bar.D);
        assertEquals(0, bar.highlighted);
        assertEquals(View.GONE, bar.getVisibility());

        menu(viewer, R.id.action_find);
        bar.closeButton.performClick(); // no results: the highlight is cleared
        assertEquals(-1, bar.highlighted);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void editToolbarShowsClosesAndTakesTouches() throws Exception {
        ViewerActivity viewer = open(docx("a.docx", 2));
        menu(viewer, R.id.action_edit);
        assertEquals(View.VISIBLE, viewer.editToolbar.getVisibility());
        assertSame(viewer.annotationTool, viewer.currentTool);
        // dispatchTouchEvent returns true, so the edit target consumes the down event.
        assertTrue(viewer.editToolbarTarget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        viewer.editToolbar.closeButton.performClick();
        assertEquals(View.GONE, viewer.editToolbar.getVisibility());
    }
}
