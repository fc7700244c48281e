/*
 * Lists the .doc and .docx files found under external storage and lets the user open, share,
 * rename, delete or locate each one. LoadFilesTask runs the first scan behind a progress dialog,
 * then picks a one- or two-column grid from the saved preference and attaches the adapter.
 * Swipe-to-refresh, rename and delete rerun the same scan through refreshList. scanFiles fills the
 * shared files list off the UI thread, refreshList turns it into FileEntry rows and hands them to
 * the UI thread, and items is the one list the adapter reads.
 */
package com.dalrilia.documentviewer.docxreader.app.activities;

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

public class DocsActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, ItemListAdapter.ItemClickListener {
    public ItemListAdapter adapter;
    /**
     * Scratch list that scanFiles appends matches to during one scan; refreshList copies it into
     * FileEntry rows and then clears it, so it is empty between scans.
     */
    public ArrayList<File> files;
    public EmptyRecyclerView recyclerView;

    public SearchView searchView;
    public SwipeRefreshLayout swipeRefresh;

    public Toolbar toolbar;
    /**
     * Rows shown by the list. The adapter was given this object in onCreate, so it is only cleared
     * and refilled on the UI thread, never reassigned.
     */
    public List<FileEntry> items;
    /**
     * Static and reassigned by each onCreate. onOptionsItemSelected writes the layout choice
     * through it, and LoadFilesTask reads that choice back to pick the column count.
     */
    public static PreferencesStore prefs;

