/*
 * Shows a list of Topic names in a RecyclerView, one item_expand_layout row per topic with a
 * next-arrow icon, and passes row taps to the caller's ItemListener. On each bind, the holder
 * checks the adapter's Type against the look, listen and link string resources. For those three
 * types it reads the position value from Helper and marks the row whose index equals it in bold
 * coloured text; for any other Type, names are shown plain. Row text is always parsed as HTML, so
 * markup inside a topic name is rendered rather than shown literally.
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

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.MyViewHolder> {
    private Context context;
    private List<Topic> topicList;
    /**
     * The Shared fields are overwritten by every bind in the three handled types, so all holders
     * share whatever the latest bind read. Type is fixed at construction and must not be null,
     * because setData calls equalsIgnoreCase on it.
     */
    private String SharedType, SharedPosition, SharedSubPosition, Type;
    private DatabaseManager databaseManager;
    private int row_index;
    private ItemListener itemListener;

    /**
     * Callback for row taps, given the position RecyclerView reports at the moment of the tap.
     */
    public interface ItemListener {
        void onItemClick(int pos);
    }

    public TopicAdapter(Context context, String status, List<Topic> topicList, ItemListener itemListener) {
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
        // Set again on every bind because holders are recycled across rows.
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
            // The listener is attached once per holder. getAdapterPosition() is read at tap time,
            // so a recycled holder reports its current row. It can be RecyclerView.NO_POSITION
            // (-1) while the row is being removed or is not yet laid out.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(getAdapterPosition());
                }
            });

        }

        public void setData(Topic topic, int position) {
            // The three named types get identical handling. Helper is queried again on every bind,
            // so once its value changes, a rebind moves the highlight. Any other Type skips the
            // lookup and never highlights a row.
            if (Type.equalsIgnoreCase(context.getString(R.string.look))) {
                SharedType = Helper.getSurvivorType(context, Type, Helper.survivor.type.name());
                SharedPosition = Helper.getSurvivorPosition(context, Type, Helper.survivor.position.name());
                SharedSubPosition = Helper.getSurvivorSubPosition(context, Type, Helper.survivor.subposition.name());
                setDataInView(SharedPosition, position, topic.getTopicName());
            } else if (Type.equalsIgnoreCase(context.getString(R.string.listen))) {
                SharedType = Helper.getSurvivorType(context, Type, Helper.survivor.type.name());
                SharedPosition = Helper.getSurvivorPosition(context, Type, Helper.survivor.position.name());
                SharedSubPosition = Helper.getSurvivorSubPosition(context, Type, Helper.survivor.subposition.name());
                setDataInView(SharedPosition, position, topic.getTopicName());
            } else if (Type.equalsIgnoreCase(context.getString(R.string.link))) {
                SharedType = Helper.getSurvivorType(context, Type, Helper.survivor.type.name());
                SharedPosition = Helper.getSurvivorPosition(context, Type, Helper.survivor.position.name());
                SharedSubPosition = Helper.getSurvivorSubPosition(context, Type, Helper.survivor.subposition.name());
                setDataInView(SharedPosition, position, topic.getTopicName());
            } else {
                tvTopicName.setText(Html.fromHtml(topic.getTopicName()));
            }
        }

        // Highlights the row whose index matches the saved position
        private void setDataInView(String spos, int position, String name) {
            // The comparison is on text, not numbers. If Helper returns "2", the row at index 2 is
            // highlighted and all others are plain, while "02" would match no row. spos must not
            // be null.
            if (spos.equalsIgnoreCase(String.valueOf(position))) {
                tvTopicName.setText(Html.fromHtml("<b><font color=\"#91278F\">" + name + "</font><b>"));
            } else {
                tvTopicName.setText(Html.fromHtml(name));
            }
        }

    }
}
