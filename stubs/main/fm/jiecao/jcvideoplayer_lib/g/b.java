// Stand-in for an obfuscated layout-dialog helper's view holder: d = find a view, e = set a click listener, h = show a view.
package fm.jiecao.jcvideoplayer_lib.g;

import android.view.View;

public class b {
    private final View root;

    public b(View root) {
        this.root = root;
    }

    public View d(int id) {
        return root.findViewById(id);
    }

    public b e(int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener);
        return this;
    }

    public b h(int id) {
        root.findViewById(id).setVisibility(View.VISIBLE);
        return this;
    }
}
