package com.brilarix.app.addressbook.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

/**
 * PDF 预览: extra "filename" 文件的各页, 标题取 "titleFrom" 或文件名
 */
public class WaitHandlePdfViewActivity extends BasicActivity {
    /** 为 false 时由下载打开, 否则为预览 */
    private static boolean loadFlag = true;

    public static void setLoadFlag(boolean flag) {
        loadFlag = flag;
    }

    public static boolean isLoadFlag() {
        return loadFlag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fileName = getIntent().getStringExtra("filename");
        String titleFrom = getIntent().getStringExtra("titleFrom");
        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText(!TextUtils.isEmpty(titleFrom) ? titleFrom : fileName == null ? "" : new File(fileName).getName());
        pages.addView(title);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(pages);
        setContentView(scrollView);
        if (fileName == null) {
            return;
        }
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(fileName), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView imageView = new ImageView(this);
                    imageView.setImageBitmap(bitmap);
                    pages.addView(imageView);
                }
            }
        } catch (Exception e) {
            TextView error = new TextView(this);
            error.setText("文件打开异常,请重试");
            pages.addView(error);
        }
    }
}
