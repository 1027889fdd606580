/*
 * Shows a step-by-step guidance page: a step header, a first paragraph, four section headers and
 * one detail text, all parsed from HTML string resources. Four vertical lists, each with its own
 * GBVDataList getter, are then filled through LinkAdapter, all with type "1". The order is inflate
 * in onCreateView, look up views, set the text, then build the lists, so every view reference is
 * set before it is used.
 */
package com.valmerix.activitySurvivorsSupport.link;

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
import com.valmerix.activitySurvivorsSupport.link.adapter.LinkAdapter;
import com.valmerix.helper.GBVDataList;
import com.valmerix.model.ItemImage;

import java.util.List;

public class LinkStepByStepFragment extends Fragment {

    /**
     * Set in onCreateView before initView, which looks up all eleven views through it.
     */
    private View rootView;
    private TextView tvFirstPara, tvStepHeader;
    private TextView tvHeader1, tvHeader2, tvHeader3, tvHeader4, tvHeader4Detail;
    private RecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4;

    /**
     * Fragments are recreated through a public no-argument constructor, so this one has to stay.
     */
    public LinkStepByStepFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment framework adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_link_step_by_step, container, false);
        initView();
        return rootView;
    }

    /**
     * Every lookup must finish before setDataInView, which writes to all seven text views and four
     * lists.
     */
    private void initView() {
        tvStepHeader = rootView.findViewById(R.id.tvStepHeader);
        tvFirstPara = rootView.findViewById(R.id.tvFirstPara);
        tvHeader1 = rootView.findViewById(R.id.tvHeader1);
        tvHeader2 = rootView.findViewById(R.id.tvHeader2);
        tvHeader3 = rootView.findViewById(R.id.tvHeader3);
        tvHeader4 = rootView.findViewById(R.id.tvHeader4);
        tvHeader4Detail = rootView.findViewById(R.id.tvHeader4Detail);
        recyclerView1 = rootView.findViewById(R.id.recyclerView1);
        recyclerView2 = rootView.findViewById(R.id.recyclerView2);
        recyclerView3 = rootView.findViewById(R.id.recyclerView3);
        recyclerView4 = rootView.findViewById(R.id.recyclerView4);
        setDataInView();
    }

    private void setDataInView() {
        // Each string resource goes through Html.fromHtml, so tags in the text show as formatting
        // instead of raw markup.
        tvStepHeader.setText(Html.fromHtml(getString(R.string.stepByStepGuidance)));
        tvFirstPara.setText(Html.fromHtml(getString(R.string.tvLinkHeaderFirstPara)));
        tvHeader1.setText(Html.fromHtml(getString(R.string.tvLinkHeader1)));
        tvHeader2.setText(Html.fromHtml(getString(R.string.tvLinkHeader2)));
        tvHeader3.setText(Html.fromHtml(getString(R.string.tvLinkHeader3)));
        tvHeader4.setText(Html.fromHtml(getString(R.string.tvLinkHeader4)));
        tvHeader4Detail.setText(Html.fromHtml(getString(R.string.tvLinkHeader4Detail)));

        // The four lists are built one after another with identical setup, each from its own data
        // getter.
        setDataInRecyclerView1();
        setDataInRecyclerView2();
        setDataInRecyclerView3();
        setDataInRecyclerView4();

    }

    private void setDataInRecyclerView1() {
        // A new GBVDataList is built for each list, with the hosting activity as its context.
        List<ItemImage> itemList = new GBVDataList(getActivity()).getLinkStepItemRecyclerView1();
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the list moves with the surrounding layout instead of
        // scrolling on its own.
        recyclerView1.setNestedScrollingEnabled(false);
        // Every list on this page passes type "1", the same value as the third list on the dos and
        // don'ts page.
        LinkAdapter adapter = new LinkAdapter(getActivity(), "1", itemList, new LinkAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView1.setAdapter(adapter);
    }

    private void setDataInRecyclerView2() {
        // Second list: same setup as the first, reading getLinkStepItemRecyclerView2.
        List<ItemImage> itemList = new GBVDataList(getActivity()).getLinkStepItemRecyclerView2();
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView2.setNestedScrollingEnabled(false);
        LinkAdapter adapter = new LinkAdapter(getActivity(), "1", itemList, new LinkAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView2.setAdapter(adapter);

    }

    private void setDataInRecyclerView3() {
        // Third list: same setup, reading getLinkStepItemRecyclerView3.
        List<ItemImage> itemList = new GBVDataList(getActivity()).getLinkStepItemRecyclerView3();
        recyclerView3.setHasFixedSize(true);
        recyclerView3.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView3.setNestedScrollingEnabled(false);
        LinkAdapter adapter = new LinkAdapter(getActivity(), "1", itemList, new LinkAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView3.setAdapter(adapter);
    }

    private void setDataInRecyclerView4() {
        // Fourth list: same setup, reading getLinkStepItemRecyclerView4; it sits in the layout
        // alongside tvHeader4 and tvHeader4Detail.
        List<ItemImage> itemList = new GBVDataList(getActivity()).getLinkStepItemRecyclerView4();
        recyclerView4.setHasFixedSize(true);
        recyclerView4.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView4.setNestedScrollingEnabled(false);
        LinkAdapter adapter = new LinkAdapter(getActivity(), "1", itemList, new LinkAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView4.setAdapter(adapter);
    }
}
