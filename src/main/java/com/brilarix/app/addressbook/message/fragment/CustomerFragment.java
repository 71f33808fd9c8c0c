/*
 * Runs a feedback form: the user picks a feedback type in a separate list screen, types up to 200
 * characters under a live counter, and attaches pictures through an image selector. The type label
 * and the picked images come back over EventBus. The type arrives as a MessageEvent with code
 * 3013, and the pictures arrive as a bracketed path string inside a TranObject. dealImageStr
 * rebuilds the picture grid with a trailing add tile and refreshes picFiles and picPaths, which
 * the view-contract getters hand out. Submitting checks content and type locally, then defers to
 * the presenter created in initView.
 */
package com.brilarix.app.addressbook.message.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.adapter.NewFeedBackImageAdapter;
import com.brilarix.app.addressbook.bean.MessageEvent;
import com.brilarix.app.addressbook.bean.NewLoadBean;
import com.brilarix.app.addressbook.fragment.base.BaseFragment;
import com.brilarix.app.addressbook.message.MessageEnum;
import com.brilarix.app.addressbook.new_interface.INewFeedBackContracts;
import com.brilarix.app.addressbook.new_presenter.NewFeedBackPresenter;
import com.brilarix.app.addressbook.new_view.NewFeedBackTypeListView;
import com.brilarix.app.addressbook.photoSelect.view.ImageSelectorActivity;
import com.brilarix.app.addressbook.util.AssetCopyUtil;
import com.brilarix.app.addressbook.util.MobileUtil;
import com.brilarix.app.addressbook.util.ToastAlone;
import com.brilarix.app.addressbook.util.TranObject;
import com.brilarix.app.addressbook.view.LoadImageDiaglog;
import com.quamevo.wms.ui.util.AppEnvHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerFragment extends BaseFragment implements INewFeedBackContracts.INewFeedBackView {
	TextView feedTypeView;
	EditText contentEdit;
	TextView suggestCountView;
	GridView picGridView;
	LinearLayout layoutAll;
	ImageView backButton;
	TextView submitButton;
	RelativeLayout rootLayout;

	/**
	 * initView assigns this directly, while setPresenter only fills it when it is still null, so
	 * setPresenter never replaces an existing presenter.
	 */
	INewFeedBackContracts.INewFeedBackPresenter presenter;
	Context context;
	NewFeedBackImageAdapter imageAdapter;

	/**
	 * getFeedBackPicList rewrites both lists together, so entry i of picPaths is the path of
	 * picFiles entry i and of grid position i. onDestroy sets both to null.
	 */
	List<File> picFiles = new ArrayList<>();
	List<String> picPaths = new ArrayList<>();

	/**
	 * Holds a copy of the latest selection and is passed to every ImageSelectorActivity.start
	 * call; it stays null until the first MESSAGE_FEEDBACK_IMAGE event arrives.
	 */
	private ArrayList<String> selectedImagePaths;

	@Override
	public void hideLoading() {
	}

	@Override
	public void stopLoading() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_customer;
	}

	@Override
	protected void loadData() {
		addTextWatcher();
	}

	private void addTextWatcher() {
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// At 200 or more characters the counter is pinned to "200/200" and a toast appears
				// on every further change. Below that the counter shows the current length, so 57
				// characters reads "57/200".
				if (charSequence.toString().length() >= 200) {
					Toast.makeText(context, "最大字数限制", Toast.LENGTH_SHORT).show();
					suggestCountView.setText("200/200");
				} else {
					suggestCountView.setText(contentEdit.getText().toString().length() + "/200");
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		};
		contentEdit.addTextChangedListener(watcher);
	}

	/***
	 * 类型选择
	 *
	 * @param view
	 */
	private void onTypeClick(View view) {
		Tracker.onClick(view);
		openFeedBackTypeList();
	}

	public void openFeedBackTypeList() {
		Intent intent = new Intent(context, NewFeedBackTypeListView.class);
		startActivity(intent);
	}

	/***
	 * 返回按钮逻辑
	 *
	 * @param view
	 */
	private void onBackClick(View view) {
		Tracker.onClick(view);
		// Closes the whole host activity, not just this fragment.
		getActivity().finish();
	}

	/***
	 * 提交按钮逻辑
	 *
	 * @param view
	 */
	public void onSubmitClick(View view) {
		Tracker.onClick(view);
		// Whitespace-only content counts as empty. Content is checked before the type label, so
		// only the first missing field is reported.
		if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			ToastAlone.show(getActivity(), "暂无可提交的内容", Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(getFeedBackTitle())) {
			ToastAlone.show(getActivity(), "尚未选择反馈模块", Toast.LENGTH_SHORT);
		} else {
			// When isSubmit returns false the click ends here without any message.
			if (presenter.isSubmit()) {
				presenter.submit();
			}
		}
	}

	@Override
	public void setPresenter(INewFeedBackContracts.INewFeedBackPresenter presenter) {
		if (this.presenter == null) {
			this.presenter = presenter;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void dealEventBusValue(MessageEvent event) {
		// Only code 3013 is handled; its object, as a string, becomes the type label that
		// getFeedBackTitle reads and onSubmitClick checks.
		switch (event.getCode()) {
			case 3013:
				feedTypeView.setText(String.valueOf(event.getObject()));
				break;
			default:
				break;
		}

	}

	@Override
	public void dealImageStr(List<String> imgPaths) {
		// Appends the add tile to the caller's own list, so two picked paths become three entries
		// with the placeholder at index 2.
		imgPaths.add(imgPaths.size(), AppEnvHelper.getDisplayDir(getContext()) + "add_file.png");
		imageAdapter = new NewFeedBackImageAdapter(context, imgPaths);
		picGridView.setAdapter(imageAdapter);
		picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Tracker.onItemClick(parent, view, position, id);
				// The last visible child is treated as the add tile and reopens the selector. Any
				// other position previews the matching picPaths entry as a local file.
				if (position == parent.getChildCount() - 1) {
					ImageSelectorActivity.start(getActivity(), 5, 1, false, false, false, MessageEnum.MESSAGE_FEEDBACK_IMAGE, true, selectedImagePaths);
				} else {
					NewLoadBean loadBean1 = new NewLoadBean();
					loadBean1.setFileFileName(picPaths.get(position));
					new LoadImageDiaglog(context, LoadImageDiaglog.TYPE_LOCAL_FILE, loadBean1).show();
				}
			}
		});
		// the last entry is the "add" placeholder, not a picked image
		getFeedBackPicList(imgPaths.subList(0, imgPaths.size() - 1));
	}


	@Override
	public void finishPage() {
		// Finishes the host activity, so the whole form screen closes.
		getActivity().finish();
	}

	@Override
	public String getFeedBackContents() {
		return contentEdit.getText().toString().trim();
	}

	/**
	 * Builds one File per path, then replaces the contents of picPaths and picFiles with the new
	 * selection instead of adding to them. An empty list clears both, and the returned list is a
	 * separate list from picFiles.
	 */
	@Override
	public List<File> getFeedBackPicList(List<String> picList) {
		List<File> fileList = new ArrayList<>();
		for (int i = 0; i < picList.size(); i++) {
			File file = new File(picList.get(i));
			fileList.add(file);
		}
		picFiles.clear();
		picPaths.clear();
		picPaths.addAll(picList);
		picFiles.addAll(fileList);

		return fileList;
	}

	@Override
	public String getFeedBackTitle() {
		// Returns the label text as shown; onSubmitClick treats an empty label as no type chosen.
		return feedTypeView.getText().toString();
	}

	@Override
	public List<File> getFeedBackUploadPicList() {
		// Returns the field itself rather than a copy, so a later getFeedBackPicList call changes
		// what a caller already holds. After onDestroy this returns null.
		return picFiles;
	}

	@Override
	public void initView() {
		feedTypeView = rootView.findViewById(R.id.newFeedtype);
		contentEdit = rootView.findViewById(R.id.newFeedcontent);
		suggestCountView = rootView.findViewById(R.id.newFeedsuggest);
		picGridView = rootView.findViewById(R.id.newFeedgridView);
		layoutAll = rootView.findViewById(R.id.newFeedlayout_all);
		backButton = rootView.findViewById(R.id.newFeedback_newBack);
		submitButton = rootView.findViewById(R.id.newFeedback_submit);
		rootLayout = rootView.findViewById(R.id.newFeedback_relativelayout);

		// Click handlers are bound through fresh lookups of the same ids that the fields above
		// hold.
		rootView.findViewById(R.id.newFeedtype)
				.setOnClickListener(v -> onTypeClick(v));
		rootView.findViewById(R.id.newFeedback_newBack)
				.setOnClickListener(v -> onBackClick(v));
		rootView.findViewById(R.id.newFeedback_submit)
				.setOnClickListener(this::onSubmitClick);

		// Must be set before initImageGrid, which hands this context to the adapter and to the
		// preview dialog.
		context = getActivity();
		initImageGrid();
		File file = new File(AppEnvHelper.getStorageDir(context) + "add_file.png");
		// The add tile image is copied from assets only when add_file.png is missing from the
		// storage directory.
		if (!file.exists()) {
			AssetCopyUtil.copyAsset(context, "add_file.png");
		}
		presenter = new NewFeedBackPresenter(context, this);
		feedTypeView.setTextColor(Color.BLACK);
		MobileUtil.setWhiteBackground(context, rootLayout);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registers both @Subscribe methods; the matching unregister is in onDestroyView.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after onDestroyView has already cleared both lists.
		picFiles = null;
		picPaths = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		picFiles.clear();
		picPaths.clear();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(TranObject tranObject) {
		switch (tranObject.getType()) {
			case MESSAGE_FEEDBACK_IMAGE:
				// the selection arrives as a list string like "[path1, path2]"
				String imgPaths = String.valueOf(tranObject.getObject());
				// For example, "[/a.jpg, /b.jpg]" loses its brackets, is split on commas and is
				// trimmed to "/a.jpg" and "/b.jpg". A path containing a comma is split in two, and
				// empty entries, such as the one "[]" yields, are skipped.
				imgPaths = imgPaths.substring(1, imgPaths.length() - 1);
				String[] parts = imgPaths.split(",");
				ArrayList<String> picsrc = new ArrayList<>();
				for (int i = 0; i < parts.length; i++) {
					if (!parts[i].trim().isEmpty()) {
						picsrc.add(parts[i].trim());
					}
				}
				// Kept as a separate copy because dealImageStr appends the add tile to picsrc.
				// This keeps the placeholder out of the paths passed back to the selector.
				selectedImagePaths=new ArrayList<>(picsrc);
				dealImageStr(picsrc);
				break;

			case MESSAGE_FEEDBACK_IMAGE_ADD:
				// Launches the selector exactly as tapping the add tile does.
				ImageSelectorActivity.start(getActivity(), 5, 1, false, false, false, MessageEnum.MESSAGE_FEEDBACK_IMAGE, true, selectedImagePaths);
				break;
			default:
				break;
		}
	}

	/**
	 * Shows a grid holding only the add tile, with the same click handling as dealImageStr, before
	 * any picture has been chosen.
	 */
	public void initImageGrid() {
		List<String> imgPaths = new ArrayList<>();
		imgPaths.add(imgPaths.size(), AppEnvHelper.getDisplayDir(getContext()) + "add_file.png");
		imageAdapter = new NewFeedBackImageAdapter(context, imgPaths);
		picGridView.setAdapter(imageAdapter);
		picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Tracker.onItemClick(parent, view, position, id);
				if (position == parent.getChildCount() - 1) {
					ImageSelectorActivity.start(getActivity(), 5, 1, false, false, false, MessageEnum.MESSAGE_FEEDBACK_IMAGE, true, selectedImagePaths);
				} else {
					NewLoadBean loadBean1 = new NewLoadBean();
					loadBean1.setFileFileName(picPaths.get(position));
					new LoadImageDiaglog(context, LoadImageDiaglog.TYPE_LOCAL_FILE, loadBean1).show();
				}
			}
		});
	}
}
