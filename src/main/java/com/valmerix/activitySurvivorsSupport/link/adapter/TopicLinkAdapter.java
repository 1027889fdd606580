/*
 * Binds a list of Topic rows, each inflated from item_expand_layout with a "next" arrow and a
 * topic name, and reports taps back through ItemListener. On each bind the arrow drawable is set,
 * then the Topic and its position go to the holder's setData. The constructor creates a
 * DatabaseManager from the given context for each adapter instance. The holder's setDataInView
 * highlights the name when a saved position string equals the row's position.
 */
package com.valmerix.activitySurvivorsSupport.link.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.database.DatabaseManager;
import com.valmerix.model.Topic;

import java.util.List;

public class TopicLinkAdapter extends RecyclerView.Adapter<TopicLinkAdapter.MyViewHolder> {

    private Context context;
    private ItemListener itemListener;
    private List<Topic> topicList;
    private int row_index;
    private DatabaseManager databaseManager;

    public TopicLinkAdapter(Context context, List<Topic> topicList, ItemListener itemListener) {
        this.context = context;
        this.topicList = topicList;
        // Built once per adapter instance, from the same context the adapter was given.
        databaseManager = new DatabaseManager(context);
        this.itemListener = itemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expand_layout, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Set on every bind, because holders are recycled and may carry whatever an earlier bind
        // left.
        holder.iconItemNext.setImageResource(R.drawable.next);
        holder.setData(topicList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so the count changes whenever that list changes.
        return topicList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        private final ImageView iconItemNext;
        private final TextView tvTopicName;

        public MyViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            iconItemNext = rootView.findViewById(R.id.iconItemNext);
            tvTopicName = rootView.findViewById(R.id.tvTopicName);
            // click listener
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time. Clicks
                    // after insertions or removals therefore report the row's current place. A
                    // holder no longer bound reports RecyclerView.NO_POSITION (-1).
                    itemListener.onItemClick(getAdapterPosition());
                }
            });
        }

        /**
         * savedPosition is compared as text with the row position. For example, savedPosition "3" at
         * position 3 shows topicName bold in #91278F, and any other pair shows topicName as plain HTML.
         */
        private void setDataInView(String savedPosition, int position, String topicName) {
            // savedPosition must not be null, since equalsIgnoreCase is called on it and a null
            // would throw NullPointerException.
            if (savedPosition.equalsIgnoreCase(String.valueOf(position))) {
                tvTopicName.setText(Html.fromHtml("<b><font color=\"#91278F\">" + topicName + "</font><b>"));
            } else {
                tvTopicName.setText(Html.fromHtml(topicName));
            }
        }

        public void setData(Topic item, int position) {

        }
    }

    public interface ItemListener {
        void onItemClick(int position);
    }

}
