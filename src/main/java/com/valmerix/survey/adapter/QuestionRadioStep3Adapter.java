/*
 * Lists the step-3 questions, each row showing the question text above a nested single-choice list
 * of its options. Each bind creates an OptionRadioAdapter over the bound Step3's option list.
 * Selections are therefore stored directly on the Step3 objects the caller passed in. The outer
 * list only arranges questions and holds no selection state of its own.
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
import com.valmerix.survey.model.Option;
import com.valmerix.survey.model.Step3;

import java.util.List;

public class QuestionRadioStep3Adapter extends RecyclerView.Adapter<QuestionRadioStep3Adapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference; nested adapters write the selections onto these objects.
     */
    private List<Step3> list;
    private List<Option> optionList;

    public QuestionRadioStep3Adapter(Context context, List<Step3> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step_radio_list, parent, false);
        return new MyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each row sets its own question text from the bound Step3.
        holder.tvText.setText(list.get(position).getQuestion());

        //setting options list in recycler view
        holder.recyclerView.setHasFixedSize(true);
        // A new layout manager on each bind replaces the one left on the recycled row.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.recyclerView.setNestedScrollingEnabled(false);
        //setting adapter
        OptionRadioAdapter optionRadioAdapter = new OptionRadioAdapter(context, list.get(position).getOptions(), new OptionRadioAdapter.ItemListener() {
            @Override
            public void onItemClick(int pos) {
                // Only logs the chosen option's text.
                Log.e("onItemClick: ", list.get(position).getOptions().get(pos).getOption());
            }
        });
        holder.recyclerView.setAdapter(optionRadioAdapter);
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
