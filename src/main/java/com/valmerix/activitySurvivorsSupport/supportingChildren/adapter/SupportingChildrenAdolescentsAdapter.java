/*
 * Adapts a list of ItemImage entries to RecyclerView rows, each showing a fixed arrow icon and the
 * entry's topic name rendered from HTML. Row taps go through ItemListener as the row's adapter
 * position, and the caller looks up the item in its own list. The list is held by reference, so
 * getItemCount and binding always reflect its current contents.
 */
package com.valmerix.activitySurvivorsSupport.supportingChildren.adapter;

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

public class SupportingChildrenAdolescentsAdapter extends RecyclerView.Adapter<SupportingChildrenAdolescentsAdapter.MyViewHolder> {

    private Context context;

    private List<ItemImage> itemList;
    private String type;


    /**
     * Implemented by the host screen and passed to the constructor. It receives only the tapped
     * row's position.
     */
    public interface ItemListener {

        void onItemClick(int position);

    }

    private ItemListener listener;

    public SupportingChildrenAdolescentsAdapter(Context context, List<ItemImage> itemList, ItemListener listener) {
        this.context = context;

        this.itemList = itemList;

        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // so the row's layout parameters are resolved.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_survivor_perspective, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // Any exception during binding is printed and swallowed, so the row keeps whatever its
        // view holder last displayed.
        try {
            final ItemImage item = itemList.get(position);

            holder.imgIcon.setImageResource(R.drawable.icon_arrow);

            // Html.fromHtml turns markup in the topic name into styled text, so names may contain
            // tags.
            holder.tvText.setText(Html.fromHtml(item.getTopicName()));

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {

        private final ImageView imgIcon;
        private final TextView tvText;
        public MyViewHolder(View view) {
            super(view);


            imgIcon = view.findViewById(R.id.imgIcon);
            tvText = view.findViewById(R.id.tvText);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or before it is laid out, and the listener receives that value
                    // unchanged.
                    listener.onItemClick(getAdapterPosition());
                }
            });

        }
    }
}
