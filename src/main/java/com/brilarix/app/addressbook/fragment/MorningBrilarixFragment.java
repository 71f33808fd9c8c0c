// Placeholder for the messages area's first-commit MorningBrilarixFragment (pending/): only the member web's bridge calls.
package com.brilarix.app.addressbook.fragment;

import androidx.fragment.app.Fragment;

public class MorningBrilarixFragment extends Fragment {
    public void loadPage(String url) {
    }
}
