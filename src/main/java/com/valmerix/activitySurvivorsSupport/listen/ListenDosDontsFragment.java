/*
 * Builds a screen with a header, a second paragraph and three vertical lists. onCreateView
 * inflates the layout and calls initView, which finds every view and then calls setDataInView.
 * setDataInView fills the two texts from HTML string resources and attaches a ListenAdapter to
 * each list. Each list draws its items from a new GBVDataList built on the host activity and
 * passes its own type string: "DOS", "DONTS" or "1". Row clicks have empty handlers, so taps do
 * nothing here.
 */
package com.valmerix.activitySurvivorsSupport.listen;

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
import com.valmerix.activitySurvivorsSupport.listen.adapter.ListenAdapter;
import com.valmerix.helper.GBVDataList;
import com.valmerix.model.ItemImage;

import java.util.List;

public class ListenDosDontsFragment extends Fragment {

    private TextView tvHeader1, tvSecondPara;
    private RecyclerView recyclerView1, recyclerView2, recyclerView3;
    private View rootView;

    public ListenDosDontsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_listen_dos_donts, container, false);
        // Must run after rootView is assigned, because initView calls findViewById on it.
        initView();
        return rootView;
    }

    private void initView() {
        // initialise rootView view
        tvHeader1 = rootView.findViewById(R.id.tvHeader1);
        recyclerView1 = rootView.findViewById(R.id.recyclerView1);
        recyclerView2 = rootView.findViewById(R.id.recyclerView2);
        tvSecondPara = rootView.findViewById(R.id.tvSecondPara);
        recyclerView3 = rootView.findViewById(R.id.recyclerView3);
        // Called last, since filling the views needs every reference above to be set.
        setDataInView();
    }

    private void setDataInView() {
        // String resources hold HTML markup, so they are parsed with Html.fromHtml and tags render
        // as styled text instead of raw characters.
        tvHeader1.setText(Html.fromHtml(getString(R.string.tvLookTitleString)));
        tvSecondPara.setText(Html.fromHtml(getString(R.string.tvLookSecondParaString)));
        setDataInRecyclerView1();
        setDataInRecyclerView2();
        setDataInRecyclerView3();
    }

    private void setDataInRecyclerView1() {
        // Runs during onCreateView while the fragment is attached, so getActivity() gives the host
        // activity for GBVDataList and the layout manager.
        List<ItemImage> itemList = new GBVDataList(getActivity()).getListenActivityItemRecyclerView1();
        // Declares that adapter content changes do not change the RecyclerView's own size, letting
        // it skip re-measuring itself on updates.
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Nested scrolling is turned off so this list does not take scroll gestures for itself
        // inside an enclosing scrolling container.
        recyclerView1.setNestedScrollingEnabled(false);
        // Initialize adapter
        ListenAdapter adapter = new ListenAdapter(getActivity(), "DOS", itemList, new ListenAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView1.setAdapter(adapter);
    }
    private void setDataInRecyclerView2() {
        List<ItemImage> itemList = new GBVDataList(getActivity()).getListenActivityItemRecyclerView2();
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView2.setNestedScrollingEnabled(false);
        // Initialize adapter
        ListenAdapter adapter = new ListenAdapter(getActivity(), "DONTS", itemList, new ListenAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView2.setAdapter(adapter);
    }
    private void setDataInRecyclerView3() {
        List<ItemImage> itemList = new GBVDataList(getActivity()).getListenActivityItemRecyclerView3();
        recyclerView3.setHasFixedSize(true);
        recyclerView3.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView3.setNestedScrollingEnabled(false);
        // Initialize adapter
        ListenAdapter adapter = new ListenAdapter(getActivity(), "1", itemList, new ListenAdapter.ItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        recyclerView3.setAdapter(adapter);
    }


}
