/*
 * Frame that shows a person's face picture with a follow marker. The merged layout supplies the
 * face and marker image views. setFace loads the URL with Glide and falls back to a gender-based
 * image if loading fails. A click then opens a preview of the URL, or of that fallback image when
 * no usable URL is given. setAttention only toggles the marker's visibility.
 */
package com.brilarix.app.addressbook.contacts.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.jalnotix.image.ImagePreview;

public class FaceView extends FrameLayout {

    private ImageView faceImage;
    private ImageView attentionImage;

    public FaceView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Only exact lowercase "f" and "m" pick a gendered image; null or any other value gives the
     * generic face.
     */
    public static int getFaceRes(String gender) {
        final int faceRes;
        if (gender == null) faceRes = R.mipmap.icon_user_face;
        else if (gender.equals("f")) faceRes = R.mipmap.img_face_femail;
        else if (gender.equals("m")) faceRes = R.mipmap.img_face_mail;
        else faceRes = R.mipmap.icon_user_face;
        return faceRes;
    }

    private void initView() {
        // Inflated with attachToRoot true, so the layout's views become children of this frame and
        // findViewById reaches them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_merge_face_contacts, this, true);
        faceImage = findViewById(R.id.civFace);
        attentionImage = findViewById(R.id.ivAttention);
    }

    public void setFace(String facePicUrl, String gender) {
        int faceRes = getFaceRes(gender);
        Glide.with(getContext().getApplicationContext())
                .load(facePicUrl)
                .error(faceRes)
                .into(faceImage);
        final Object loadPath;
        // Null, empty or the literal no-picture text makes the preview show the fallback resource
        // instead of a URL.
        if (facePicUrl == null || facePicUrl.isEmpty() || "暂无".equals(facePicUrl))
            loadPath = faceRes;
        else loadPath = facePicUrl;

        // Replaces any earlier click listener, so each setFace call rebinds the preview to the
        // latest picture.
        setOnClickListener(v -> {
            Tracker.onClick(v);
            ImagePreview.show(loadPath, null);
        });
    }

    public void setAttention(boolean hasAttention) {
        attentionImage.setVisibility(hasAttention ? VISIBLE : GONE);
    }


    public FaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both other constructors chain here, so the child views exist before setFace or
        // setAttention is called.
        initView();
    }
}
