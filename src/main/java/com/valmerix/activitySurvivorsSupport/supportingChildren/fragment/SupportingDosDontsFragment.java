/*
 * Builds the do's and don'ts screen by inflating one layout, looking up eleven RecyclerViews in it
 * and filling each in turn. Control runs onCreateView, then initView, then setDataInView, which
 * calls one setter per list. Every setter creates its own GBVDataList from the host activity,
 * takes one item list from it, gives the view a vertical LinearLayoutManager with nested scrolling
 * off, and attaches a LookAdapter, ListenAdapter or LinkAdapter. The state kept across lifecycle
 * calls is the inflated root view, the list fields and the analytics instance, which onResume uses
 * to report the screen name.
 */
package com.valmerix.activitySurvivorsSupport.supportingChildren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.activitySurvivorsSupport.link.adapter.LinkAdapter;
import com.valmerix.activitySurvivorsSupport.listen.adapter.ListenAdapter;
import com.valmerix.activitySurvivorsSupport.look.adapter.LookAdapter;
import com.valmerix.helper.GBVDataList;
import com.valmerix.helper.Helper;
import com.valmerix.model.ItemImage;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * Shows the children and adolescents do's and don'ts as eleven vertical lists in one layout. Each
 * list gets its own layout manager, its own data from GBVDataList and one of three adapters, with
 * a "DOS", "DONTS" or (for one list) "2" style tag passed as the adapter's second argument.
 */
public class SupportingDosDontsFragment extends Fragment {

    /**
     * Set in onCreateView and read in onResume; the fragment lifecycle runs onCreateView before
     * onResume, so the field is assigned by the time the screen name is reported.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Inflated view that every findViewById lookup in initView searches; it must be assigned
     * before initView runs.
     */
    private View rootView;
    /**
     * Four lists shown through LookAdapter, alternating between the "DOS" and "DONTS" tags.
     */
    private RecyclerView recyclerView, recyclerView1, recyclerView2, recyclerView3;
    /**
     * Two lists shown through ListenAdapter, one tagged "DOS" and one "DONTS".
     */
    private RecyclerView recyclerViewListen1, recyclerViewListen2;
    /**
     * Filled through LinkAdapter, with the "DOS", "2" and "DONTS" tags in that order.
     */
    private RecyclerView recyclerViewComfort1, recyclerViewComfort2, recyclerViewComfort3;
    /**
     * Two lists filled through LinkAdapter with the "DOS" and "DONTS" tags.
     */
    private RecyclerView recyclerViewLink1, recyclerViewLink2;

