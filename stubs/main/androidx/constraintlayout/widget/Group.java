// Stand-in for AndroidX ConstraintLayout's Group: shows or hides the views its constraint_referenced_ids name.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Group extends View {
    private int[] referencedIds = new int[0];

    public Group(Context context) {
        super(context);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            String ids = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "constraint_referenced_ids");
            if (ids != null) {
                String[] names = ids.split(",");
                referencedIds = new int[names.length];
                for (int i = 0; i < names.length; i++) {
                    String name = names[i].trim();
                    referencedIds[i] = name.startsWith("@") ? Integer.parseInt(name.substring(1))
                            : context.getResources().getIdentifier(name, "id", context.getPackageName());
                }
            }
        }
    }

    public int[] getReferencedIds() {
        return referencedIds.clone();
    }

    public void setReferencedIds(int[] ids) {
        referencedIds = ids.clone();
        applyVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        applyVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyVisibility();
    }

    private void applyVisibility() {
        // Works under any ViewGroup parent, whereas AndroidX Group changes the referenced views
        // only when its parent is a ConstraintLayout.
        if (!(getParent() instanceof ViewGroup) || referencedIds == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int id : referencedIds) {
            View view = parent.findViewById(id);
            if (view != null) {
                view.setVisibility(getVisibility());
            }
        }
    }
}
