/*
 * Shows a list of Language objects as rows inflated from item_language, one name per row in
 * tvLanguageName. The caller passes in the list and a listener. Each row's click hands its adapter
 * position back to that listener, and the caller maps the position to its own list.
 */
package com.valmerix.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.model.Language;

import java.util.List;

/**
 * A row per language name on the language sheet; a tap reports the row's position.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.MyViewHolder> {
    private Context context;
    private List<Language> languageList;
    /**
     * onClick calls this with no null check, so it must be non-null whenever a row can be tapped.
     */
    private LanguageAdapter.ItemListener listener;

    public interface ItemListener {        //Item Click Listener
        void onItemClick(int position);
    }

    public LanguageAdapter(Context context, List<Language> languageList, LanguageAdapter.ItemListener listener) {
        this.context = context;
        this.languageList = languageList;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLanguageName;

        public MyViewHolder(View v) {
            super(v);
            tvLanguageName = v.findViewById(R.id.tvLanguageName);
            // The position is read at click time, so a recycled holder reports the row it shows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
                    // removed or a layout is pending, and the listener gets it unchanged.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    @Override
    public LanguageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);
        return new LanguageAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        // The position indexes languageList directly, and getItemCount keeps it in range.
        viewHolder.tvLanguageName.setText(languageList.get(position).getLanguageName());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return languageList.size();
    }
}
