/*
 * Renders Topic names as tappable rows with a next-arrow icon and highlights the row whose index
 * equals the position value Helper returns for the adapter's Type. Unlike the other two adapters,
 * it does this lookup for every Type without branching, calling Helper once per bind. Taps go to
 * the caller's ItemListener with the row's adapter position.
 */
package com.valmerix.activitySurvivorsSupport.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.database.DatabaseManager;
import com.valmerix.helper.Helper;
import com.valmerix.model.Topic;

import java.util.List;

public class TopicSupportAdapter extends RecyclerView.Adapter<TopicSupportAdapter.MyViewHolder> {
    private Context context;
    private List<Topic> topicList;
    private String SharedType, SharedPosition, SharedSubPosition, Type;
    private DatabaseManager databaseManager;
    private int row_index;
    private ItemListener itemListener;

    public interface ItemListener {
        void onItemClick(int pos);
    }

    public TopicSupportAdapter(Context context, String status, List<Topic> topicList, ItemListener itemListener) {
        this.context = context;
        this.topicList = topicList;
        Type = status;
        databaseManager = new DatabaseManager(context);
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expand_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, final int position) {
        // Reapplied on each bind because holders are recycled.
        viewHolder.iconItemNext.setImageResource(R.drawable.next);
        viewHolder.setData(topicList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return topicList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iconItemNext;
        private final TextView tvTopicName;
        private final View rootView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            iconItemNext = itemView.findViewById(R.id.iconItemNext);
            tvTopicName = itemView.findViewById(R.id.tvTopicName);
            // The position is read at tap time and may be RecyclerView.NO_POSITION (-1) if the
            // holder is no longer bound to a row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(getAdapterPosition());
                }
            });

        }

        public void setData(Topic topic, int position) {
            // Fetched on every bind, so a rebind after Helper's value changes moves the highlight.
            // The shared field keeps only the latest value read, and neither Type nor the result
            // may be null.
            SharedPosition = Helper.getSurvivorPosition(context, Type, Helper.survivor.position.name());
            setDataInView(SharedPosition, position, topic.getTopicName());

        }

        // Highlights the row whose index matches the saved position
        private void setDataInView(String spos, int position, String name) {
            // For example, a value of "3" shows the fourth row in bold #91278F text, and every
            // other row shows its name parsed as HTML.
            if (spos.equalsIgnoreCase(String.valueOf(position))) {
                tvTopicName.setText(Html.fromHtml("<b><font color=\"#91278F\">" + name + "</font><b>"));
            } else {
                tvTopicName.setText(Html.fromHtml(name));
            }
        }

    }
}
