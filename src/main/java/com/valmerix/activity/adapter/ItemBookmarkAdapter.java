package com.valmerix.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.model.Topic;

import java.util.List;

/**
 * A row per bookmark on the main menu. DatabaseManager.getBookmarkedList puts the stored name in
 * topicDetails, so that is what the row shows. A tap reports the row's position.
 */
public class ItemBookmarkAdapter extends RecyclerView.Adapter<ItemBookmarkAdapter.MyViewHolder> {
    private Context context;
    private List<Topic> bookmarkList;
    private ItemBookmarkAdapter.ItemListener listener;

    public interface ItemListener {        //Item Click Listener
        void onItemClick(int position);
    }

    public ItemBookmarkAdapter(Context context, List<Topic> bookmarkList, ItemBookmarkAdapter.ItemListener listener) {
        this.context = context;
        this.bookmarkList = bookmarkList;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvBookmarkName;

        public MyViewHolder(View v) {
            super(v);
            tvBookmarkName = v.findViewById(R.id.tvBookmarkName);
            // The position is read at click time, so a recycled holder reports the row it shows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    @Override
    public ItemBookmarkAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bookmark, parent, false);
        return new ItemBookmarkAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        viewHolder.tvBookmarkName.setText(bookmarkList.get(position).getTopicDetails());
    }

    @Override
    public int getItemCount() {
        return bookmarkList.size();
    }
}
