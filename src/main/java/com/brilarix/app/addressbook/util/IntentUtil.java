/*
 * Starts phone calls, SMS and email from contact views, sometimes through a confirm dialog where
 * the user can edit the number. Views carry the phone number or address in their tag, and each
 * ByTag method casts that tag to String and passes it on. Calls placed through call() may be saved
 * to IApplication.cacheHolder and are reported with Utils.reportAction("1"), and SMS sent from the
 * dialog report "2". openMailApp scans installed packages for mail apps and launches one directly
 * or through a picker dialog. Every dialog button passes its click to Tracker.onClick before
 * acting.
 */
package com.brilarix.app.addressbook.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.adapter.AppListAdapter;
import com.brilarix.app.addressbook.app.IApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ClassName:IntentUtil
 */
public class IntentUtil {
    /**
     * The tag must be a String or null; any other type throws ClassCastException.
     */
    public static void callByTag(Context context, View view, String empLevel, String empId) {
        call(context, (String) view.getTag(),empLevel,empId);
    }

    /**
     * ACTION_CALL places the call at once without showing the dialer. This needs the CALL_PHONE
     * permission, and without it startActivity throws SecurityException.
     */
    public static void call(Context context, String phone, String empLevel, String empId) {
        if (phone == null || "".equals(phone.trim())) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));

        // The call is saved only when empLevel, IApplication.userName and IApplication.jobLevel
        // are all non-empty. The phone is already known to be non-blank, and empId is not checked.
        if (!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(empLevel)&&!TextUtils.isEmpty(IApplication.userName)&&!TextUtils.isEmpty(IApplication.jobLevel)){
            IApplication.cacheHolder.saveCallRecord(empId, empLevel);
        }

        // Runs for every call that passes the blank check, whether or not the record was saved.
        Utils.reportAction("1");

    }

    /**
     * Here the tag may be null, and the field then starts empty. Confirming goes through call(),
     * so the record and the report both happen.
     */
    public static void showCallDialog(final Context context, final View view, String empLevel, final String empId) {
        final String jobCode = empLevel;
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view1 = inflater.inflate(R.layout.dialog_callconfirm, null);
        dialog.setView(view1);
        TextView txtview = view1.findViewById(R.id.dialog_desc);
        txtview.setText(context.getResources().getString(R.string.string_input_tel));
        final EditText etTel=view1.findViewById(R.id.et_tel);
        if (view.getTag() != null) {
            etTel.setText(StringUtils.isEmpty(view.getTag().toString()) ? "" : view.getTag().toString());
        }
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
                Tracker.onClick(dialog, which);
                // The number is read when the button is clicked, so edits the user made are the
                // ones dialled.
                IntentUtil.call(context, EmployeeCodeUtil.getText(etTel), jobCode, empId);
				
			}
		});
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Tracker.onClick(dialog, which);
				dialog.dismiss();
			}
		});
        AlertDialog alertdialog = dialog.create();
        alertdialog.show();
    }

    /**
     * Unlike showCallDialog, the tag must be non-null, because toString runs without a check.
     * Confirming goes through callNumber, which neither saves the call nor reports it.
     */
    public static void showEditCallDialog(final Context context,final View view,String empLevel, String empId){
        final String jobCode = empLevel;
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view1 = inflater.inflate(R.layout.dialog_callconfirm, null);
        dialog.setView(view1);
        TextView txtview = view1.findViewById(R.id.dialog_desc);
        txtview.setText(context.getResources().getString(R.string.string_input_tel));
        final EditText etTel=view1.findViewById(R.id.et_tel);
        etTel.setText(StringUtils.isEmpty(view.getTag().toString()) ? "" : view.getTag().toString());
        etTel.setFocusable(true);
        etTel.setFocusableInTouchMode(true);
        etTel.requestFocus();
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {



            @Override
            public void onClick(DialogInterface dialog, int which) {
                Tracker.onClick(dialog, which);
                IntentUtil.callNumber(context, EmployeeCodeUtil.getText(etTel),jobCode);

            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Tracker.onClick(dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog alertdialog = dialog.create();
        alertdialog.show();
    }
    /**
     * 拨打电话
     */
    public static void callNumber(Context context,String phoneNum, String empLevel){
        // Applies the same blank check and ACTION_CALL as call(), but skips the cacheHolder record
        // and the report.
        if (phoneNum == null || "".equals(phoneNum.trim())) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));

    }


    /**
     * 打开邮件应用
     */
    public static void openMailApp(final Context context){
        // Keeps each launchable package whose name contains "mail" or "outlook" after its first
        // character; indexOf > 0 misses a name that begins with either word. For each match it
        // stores the icon, label and package name under the keys the adapter reads.
        PackageManager pckManager = context.getPackageManager();
        List<PackageInfo> packageInfo = pckManager.getInstalledPackages(0);
        final List<HashMap<String,Object>> appItems = new ArrayList<>();

        for (PackageInfo pInfo:packageInfo) {
            HashMap<String,Object> map=new HashMap<String,Object>();
            //添加判断条件，显示可以运行的程序应用
            if(pInfo.applicationInfo.packageName.indexOf("mail")>0 || pInfo.applicationInfo.packageName.indexOf("outlook")>0){
                //能运行才显示
                if(context.getPackageManager().getLaunchIntentForPackage(pInfo.applicationInfo.packageName.toString()) != null )
                {
                    map.put("icon", pInfo.applicationInfo.loadIcon(pckManager));
                    map.put("appName", pInfo.applicationInfo.loadLabel(pckManager));
                    map.put("packageName", pInfo.applicationInfo.packageName);
                    appItems.add(map);
                }
            }
        }
        // No match shows a toast, exactly one is launched directly, and two or more open a picker
        // list.
        if(appItems.size()==0){
            Toast.makeText(context, "本机未检测到邮箱应用，请先安装邮箱应用", Toast.LENGTH_SHORT).show();
        }
        else if(appItems.size()==1){
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(appItems.get(0).get("packageName").toString());
            try{
                context.startActivity(intent);
            }
            catch (Exception e){
                Toast.makeText(context, "暂不支持改邮箱应用，请选择其他邮件应用", Toast.LENGTH_SHORT).show();
            }
            // Needed because the size > 0 test below is also true for a single app, which would
            // otherwise show the list too.
            return ;
        }

        if(appItems.size()>0){
            // Each row binds the map's "icon" and "appName" values to the R.id.icon and
            // R.id.appName views.
            AppListAdapter adapter = new AppListAdapter(context,
                    appItems,// 数据源
                    R.layout.dialog_icon_list,// ListItem的XML实现
                    //动态数组与ImageItem对应的子项
                    new String[] {"icon", "appName"},
                    //ListItem的XML文件里面的两个[ImageView,TextView]ID
                    new int[] {R.id.icon,R.id.appName} );

            new AlertDialog.Builder(context).setTitle("请选择邮箱应用")
                    .setAdapter(adapter,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    Tracker.onClick(dialog, which);

                                    // which is the tapped row's position, and it indexes appItems
                                    // because the adapter was built from that list. The launch
                                    // intent is fetched again at tap time, and null leads to a
                                    // toast.
                                    Intent intent = context.getPackageManager().getLaunchIntentForPackage(appItems.get(which).get("packageName").toString());

                                    if(intent == null)
                                    {
                                        Toast.makeText(context, "暂不支持改邮箱应用，请选择其他邮件应用", Toast.LENGTH_SHORT).show();
                                    }
                                    else
                                    {

                                        try{
                                            context.startActivity(intent);
                                        }
                                        catch (Exception e){
                                            Toast.makeText(context, "暂不支持改邮箱应用，请选择其他邮件应用", Toast.LENGTH_SHORT).show();
                                        }


                                    }
                                }
                            }).show();
        }
    }

    /**
     * 邮件
     */
    public static void sendEmailByTag(Context context, View view) {
        // The tag must be a String or null.
        sendEmail(context, (String) view.getTag());
    }

    /**
     * 邮件
     */
    public static void sendEmail(Context context, String email) {
        // A blank address does nothing. The address goes into EXTRA_EMAIL as a one-element array,
        // and createChooser makes the user pick a client every time.
        if (email == null || "".equals(email.trim())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.setType("text/html");
        context.startActivity(Intent.createChooser(intent, "请选择邮件客户端"));
    }

    /**
     * 短信
     */
    public static void sendSmsByTag(Context context, View view) {
        sendSms(context, (String) view.getTag());
    }

    /**
     * 短信
     */
    public static void sendSms(Context context, String mobile) {
        // A blank number does nothing. ACTION_SENDTO with an smsto: Uri opens a messaging app with
        // the recipient filled in and no message body.
        if (mobile == null || "".equals(mobile.trim())) {
            return;
        }
        Uri uri = Uri.parse("smsto:" + mobile);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        context.startActivity(it);
    }

    /**
     * The tag must be non-null, because toString is called on it directly.
     */
    public static void showSmsDialog(final Context context, final View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view1 = inflater.inflate(R.layout.dialog_callconfirm, null);
        dialog.setView(view1);
        final EditText etTel = view1.findViewById(R.id.et_tel);
        etTel.setText(StringUtils.isEmpty(view.getTag().toString()) ? "" : view.getTag().toString());
        etTel.setFocusable(true);
        etTel.setFocusableInTouchMode(true);
        etTel.requestFocus();
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Tracker.onClick(dialog, which);
                IntentUtil.sendSms(context,EmployeeCodeUtil.getText(etTel));
                // Runs even when the number is blank, because sendSms returns early but the report
                // still happens.
                Utils.reportAction("2");

            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Tracker.onClick(dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog alertdialog = dialog.create();
        alertdialog.show();
        // Set after show(), and view1 is the dialog's own content view, so the new text appears in
        // the open dialog.
        TextView txtview = view1.findViewById(R.id.dialog_desc);
        txtview.setText(context.getResources().getString(R.string.string_input_msg));
    }
}
