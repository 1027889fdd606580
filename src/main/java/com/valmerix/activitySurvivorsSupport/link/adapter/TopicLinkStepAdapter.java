/*
 * Shows a list of Topic rows from item_expand_layout and sets the "next" arrow on each bind. It
 * passes the Topic and its position to the holder's setData and reports taps through ItemListener
 * with the holder's current adapter position. It keeps no database manager and no highlight state,
 * only the context, the caller's list and the listener.
 */
package com.valmerix.activitySurvivorsSupport.link.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.model.Topic;

import java.util.List;

public class TopicLinkStepAdapter extends RecyclerView.Adapter<TopicLinkStepAdapter.MyViewHolder> {

    private Context context;
    private ItemListener itemListener;
    private List<Topic> topicList;

    public TopicLinkStepAdapter(Context context, List<Topic> topicList, ItemListener itemListener) {
        this.context = context;
        this.topicList = topicList;
        // The list is stored by reference, so getItemCount and binding see later changes the
        // caller makes to it.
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
        // Reapplied on every bind, since a recycled holder may show any earlier state.
        holder.iconItemNext.setImageResource(R.drawable.next);
        holder.setData(topicList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconItemNext;
        private final TextView tvTopicName;

        public MyViewHolder(View itemView) {
            super(itemView);
            iconItemNext = itemView.findViewById(R.id.iconItemNext);
            tvTopicName = itemView.findViewById(R.id.tvTopicName);
            // click listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, and it is -1 (NO_POSITION) if the
                    // holder has been detached from the adapter.
                    itemListener.onItemClick(getAdapterPosition());
                }
            });
        }

        public void setData(Topic item, int position) {

        }
    }

    public interface ItemListener {
        void onItemClick(int position);
    }

}
