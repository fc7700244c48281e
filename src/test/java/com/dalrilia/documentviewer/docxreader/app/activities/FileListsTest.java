/*
 * Checks the Word and Excel file lists as reached from the home screen. put writes files under
 * external storage, and open taps a home button and builds the screen from the intent it starts.
 * waitFor polls while the background scan and Glide finish. The tests cover which files each list
 * shows and their icons, pull to refresh and the empty view, tap to open, the long-press sheet,
 * search, the grid and list layouts stored in shared preferences, and the About menu with the back
 * button. Shared preferences and external storage persist within a test, which the layout test
 * relies on.
 */
package com.dalrilia.documentviewer.docxreader.app.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrilia.documentviewer.docxreader.app.R;

import app.ui.list.ItemListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileListsTest {

    @After
    public void stopGlide() {
        // Glide is a singleton with its own threads: no load runs into the next test.
        Glide.tearDown();
    }

    // Returns the last file.
    private static File put(String... paths) throws Exception {
        // Each file holds 2048 zero bytes, which the long-press sheet shows as 2 KB. With no
        // paths, null is returned.
        File file = null;
        for (String path : paths) {
            file = new File(Environment.getExternalStorageDirectory(), path);
            // This creates nested folders such as a/b so that files at any depth exist.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[2048]);
        }
        return file;
    }

    // The scan and Glide answer from other threads; Robolectric runs a filter at once.
    private static boolean waitFor(BooleanSupplier done) throws Exception {
        // Polls at most 500 times, each with 20 ms of looper time and a 10 ms sleep, then returns
        // the final check so the caller can assert on it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    private static <T extends Activity> T open(int button, Class<T> screen) throws Exception {
        // Each call builds a fresh home screen, so an intent left from an earlier tap cannot be
        // picked up.
        MyHomeActivity home = Robolectric.buildActivity(MyHomeActivity.class).setup().get();
        home.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        return start(shadowOf(home).getNextStartedActivity(), screen);
    }

    private static <T extends Activity> T start(Intent intent, Class<T> screen) throws Exception {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The adapter is set once the scan has delivered, and by then the progress dialog must be
        // dismissed.
        assertTrue(waitFor(() -> list(activity).getAdapter() != null));
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        // The Docs and Excels screens use different ids for their list and their toolbar.
        return activity.findViewById(activity instanceof DocsActivity ? R.id.recycle_view : R.id.recycler);
    }

    private static Intent menu(Activity activity, int item) {
        Toolbar toolbar = activity.findViewById(activity instanceof DocsActivity ? R.id.toolbarDoc : R.id.toolbarExcel);
        // Runs the item's handler, then returns the intent it started, or null when it started
        // none.
        toolbar.getMenu().performIdentifierAction(item, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int columns(Activity activity) {
        return ((GridLayoutManager) list(activity).getLayoutManager()).getSpanCount();
    }

    // The shown rows as "title type", sorted.
    private static List<String> rows(Activity activity) {
        // Idling first lets the RecyclerView lay out its rows before they are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = list(activity);
        List<String> rows = new ArrayList<>();
        // A hidden list counts as having no rows, so the empty-view state reads as an empty list.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The type is read from the hint, not the text, of the type view.
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.type)).getHint());
        }
        // Sorting makes the result independent of scan order.
        rows.sort(null);
        return rows;
    }

    // The icon Glide loads into a row: doc.png is blue, xls.png green.
    private static boolean blueIcon(Activity activity, int row) throws Exception {
        ImageView icon = list(activity).getChildAt(row).findViewById(R.id.thumbnail);
        assertTrue(waitFor(() -> icon.getDrawable() instanceof BitmapDrawable));
        int pixel = ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(10, 10);
        // Compares the blue and green channels of the pixel at (10, 10).
        return Color.blue(pixel) > Color.green(pixel);
    }

    private static Dialog longPress(Activity activity) {
        list(activity).getChildAt(0).performLongClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listsShowTheirNestedFilesOnly() throws Exception {
        // Docs shows only .doc and .docx files and Excels only .xls and .xlsx files, at any depth.
        // readme.txt and c.pdf appear in neither list.
        put("Notes.docx", "a/b/Old.doc", "a/Q1.xlsx", "Sales.v2.xls", "readme.txt", "a/b/c.pdf");
        DocsActivity docs = open(R.id.btn_word, DocsActivity.class);
        // A row shows the title without its extension, then the extension. Sales.v2.xls splits at
        // its last dot into "Sales.v2" and ".xls".
        assertEquals(asList("Notes .docx", "Old .doc"), rows(docs));
        assertTrue(blueIcon(docs, 0) && blueIcon(docs, 1));
        ExcelsActivity excels = open(R.id.btn_excel, ExcelsActivity.class);
        assertEquals(asList("Q1 .xlsx", "Sales.v2 .xls"), rows(excels));
        assertFalse(blueIcon(excels, 0) || blueIcon(excels, 1));
    }

    @Test
    public void pullToRefreshRescansAndSwitchesTheEmptyView() throws Exception {
        DocsActivity docs = open(R.id.btn_word, DocsActivity.class);
        View empty = docs.findViewById(R.id.empty_vie);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, docs.recyclerView.getVisibility());
        File first = put("first.docx");
        docs.onRefresh();
        // The flag is still set right after onRefresh, before the scan has reported.
        assertTrue(docs.swipeRefresh.isRefreshing()); // the scan runs off the UI thread
        assertTrue(waitFor(() -> rows(docs).equals(asList("first .docx"))));
        assertEquals(View.GONE, empty.getVisibility());
        put("x/y/second.doc");
        first.delete();
        docs.onRefresh();
        assertTrue(waitFor(() -> rows(docs).equals(asList("second .doc"))));
        assertFalse(docs.swipeRefresh.isRefreshing());
        docs.recyclerView.setAdapter(docs.adapter); // again: the observer is not registered twice
        // Clearing the items and notifying a removal is enough for the adapter observer to show
        // the empty view again.
        docs.items.clear();
        docs.adapter.notifyItemRemoved(0);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void tapOpensTheFileInTheViewer() throws Exception {
        File file = put("a/Report.docx");
        DocsActivity docs = open(R.id.btn_word, DocsActivity.class);
        list(docs).getChildAt(0).performClick();
        Intent viewer = shadowOf(docs).getNextStartedActivity();
        assertEquals("com.pdftron.pdf.controls.DocumentActivity", viewer.getComponent().getClassName());
        assertEquals(Uri.fromFile(file), viewer.getData());
        // The intent names DocumentActivity, and the package manager resolves it to ViewerActivity
        // as the alias target.
        assertEquals("app.pdf.ui.ViewerActivity", docs.getPackageManager().resolveActivity(viewer, 0).activityInfo.targetActivity);
    }

    @Test
    public void longPressSharesLocatesRenamesAndDeletes() throws Exception {
        File file = put("a/Plan.docx");
        DocsActivity docs = open(R.id.btn_word, DocsActivity.class);
        Dialog sheet = longPress(docs);
        assertEquals("Plan .docx 2 KB", ((TextView) sheet.findViewById(R.id.tv_title)).getText() + " "
                + ((TextView) sheet.findViewById(R.id.tv_type)).getText() + " " + ((TextView) sheet.findViewById(R.id.tv_size)).getText());
        sheet.findViewById(R.id.ll_share).performClick();
        // The share goes through a chooser, which carries the send intent in EXTRA_INTENT.
        Intent send = shadowOf(docs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", send.getType());
        // The path under the provider's external root equals the file's path relative to external
        // storage.
        assertEquals("content://" + docs.getString(R.string.file_provider_authority) + "/external/a/Plan.docx",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        longPress(docs).findViewById(R.id.ll_location).performClick();
        assertEquals(file.getPath(), ShadowToast.getTextOfLatestToast());

        longPress(docs).findViewById(R.id.ll_rename).performClick();
        EditText name = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // The rename field is prefilled without the extension, and ".docx" is kept when the new
        // name is saved.
        assertEquals("Plan", name.getText().toString());
        name.setText("Budget");
        answer(BUTTON_POSITIVE);
        File renamed = new File(file.getParent(), "Budget.docx");
        assertTrue(renamed.exists() && !file.exists());
        assertTrue(waitFor(() -> rows(docs).equals(asList("Budget .docx"))));

        longPress(docs).findViewById(R.id.ll_delete).performClick();
        // Cancel keeps the file, and only a second delete confirmed with OK removes it.
        answer(BUTTON_NEGATIVE);
        assertTrue(renamed.exists());
        longPress(docs).findViewById(R.id.ll_delete).performClick();
        answer(BUTTON_POSITIVE);
        assertFalse(renamed.exists());
        assertTrue(waitFor(() -> rows(docs).isEmpty()));
    }

    @Test
    public void searchNarrowsByTitleIgnoringCaseOrByTypeAndClearingRestores() throws Exception {
        put("Budget.docx", "notes.doc", "a/Plan.docx");
        DocsActivity docs = open(R.id.btn_word, DocsActivity.class);
        // The half that runs on the filter thread leaves the shown list to publishResults.
        ((ItemListAdapter.ItemFilter) docs.adapter.getFilter()).performFiltering("NOTES");
        assertEquals(3, docs.adapter.getItemCount());
        // Matching ignores case, so "NOTES" finds notes.doc.
        docs.searchView.setQuery("NOTES", false);
        assertTrue(waitFor(() -> rows(docs).equals(asList("notes .doc"))));
        docs.searchView.setQuery("x", false);
        // "x" matches no title but does match the type ".docx", so Budget and Plan show while
        // notes.doc does not.
        assertTrue(waitFor(() -> rows(docs).equals(asList("Budget .docx", "Plan .docx"))));
        docs.searchView.setQuery("", false);
        // An empty query restores all three files.
        assertTrue(waitFor(() -> rows(docs).size() == 3));
    }

    @Test
    public void gridAndListStoreTheirKeysAndRestartWithTwoOrOneColumns() throws Exception {
        put("Notes.docx");
        // Choosing Grid starts a new DocsActivity, which start() builds and waits for.
        DocsActivity docs = start(menu(open(R.id.btn_word, DocsActivity.class), R.id.grid), DocsActivity.class);
        // The Docs screen keeps its choice under the v2 keys and sets them as a yes/no pair.
        assertEquals(Map.of("gridv2", "yes", "listv2", "no"), prefs(docs));
        assertEquals(2, columns(docs));
        docs = start(menu(docs, R.id.list), DocsActivity.class);
        assertEquals(Map.of("gridv2", "no", "listv2", "yes"), prefs(docs));
        assertEquals(1, columns(docs));
        ExcelsActivity excels = start(menu(open(R.id.btn_excel, ExcelsActivity.class), R.id.grid), ExcelsActivity.class);
        // The Excels screen uses the v3 keys in the same preferences file, so the v2 values set by
        // Docs stay alongside them.
        assertEquals(Map.of("gridv2", "no", "listv2", "yes", "gridv3", "yes", "listv3", "no"), prefs(excels));
        assertEquals(2, columns(excels));
    }

    private static Map<String, ?> prefs(Activity activity) {
        return activity.getSharedPreferences("MyPreferences", Activity.MODE_PRIVATE).getAll();
    }

    @Test
    public void aboutOpensHelpAndBackReturnsHome() throws Exception {
        DocsActivity docs = open(R.id.btn_word, DocsActivity.class);
        assertEquals(Help.class.getName(), menu(docs, R.id.action_about).getComponent().getClassName());
        docs.onBackPressed();
        // Back starts the home screen and finishes this one.
        assertEquals(MyHomeActivity.class.getName(), shadowOf(docs).getNextStartedActivity().getComponent().getClassName());
        assertTrue(docs.isFinishing());
    }
}
