/*
 * Lists Topic entries in rows inflated from item_expand_layout, each showing the next drawable in
 * its icon view. onBindViewHolder sets that icon and passes the topic and its position to the
 * holder's setData. A tap anywhere on a row calls the ItemListener with the holder's adapter
 * position at the moment of the tap.
 */
package com.valmerix.activitySurvivorsSupport.look.adapter;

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

public class TopicLookStepAdapter extends RecyclerView.Adapter<TopicLookStepAdapter.MyViewHolder> {

    private Context context;
    private List<Topic> topicList;
    private ItemListener itemListener;

    public TopicLookStepAdapter(Context context, List<Topic> topicList, ItemListener itemListener) {
        this.context = context;
        this.topicList = topicList;
        this.itemListener = itemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expand_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Set on each bind, so a holder recycled from any other row shows the same arrow.
        holder.iconItemNext.setImageResource(R.drawable.next);
        holder.setData(topicList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }

    public interface ItemListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTopicName;
        private final ImageView iconItemNext;

        public MyViewHolder(View itemView) {
            super(itemView);
            iconItemNext = itemView.findViewById(R.id.iconItemNext);
            tvTopicName = itemView.findViewById(R.id.tvTopicName);

            // Attached once per holder in the constructor. The position comes from
            // getAdapterPosition at click time, not from the bind, so it follows items that have
            // shifted since.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(getAdapterPosition());
                }
            });
        }


        public void setData(Topic topic, int position) {

        }

    }
}
