/*
 * Lists the step-1 questions, each row showing the question text above its own nested checkbox
 * list of options. Every bind builds a fresh OptionCheckBoxAdapter over that question's option
 * list. Checks made in the nested lists therefore land directly in the Step1 objects passed in.
 * The caller reads them back from that same list.
 */
package com.valmerix.survey.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.survey.model.Step1;

import java.util.List;

public class QuestionCheckBoxAdapter extends RecyclerView.Adapter<QuestionCheckBoxAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; nested adapters change the options of these objects.
     */
    private List<Step1> list;

    public QuestionCheckBoxAdapter(Context context, List<Step1> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step_checkbox_list, parent, false);
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each row sets its own question text from the bound Step1.
        holder.tvText.setText(list.get(position).getQuestion());

        //setting options list in recycler view
        holder.recyclerView.setHasFixedSize(true);
        // A new layout manager is set on every bind, replacing the one left by the row's previous
        // use.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.recyclerView.setNestedScrollingEnabled(false);
        //setting adapter
        OptionCheckBoxAdapter optionCheckBoxAdapter = new OptionCheckBoxAdapter(context, list.get(position).getOptions(), new OptionCheckBoxAdapter.ItemListener() {
            @Override
            public void onItemClick(int pos) {
                // The listener only logs the tapped option's text; the checked state is already
                // changed by the nested adapter.
                Log.e("onItemClick: ", list.get(position).getOptions().get(pos).getOption());
            }
        });
        holder.recyclerView.setAdapter(optionCheckBoxAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvText;
        private final RecyclerView recyclerView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tvText = itemView.findViewById(R.id.tvText);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
