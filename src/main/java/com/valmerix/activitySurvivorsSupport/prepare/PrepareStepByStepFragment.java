/*
 * Shows a step-by-step preparation screen. A title, a header and two step titles take HTML text
 * from string resources, and below them sit two vertical lists of ItemImage entries. onCreateView
 * inflates the layout and calls initView, which looks up the views and then fills them through
 * setDataInView. The lookups must come first because the fill methods read the fields they set.
 * Each list gets its data from a new GBVDataList built with the host activity and shows it through
 * its own PrepareActivityAdapter.
 */
package com.valmerix.activitySurvivorsSupport.prepare;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activitySurvivorsSupport.prepare.adapter.PrepareActivityAdapter;
import com.valmerix.helper.GBVDataList;
import com.valmerix.model.ItemImage;

import java.util.List;

public class PrepareStepByStepFragment extends Fragment {

    private TextView tvTitle;
    /**
     * Set in onCreateView and read by initView, so initView must only run after inflation.
     */
    private View rootView;
    private TextView tvStepHeader;
    private TextView tvStep1Title;
    private TextView tvStep2Title;
    private RecyclerView recyclerStep1;
    private RecyclerView recyclerStep2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_prepare_step_by_step, container, false);
        // Runs before the view is returned, so the texts and both lists are already filled when
        // the fragment's view is first shown.
        initView();
        return rootView;
    }

    private void initView() {
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvStepHeader = rootView.findViewById(R.id.tvStepHeader);
        tvStep1Title = rootView.findViewById(R.id.tvStep1Title);
        recyclerStep1 = rootView.findViewById(R.id.recyclerStep1);
        tvStep2Title = rootView.findViewById(R.id.tvStep2Title);

        recyclerStep2 = rootView.findViewById(R.id.recyclerStep2);
        setDataInView();
    }


    private void setDataInView() {
        // Html.fromHtml turns tags in each string resource into styled text instead of showing
        // them literally.
        tvTitle.setText(Html.fromHtml(getString(R.string.stepByStepGuidance)));
        tvStepHeader.setText(Html.fromHtml(getString(R.string.preparationIsKey)));

        tvStep1Title.setText(Html.fromHtml(getString(R.string.beAwareOfAvailable)));
        tvStep2Title.setText(Html.fromHtml(getString(R.string.practiceMakesPerfact)));
        setDataInRecyclerView1();
        setDataInRecyclerView2();
    }

    private void setDataInRecyclerView1() {
        // getActivity() supplies the context for both GBVDataList and the adapter. It is non-null
        // here because this chain runs from onCreateView, while the fragment is attached.
        List<ItemImage> prepareActivityItemRecyclerView1 = new GBVDataList(getActivity()).getPrepareActivityItemRecyclerView1();
        // Tells RecyclerView that adapter changes won't alter its own size, which lets it skip
        // some layout passes.
        recyclerStep1.setHasFixedSize(true);
        recyclerStep1.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Stops the list dispatching its drags as nested scroll events to parent views.
        recyclerStep1.setNestedScrollingEnabled(false);
        PrepareActivityAdapter prepareActivityAdapter = new PrepareActivityAdapter(getActivity(), prepareActivityItemRecyclerView1, new PrepareActivityAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerStep1.setAdapter(prepareActivityAdapter);
    }

    /**
     * Same setup as the first list, but with the second data set from GBVDataList and a separate
     * adapter instance.
     */
    private void setDataInRecyclerView2() {
        List<ItemImage> prepareActivityItemRecyclerView2 = new GBVDataList(getActivity()).getPrepareActivityItemRecyclerView2();
        recyclerStep2.setHasFixedSize(true);
        recyclerStep2.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerStep2.setNestedScrollingEnabled(false);
        PrepareActivityAdapter prepareActivityAdapter = new PrepareActivityAdapter(getActivity(), prepareActivityItemRecyclerView2, new PrepareActivityAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerStep2.setAdapter(prepareActivityAdapter);
    }
}
