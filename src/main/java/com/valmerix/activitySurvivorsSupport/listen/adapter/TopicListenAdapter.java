/*
 * Shows a list of Topic objects as rows inflated from item_expand_layout, each with a next icon
 * and a topic-name text view. A click anywhere on a row goes to the ItemListener with that
 * holder's adapter position. The constructor creates a DatabaseManager from the given context. The
 * holder's setDataInView styles a name in bold with a font color when a saved position string
 * equals the row index, and renders it as plain HTML otherwise.
 */
package com.valmerix.activitySurvivorsSupport.listen.adapter;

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

public class TopicListenAdapter extends RecyclerView.Adapter<TopicListenAdapter.MyViewHolder> {

    private Context context;
    private List<Topic> topicList;
    /**
     * row_index is not read or written by any code in this class.
     */
    private int row_index;
    private TopicListenAdapter.ItemListener itemListener;

    private DatabaseManager databaseManager;

    public interface ItemListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final TextView tvTopicName;
        private final ImageView iconItemNext;

        public MyViewHolder(final View rootView) {
            super(rootView);
            this.rootView = rootView;

            iconItemNext = rootView.findViewById(R.id.iconItemNext);
            tvTopicName = rootView.findViewById(R.id.tvTopicName);

            // The listener is attached once per holder rather than on every bind, so recycled
            // holders keep it. The position is read at click time.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item left the
                    // adapter before the click was handled. That value is passed on unchanged, and
                    // a null itemListener throws here.
                    itemListener.onItemClick(getAdapterPosition());
                }
            });

        }

        public void setData(Topic topic, int position) {
        }

        private void setDataInView(String savedPosition, int position, String topicName) {
            // The saved position is compared as text with position's decimal form, so "12" matches
            // position 12. A null savedPosition throws.
            if (savedPosition.equalsIgnoreCase(String.valueOf(position))) {
                tvTopicName.setText(Html.fromHtml("<b><font color=\"#91278F\">" + topicName + "</font><b>"));
            } else {
                tvTopicName.setText(Html.fromHtml(topicName));
            }
        }
    }


    public TopicListenAdapter(Context context, List<Topic> topicList, TopicListenAdapter.ItemListener itemListener) {
        this.context = context;
        this.topicList = topicList;
        // Each adapter instance builds its own DatabaseManager from the context it was given.
        this.databaseManager = new DatabaseManager(context);
        this.itemListener = itemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_expand_layout, parent, false);
        return new TopicListenAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The icon is set on every bind, so a recycled holder always shows it.
        holder.iconItemNext.setImageResource(R.drawable.next);
        holder.setData(topicList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // The count is the list size. A null topicList throws here.
        return topicList.size();
    }


}
