// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder: the holder also known by its obfuscated name e_2.
package com.chad.library.adapter.base;

import android.view.View;

import f.f.a.c.a.e_2;

public class BaseViewHolder extends e_2 {
    public BaseViewHolder(View view) {
        super(view);
    }
}
