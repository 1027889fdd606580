/*
 * Lists OtherResources entries as rows showing only a title and reports taps back by position.
 * Each holder wires its click listener once when it is created, and on a tap forwards
 * getAdapterPosition() to the ItemListener given to the constructor, so the caller looks the entry
 * up in its own list.
 */
package com.valmerix.activityOtherResources.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.model.OtherResources;

import java.util.List;

public class OtherResourcesAdapter extends RecyclerView.Adapter<OtherResourcesAdapter.MyViewHolder> {
    private Context context;
    private List<OtherResources> otherResourcesList;
    private OtherResourcesAdapter.ItemListener listener;

    public interface ItemListener {        //Item Click Listener
        void onItemClick(int position);
    }

    public OtherResourcesAdapter(Context context,List<OtherResources> otherResourcesList,OtherResourcesAdapter.ItemListener listener){
        this.context = context;
        this.otherResourcesList = otherResourcesList;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;

        public MyViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            // Listener is attached once per holder rather than on each bind, so it reads the
            // position at tap time; once the row has been removed that value can be
            // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    @Override
    public OtherResourcesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_other_resources, parent, false);
        return new OtherResourcesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        // Title is taken straight from the entry and shown as plain text, with no HTML parsing.
        viewHolder.tvTitle.setText(otherResourcesList.get(position).getOtherResourcesTitle());
    }

    @Override
    public int getItemCount() {
        return otherResourcesList.size();
    }
}
