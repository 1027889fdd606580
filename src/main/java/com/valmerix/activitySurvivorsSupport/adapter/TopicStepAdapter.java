/*
 * Lists Topic names as tappable rows, like the position-based TopicAdapter, but picks the
 * highlighted row from the sub-position value Helper returns for the current Type. For the look,
 * listen and link types, each bind reads type, position and sub-position from Helper, and only the
 * sub-position is compared with the row index. Any other Type shows every name plain. Taps are
 * forwarded to the caller's ItemListener with the row's adapter position, and topic names are
 * parsed as HTML.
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
import com.valmerix.helper.Helper;
import com.valmerix.model.Topic;

import java.util.List;

public class TopicStepAdapter extends RecyclerView.Adapter<TopicStepAdapter.MyViewHolder> {
    private Context context;
    private List<Topic> topicList;
    /**
     * Overwritten by each bind in the three handled types, so one set of values is shared by all
     * holders. Type must be non-null because setData calls equalsIgnoreCase on it.
     */
    private String SharedType, SharedPosition, SharedSubPosition, Type;
    private ItemListener itemListener;

    public interface ItemListener {
        void onItemClick(int pos);
    }

    public TopicStepAdapter(Context context, String status, List<Topic> topicList, ItemListener itemListener) {
        this.context = context;
        this.topicList = topicList;
        Type = status;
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
        // Set on each bind because a recycled holder may come from any row.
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

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iconItemNext = itemView.findViewById(R.id.iconItemNext);
            tvTopicName = itemView.findViewById(R.id.tvTopicName);
            // getAdapterPosition() is read when the row is tapped, not captured at creation, so a
            // recycled holder reports its current row. The value may be RecyclerView.NO_POSITION
            // (-1) during removal or before layout.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(getAdapterPosition());
                }
            });

        }

        public void setData(Topic topic, int position) {
            // Type is matched case-insensitively against the string resources. SharedPosition is
            // fetched as well, but only SharedSubPosition decides the highlight.
            if (Type.equalsIgnoreCase(context.getString(R.string.look))) {
                SharedType = Helper.getSurvivorType(context, Type, Helper.survivor.type.name());
                SharedPosition = Helper.getSurvivorPosition(context, Type, Helper.survivor.position.name());
                SharedSubPosition = Helper.getSurvivorSubPosition(context, Type, Helper.survivor.subposition.name());
                setDataInView(SharedSubPosition, position, topic.getTopicName());
            } else if (Type.equalsIgnoreCase(context.getString(R.string.listen))) {
                SharedType = Helper.getSurvivorType(context, Type, Helper.survivor.type.name());
                SharedPosition = Helper.getSurvivorPosition(context, Type, Helper.survivor.position.name());
                SharedSubPosition = Helper.getSurvivorSubPosition(context, Type, Helper.survivor.subposition.name());
                setDataInView(SharedSubPosition, position, topic.getTopicName());
            } else if (Type.equalsIgnoreCase(context.getString(R.string.link))) {
                SharedType = Helper.getSurvivorType(context, Type, Helper.survivor.type.name());
                SharedPosition = Helper.getSurvivorPosition(context, Type, Helper.survivor.position.name());
                SharedSubPosition = Helper.getSurvivorSubPosition(context, Type, Helper.survivor.subposition.name());
                setDataInView(SharedSubPosition, position, topic.getTopicName());
            } else {
                tvTopicName.setText(Html.fromHtml(topic.getTopicName()));
            }
        }

        // Highlights the row whose index matches the saved sub-position
        private void setDataInView(String spos, int position, String name) {
            // This is a string comparison. A sub-position of "0" highlights only the first row, a
            // value such as "00" highlights none, and a null value would throw.
            if (spos.equalsIgnoreCase(String.valueOf(position))) {
                tvTopicName.setText(Html.fromHtml("<b><font color=\"#91278F\">" + name + "</font><b>"));
            } else {
                tvTopicName.setText(Html.fromHtml(name));
            }
        }

    }
}
