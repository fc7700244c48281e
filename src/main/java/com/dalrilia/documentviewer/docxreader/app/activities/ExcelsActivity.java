/*
 * Lists the .xls and .xlsx files found under external storage, with open, share, rename, delete
 * and location actions for each. The first load runs in LoadFilesTask behind a progress dialog and
 * ends by choosing a one- or two-column grid from the gridv3 preference. Pull-to-refresh, rename
 * and delete call refreshList again. scanFiles gathers matches into the files field in the
 * background, refreshList converts them to FileEntry rows, and the rows replace the contents of
 * items on the UI thread, where the adapter reads them.
 */
package com.dalrilia.documentviewer.docxreader.app.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.list.ItemListAdapter;
import ui.divider.DividerDecoration;
import model.FileEntry;
import prefs.PreferencesStore;

import com.dalrilia.documentviewer.docxreader.app.R;
import com.dalrilia.documentviewer.docxreader.app.utils.EmptyRecyclerView;
import com.pdftron.pdf.controls.DocumentActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExcelsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, ItemListAdapter.ItemClickListener {
    public ItemListAdapter adapter;
    /**
     * Collects matches during one scan and is emptied by refreshList after conversion, so each
     * scan starts from an empty list.
     */
    public ArrayList<File> files;
    public EmptyRecyclerView recyclerView;

    public SearchView searchView;
    public SwipeRefreshLayout swipeRefresh;

    public Toolbar toolbar;
    /**
     * The adapter holds this exact list object, so refreshes clear and refill it on the UI thread
     * instead of assigning a new list.
     */
    public List<FileEntry> items;
    /**
     * Static and replaced by each onCreate. The grid and list menu items write through it, and
     * LoadFilesTask reads the stored choice.
     */
    public static PreferencesStore prefs;

   @Override
   public void onItemClick(FileEntry file) {
        // Opens the entry by its stored path as a file Uri, unlike sharing, which goes through
        // FileProvider.
        DocumentActivity.T(this, Uri.fromFile(new File(file.path)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel);
        prefs = new PreferencesStore(this);
        Toolbar toolbarExcel = findViewById(R.id.toolbarExcel);
        this.toolbar = toolbarExcel;
        setSupportActionBar(toolbarExcel);
        this.files = new ArrayList<>();
        this.recyclerView = findViewById(R.id.recycler);
        this.recyclerView.setEmptyView(findViewById(R.id.empty));
        this.swipeRefresh = findViewById(R.id.swipe_refresh);
        this.swipeRefresh.setOnRefreshListener(this);
        this.items = new ArrayList<>();
        // Not attached yet; LoadFilesTask.onPostExecute sets it on the RecyclerView once the
        // layout manager exists.
        this.adapter = new ItemListAdapter(getApplicationContext(), this.items, this);
        // Launches the initial scan, with a progress dialog shown meanwhile.
        new LoadFilesTask().execute();
    }

    @Override
    public void onRefresh() {
        // refreshList switches the spinner off again when its posted UI update runs.
        this.swipeRefresh.setRefreshing(true);
        // The rescan runs off the UI thread, one scan at a time, as LoadFilesTask's does.
        AsyncTask.execute(this::refreshList);
    }

    /**
     * Rebuilds items from a fresh scan. It runs from LoadFilesTask and from onRefresh, both on
     * AsyncTask's serial executor, so the scans that share the files list never overlap.
     */
    public final void refreshList() {

        // Walks the whole external storage tree and leaves the matches in the files field, which
        // the loop below reads.
        scanFiles(new File(Environment.getExternalStorageDirectory().getAbsolutePath()));
        List<FileEntry> entries = new ArrayList<>();
        for (int i = 0; i < this.files.size(); i++) {
            String name = this.files.get(i).getName();
            // scanFiles keeps only names ending in .xls or .xlsx, so a dot is always present. For
            // example, "q1.sales.xlsx" splits into "q1.sales" and ".xlsx".
            String title = name.substring(0, name.lastIndexOf("."));
            String extension = name.substring(name.lastIndexOf("."));
            // Size in whole KB, truncated: a 5000-byte file gives 4, and anything under 1024 bytes
            // shows 0.
            int sizeKb = Integer.parseInt(String.valueOf(this.files.get(i).length() / 1024));
            String path = this.files.get(i).getPath();
            entries.add(new FileEntry(title, extension, R.drawable.xls, this.files.get(i), sizeKb, path));

        }
        // Emptied so the next scan does not add to these results; entries already holds the File
        // references it needs.
        this.files.clear();
        // The list is refilled in place because the adapter holds this same list object.
        // That and the notify run on the UI thread, where the list reads it.
        runOnUiThread(() -> {
            this.items.clear();
            this.items.addAll(entries);
            this.swipeRefresh.setRefreshing(false);
            this.adapter.notifyDataSetChanged();
        });

    }

    @Override
    public void onItemLongClick(final FileEntry file) {
        // Shows the action sheet for the long-pressed entry; each action closes the sheet
        // afterwards.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog, null);
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(inflate);
        ImageView imageView = bottomSheet.findViewById(R.id.iv_doc);
        // The entry's iconRes is the drawable id set in refreshList, here R.drawable.xls.
        Glide.with(getApplicationContext()).load(file.iconRes).into(imageView);
        ((TextView) bottomSheet.findViewById(R.id.tv_title)).setText(file.title);
        ((TextView) bottomSheet.findViewById(R.id.tv_type)).setText(file.extension);
        ((TextView) bottomSheet.findViewById(R.id.tv_size)).setText(file.sizeKb + " KB");
        bottomSheet.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a content Uri through the FileProvider authority from the string
                // resources, and the resolver reports the MIME type for that Uri.
                Uri uri = FileProvider.getUriForFile(ExcelsActivity.this, ExcelsActivity.this.getResources().getString(R.string.file_provider_authority), file.file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                // Opens the chooser's target as a separate task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setType(ExcelsActivity.this.getContentResolver().getType(uri));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                ExcelsActivity.this.startActivity(Intent.createChooser(intent, "Share File Using"));
                bottomSheet.dismiss();
            }
        });
        bottomSheet.findViewById(R.id.ll_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ExcelsActivity.this);
                builder.setTitle("Rename");
                final EditText editText = new EditText(ExcelsActivity.this.getApplicationContext());
                editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // Only the base name is edited, with the cursor placed after it; file.extension is
                // appended when the user confirms.
                editText.setText(file.title);
                editText.setSelection(editText.getText().length());
                builder.setView(editText);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                       // The saved extension is added back to the typed name. A failed rename is
                       // reported; the refresh then shows the old name again.
                       if (!file.file.renameTo(new File(file.file.getParent(), editText.getText().toString() + file.extension))) {
                           Toast.makeText(ExcelsActivity.this.getApplicationContext(), "Rename failed", Toast.LENGTH_LONG).show();
                       }
                       ExcelsActivity.this.adapter.notifyDataSetChanged();
                        // Full rescan, off the UI thread, after the rename.
                        ExcelsActivity.this.onRefresh();
                        dialogInterface.dismiss();
                        bottomSheet.dismiss();
                    }
                });
                // No action is taken; only the rename dialog closes, and the bottom sheet remains.
                builder.setNegativeButton("Canel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder.show();
            }
        });
        bottomSheet.findViewById(R.id.ll_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the full path for about LENGTH_LONG.
                Toast.makeText(ExcelsActivity.this.getApplicationContext(), "" + file.path, Toast.LENGTH_LONG).show();
                bottomSheet.dismiss();
            }
        });
        bottomSheet.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ExcelsActivity.this);
                builder.setTitle("Delete!");
                // Rebuilds the full file name from its two parts, so "budget" and ".xls" read
                // "budget.xls".
                builder.setMessage("Are you sure to delete " + file.title + file.extension + " ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The entry disappears from the list through the following rescan rather
                        // than by being removed from items directly.
                        file.file.delete();
                        ExcelsActivity.this.adapter.notifyDataSetChanged();
                        ExcelsActivity.this.onRefresh();
                        dialogInterface.dismiss();
                        bottomSheet.dismiss();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });
        bottomSheet.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The SearchView is the action view of the search menu item; no width cap lets it span the
        // toolbar.
        this.searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        this.searchView.setMaxWidth(Integer.MAX_VALUE);
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String str) {
                // The adapter's filter runs on the submitted text; false lets SearchView carry on
                // with its default submit behavior.
                ExcelsActivity.this.adapter.getFilter().filter(str);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String str) {
                // Filters again on every edit, so the list follows the text as it is typed.
                ExcelsActivity.this.adapter.getFilter().filter(str);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    // Recursively collects .xls and .xlsx files below the given directory.
    public ArrayList<File> scanFiles(File file) {

        // Null when the path cannot be listed, in which case nothing is added; names are matched
        // case-sensitively, so ".XLSX" files are skipped.
        File[] listFiles = file.listFiles();

        if (listFiles != null && listFiles.length > 0
        ) {
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isDirectory()) {
                    // Inner calls add straight to the files field, so their return values are not
                    // needed.
                    scanFiles(listFiles[i]);
                } else if (listFiles[i].getName().endsWith(".xls") || listFiles[i].getName().endsWith(".xlsx")) {
                    this.files.add(listFiles[i]);
                }
            }
        }
        // Hands back the shared field, now holding every match found so far.
        return this.files;
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Consumed before the switch, since typing in the SearchView is handled by its own
        // listener.
        if (menuItem.getItemId() == R.id.action_search) {
            return true;
        }
        Intent intent;
        switch (menuItem.getItemId()) {
            case R.id.grid:
                // Saves "yes"/"no" under listv3 and gridv3; gridv3 is what
                // LoadFilesTask.onPostExecute checks for two columns.
                prefs.editor.putString("listv3", "no");
                prefs.editor.apply();
                prefs.editor.putString("gridv3", "yes");
                prefs.editor.apply();
                // Starts a fresh instance of this screen, whose first load applies the saved
                // layout.
                intent = new Intent(this, ExcelsActivity.class);
                startActivity(intent);
                break;
            case R.id.list:
                prefs.editor.putString("listv3", "yes");
                prefs.editor.apply();
                prefs.editor.putString("gridv3", "no");
                prefs.editor.apply();
                intent = new Intent(this, ExcelsActivity.class);
                startActivity(intent);
                break;
            case R.id.action_search:
                break;
            case R.id.action_about:
                // Opens the Help screen.
                Intent intent2 = new Intent(this, Help.class);
                startActivity(intent2);
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The inner task keeps a reference to its enclosing activity, and the annotation silences
     * lint's warning about that.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadFilesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set in onPreExecute; stays null if the dialog could not be shown.
         */
        public ProgressDialog progressDialog = null;

        @Override
        public Void doInBackground(Void... voidArr) {
            // Background thread; the row update is posted to the UI thread inside refreshList.
            refreshList();
            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
            try {
                // Throws if progressDialog is null or can no longer be dismissed; the catch prints
                // the error so the layout setup below still runs.
                this.progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "yes" gives two columns. A missing key defaults to "" and takes the single-column
            // branch.
            if (ExcelsActivity.prefs.preferences.getString("gridv3", "").equals("yes")) {
                ExcelsActivity.this.recyclerView.addItemDecoration(new DividerDecoration(ExcelsActivity.this.getApplicationContext()));
                ExcelsActivity.this.recyclerView.setLayoutManager(new GridLayoutManager(ExcelsActivity.this.getApplicationContext(), 2));
               ExcelsActivity.this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            } else {
               ExcelsActivity.this.recyclerView.addItemDecoration(new DividerDecoration(ExcelsActivity.this.getApplicationContext()));
               ExcelsActivity.this.recyclerView.setLayoutManager(new GridLayoutManager(ExcelsActivity.this.getApplicationContext(), 1));
               ExcelsActivity.this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            }
            // Attaches the adapter only after the layout manager is in place.
            ExcelsActivity.this.recyclerView.setAdapter(ExcelsActivity.this.adapter);
            super.onPostExecute(voidR);
        }

        @Override
        public void onPreExecute() {
            try {
                // Uses the activity so the dialog has a window; a failure is only printed, and the
                // scan still starts.
                this.progressDialog = ProgressDialog.show(ExcelsActivity.this, null, "Loading files please wait...");
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPreExecute();
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public void onProgressUpdate(Void... voidArr) {
            super.onProgressUpdate(voidArr);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to MyHomeActivity and closes this screen instead of returning to the previous
        // one.
        startActivity(new Intent(ExcelsActivity.this, MyHomeActivity.class));
        finish();
    }
}