    /**
     * The framework recreates fragments by calling a public no-argument constructor, so setup
     * belongs in the lifecycle methods rather than here.
     */
    public SupportingDosDontsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates without attaching to the container (the final false), because the fragment manager
     * adds the returned view itself; the analytics instance and all lists are set up before the
     * view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_supporting_dos_donts, container, false);

        // Obtain the Firebase Analytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // Must follow the inflate call, because initView searches rootView for the list views.
        initView();

        return rootView;
    }

    /**
     * Runs on every return to the foreground, not only the first display, so the screen name is
     * reported each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Helper.setScreenName(mFirebaseAnalytics,"Supporting Children and Adolescents - Do's, Don'ts and What to Say");
    }

    private void initView(){

        // If the layout lacks any of these ids, findViewById returns null and the matching setter
        // below throws a NullPointerException on its first call.
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView1 = rootView.findViewById(R.id.recyclerView1);
        recyclerView2 = rootView.findViewById(R.id.recyclerView2);
        recyclerView3 = rootView.findViewById(R.id.recyclerView3);
        recyclerViewListen1 = rootView.findViewById(R.id.recyclerViewListen1);
        recyclerViewListen2 = rootView.findViewById(R.id.recyclerViewListen2);
        recyclerViewComfort1 = rootView.findViewById(R.id.recyclerViewComfort1);
        recyclerViewComfort2 = rootView.findViewById(R.id.recyclerViewComfort2);
        recyclerViewComfort3 = rootView.findViewById(R.id.recyclerViewComfort3);
        recyclerViewLink1 = rootView.findViewById(R.id.recyclerViewLink1);
        recyclerViewLink2 = rootView.findViewById(R.id.recyclerViewLink2);


        // Runs only after all eleven lookups, since each setter reads one of the fields assigned
        // above.
        setDataInView();
    }

    /**
     * The Comfort setters run before the Link setters even though they are declared after them;
     * each setter writes only its own view field, so these calls do not depend on one another.
     */
    private void setDataInView(){

        setDataInRecyclerView();
        setDataInRecyclerView1();
        setDataInRecyclerView2();
        setDataInRecyclerView3();
        setDataInRecyclerViewListen1();
        setDataInRecyclerViewListen2();
        setDataInRecyclerViewComfort1();
        setDataInRecyclerViewComfort2();
        setDataInRecyclerViewComfort3();
        setDataInRecyclerViewLink1();
        setDataInRecyclerViewLink2();
    }

    /**
     * First do's list: takes the do's items for supporting children and shows them through
     * LookAdapter with the "DOS" tag.
     */
    private void setDataInRecyclerView() {
        // A new GBVDataList is built from the host activity in each of the eleven setters; none is
        // kept in a field or shared between lists.
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> supportChildFragmentDosItemRecycler = gbvDataList.getSupportChildFragmentDosItemRecycler();
        // Tells the RecyclerView that adapter content changes won't alter its own size, so it can
        // skip a full relayout on item updates.
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Turns off nested scrolling for this list so it passes no nested-scroll events to an
        // enclosing scrolling parent; the same setting is applied to every list here.
        recyclerView.setNestedScrollingEnabled(false);
        // specify an adapter
        LookAdapter mAdapter = new LookAdapter(getActivity(), "DOS", supportChildFragmentDosItemRecycler,
                new LookAdapter.ItemListener() {
                    @Override
                    public void onItemClick(int postion) {

                    }

                });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Don'ts counterpart of the first list: same setup, with the don'ts items and the "DONTS" tag.
     */
    private void setDataInRecyclerView1() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> supportChildFragmentDontsItemRecycler = gbvDataList.getSupportChildFragmentDontsItemRecycler();
        recyclerView1.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(mLayoutManager);
        recyclerView1.setNestedScrollingEnabled(false);
        // specify an adapter
        LookAdapter mAdapter = new LookAdapter(getActivity(), "DONTS", supportChildFragmentDontsItemRecycler,
                new LookAdapter.ItemListener() {
                    @Override
                    public void onItemClick(int postion) {

                    }

                });
        recyclerView1.setAdapter(mAdapter);
    }

    /**
     * Third LookAdapter list, fed from getLookChildActivityItemRecycler and tagged "DOS".
     */
    private void setDataInRecyclerView2() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> lookChildActivityItemRecycler = gbvDataList.getLookChildActivityItemRecycler();
        recyclerView2.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(mLayoutManager);
        recyclerView2.setNestedScrollingEnabled(false);
        // specify an adapter
        LookAdapter mAdapter = new LookAdapter(getActivity(), "DOS", lookChildActivityItemRecycler,
                new LookAdapter.ItemListener() {
                    @Override
                    public void onItemClick(int postion) {

                    }

                });
        recyclerView2.setAdapter(mAdapter);
    }

    /**
     * Fourth LookAdapter list; its data getter ends in 1 and its tag is "DONTS", pairing it with
     * the list above.
     */
    private void setDataInRecyclerView3() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> lookChildActivityItemRecycler1 = gbvDataList.getLookChildActivityItemRecycler1();
        recyclerView3.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView3.setLayoutManager(mLayoutManager);
        recyclerView3.setNestedScrollingEnabled(false);
        // specify an adapter
        LookAdapter mAdapter = new LookAdapter(getActivity(), "DONTS", lookChildActivityItemRecycler1,
                new LookAdapter.ItemListener() {
                    @Override
                    public void onItemClick(int postion) {

                    }

                });
        recyclerView3.setAdapter(mAdapter);
    }

    /**
     * Uses ListenAdapter and its own ItemListener type; the remaining steps match the Look
     * setters.
     */
    private void setDataInRecyclerViewListen1() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> listenChildActivityItemRecycler = gbvDataList.getListenChildActivityItemRecycler();
        recyclerViewListen1.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewListen1.setLayoutManager(mLayoutManager);
        recyclerViewListen1.setNestedScrollingEnabled(false);
        // specify an adapter
        ListenAdapter mAdapter = new ListenAdapter(getActivity(), "DOS", listenChildActivityItemRecycler, new ListenAdapter.ItemListener() {
            @Override
            public void onItemClick(int postion) {

            }
        });
        recyclerViewListen1.setAdapter(mAdapter);
    }

    /**
     * "DONTS" counterpart of the Listen list above, fed from the getter ending in 1.
     */
    private void setDataInRecyclerViewListen2() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> listenChildActivityItemRecycler1 = gbvDataList.getListenChildActivityItemRecycler1();
        recyclerViewListen2.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewListen2.setLayoutManager(mLayoutManager);
        recyclerViewListen2.setNestedScrollingEnabled(false);
        // specify an adapter
        ListenAdapter mAdapter = new ListenAdapter(getActivity(), "DONTS", listenChildActivityItemRecycler1, new ListenAdapter.ItemListener() {
            @Override
            public void onItemClick(int postion) {

            }
        });
        recyclerViewListen2.setAdapter(mAdapter);
    }

    /**
     * First LinkAdapter list, tagged "DOS"; the same adapter class also serves the three Comfort
     * lists below.
     */
    private void setDataInRecyclerViewLink1() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> linkChildActivityItemRecycler1 = gbvDataList.getLinkChildActivityItemRecycler1();
        recyclerViewLink1.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewLink1.setLayoutManager(mLayoutManager);
        recyclerViewLink1.setNestedScrollingEnabled(false);
        // specify an adapter
        LinkAdapter mAdapter = new LinkAdapter(getActivity(), "DOS", linkChildActivityItemRecycler1, new LinkAdapter.ItemListener() {
            @Override
            public void onItemClick(int postion) {

            }
        });
        recyclerViewLink1.setAdapter(mAdapter);
    }

    /**
     * Second Link list, tagged "DONTS" and fed from getLinkChildActivityItemRecycler2.
     */
    private void setDataInRecyclerViewLink2() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> linkChildActivityItemRecycler2 = gbvDataList.getLinkChildActivityItemRecycler2();
        recyclerViewLink2.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewLink2.setLayoutManager(mLayoutManager);
        recyclerViewLink2.setNestedScrollingEnabled(false);
        // specify an adapter
        LinkAdapter mAdapter = new LinkAdapter(getActivity(), "DONTS", linkChildActivityItemRecycler2, new LinkAdapter.ItemListener() {
            @Override
            public void onItemClick(int postion) {

            }
        });
        recyclerViewLink2.setAdapter(mAdapter);
    }


    /**
     * The Comfort lists reuse LinkAdapter with LinkAdapter.ItemListener; this first one is tagged
     * "DOS".
     */
    private void setDataInRecyclerViewComfort1() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> comfortChildActivityItemRecycler1 = gbvDataList.getComfortChildActivityItemRecycler1();
        recyclerViewComfort1.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewComfort1.setLayoutManager(mLayoutManager);
        recyclerViewComfort1.setNestedScrollingEnabled(false);
        // specify an adapter
        LinkAdapter mAdapter = new LinkAdapter(getActivity(),"DOS", comfortChildActivityItemRecycler1, new LinkAdapter.ItemListener() {
            @Override
            public void onItemClick(int postion) {

            }
        });
        recyclerViewComfort1.setAdapter(mAdapter);
    }


    /**
     * The only list in the fragment whose tag is "2" rather than "DOS" or "DONTS"; its items come
     * from getComfortChildActivityItemRecycler2.
     */
    private void setDataInRecyclerViewComfort2() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> comfortChildActivityItemRecycler2 = gbvDataList.getComfortChildActivityItemRecycler2();
        recyclerViewComfort2.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewComfort2.setLayoutManager(mLayoutManager);
        recyclerViewComfort2.setNestedScrollingEnabled(false);
        // specify an adapter
        LinkAdapter mAdapter = new LinkAdapter(getActivity(),"2", comfortChildActivityItemRecycler2, new LinkAdapter.ItemListener() {
            @Override
            public void onItemClick(int postion) {

            }
        });
        recyclerViewComfort2.setAdapter(mAdapter);
    }

    /**
     * Last list filled by setDataInView; tagged "DONTS", like the closing list of the Look, Listen
     * and Link groups.
     */
    private void setDataInRecyclerViewComfort3() {
        GBVDataList gbvDataList = new GBVDataList(getActivity());
        List<ItemImage> comfortChildActivityItemRecycler3 = gbvDataList.getComfortChildActivityItemRecycler3();
        recyclerViewComfort3.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewComfort3.setLayoutManager(mLayoutManager);
        recyclerViewComfort3.setNestedScrollingEnabled(false);
        // specify an adapter
        LinkAdapter mAdapter = new LinkAdapter(getActivity(),"DONTS", comfortChildActivityItemRecycler3, new LinkAdapter.ItemListener() {
            @Override
            public void onItemClick(int postion) {

            }
        });
        recyclerViewComfort3.setAdapter(mAdapter);
    }

}