    @Override
    public void onItemClick(FileEntry file) {
        // The stored full path is wrapped as a file Uri, while the share action below goes through
        // FileProvider instead.
        DocumentActivity.T(this, Uri.fromFile(new File(file.path)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc);
        prefs = new PreferencesStore(this);

        Toolbar toolbarDoc = findViewById(R.id.toolbarDoc);
        this.toolbar = toolbarDoc;
        setSupportActionBar(toolbarDoc);

        this.files = new ArrayList<>();
        this.recyclerView = findViewById(R.id.recycle_view);
        this.recyclerView.setEmptyView(findViewById(R.id.empty_vie));
        this.swipeRefresh = findViewById(R.id.swip_refresh_layout);
        this.swipeRefresh.setOnRefreshListener(this);
        this.items = new ArrayList<>();
        // The adapter is built here but is attached to the RecyclerView only in
        // LoadFilesTask.onPostExecute, after a layout manager has been chosen.
        this.adapter = new ItemListAdapter(getApplicationContext(), this.items, this);
        // Starts the first scan; the progress dialog stays up until it completes.
        new LoadFilesTask().execute();
    }

    @Override
    public void onRefresh() {
        // The spinner is switched off by the runnable that refreshList posts once its scan is
        // done.
        this.swipeRefresh.setRefreshing(true);
        // The rescan runs off the UI thread, one scan at a time, as LoadFilesTask's does.
        AsyncTask.execute(this::refreshList);
    }

    /**
     * Rebuilds the whole list from a fresh scan. files is cleared only at the end, so a scan
     * running at the same time as another would add its results to the same list. This runs on
     * AsyncTask's serial executor, from LoadFilesTask and from onRefresh, so scans never overlap.
     */
    public final void refreshList() {

        // Fills files with every match from the external storage root down. scanFiles returns that
        // same list, so the loop reads the field directly.
        scanFiles(new File(Environment.getExternalStorageDirectory().getAbsolutePath()));
        List<FileEntry> entries = new ArrayList<>();
        for (int i = 0; i < this.files.size(); i++) {
            String name = this.files.get(i).getName();
            // Every scanned name ends in .doc or .docx, so lastIndexOf always finds a dot. For
            // example, "report.v2.docx" gives the title "report.v2" and the extension ".docx".
            String title = name.substring(0, name.lastIndexOf("."));
            String extension = name.substring(name.lastIndexOf("."));
            // Whole kilobytes, rounded down by long division: 1500 bytes gives 1, and any file
            // under 1024 bytes shows as 0 KB.
            int sizeKb = Integer.parseInt(String.valueOf(this.files.get(i).length() / 1024));
            String path = this.files.get(i).getPath();
            entries.add(new FileEntry(title, extension, R.drawable.doc, this.files.get(i), sizeKb, path));
        }
        // Cleared before the next scan so that matches do not pile up across refreshes; entries
        // keeps its own references to the File objects.
        this.files.clear();
        // The shared items list is replaced in place rather than reassigned, because the adapter
        // was built around this same list object in onCreate.
        // It is done on the UI thread, where the list reads it.
        runOnUiThread(() -> {
            this.items.clear();
            this.items.addAll(entries);
            this.swipeRefresh.setRefreshing(false);
            this.adapter.notifyDataSetChanged();
        });

    }

    @Override
    public void onItemLongClick(final FileEntry file) {
        // Builds the action sheet for one row, filled from that entry's fields. Each action
        // dismisses the sheet when it is done.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog, null);
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(inflate);
        ImageView imageView = bottomSheet.findViewById(R.id.iv_doc);
        // Loads the drawable resource id stored in the entry (R.drawable.doc on this screen) into
        // the sheet's icon.
        Glide.with(getApplicationContext()).load(file.iconRes).into(imageView);
        ((TextView) bottomSheet.findViewById(R.id.tv_title)).setText(file.title);
        ((TextView) bottomSheet.findViewById(R.id.tv_type)).setText(file.extension);
        ((TextView) bottomSheet.findViewById(R.id.tv_size)).setText(file.sizeKb + " KB");
        bottomSheet.findViewById(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file is exposed through the FileProvider authority named in the string
                // resources, so the receiving app gets a content Uri instead of a raw path. The
                // MIME type is then asked of the resolver for that Uri.
                Uri uri = FileProvider.getUriForFile(DocsActivity.this, DocsActivity.this.getResources().getString(R.string.file_provider_authority), file.file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The chooser's target opens as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setType(DocsActivity.this.getContentResolver().getType(uri));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                DocsActivity.this.startActivity(Intent.createChooser(intent, "Share File Using"));
                bottomSheet.dismiss();
            }
        });
        bottomSheet.findViewById(R.id.ll_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prefills the field with the base name and puts the cursor at its end. The
                // extension stays out of the field and is added back on OK.
                AlertDialog.Builder builder = new AlertDialog.Builder(DocsActivity.this);
                builder.setTitle("Rename");
                final EditText editText = new EditText(DocsActivity.this);
                editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                editText.setText(file.title);
                editText.setSelection(editText.getText().length());
                builder.setView(editText);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The extension is added back, so the user edits only the base name. A
                        // failed rename is reported; the list then keeps the old name.
                        if (!file.file.renameTo(new File(file.file.getParent(), editText.getText().toString() + file.extension))) {
                            Toast.makeText(DocsActivity.this.getApplicationContext(), "Rename failed", Toast.LENGTH_LONG).show();
                        }
                        DocsActivity.this.adapter.notifyDataSetChanged();
                        // Rescans all of external storage, off the UI thread, so the list shows the
                        // new name.
                        DocsActivity.this.onRefresh();
                        dialogInterface.dismiss();
                        bottomSheet.dismiss();
                    }
                });
                // Leaves the file untouched; the button closes only the rename dialog, and the
                // bottom sheet stays open.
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
                // path holds the full path given to FileEntry in refreshList.
                Toast.makeText(DocsActivity.this.getApplicationContext(), "" + file.path, Toast.LENGTH_LONG).show();
                bottomSheet.dismiss();
            }
        });
        bottomSheet.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DocsActivity.this);
                builder.setTitle("Delete!");
                // The message joins the title and the extension back into the full file name, so
                // "notes" and ".doc" show as "notes.doc".
                builder.setMessage("Are you sure to delete " + file.title + file.extension + " ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The deleted file drops out of the list through the rescan below, not
                        // through a direct change to items.
                        file.file.delete();
                        DocsActivity.this.adapter.notifyDataSetChanged();
                        DocsActivity.this.onRefresh();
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
        // The toolbar's search item hosts the SearchView. Maximum width lets it fill the bar when
        // it is expanded.
        this.searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        this.searchView.setMaxWidth(Integer.MAX_VALUE);
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String str) {
                // Submit and each keystroke both run the adapter's filter on the typed text.
                // Returning false leaves SearchView its default handling.
                DocsActivity.this.adapter.getFilter().filter(str);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String str) {
                DocsActivity.this.adapter.getFilter().filter(str);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


    // Recursively collects .doc and .docx files below the given directory.
    public ArrayList<File> scanFiles(File file) {

        // listFiles gives null for a path it cannot list, and such a directory adds nothing. The
        // suffix match is case-sensitive, so a name ending in ".DOC" is skipped.
        File[] listFiles = file.listFiles();
        if (listFiles != null && listFiles.length > 0
        ) {
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isDirectory()) {
                    // Recursion appends to the same files field, so the results of inner calls
                    // need no merging.
                    scanFiles(listFiles[i]);

                } else if (listFiles[i].getName().endsWith(".doc") || listFiles[i].getName().endsWith(".docx")) {
                    this.files.add(listFiles[i]);


                }

            }
        }
        // Returns the shared field itself, holding the matches from every level scanned so far.
        return this.files;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The search item is consumed here before the switch, because its SearchView handles the
        // input.
        if (menuItem.getItemId() == R.id.action_search) {
            return true;
        }
        Intent intent;
        switch (menuItem.getItemId()) {
            case R.id.grid:
                // Stores the choice as "yes"/"no" strings under listv2 and gridv2.
                // LoadFilesTask.onPostExecute reads gridv2 to choose two columns.
                prefs.editor.putString("listv2", "no");
                prefs.editor.apply();
                prefs.editor.putString("gridv2", "yes");
                prefs.editor.apply();
                // Starts a new instance of this screen. Its first load reads the saved choice and
                // lays out the list to match.
                intent = new Intent(this, DocsActivity.class);
                startActivity(intent);
                break;
            case R.id.list:
                prefs.editor.putString("listv2", "yes");
                prefs.editor.apply();
                prefs.editor.putString("gridv2", "no");
                prefs.editor.apply();
                intent = new Intent(this, DocsActivity.class);
                startActivity(intent);
                break;
            case R.id.action_search:
                break;
            case R.id.action_about:
                // Opens the Help screen on top of this one.
                Intent intent2 = new Intent(this, Help.class);
                startActivity(intent2);
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Runs the first load. It shows a progress dialog on the UI thread, scans in the background,
     * and then sets the layout and attaches the adapter.
     */
    public class LoadFilesTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog;

        private LoadFilesTask() {
            this.progressDialog = null;
        }



    @Override


        public Void doInBackground(Void... voids) {

            // Runs on AsyncTask's background thread. refreshList posts its own list update back to
            // the UI thread.
            refreshList();

            return null;
        }

        @Override
        public void onPostExecute(Void voidR) {
            try {
                // progressDialog stays null if show failed in onPreExecute. The catch covers that
                // case as well as a dialog that can no longer be dismissed.
                this.progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Two columns when the saved choice is "yes". An unset key reads as "" and falls to
            // the one-column branch.
            if (prefs.preferences.getString("gridv2", "").equals("yes")) {
                DocsActivity.this.recyclerView.addItemDecoration(new DividerDecoration(DocsActivity.this.getApplicationContext()));
                DocsActivity.this.recyclerView.setLayoutManager(new GridLayoutManager(DocsActivity.this.getApplicationContext(), 2));
                DocsActivity.this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            } else {
                DocsActivity.this.recyclerView.addItemDecoration(new DividerDecoration(DocsActivity.this.getApplicationContext()));
                DocsActivity.this.recyclerView.setLayoutManager(new GridLayoutManager(DocsActivity.this.getApplicationContext(), 1));
                DocsActivity.this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            }
            // The list gets its adapter only at this point, after the layout manager is set.
            DocsActivity.this.recyclerView.setAdapter(DocsActivity.this.adapter);
            super.onPostExecute(voidR);
        }

        @Override
        public void onPreExecute() {
            try {
                // The activity is the context because the dialog needs its window. A failure here
                // is printed, and loading goes on without a dialog.
                this.progressDialog = ProgressDialog.show(DocsActivity.this, null, "Loading files please wait...");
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

        // Back opens MyHomeActivity and finishes this screen rather than returning to the previous
        // one.
        startActivity(new Intent(DocsActivity.this, MyHomeActivity.class));
        finish();
    }
}
