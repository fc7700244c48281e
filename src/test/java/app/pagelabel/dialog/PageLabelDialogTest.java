/*
 * Checks the page-label dialog of the viewer against a five-page document. Before each test, a
 * small .docx is written and opened in ViewerActivity, and the dialog is opened through its menu
 * item. The tests then drive the PageLabelDialog widgets and read the results back from the
 * PageLabelFragment's view model and from the document. They cover the page-choice radios, the
 * numbering styles and the live preview, validation of the start value and the page range, and
 * what OK and Cancel hand on. A final test checks each NumberingStyle's number format directly.
 */
package app.pagelabel.dialog;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.pdftron.pdf.tools.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.*;
import java.util.zip.*;

import app.pagelabel.dialog.PageLabel.NumberingStyle;
import app.pdf.ui.ViewerActivity;

import static android.content.DialogInterface.*;
import static android.os.Looper.getMainLooper;
import static app.pagelabel.dialog.PageLabel.NumberingStyle.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PageLabelDialogTest {
    private ViewerActivity viewer;
    private PageLabelFragment fragment;
    private PageLabelDialog view;

    @Before
    public void openOnAFivePageDocument() throws Exception {
        // The only entry declares five pages. The later checks on "of 5" and on "1 to 5" depend on
        // that number.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "five.docx");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("docProps/app.xml"));
            zip.write("<Properties><Pages>5</Pages></Properties>".getBytes());
        }
        viewer = Robolectric.buildActivity(ViewerActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        openDialog();
    }

    private void openDialog() {
        // The menu click only schedules the fragment. Idling the main looper lets it be added, so
        // findFragmentByTag can find it under "page_label".
        shadowOf(viewer).clickMenuItem(R.id.action_page_labels);
        idle();
        fragment = (PageLabelFragment) viewer.getSupportFragmentManager().findFragmentByTag("page_label");
        // view and fragment are replaced on every call, so after a reopen they refer to the new
        // dialog rather than the dismissed one.
        view = fragment.view;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private String preview() {
        return view.previewLabel.getText().toString();
    }

    private Button button(int which) {
        return ((AlertDialog) fragment.getDialog()).getButton(which);
    }

    private boolean okEnabled() {
        return button(BUTTON_POSITIVE).isEnabled();
    }

    @Test
    public void showsPageChoicesStylesRangeMaxAndPreview() {
        assertTrue(view.allPagesButton.isChecked() && okEnabled());
        assertEquals("Selected page: 1", view.selectedPagesButton.getText().toString());
        assertEquals("of 5", view.rangeMaxLabel.getText().toString());
        // There are six styles, and the spinner lists them in enum order. A style's ordinal is
        // therefore its spinner position, which pickStyle relies on.
        assertEquals(6, view.styleSpinner.getCount());
        for (NumberingStyle style : NumberingStyle.values())
            assertEquals(style.label, view.styleSpinner.getItemAtPosition(style.ordinal()));
        assertEquals("Preview: 1", preview());
    }

    @Test
    public void aPageRadioUnchecksTheOthersAndRangeEnablesItsFields() {
        PageLabel label = fragment.viewModel.pageLabel;
        // Choosing Range clears both other radios and also their flags in the model.
        view.rangeButton.performClick();
        assertFalse(view.allPagesButton.isChecked() || view.selectedPagesButton.isChecked()
                || label.allPagesChecked || label.selectedPagesChecked);
        assertTrue(view.rangeFromEdit.isEnabled() && view.rangeToEdit.isEnabled());
        view.selectedPagesButton.performClick();
        assertFalse(view.rangeButton.isChecked() || view.rangeFromEdit.isEnabled() || view.rangeToEdit.isEnabled());
        assertTrue(label.selectedPagesChecked);
        view.allPagesButton.performClick();
        assertFalse(view.selectedPagesButton.isChecked() || label.selectedPagesChecked);
        assertTrue(label.allPagesChecked);
    }

    private void pickStyle(NumberingStyle style) {
        view.styleSpinner.setSelection(style.ordinal());
        // A spinner selection reaches its listener through the looper, so the preview only
        // reflects the style after idling.
        idle();
    }

    @Test
    public void styleAndPrefixAndStartUpdateThePreview() {
        pickStyle(ROMAN_LOWER);
        // Text edits update the preview without idling. Start 4 in lower-case Roman gives "iv".
        view.startEdit.setText("4");
        assertEquals("Preview: iv", preview());
        view.prefixEdit.setText("A-");
        assertEquals("Preview: A-iv", preview());
        // NONE drops the number but keeps the prefix "A-", and it turns off the start field.
        pickStyle(NONE);
        assertEquals("Preview: A-", preview());
        assertFalse(view.startEdit.isEnabled());
    }

    @Test
    public void badStartOrRangeShowsItsErrorAndDisablesOk() {
        // "x" is not a number and "0" is out of range, and both are rejected with the same
        // message. Editing another field re-runs validation, so the error stays on the start
        // field.
        for (String start : new String[] {"x", "0"}) {
            view.startEdit.setText(start);
            view.rangeFromEdit.setText("1"); // validates again
            assertEquals(view.invalidStartText, view.startEdit.getError().toString());
            assertFalse(okEnabled());
        }
        view.startEdit.setText("3");
        assertTrue(view.startEdit.getError() == null && okEnabled());

        view.rangeButton.performClick();
        // "6" passes the last page (5), and "4" to "3" runs backwards. In both cases the error
        // lands on the To field and OK is disabled.
        for (String[] range : new String[][] {{"1", "6"}, {"4", "3"}}) {
            view.rangeFromEdit.setText(range[0]);
            view.rangeToEdit.setText(range[1]);
            assertEquals("The page range must lie within 1 to 5", view.rangeToEdit.getError().toString());
            assertFalse(okEnabled());
        }
        // With 4 still in From, the range 4 to 5 lies within the document, so the error clears and
        // OK returns.
        view.rangeToEdit.setText("5");
        assertTrue(view.rangeToEdit.getError() == null && okEnabled());
    }

    @Test
    public void okHandsTheLabelToTheDocumentCancelPostsNothing() {
        button(BUTTON_NEGATIVE).performClick();
        idle();
        // Cancel posts no value to labelLiveData and labels no page.
        assertNull(fragment.viewModel.labelLiveData.getValue());
        assertTrue(viewer.pdfDoc.pageLabels.isEmpty());

        openDialog();
        view.rangeButton.performClick();
        view.rangeFromEdit.setText("2");
        view.rangeToEdit.setText("3");
        view.prefixEdit.setText("B-");
        button(BUTTON_POSITIVE).performClick();
        idle();
        PageLabel label = fragment.viewModel.labelLiveData.getValue().data;
        // The first label is prefix plus the start value 1, not the first page number 2.
        assertEquals("B-1 2-3", label.firstLabel() + " " + label.fromPage + "-" + label.toPage);
        // Pages 2 and 3 each map to the same label, so its string appears once for each page in
        // the range.
        assertEquals("{2=" + label + ", 3=" + label + "}", viewer.pdfDoc.pageLabels.toString());
    }

    /**
     * Joins each number's formatted form with single spaces, for example ALPHA_UPPER with 1 and 26
     * gives "A Z".
     */
    private static String format(NumberingStyle style, int... numbers) {
        String out = "";
        for (int n : numbers) out += " " + style.format(n);
        return out.trim();
    }

    @Test
    public void eachStyleNumbersByItsRule() {
        assertEquals("27", DECIMAL.format(27));
        // Roman numerals use subtractive pairs: 1994 is M + CM + XC + IV, which gives MCMXCIV.
        assertEquals("I IX XL CD MCMXCIV", format(ROMAN_UPPER, 1, 9, 40, 400, 1994));
        assertEquals("xiv", ROMAN_LOWER.format(14));
        // After Z the letter repeats instead of carrying. 27 is (27-1)%26 = A written twice, 28 is
        // B written twice, and 53 is (52%26 = 0, so A) written 52/26+1 = 3 times.
        assertEquals("A Z AA BB AAA", format(ALPHA_UPPER, 1, 26, 27, 28, 53));
        assertEquals("bb", ALPHA_LOWER.format(28));
        // NONE yields an empty string for any number.
        assertEquals("", NONE.format(7));
    }
}
