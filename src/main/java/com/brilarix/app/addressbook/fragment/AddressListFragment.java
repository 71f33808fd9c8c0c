/*
 * Shows one level of the organization tree: child organizations in one list and their people in
 * another. Both are loaded by DataManager.loadOrgLevel for the rootId argument, or 0 when there
 * are no arguments. Tapping an organization replaces this fragment with a new instance for that
 * organization and pushes it on the back stack under the org id, so Back returns up a level.
 * Tapping a person hands the employee code to the host activity if it implements
 * EmpDetailListRefreshListener.
 */
package com.brilarix.app.addressbook.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.addbooklist.adapter.AddressbookPersonAdapter;
import com.brilarix.app.addressbook.addbooklist.adapter.OrganizationAdapter;
import com.brilarix.app.addressbook.bean.OrganizationVO;
import com.brilarix.app.addressbook.contacts.manager.DataManager;

/**
 * 组织通讯录列表: 参数 rootId 为组织 id; 点击下级组织进入该组织, 点击人员由宿主显示详情
 */
public class AddressListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_address_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id of the view holding this layout is reused as the container that child levels
        // replace into.
        final ViewGroup container = (ViewGroup) view.getParent();
        RecyclerView orgList = view.findViewById(R.id.rvOrg);
        RecyclerView personList = view.findViewById(R.id.rvPerson);
        final TextView empty = view.findViewById(R.id.tvNoData);
        orgList.setLayoutManager(new LinearLayoutManager(getActivity()));
        personList.setLayoutManager(new LinearLayoutManager(getActivity()));
        final OrganizationAdapter orgAdapter = new OrganizationAdapter();
        final AddressbookPersonAdapter personAdapter = new AddressbookPersonAdapter();
        orgList.setAdapter(orgAdapter);
        personList.setAdapter(personAdapter);
        orgAdapter.setOnItemClickListener((adapter, v, position) -> {
            OrganizationVO org = orgAdapter.getItem(position);
            Bundle args = new Bundle();
            args.putInt("rootId", org.getOrgId());
            AddressListFragment child = new AddressListFragment();
            child.setArguments(args);
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), child)
                    .addToBackStack(String.valueOf(org.getOrgId()))
                    .commit();
        });
        personAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Hosts that do not implement the listener ignore person taps.
            if (getActivity() instanceof EmpDetailFragment.EmpDetailListRefreshListener) {
                ((EmpDetailFragment.EmpDetailListRefreshListener) getActivity()).onShowEmpdetail(personAdapter.getItem(position).getEmpCode());
            }
        });
        // Missing arguments mean the top level, id 0, which is sent as a string.
        int rootId = getArguments() == null ? 0 : getArguments().getInt("rootId");
        // Both lists are filled, and the empty text shows only when both are empty. An empty
        // errMsg shows the no-data text; otherwise the error message is shown.
        DataManager.loadOrgLevel(String.valueOf(rootId), (orgs, emps, errMsg) -> {
            orgAdapter.setNewData(orgs);
            personAdapter.setNewData(emps);
            empty.setVisibility(orgs.isEmpty() && emps.isEmpty() ? View.VISIBLE : View.GONE);
            empty.setText(errMsg.isEmpty() ? "暂无数据" : errMsg);
        });
    }
}
