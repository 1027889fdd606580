/*
 * Shows a dos and don'ts page: it inflates its layout, sets a header and a second paragraph from
 * string resources, and fills three vertical lists. Each list gets its items from its own
 * GBVDataList getter and its own LinkAdapter, which is given a type string. All setup runs inside
 * onCreateView, so the text and lists are rebuilt each time the fragment's view is created.
 */
package com.valmerix.activitySurvivorsSupport.link;

import android.os.Bundle;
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

public class LinkDosDontsFragment extends Fragment {

    /**
     * Set in onCreateView before initView runs, because every lookup in initView goes through it.
     */
    private View rootView;
    private TextView tvHeader1, tvSecondPara;
    private RecyclerView recyclerView1, recyclerView2, recyclerView3;

    /**
     * Fragments are recreated through a public no-argument constructor, so this one has to stay.
     */
    public LinkDosDontsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_link_dos_donts, container, false);
        // Runs after inflation so rootView already holds the child views that initView looks up.
        initView();
        return rootView;
    }

    private void initView() {
        tvHeader1 = rootView.findViewById(R.id.tvHeader1);
        recyclerView1 = rootView.findViewById(R.id.recyclerView1);
        recyclerView2 = rootView.findViewById(R.id.recyclerView2);
        tvSecondPara = rootView.findViewById(R.id.tvSecondPara);
        recyclerView3 = rootView.findViewById(R.id.recyclerView3);
        setDataInView();
    }

    private void setDataInView() {
        // Both texts come straight from string resources, unlike the step fragment, which parses
        // its strings as HTML.
        tvHeader1.setText(getString(R.string.tvLookTitleString));
        tvSecondPara.setText(getString(R.string.tvLookSecondParaString));
        setDataInRecyclerView1();
        setDataInRecyclerView2();
        setDataInRecyclerView3();
    }

    private void setDataInRecyclerView1() {
        // The hosting activity serves as the context for both the data source and the layout
        // manager.
        List<ItemImage> itemList = new GBVDataList(getActivity()).getLinkActivityItemRecyclerView1();
        // Fixed size tells RecyclerView that changes to the items will not resize the list view
        // itself.
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the list moves with the surrounding layout instead of
        // scrolling on its own.
        recyclerView1.setNestedScrollingEnabled(false);
        // The three lists differ only in their data getter and in the type string given to
        // LinkAdapter: "DOS" here, "DONTS" for the second list and "1" for the third.
        LinkAdapter adapter = new LinkAdapter(getActivity(), "DOS", itemList, new LinkAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView1.setAdapter(adapter);
    }

    private void setDataInRecyclerView2() {
        List<ItemImage> itemList = new GBVDataList(getActivity()).getLinkActivityItemRecyclerView2();
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView2.setNestedScrollingEnabled(false);
        // Same setup as the first list, but with the second getter and the "DONTS" type string.
        LinkAdapter adapter = new LinkAdapter(getActivity(), "DONTS", itemList, new LinkAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView2.setAdapter(adapter);

    }

    private void setDataInRecyclerView3() {
        // Third list, built the same way; its header text is tvSecondPara, set in setDataInView.
        List<ItemImage> itemList = new GBVDataList(getActivity()).getLinkActivityItemRecyclerView3();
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
}
