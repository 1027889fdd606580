/*
 * Lists Topic entries in rows inflated from item_expand_layout, each with a next-arrow icon and a
 * topic-name text view. onBindViewHolder sets the icon, then hands the topic and its position to
 * the holder's setData. Row taps go to the ItemListener with the holder's adapter position, which
 * is read at tap time. setDataInView formats a name: bold purple when a saved position string
 * matches the row, plain HTML otherwise. Each adapter instance also builds its own DatabaseManager
 * from the given context.
 */
package com.valmerix.activitySurvivorsSupport.look.adapter;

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

public class TopicLookAdapter extends RecyclerView.Adapter<TopicLookAdapter.MyViewHolder> {

    private Context context;
    private List<Topic> topicList;
    private ItemListener itemListener;
    private int row_index;
    private DatabaseManager databaseManager;

    public TopicLookAdapter(Context context, List<Topic> topicList, ItemListener itemListener) {
        this.context = context;
        this.topicList = topicList;
        this.databaseManager = new DatabaseManager(context);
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
        // Set on every bind, so a recycled holder shows the same arrow whichever row it held
        // before.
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
        private final View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            iconItemNext = itemView.findViewById(R.id.iconItemNext);
            tvTopicName = itemView.findViewById(R.id.tvTopicName);

            // One listener per holder, attached at creation rather than on each bind. Because
            // getAdapterPosition is read when the tap happens, a holder reused for another row
            // reports that row's current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(getAdapterPosition());
                }
            });
        }


        public void setData(Topic topic, int position) {
        }


        /**
         * A row is shown bold purple only when savedPosition equals its position as text, e.g.
         * savedPosition "2" highlights the third row (position 2); other rows show topicName as plain HTML.
         */
        private void setDataInView(String savedPosition, int position, String topicName) {
            // The comparison is on strings, ignoring case, so savedPosition must hold the plain
            // digits of a zero-based position. For example, "02" would not match row 2, and that
            // row would fall through to plain text.
            if (savedPosition.equalsIgnoreCase(String.valueOf(position))) {
                tvTopicName.setText(Html.fromHtml("<b><font color=\"#91278F\">" + topicName + "</font><b>"));
            } else {
                tvTopicName.setText(Html.fromHtml(topicName));
            }
        }
    }
}
