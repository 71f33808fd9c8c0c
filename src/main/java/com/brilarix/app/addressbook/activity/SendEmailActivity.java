/*
 * Composes and sends an email to colleagues. initParams fills the static receiverList and ccList
 * from intent extras and prefills the subject and body, and initTitle wires the buttons.
 * submitMail validates the input before sendMail builds a MailSenderInfo from the logged-in
 * employee's mail credentials and hands it, with the attachment files, to EmailModel.saveDraft.
 * Attachments come from the image selector: selected paths arrive in onEventMainThread,
 * dealImageStr rebuilds the grid with a trailing add tile, and getFeedBackPicList keeps imagePaths
 * and attachmentFiles in step. Leaving the screen opens a sheet to exit or save a draft, and
 * saving goes through the same sendMail path with saveAsDraft set.
 */
package com.brilarix.app.addressbook.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.adapter.MailInvityAdapter;
import com.brilarix.app.addressbook.adapter.NewFeedBackImageAdapter;
import com.brilarix.app.addressbook.addbooklist.data.ExternalData;
import com.brilarix.app.addressbook.app.BaseActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bean.EmployeeVOBean;
import com.brilarix.app.addressbook.bean.MailSenderInfo;
import com.brilarix.app.addressbook.bean.NewLoadBean;
import com.brilarix.app.addressbook.email.MailType;
import com.brilarix.app.addressbook.email.model.EmailModel;
import com.brilarix.app.addressbook.message.MessageEnum;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.photoSelect.view.ImageSelectorActivity;
import com.brilarix.app.addressbook.util.AssetCopyUtil;
import com.brilarix.app.addressbook.util.PauseUtil;
import com.brilarix.app.addressbook.util.ToastAlone;
import com.brilarix.app.addressbook.util.TranObject;
import com.brilarix.app.addressbook.view.EvConflictGirdView;
import com.brilarix.app.addressbook.view.LoadImageDiaglog;
import com.jalnotix.base.global.GlobalKt;
import com.jalnotix.base.monitor.Monitor;
import com.quamevo.wms.ui.util.AppEnvHelper;

import fm.jiecao.jcvideoplayer_lib.g.b;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.apache.http.util.TextUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c_2;

