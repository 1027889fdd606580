/*
 * Shows a list of ItemImage entries as rows inflated from item_survivor_perspective, each row with
 * an icon and the topic name rendered as HTML. The type string given to the constructor picks one
 * icon for every row: "DOS", "DONTS" or "1", compared without regard to case. Any other type
 * leaves the freshly inflated views untouched.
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
import com.valmerix.model.ItemImage;

import java.util.List;

public class ListenAdapter extends RecyclerView.Adapter<ListenAdapter.MyViewHolder> {

    /**
     * The context and listener are only stored. Binding uses the parent's context and does not
     * call the listener.
     */
    private Context context;
    private List<ItemImage> itemList;
    private ItemListener listener;
    private String type;

    public interface ItemListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgIcon;
        private TextView tvText;

        public MyViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.imgIcon);
            tvText = view.findViewById(R.id.tvText);
        }
    }


    public ListenAdapter(Context context, String type, List<ItemImage> itemList, ItemListener listener) {
        this.context = context;
        this.itemList = itemList;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_survivor_perspective, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        try {
            // The type is checked again on every bind. A null type throws here, the catch below
            // swallows it, and the holder keeps whatever it showed last.
            if (type.equalsIgnoreCase("DOS")) {
                holder.imgIcon.setImageResource(R.drawable.dos);
                // Html.fromHtml treats the topic name as markup, so tags such as <b> render as
                // styling rather than as literal text. An index past the list's end also lands in
                // the catch.
                holder.tvText.setText(Html.fromHtml(itemList.get(position).getTopicName()));
            } else if (type.equalsIgnoreCase("DONTS")) {
                holder.imgIcon.setImageResource(R.drawable.dont);
                holder.tvText.setText(Html.fromHtml(itemList.get(position).getTopicName()));
            } else if (type.equalsIgnoreCase("1")) {
                holder.imgIcon.setImageResource(R.drawable.icon_arrow);
                holder.tvText.setText(Html.fromHtml(itemList.get(position).getTopicName()));
            }


        } catch (Exception e) {
            // Failures are only printed, so one bad row does not stop the rest of the list from
            // binding.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list passed in. This call is outside the try, so a
        // null list throws here.
        return itemList.size();
    }


}
