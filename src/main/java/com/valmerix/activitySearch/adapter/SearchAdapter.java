/*
 * Shows a searchable list of sub-topics in a RecyclerView and opens a screen for the row the user
 * taps. The adapter keeps the full list it was given and a filtered list taken from it. Rows are
 * bound from the filtered list. The Filter from getFilter builds a new filtered list from a query
 * and swaps it in when results are published. A tap compares the row's name, ignoring case,
 * against several string resources to choose the Intent extras, then starts the class that
 * Helper.getClassName returns for the item's type, using a custom animation.
 */
package com.valmerix.activitySearch.adapter;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.helper.Constant;
import com.valmerix.helper.Helper;
import com.valmerix.model.SubTopic;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> implements Filterable {
    /**
     * Never changed in this class; every filter pass reads from it, so each query searches the
     * complete set rather than the previous result.
     */
    private final List<SubTopic> itemsList;
    /**
     * Starts as the same list object as itemsList, so every item shows until a filter runs;
     * publishResults replaces it whole.
     */
    private List<SubTopic> mFilteredList;
    private Context context;
    /**
     * Shared by all rows, but each click assigns a new Intent before using it, so nothing carries
     * over between clicks.
     */
    private Intent intent;

    public SearchAdapter(Context context, List<SubTopic> itemsList) {
        this.itemsList = itemsList;
        this.context = context;
        this.mFilteredList = itemsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so item_search's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes mFilteredList, not itemsList, because getItemCount reports the
        // filtered size.
        holder.tvItemName.setText(mFilteredList.get(position).getSubTopicName());
        holder.tvItemDetails.setText(mFilteredList.get(position).getSubTopicDetails());
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName, tvItemDetails;

        public ViewHolder(View itemView) {
            super(itemView);

            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemDetails = itemView.findViewById(R.id.tvItemDetails);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // No position while the list waits for a layout after the filter changed it.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                    // The branches are tested in order and the first name match wins. Only the
                    // prepare branch sends title position "1". The look, listen and link branches
                    // send "0" plus a title. The next branch sends "0" with no title, and any
                    // other name sends no extras.
                    if (mFilteredList.get(getAdapterPosition()).getSubTopicName().equalsIgnoreCase(context.getString(R.string.prepare))) {
                        // The target class comes from the item's type, not its name; the name only
                        // decides which extras are added.
                        intent = new Intent(context, Helper.getClassName(context, mFilteredList.get(getAdapterPosition()).getType()));
                        intent.putExtra(Constant.KEY_TITLE_POSITION, "1");
                        intent.putExtra(Constant.KEY_TITLE, context.getString(R.string.prepare));
                        // The bundle makes the started activity use activity_in and activity_out
                        // in place of the default transition.
                        Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.activity_in, R.anim.activity_out).toBundle();
                        context.startActivity(intent, bundle);
                    } else if (mFilteredList.get(getAdapterPosition()).getSubTopicName().equalsIgnoreCase(context.getString(R.string.look))) {
                        intent = new Intent(context, Helper.getClassName(context, mFilteredList.get(getAdapterPosition()).getType()));
                        intent.putExtra(Constant.KEY_TITLE_POSITION, "0");
                        intent.putExtra(Constant.KEY_TITLE, context.getString(R.string.look));
                        Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.activity_in, R.anim.activity_out).toBundle();
                        context.startActivity(intent, bundle);
                    } else if (mFilteredList.get(getAdapterPosition()).getSubTopicName().equalsIgnoreCase(context.getString(R.string.listen))) {
                        intent = new Intent(context, Helper.getClassName(context, mFilteredList.get(getAdapterPosition()).getType()));
                        intent.putExtra(Constant.KEY_TITLE_POSITION, "0");
                        intent.putExtra(Constant.KEY_TITLE, context.getString(R.string.listen));
                        Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.activity_in, R.anim.activity_out).toBundle();
                        context.startActivity(intent, bundle);
                    } else if (mFilteredList.get(getAdapterPosition()).getSubTopicName().equalsIgnoreCase(context.getString(R.string.link))) {
                        intent = new Intent(context, Helper.getClassName(context, mFilteredList.get(getAdapterPosition()).getType()));
                        intent.putExtra(Constant.KEY_TITLE_POSITION, "0");
                        intent.putExtra(Constant.KEY_TITLE, context.getString(R.string.link));
                        Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.activity_in, R.anim.activity_out).toBundle();
                        context.startActivity(intent, bundle);
                    } else if (mFilteredList.get(getAdapterPosition()).getSubTopicName().equalsIgnoreCase(context.getString(R.string.supporting_children_and_adolescents))) {
                        // This branch sends a title position but no KEY_TITLE extra, unlike the
                        // three before it.
                        intent = new Intent(context, Helper.getClassName(context, mFilteredList.get(getAdapterPosition()).getType()));
                        intent.putExtra(Constant.KEY_TITLE_POSITION, "0");
                        Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.activity_in, R.anim.activity_out).toBundle();
                        context.startActivity(intent, bundle);
                    } else {
                        // Fallback for every other name: the item is opened with no extras at all.
                        intent = new Intent(context, Helper.getClassName(context, mFilteredList.get(getAdapterPosition()).getType()));
                        Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.activity_in, R.anim.activity_out).toBundle();
                        context.startActivity(intent, bundle);
                    }
                }
            });
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty query restores the full list instead of matching every item. This runs on
                // a worker thread, so mFilteredList, which the list reads, changes only in
                // publishResults.
                List<SubTopic> results;
                if (constraint.toString().isEmpty()) {
                    results = itemsList;
                } else {
                    // A fresh list is built, so itemsList is never changed by filtering.
                    List<SubTopic> filteredList = new ArrayList<>();
                    for (SubTopic subTopic : itemsList) {
                        // An item is kept if the query appears anywhere in its details or its
                        // name, ignoring case. For example, the query "ea" keeps an item whose
                        // details read "Breathe easy", even if its name has no match.
                        if (subTopic.getSubTopicDetails().toLowerCase().contains(constraint.toString().toLowerCase())
                                || subTopic.getSubTopicName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            filteredList.add(subTopic);
                        }
                    }
                    results = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                // Only values is set; the adapter reads the size from the list itself rather than
                // from count.
                filterResults.values = results;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The reference is replaced rather than the list being edited, and
                // notifyDataSetChanged then rebinds every row. After an empty query this points
                // back at the itemsList object itself.
                mFilteredList = (ArrayList<SubTopic>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
