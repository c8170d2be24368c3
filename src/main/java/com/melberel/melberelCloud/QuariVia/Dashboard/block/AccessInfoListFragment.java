/*
 * Shows one access list, block or VIP as chosen by the fragmentType argument, in a pull-to-refresh
 * RecyclerView whose adapter is refilled by showAccessInfo. The host activity must implement
 * AccessControlListCallback, and it is held from onAttach until onDetach.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.block;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.AccessInfo;

import gd.CollectionUtils;

import app.ui.dispatch2.CallbackDispatcher;

import compat.ThemeResources;

import app.ui.ClientAccessAdapter;

import java.util.List;
import androidx.recyclerview.widget.LinearLayoutManager;

public class AccessInfoListFragment extends Fragment implements ClientAccessAdapter.ClientAccessListener {

    public enum AccessListType {
        BLOCK,
        VIP
    }

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public ClientAccessAdapter adapter;

    public AccessListType fragmentType;
    public AccessControlListCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing Bundle or a value that is not an AccessListType ends in
        // IllegalArgumentException; a missing key only leaves fragmentType null.
        try {
            if (getArguments() == null)
                throw new IllegalStateException("KEY_PARAM");
            fragmentType = (AccessListType) getArguments().get("fragmentType");
        } catch (Exception e) {
            throw new IllegalArgumentException("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_access_info_list, container, false);

        swipeRefreshLayout = view.findViewById(R.id.swipe);
        recyclerView = view.findViewById(R.id.rv);

        Context context = requireContext();
        // Only BLOCK maps to the block adapter; VIP, or a null type, gets the VIP adapter.
        ClientAccessAdapter.ClientAccessType accessType
                = fragmentType == AccessListType.BLOCK ? ClientAccessAdapter.ClientAccessType.BLOCK : ClientAccessAdapter.ClientAccessType.VIP;
        swipeRefreshLayout.setColorSchemeColors(ThemeResources.ColorResolver.getColor(context, R.color.progressbar_color));
        adapter = new ClientAccessAdapter(accessType, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher(this, 18));
        return view;
    }

    /**
     * Replaces the adapter's whole list with info's entries and stops the refresh spinner. It
     * needs onCreateView to have run, since adapter and swipeRefreshLayout are created there.
     */
    public void showAccessInfo(AccessInfo info) {
        List<AccessInfo.ClientAccessInfo> list = info.getList();
        adapter.clients.clear();
        CollectionUtils.addAllTo(list, adapter.clients);
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot receive list callbacks.
        if (context instanceof AccessControlListCallback)
            callback = (AccessControlListCallback) context;
        else throw new RuntimeException(context.toString()
                    + " must implement OnAccessControlListCallback");
    }
}
