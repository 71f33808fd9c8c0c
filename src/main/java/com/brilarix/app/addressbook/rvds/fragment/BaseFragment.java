package com.brilarix.app.addressbook.rvds.fragment;

import androidx.fragment.app.Fragment;

/**
 * 实时位置页面中的 Fragment 基类
 */
public class BaseFragment extends Fragment {
}
