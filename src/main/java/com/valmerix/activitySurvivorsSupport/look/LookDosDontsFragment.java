/*
 * Builds a screen with a header, a second paragraph and three vertical lists. onCreateView
 * inflates fragment_look_dos_donts and fills every view before returning it. Each list gets its
 * ItemImage items from a new GBVDataList made from the host activity, and is shown through a
 * LookAdapter with its own type string: "DOS" for the first, "DONTS" for the second and "1" for
 * the third. Every click listener has an empty body, so tapping a row does nothing.
 */
package com.valmerix.activitySurvivorsSupport.look;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activitySurvivorsSupport.look.adapter.LookAdapter;
import com.valmerix.helper.GBVDataList;
import com.valmerix.model.ItemImage;

import java.util.List;

public class LookDosDontsFragment extends Fragment {

    /**
     * Set in onCreateView before initView runs. Every findViewById call below reads from it, so
     * those calls need that order.
     */
    private View rootView;

    private TextView tvHeader1;
    private TextView tvSecondPara;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container. Passing the container still lets the layout params from the XML take
        // effect.
        rootView = inflater.inflate(R.layout.fragment_look_dos_donts, container, false);
        initView();
        return rootView;
    }


    private void initView() {
        tvHeader1 = rootView.findViewById(R.id.tvHeader1);
        tvSecondPara = rootView.findViewById(R.id.tvSecondPara);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView1 = rootView.findViewById(R.id.recyclerView1);
        recyclerView2 = rootView.findViewById(R.id.recyclerView2);

        // Runs only after all five view fields are assigned, because the setters below dereference
        // them.
        setDataInView();
    }

    private void setDataInView() {
        // getString needs the fragment to be attached, which holds while onCreateView runs.
        tvHeader1.setText(getString(R.string.tvLookTitleString));
        tvSecondPara.setText(getString(R.string.tvLookSecondParaString));

        // The three lists are filled in order and do not depend on one another. Each one builds
        // its own GBVDataList.
        setDataInRecyclerView();
        setDataInRecyclerView1();
        setDataInRecyclerView2();

    }

    private void setDataInRecyclerView2() {
        // getActivity() is non-null here because this runs inside onCreateView while the fragment
        // is attached.
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> itemList = gbvDataList.getLookActivityItemRecyclerView2();

        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size.
        // Turning nested scrolling off keeps the list from taking part in nested scrolling with a
        // parent.
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView2.setNestedScrollingEnabled(false);
        // Type "1" is passed for the third list. The click callback has an empty body.
        LookAdapter topicAdapter = new LookAdapter(getActivity(), "1", itemList, new LookAdapter.ItemListener() {
            @Override
            public void onItemClick(final int position) {
            }
        });
        recyclerView2.setAdapter(topicAdapter);
    }

    private void setDataInRecyclerView1() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> itemList = gbvDataList.getLookActivityItemRecyclerView1();

        recyclerView1.setHasFixedSize(true);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView1.setNestedScrollingEnabled(false);
        // The second list is built with type "DONTS".
        LookAdapter topicAdapter = new LookAdapter(getActivity(), "DONTS", itemList, new LookAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView1.setAdapter(topicAdapter);
    }

    private void setDataInRecyclerView() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> itemList = gbvDataList.getLookActivityItemRecyclerView();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // The first list is built with type "DOS". Apart from the data source and the view, it is
        // set up the same way as the other two.
        LookAdapter topicAdapter = new LookAdapter(getActivity(), "DOS", itemList, new LookAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView.setAdapter(topicAdapter);
    }
}