public class SendEmailActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Set to this in initParams; ToastAlone and the confirm dialog use it, so both need initParams
	 * to have run first.
	 */
	private Context context;
	String skinCode;

	/** Selected recipients **/
	public static List<EmployeeVOBean> receiverList;
	/** Selected CC recipients **/
	public static List<EmployeeVOBean> ccList;
	private static final int MAX_ATTACH_COUNT = 4;
	private static final int MAX_SIZE_KB = 1024;
	private static final int MAX_TOTAL_SIZE = 3584;

	/**
	 * Request code for the recipient picker. onActivityResult ignores request codes and reacts
	 * only to RESULT_RECEIVER_UPDATED and RESULT_CC_UPDATED.
	 */
	private static final int REQUEST_RECEIVER = 300;
	public static final int RESULT_RECEIVER_UPDATED = 301;
	private static final int REQUEST_CC = 302;
	public static final int RESULT_CC_UPDATED = 303;
	/**
	 * Request code used when opening the CC picker from onClick.
	 */
	private static final int REQUEST_CC_ALT = 302;
	/**
	 * Upper limit passed to the image selector each time it is opened.
	 */
	private static final int MAX_IMAGE_SELECT = 5;

	private ImageView receiverAddIcon;
	private GridView receiverListView;
	private ImageView ccAddIcon;
	private GridView ccListView;
	private EditText subjectEdit;
	private EditText contentEdit;
	private com.brilarix.app.addressbook.view.EvConflictGirdView attachmentsGrid;
	private TextView attachmentsText;
	private Button submitButton;
	private MailInvityAdapter receiverAdapter;
	private MailInvityAdapter ccAdapter;
	private NewFeedBackImageAdapter imageAdapter;
	private TextView backText;
	private TextView sendText;
	/**
	 * Filled in sendMail from the names of the files in attachFiles, in the same order.
	 */
	private String[] attachFileNames;
	/**
	 * File objects for the selected images, in grid order. Its size decides which confirmation
	 * submitMail shows, and the clear action in showConfirmDialog empties it.
	 */
	private List<File> attachmentFiles = new ArrayList<File>();
	private String[] pathNames;
	private int mode = 1;
	/** "1": clear the attachments on confirm, "2": send the mail on confirm **/
	private String actionType = "";
	
	private String[] defaultNames = new String[1];
	
	/**
	 * Snapshot of attachmentFiles taken at the start of each sendMail call and handed to
	 * EmailModel.
	 */
	private File[] attachFiles;

	private long attachSizeTotal = 0;
	private long attachSizeCount = 0;
	/**
	 * Read from the "isDrafts" intent extra; when true, the exit sheet hides the save-draft
	 * option.
	 */
	private boolean isDrafts;
	/** When true the mail is saved as a draft without uploading the attachment files **/
	private boolean saveAsDraft;

	/**
	 * Left empty; views are looked up in initParams.
	 */
	@Override
	public void initViews() {
	}

	private void initLists() {
	}

	/**
	 * The add-tile image is copied from assets into the files directory only when it is missing.
	 * The grid later refers to the same file name under the image URI prefix.
	 */
	@Override
	public void initView() {
		setContentView(R.layout.activity_sendmail);
		c_2.f().v(this);
		if (!new File(AppEnvHelper.getFilesPath(this) + "add_file.png").exists()) {
			AssetCopyUtil.copyAsset(this, "add_file.png");
		}
	}
	/**
	 * Paths of the chosen images without the add placeholder, so a grid position below the last
	 * tile indexes straight into this list.
	 */
	private List<String> imagePaths = new ArrayList<String>();
	/**
	 * Shows a grid holding only the add tile, since nothing is selected yet.
	 */
	public void initAttachmentGrid() {
		List<String> values = new ArrayList<String>();
		values.add(values.size(), AppEnvHelper.getImageUriPrefix(SendEmailActivity.this)
				+ "add_file.png");
		imageAdapter = new NewFeedBackImageAdapter(SendEmailActivity.this,
				values);
		attachmentsGrid.setAdapter(imageAdapter);
		attachmentsGrid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Tracker.onItemClick(parent, view, position, id);
						// The last child is the add placeholder, so tapping it opens the selector,
						// and any other tile opens a preview.
						if (position == parent.getChildCount() - 1) {
							// Asks for up to MAX_IMAGE_SELECT images and tags the result with
							// MESSAGE_FEEDBACK_IMAGE, the type onEventMainThread handles.
							// selectedImages is null until the first selection event arrives.
							ImageSelectorActivity
									.start(
											SendEmailActivity.this,
											MAX_IMAGE_SELECT,
											1,
											false,
											false,
											false,
											MessageEnum.MESSAGE_FEEDBACK_IMAGE,
											true, selectedImages);
						} else {
							// Previews the image at the same index in imagePaths.
							NewLoadBean loadBean = new NewLoadBean();
							loadBean.setFileFileName(imagePaths.get(position));
							new LoadImageDiaglog(
									SendEmailActivity.this,
									LoadImageDiaglog.DEFAULT_STYLE,
									loadBean).show();
						}
					}
				});
	}

	/**
	 * Turns recipients into address strings, takes the sender address, user name and password from
	 * IApplication.employee, and URL-encodes the subject and body. It then hands the mail to
	 * EmailModel.saveDraft, whose callback is saveDraftAndFinish, so the result is reported and
	 * the screen closes. requestCode is not read here.
	 */
	public void sendMail(final List<EmployeeVOBean> receiverList, final List<EmployeeVOBean> ccList,
			String content, String subject, int requestCode,
			final String sendUrl) {
		// Taken from the current list at send time, so later changes to the selection do not
		// affect this call.
		attachFiles = attachmentFiles.toArray(new File[attachmentFiles.size()]);
		// Sized from imagePaths while filled from attachFiles; getFeedBackPicList replaces the two
		// lists together.
		attachFileNames = new String[imagePaths.size()];
		for(int i = 0; i < attachFiles.length; i++){
			attachFileNames[i] = attachFiles[i].getName();
		}
		List<String> receivers = new ArrayList<String>();
		// receiverList must not be null here; initParams always creates it.
		for(int i = 0; i < receiverList.size(); i++){
			receivers.add(receiverList.get(i).getEmail());
		}
		List<String> ccReceivers = new ArrayList<String>();
		// CC is optional; a null list yields an empty CC address list.
		if(ccList != null){
			for(EmployeeVOBean employeeVOBean: ccList){
				ccReceivers.add(employeeVOBean.getEmail());
			}
		}
		// The sender address and the login user name are both the employee's mail user name.
		String fromEmailAddress = IApplication.employee.getEmailUserName();
		String emailUserName = IApplication.employee.getEmailUserName();
		String emailPassword = IApplication.employee.getEmailPassword();
		MailSenderInfo mailSenderInfo = new MailSenderInfo();
        mailSenderInfo.setAttachFileNames(attachFileNames);
        mailSenderInfo.setFromAddress(fromEmailAddress);
        mailSenderInfo.setUserName(emailUserName);
        mailSenderInfo.setPassword(emailPassword);
        mailSenderInfo.setValidate(true);
        mailSenderInfo.setToAddress(receivers);
        mailSenderInfo.setToCcAddress(ccReceivers);
        // Both values are stored URL-encoded, so a subject "Q3 plan" is stored as "Q3+plan". UTF-8
        // is always supported, so the catch is not reached in practice.
        try {
            mailSenderInfo.setSubject(URLEncoder.encode(subject, "UTF-8"));
            mailSenderInfo.setContent(URLEncoder.encode(content, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
		 // Without a stored mail password, only a toast is shown and nothing is handed to
		 // EmailModel.
		 if(TextUtils.isEmpty(IApplication.employee.getEmailPassword())){
			 GlobalKt.showToast("\u90ae\u7bb1\u4e3a\u7a7a\uff0c\u8bf7\u7ed1\u5b9a\u90ae\u7bb1\u5bc6\u7801\uff01");
		 } else {
			 // A draft save passes null instead of the files, so no attachments are uploaded. The
			 // lambda returns the Unit that saveDraftAndFinish produces, as the callback type
			 // requires.
			 EmailModel.saveDraft(mailSenderInfo,
					 saveAsDraft ? null :  attachFiles,
					 sendUrl,
					 value -> {
						 return saveDraftAndFinish(mailSenderInfo, value);
					 });
			 // Reported right after handing off, without waiting for the callback.
			 Monitor.Companion.report("206");
		 }
	}

	/**
	 * Checks in order: at least one recipient, then non-empty body, then subject and attachments.
	 * Missing recipients or body only shows a toast. A missing subject or attachment asks for
	 * confirmation, and otherwise the mail is sent at once.
	 */
	private void submitMail() {
		String subject = subjectEdit.getText().toString().trim();
		String attachmentsContent = attachmentsText.getText().toString().trim();

		if(receiverList.size() == 0){
			ToastAlone.show(context, "\u8bf7\u9009\u62e9\u6536\u4ef6\u4eba\u90ae\u7bb1");
		}else if(TextUtils.isEmpty(contentEdit.getText().toString().trim())){
			ToastAlone.show(context, "\u8bf7\u8f93\u5165\u90ae\u4ef6\u5185\u5bb9\uff01");
		}else if(TextUtils.isEmpty(subject) || attachmentFiles.size() == 0){
			// Ask for confirmation when the subject or the attachments are missing
			if (TextUtils.isEmpty(subject) && attachmentFiles.size() > 0) {
				// Each branch below sets actionType to "2", so confirming sends. The three
				// branches cover every case of the outer condition; for example, an empty subject
				// with two files takes the first one.
				String msg = "\u90ae\u4ef6\u672a\u586b\u5199\u4e3b\u9898\uff0c\u662f\u5426\u7ee7\u7eed\u53d1\u9001\uff1f";
				actionType = "2";
				showConfirmDialog(this.actionType, msg);
			} else if (attachmentFiles.size() == 0
					&& !TextUtils.isEmpty(subject)) {
				String msg = "\u90ae\u4ef6\u672a\u9009\u62e9\u9644\u4ef6\uff0c\u662f\u5426\u7ee7\u7eed\u53d1\u9001\uff1f";
				actionType = "2";
				showConfirmDialog(this.actionType, msg);
			} else if (TextUtils.isEmpty(subject) && attachmentFiles.size() == 0) {
				String msg = "\u90ae\u4ef6\u672a\u586b\u5199\u4e3b\u9898\u548c\u9644\u4ef6\uff0c\u662f\u5426\u7ee7\u7eed\u53d1\u9001\uff1f";
				actionType = "2";
				showConfirmDialog(this.actionType, msg);
			}
		}else{
			// Subject and attachments are both present, so no confirmation is needed.
			String content = contentEdit.getText().toString().trim();
			String url = NetConstants.SEND_MAIL_URL;
			String mailSubject = subjectEdit.getText().toString().trim();
			sendMail(receiverList, ccList, content, mailSubject,
					MessageEnum.SENDNEWMAIL.ordinal(), url);
		}

	}

	/**
	 * Chooses how to resolve a content URI to a file path by SDK level. For example, SDK 16 uses
	 * the CursorLoader query, and SDK 19 or higher uses the document id.
	 */
	public static String getRealPathFromUri(Context context, Uri contentUri) {
		int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion < 11) {
			return getRealPathFromContentResolver(context, contentUri);
		} else if (sdkVersion < 19) {
			return getRealPathFromCursorLoader(context, contentUri);
		} else {
			return getRealPathKitKat(context, contentUri);
		}

	}

	@TargetApi(19)
	private static String getRealPathKitKat(Context context, Uri contentUri) {
		// Document ids have the form "type:id", so "image:42" yields the MediaStore row id "42";
		// an id without a colon throws ArrayIndexOutOfBoundsException.
		String wholeID = DocumentsContract.getDocumentId(contentUri);
		String id = wholeID.split(":")[1];
		String[] column = { MediaStore.Images.Media.DATA };
		String sel = MediaStore.Images.Media._ID + "=?";
		// Looks up the DATA column for that row in external images.
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel,
				new String[] { id }, null);

		String filePath = null;
		int columnIndex = cursor.getColumnIndex(column[0]);
		// Returns null when no row matches.
		if (cursor.moveToFirst()) {
			filePath = cursor.getString(columnIndex);
		}
		cursor.close();
		return filePath;
	}

	private static String getRealPathFromCursorLoader(Context context,
													  Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		String result = null;

		CursorLoader cursorLoader = new CursorLoader(context, contentUri, proj,
				null, null, null);
		// Calling loadInBackground directly runs the query synchronously on the calling thread.
		Cursor cursor = cursorLoader.loadInBackground();

		if (cursor != null) {
			cursor.moveToFirst();
			int column_index = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			result = cursor.getString(column_index);
			cursor.close();
		}
		return result;
	}

	private static String getRealPathFromContentResolver(Context context,
														 Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		String result = null;

		Cursor cursor = context.getContentResolver().query(contentUri, proj,
				null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			int column_index = cursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			result = cursor.getString(column_index);
			cursor.close();
		}
		return result;
	}

	/**
	 * Bottom sheet with three choices: exit without saving, save as draft, or cancel. The save
	 * option and its divider are hidden when isDrafts is true.
	 */
	private void showExitDialog(){
		fm.jiecao.jcvideoplayer_lib.g.a mDialog = new fm.jiecao.jcvideoplayer_lib.g.a(this, R.layout.dialog_email_send_ips) {
			@Override
			public void convert(b holder) {
				TextView tv_save_cagao = (TextView) holder.d(R.id.tv_save_cagao);
				View lineview = holder.d(R.id.view_line);
				if(isDrafts){
					tv_save_cagao.setVisibility(View.GONE);
					lineview.setVisibility(View.GONE);
				}
				holder.e(R.id.tv_exit, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Tracker.onClick(v);
						// Exiting finishes the activity without sending or saving anything.
						dismiss();
						SendEmailActivity.this.finish();
					}
				});
				holder.e(R.id.tv_save_cagao, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Tracker.onClick(v);
						// Must be set before sendEmailNow so that sendMail passes null attachments
						// to EmailModel.
						saveAsDraft = true;
						sendEmailNow();
						dismiss();
					}
				});
				holder.e(R.id.btn_cancle, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Tracker.onClick(v);
						dismiss();
					}
				});
			}
		};
		// Shown at 95 percent width, from the bottom, with the background dimmed to 0.5.
		mDialog.setWidth((int) (com.bigkoo.convenientbanner.g.a.c(this) * 0.95f)).backgroundLight(0.5).fromBottom().showDialog();
	}

	/**
	 * Completion callback for both sending and saving. It shows the returned text as a toast,
	 * returns the MailSenderInfo under "mailSenderInfo" with the MailType.DRAFT result code, and
	 * finishes. It returns null to satisfy the Unit return type.
	 */
	private Unit saveDraftAndFinish(MailSenderInfo mailSenderInfo, String value) {
		GlobalKt.showToast(value);
		Intent intent = new Intent("");
		Bundle bundle = new Bundle();
		bundle.putSerializable("mailSenderInfo", mailSenderInfo);
		intent.putExtras(bundle);
		setResult(MailType.DRAFT.getType(), intent);
		SendEmailActivity.this.finish();
		return null;
	}

	/**
	 * Draft path: it skips submitMail's checks and posts to SAVE_DRAFT_URL, so a draft with no
	 * recipients or body still reaches sendMail.
	 */
	private void sendEmailNow(){
		String content = contentEdit.getText()
				.toString().trim();
		String subject = subjectEdit.getText()
				.toString().trim();
		String url = NetConstants.SAVE_DRAFT_URL;
		sendMail(receiverList, ccList,
				content, subject,
				MessageEnum.SENDNEWMAIL
						.ordinal(), url);
	}

	/**
	 * The click handler reads the field actionType, not this parameter, so callers set the field
	 * just before calling. Action "1" clears the attachment label, the file list and both size
	 * counters; any other value sends with SEND_MAIL_URL.
	 */
	private void showConfirmDialog(String actionType, String message) {
		new AlertDialog.Builder(context)
				.setTitle("\u786e\u8ba4")
				.setMessage(message)
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												 int which) {
								Tracker.onClick(dialog, which);
								if (SendEmailActivity.this.actionType.equals("1")) {
									attachmentsText.setText("");
									attachmentFiles.clear();
									attachSizeCount = 0;
									attachSizeTotal = 0;
								} else {
									String content = contentEdit.getText().toString().trim();
									String url = NetConstants.SEND_MAIL_URL;
									String subject = subjectEdit.getText().toString().trim();
									sendMail(receiverList, ccList, content, subject,
											MessageEnum.SENDNEWMAIL.ordinal(), url);
								}

							}
						})
				.setNegativeButton(R.string.str_cancel,
						new DialogInterface.OnClickListener() {

							// Cancel only records the click; the dialog closes itself.
							@Override
							public void onClick(DialogInterface dialog,
												 int which) {
								Tracker.onClick(dialog, which);
							}
						}).create().show();

	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	/**
	 * Last list received from the selector; it is passed back each time the selector opens.
	 */
	private ArrayList<String> selectedImages;

	/**
	 * Looks up views from the layout set in initView, so that must have run first. Recipients are
	 * gathered in order: the single employee, the external contact, then the employee list. CC
	 * gets the single CC employee, then the CC list.
	 */
	@Override
	public void initParams() {
		isDrafts = getIntent().getBooleanExtra("isDrafts", false);
		context = this;
		skinCode = IApplication.cacheHolder.get("skinCode");
		subjectEdit = findViewById(R.id.mail_edit);
		contentEdit = findViewById(R.id.mail_content);
		attachmentsText = findViewById(R.id.attachments_content);
		receiverAddIcon = findViewById(R.id.mail_receiver);
		receiverListView = findViewById(R.id.mail_receiver_list);
		ccAddIcon = findViewById(R.id.mail_cs);
		ccListView = findViewById(R.id.mail_cs_list);
		submitButton = findViewById(R.id.mail_buttonSubmit);
		attachmentsGrid = findViewById(R.id.Add_Attachments);
		backText = findViewById(R.id.tv_email_send_back);
		sendText = findViewById(R.id.tv_email_send_send);

		initLists();

		// New lists on each call, so recipients left from an earlier instance are dropped.
		receiverList = new ArrayList<EmployeeVOBean>();
		ccList = new ArrayList<EmployeeVOBean>();
		EmployeeVOBean employeeVOBean = (EmployeeVOBean) getIntent()
				.getSerializableExtra("employeevobean");
		if (employeeVOBean != null) {
			receiverList.add(employeeVOBean);
		}
		// An external contact is turned into an EmployeeVOBean from just its name and email.
		ExternalData.DataBean dataBean = (ExternalData.DataBean) getIntent().getParcelableExtra("externaldata");
		if (dataBean != null) {
			EmployeeVOBean employeeVOBean2 = new EmployeeVOBean(dataBean.getName(), dataBean.getEmail());
			receiverList.add(employeeVOBean2);
		}
		EmployeeVOBean employeeVOBean2 = (EmployeeVOBean) getIntent()
				.getSerializableExtra("employeevobean_cs");
		if (employeeVOBean2 != null) {
			ccList.add(employeeVOBean2);
		}

		@SuppressWarnings("unchecked")
		ArrayList<EmployeeVOBean> receivers = (ArrayList) getIntent()
				.getSerializableExtra("employeevobean_list");
		if (receivers != null) {
			receiverList.addAll(receivers);
		}
		@SuppressWarnings("unchecked")
		ArrayList<EmployeeVOBean> copys = (ArrayList) getIntent()
				.getSerializableExtra("employeevobean_cs_list");
		if (copys != null) {
			ccList.addAll(copys);
		}

		String subject = getIntent().getStringExtra("subject_email");
		String content = getIntent().getStringExtra("content_email");
		if (!android.text.TextUtils.isEmpty(subject)) {
			subjectEdit.setText(subject);
		}
		if (!android.text.TextUtils.isEmpty(content)) {
			contentEdit.setText(content);
		}


		// The adapters get no list here; onActivityResult only calls notifyDataSetChanged on them.
		receiverAdapter = new MailInvityAdapter(this, "0");
		ccAdapter = new MailInvityAdapter(this, "1");
		receiverListView.setAdapter(receiverAdapter);
		ccListView.setAdapter(ccAdapter);

		initAttachmentGrid();
	}

	@Override
	public void initEvents() {
	}

	/**
	 * Wires every clickable view to onClick and sets the grid tap behaviour again, matching
	 * initAttachmentGrid.
	 */
	@Override
	public void initTitle() {
		submitButton.setOnClickListener(this);
		receiverAddIcon.setOnClickListener(this);
		ccAddIcon.setOnClickListener(this);
		attachmentsText.setOnClickListener(this);
		sendText.setOnClickListener(this);
		backText.setOnClickListener(this);
		attachmentsGrid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Tracker.onItemClick(parent, view, position, id);
						if (position == parent.getChildCount() - 1) {
							ImageSelectorActivity
									.start(
											SendEmailActivity.this,
											MAX_IMAGE_SELECT,
											1,
											false,
											false,
											false,
											MessageEnum.MESSAGE_FEEDBACK_IMAGE,
											true, selectedImages);
						} else {
							NewLoadBean loadBean = new NewLoadBean();
							loadBean.setFileFileName(imagePaths.get(position));
							new LoadImageDiaglog(
									SendEmailActivity.this,
									LoadImageDiaglog.DEFAULT_STYLE,
									loadBean).show();
						}
					}
				});
	}

	/**
	 * Replaces both imagePaths and attachmentFiles with the given paths rather than appending. For
	 * example, ["/a.jpg", "/b.jpg"] leaves two paths and two Files.
	 */
	public List<File> getFeedBackPicList(List<String> paths) {
		List<File> picList = new ArrayList<File>();
		for (int i = 0, len = paths.size(); i < len; i++) {
			picList.add((new File(paths.get(i))));
		}
		imagePaths.clear();
		attachmentFiles.clear();
		imagePaths.addAll(paths);
		attachmentFiles.addAll(picList);

		return picList;
	}

	/**
	 * Appends the add-tile URI to the given list in place, and onEventMainThread passes
	 * selectedImages itself. It then shows that list and stores the paths before the tile. For
	 * example, [p1, p2] becomes [p1, p2, tile], so the grid has three tiles and getFeedBackPicList
	 * receives [p1, p2].
	 */
	public void dealImageStr(List<String> selectImages) {
		List<String> values = selectImages;
		values.add(values.size(), AppEnvHelper.getImageUriPrefix(SendEmailActivity.this)
				+ "add_file.png");
		imageAdapter = new NewFeedBackImageAdapter(SendEmailActivity.this,
				values);
		attachmentsGrid.setAdapter(imageAdapter);
		attachmentsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Tracker.onItemClick(parent, view, position, id);
				if (position == parent.getChildCount() - 1) {
					ImageSelectorActivity
							.start(
									SendEmailActivity.this,
									MAX_IMAGE_SELECT,
									1,
									false,
									false,
									false,
									MessageEnum.MESSAGE_FEEDBACK_IMAGE,
									true, selectedImages);
				} else {
					NewLoadBean loadBean = new NewLoadBean();
					loadBean.setFileFileName(imagePaths.get(position));
					new LoadImageDiaglog(SendEmailActivity.this,
							LoadImageDiaglog.DEFAULT_STYLE, loadBean).show();
				}
			}
		});
		// The last item is the "add" placeholder and is not an attachment
		getFeedBackPicList(selectImages.subList(0, selectImages.size() - 1));

	}

	@Override
	public boolean isLoginRequired() {
		return true;
	}

	/**
	 * Picks the adapter by result code only; both picker screens report through these codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_RECEIVER_UPDATED) {
			receiverAdapter.notifyDataSetChanged();
		}
		if (resultCode == RESULT_CC_UPDATED) {
			ccAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		Intent receiverIntent;
		Intent ccIntent;
		Tracker.onClick(v);
		// BaseActivity also receives the click before the switch below runs.
		super.onClick(v);
		String msg = "";
		switch (v.getId()) {
		case R.id.mail_cs:
			ccIntent = new Intent(SendEmailActivity.this,
					EmpQueryActivity.class);
			// CC and recipient pickers are the same screen, told apart by the "frometype" extra.
			ccIntent.putExtra("frometype", 7);
			startActivityForResult(ccIntent, REQUEST_CC_ALT);
			break;

		case R.id.mail_receiver:
			receiverIntent = new Intent(SendEmailActivity.this,
					EmpQueryActivity.class);
			receiverIntent.putExtra("frometype", 4);
			startActivityForResult(receiverIntent, REQUEST_RECEIVER);
			break;

		case R.id.attachments_content:
			// Tapping the attachment label asks whether to clear the attachments; confirming runs
			// action "1".
			msg = "\u5373\u5c06\u6e05\u7a7a\u9644\u4ef6\uff0c\u662f\u5426\u7ee7\u7eed\uff1f";
			actionType = "1";
			showConfirmDialog(this.actionType, msg);

			break;

		// The submit button and the send text both run the same validation.
		case R.id.mail_buttonSubmit:
			submitMail();
			break;

		case R.id.tv_email_send_back:
			showExitDialog();
			break;

		case R.id.tv_email_send_send:
			submitMail();
			break;

		default:
			break;
		}
	}

	/**
	 * Clears and drops both attachment lists after the base teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		c_2.f().A(this);
		attachmentFiles.clear();
		attachmentFiles = null;
		imagePaths.clear();
		imagePaths = null;
	}

	/**
	 * Receives the image paths chosen in the image selector.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(TranObject data) {
		// Runs on the main thread. Selection results rebuild the grid, and an add request reopens
		// the selector.
		switch (data.getType()) {
		case MESSAGE_FEEDBACK_IMAGE:
			// The paths arrive as the string form of a list: "[a, b, c]"
			String selects = String.valueOf(data.getObject());
			// Strips the brackets, splits on commas and trims each part. For example, "[/x/1.jpg,
			// /x/2.jpg]" gives two paths, and "[]" gives one empty string.
			selects = selects.substring(1, selects.length() - 1);
			String[] paths = selects.split(",");
			ArrayList<String> mSelectImages = new ArrayList<String>();
			for (int i = 0; i < paths.length; i++) {
				mSelectImages.add(paths[i].trim());
			}
			selectedImages = mSelectImages;
			dealImageStr(mSelectImages);
			break;
		// Reopens the selector with the current selection.
		case MESSAGE_FEEDBACK_IMAGE_ADD:
			ImageSelectorActivity.start(SendEmailActivity.this,
					MAX_IMAGE_SELECT, 1,
					false, false, false,
					MessageEnum.MESSAGE_FEEDBACK_IMAGE, true,
					selectedImages);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and shows the exit sheet instead of finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PauseUtil.onPause();
	}

	@Override
	protected void onResume() {
		// Each traced lifecycle override wraps the super call with begin and end trace markers for
		// this class.
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.SendEmailActivity", "onResume", true);
		super.onResume();
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.SendEmailActivity", "onResume", false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.SendEmailActivity", "onCreate", true);
		super.onCreate(savedInstanceState);
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.SendEmailActivity", "onCreate", false);
	}

	@Override
	public void onRestart() {
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.SendEmailActivity", "onRestart", true);
		super.onRestart();
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.SendEmailActivity", "onRestart", false);
	}

	@Override
	public void onStart() {
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.SendEmailActivity", "onStart", true);
		super.onStart();
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.SendEmailActivity", "onStart", false);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.SendEmailActivity", "onWindowFocusChanged", true);
		super.onWindowFocusChanged(hasFocus);
	}

}
