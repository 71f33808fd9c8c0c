/*
 * Shows a banner in its own fragment: it inflates a layout holding a BannerView and, once the view
 * exists, loads it with a params map whose "mouldName" is "contact", the host activity and true.
 * The view is inflated without attaching, and the fragment manager adds it to the container.
 */
package com.brilarix.app.addressbook.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.web_apps.widgets.BannerView;

import java.util.HashMap;

public class ContactBannerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_banner, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BannerView bannerView = view.findViewById(R.id.bannerView);
        HashMap<String, Object> params = new HashMap<>();
        params.put("mouldName", "contact");
        bannerView.load(getActivity(), params, true);
    }
}
