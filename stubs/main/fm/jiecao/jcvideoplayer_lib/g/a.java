// Stand-in for an obfuscated layout-dialog helper: a framework Dialog showing one layout, set up by convert().
package fm.jiecao.jcvideoplayer_lib.g;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public abstract class a {
    private final Dialog dialog;
    private final View view;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private float dim = 0.5f;
    private int gravity = Gravity.CENTER;

    public a(Context context, int layoutId) {
        dialog = new Dialog(context);
        view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public abstract void convert(b holder);

    public a setWidth(int width) {
        this.width = width;
        return this;
    }

    public a backgroundLight(double light) {
        dim = (float) (1 - light);
        return this;
    }

    public a fromBottom() {
        gravity = Gravity.BOTTOM;
        return this;
    }

    public a setCancelAble(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public a showDialog() {
        convert(new b(view));
        dialog.setContentView(view);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width;
        params.dimAmount = dim;
        params.gravity = gravity;
        dialog.getWindow().setAttributes(params);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
