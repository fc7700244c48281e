/*
 * Shows FileEntry rows in a RecyclerView and narrows them by a text search. Two lists are kept:
 * items is the full set, and filteredItems is what gets bound, counted and clicked. Both start as
 * the same list. getFilter returns a new ItemFilter, whose performFiltering builds the matching
 * list and whose publishResults swaps it in and redraws the rows. Clicks and long clicks on a row
 * pass the entry at that row's position to the ItemClickListener.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrilia.documentviewer.docxreader.app.R;

import java.util.ArrayList;
import java.util.List;

import model.FileEntry;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> implements Filterable {

    public List<FileEntry> items,filteredItems;
    public Context context;
    public ItemListAdapter.ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(FileEntry item);
        void onItemLongClick(FileEntry item);
    }

    public ItemListAdapter(Context context, List<FileEntry> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        // filteredItems holds the caller's list itself, so changes to that list show in both
        // fields until a filter result replaces filteredItems.
        this.filteredItems = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        FileEntry item = filteredItems.get(position);
        holder.titleView.setText(item.title);
        // The extension is set as a hint, so it shows only while the text is empty.
        holder.typeView.setHint(item.extension);

        Glide.with(context)
                .load(item.iconRes)
                .into(holder.thumbnailView);

    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        // Each call makes a new filter that holds a reference to this adapter.
        return new ItemFilter(this);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, typeView;
        public ImageView thumbnailView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            typeView = itemView.findViewById(R.id.type);
            // The thumbnail id comes from the com.pdftron.pdf.tools R class, not from the app's R.
            thumbnailView = itemView.findViewById(com.pdftron.pdf.tools.R.id.thumbnail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is looked up in filteredItems, so it must be read from the
                    // list the adapter currently shows.
                    listener.onItemClick(filteredItems.get(getAdapterPosition()));
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no plain click follows it.
                    listener.onItemLongClick(filteredItems.get(getAdapterPosition()));
                    return true;
                }
            });
        }
    }

    public static class ItemFilter extends Filter {

        private final ItemListAdapter adapter;

        public ItemFilter(ItemListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // A null constraint throws here at toString.
            String filterPattern = constraint.toString();
            // The adapter's list is left alone here, on the filter thread; publishResults sets it
            // on the main thread.
            List<FileEntry> filteredItems;

            // An empty constraint brings back the full items list itself, not a copy.
            if (filterPattern.isEmpty()) {
                filteredItems = adapter.items;
            } else {
                ArrayList<FileEntry> filteredList = new ArrayList<>();
                for (FileEntry item : adapter.items) {
                    // Title match ignores case; extension match is case-sensitive and uses the raw
                    // constraint.
                    if (item.title.toLowerCase().contains(filterPattern.toLowerCase()) || item.extension.contains(constraint)) {
                        filteredList.add(item);
                    }
                }
                filteredItems = filteredList;
            }

            FilterResults results = new FilterResults();
            results.values = filteredItems;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always puts a List<FileEntry> in values.
            // notifyDataSetChanged redraws every row, since no per-item difference is computed.
            adapter.filteredItems = (List<FileEntry>) results.values;
            adapter.notifyDataSetChanged();
        }
    }
}
