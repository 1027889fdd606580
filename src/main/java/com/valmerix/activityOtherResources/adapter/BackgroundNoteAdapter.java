/*
 * Shows a list of ItemImage rows in a RecyclerView, where a type string fixed at construction
 * picks one of three row layouts for every row. Type "1" fills a header and a text, "2" an arrow
 * icon and a text, and "3" a header and three texts. The same type check runs in
 * onCreateViewHolder to inflate, in MyViewHolder to look up views, and in onBindViewHolder to fill
 * them, so all three branches must agree on which views each layout has. Each text value goes
 * through Html.fromHtml before display.
 */
package com.valmerix.activityOtherResources.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.model.ItemImage;

import java.util.List;

public class BackgroundNoteAdapter extends RecyclerView.Adapter<BackgroundNoteAdapter.MyViewHolder> {
    private Context context;
    private List<ItemImage> itemList;
    /**
     * Layout selector "1", "2" or "3", compared without case; it applies to every row, since
     * getItemViewType is not overridden and viewType is ignored.
     */
    private String type;
    /**
     * Holds the most recently inflated row view; onCreateViewHolder assigns it and returns it
     * straight away.
     */
    private View itemView;
    private BackgroundNoteAdapter.ItemListener listener;

    public interface ItemListener {
        void onItemClick(int position);
    }

    public BackgroundNoteAdapter(Context context,String type, List<ItemImage> itemList, BackgroundNoteAdapter.ItemListener listener) {
        this.context = context;
        this.itemList = itemList;
        this.listener = listener;
        this.type = type;
    }

    /**
     * Only the views that belong to the current type's layout are looked up; the others stay null,
     * so onBindViewHolder must touch only that same set.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvHeader;
        private TextView tvText;
        private TextView tvText1;
        private TextView tvText2;
        private ImageView imgIcon;

        public MyViewHolder(View view) {
            super(view);

            if (type.equalsIgnoreCase("1")){
                tvHeader = view.findViewById(R.id.tvHeader);
                tvText = view.findViewById(R.id.tvText);
            } else if (type.equalsIgnoreCase("2")){
                imgIcon = view.findViewById(R.id.imgIcon);
                tvText = view.findViewById(R.id.tvText);
            } else if (type.equalsIgnoreCase("3")){
                tvHeader = view.findViewById(R.id.tvHeader);
                tvText = view.findViewById(R.id.tvText);
                tvText1 = view.findViewById(R.id.tvText1);
                tvText2 = view.findViewById(R.id.tvText2);
            }
        }
    }

    @Override
    public BackgroundNoteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (type.equalsIgnoreCase("1")){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_background_note, parent, false);
        } else if (type.equalsIgnoreCase("2")){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_survivor_perspective, parent, false);
        } else if (type.equalsIgnoreCase("3")){
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_background_note_key, parent, false);
        }
        return new BackgroundNoteAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BackgroundNoteAdapter.MyViewHolder viewHolder, final int position) {
        if (type.equalsIgnoreCase("1")){
            // Order number is shown as HTML, so for example "<b>1</b>" shows a bold 1 in the
            // header.
            viewHolder.tvHeader.setText(Html.fromHtml(itemList.get(position).getOrderNumber()));
            viewHolder.tvText.setText(Html.fromHtml(itemList.get(position).getTopicName()));
        } else if (type.equalsIgnoreCase("2")){
            // Icon is the same fixed drawable on every row; only the text comes from the item.
            viewHolder.imgIcon.setImageResource(R.drawable.icon_arrow);
            viewHolder.tvText.setText(Html.fromHtml(itemList.get(position).getTopicName()));
        } else if (type.equalsIgnoreCase("3")){
            viewHolder.tvHeader.setText(Html.fromHtml(itemList.get(position).getOrderNumber()));
            viewHolder.tvText.setText(Html.fromHtml(itemList.get(position).getTopicName()));
            // Type 3 rows add the two sub-name fields beneath the header and topic name.
            viewHolder.tvText1.setText(Html.fromHtml(itemList.get(position).getTopicSubName()));
            viewHolder.tvText2.setText(Html.fromHtml(itemList.get(position).getTopicSubName1()));
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list passed in, so later changes to that list show only after a
        // notify call.
        return itemList.size();
    }
}
