/*
 * Hosts the system content picker for one round trip and posts the result on EventBus, never
 * through an activity result. The list it posts starts with the previously selected paths whose
 * files still exist. It then adds copies of the newly picked images in the app cache, up to
 * maxSelectNum. The list is sent as its toString text inside a TranObject tagged with the caller's
 * message type. The activity finishes after the picker returns, whether or not anything was
 * picked.
 */
package com.brilarix.app.addressbook.photoSelect.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.brilarix.app.addressbook.message.MessageEnum;
import com.brilarix.app.addressbook.util.TranObject;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: 交给系统图片选择, 选中的图片复制到应用缓存, 连同之前选中的以 "[a, b]" 经 EventBus 发出
 */
public class ImageSelectorActivity extends Activity {
    /**
     * Request code used to match the picker's result in onActivityResult.
     */
    private static final int REQUEST_PICK = 1;

    /**
     * Starts the activity without asking for a result, so callers must listen on EventBus for the
     * TranObject carrying the chosen message type.
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShowCamera,
                             boolean enablePreview, boolean enableCrop, MessageEnum type,
                             boolean multiple, ArrayList<String> selected) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("maxSelectNum", maxSelectNum);
        intent.putExtra("type", type);
        intent.putExtra("multiple", multiple);
        intent.putStringArrayListExtra("selected", selected);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        // Multi-select is requested only when the caller passed multiple = true.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra("multiple", false));
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick posts nothing, but the activity still finishes below.
        if (resultCode == RESULT_OK && data != null) {
            List<String> paths = new ArrayList<>();
            List<String> selected = getIntent().getStringArrayListExtra("selected");
            if (selected != null) {
                for (String path : selected) {
                    // Earlier selections are kept only while their file still exists on disk, so
                    // deleted cache copies drop out.
                    if (new File(path).isFile()) {
                        paths.add(path);
                    }
                }
            }
            List<Uri> uris = new ArrayList<>();
            // Multi-select results arrive as ClipData; a single pick arrives only as getData().
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // Earlier selections count toward the limit. For example, with max 5, three kept paths
            // and four new picks, only the first two copies are added.
            int max = getIntent().getIntExtra("maxSelectNum", 5);
            for (Uri uri : uris) {
                String path = copy(uri);
                if (path != null && paths.size() < max) {
                    paths.add(path);
                }
            }
            TranObject object = new TranObject((MessageEnum) getIntent().getSerializableExtra("type"));
            // List.toString produces "[a, b]", or "[]" when nothing survives, and this text is the
            // entire payload.
            object.setObject(paths.toString());
            EventBus.getDefault().post(object);
        }
        finish();
    }

    private String copy(Uri uri) {
        // Only the last path segment's file-name part is used, and "image" is the fallback when
        // the URI has no segment.
        String name = uri.getLastPathSegment() == null ? "image" : new File(uri.getLastPathSegment()).getName();
        // Copies land in the app cache directory, and FileOutputStream truncates any existing file
        // with the same name.
        File out = new File(getCacheDir(), name);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            out.delete();
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
