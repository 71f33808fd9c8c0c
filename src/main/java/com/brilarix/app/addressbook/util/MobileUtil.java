package com.brilarix.app.addressbook.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.view.ActionBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.r0.a;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MobileUtil {

    public static final String LAST_MOBILE_NUMBER_UPDATE_TIME = "lastMobileNumberUpdateTime";

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mActiveNetworkInfo = manager.getActiveNetworkInfo();
        return mActiveNetworkInfo != null && mActiveNetworkInfo.isAvailable();
    }

    /**
     * 创建目录
     */
    public static void createDirectory(String path) {
        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdir();
        }
    }

    /**
     * 获取/mobileData目录下文件数
     */
    public static int getMobileDataFileCount() {
        File file = new File(IApplication.getContext().getExternalFilesDir("quamevo").getAbsolutePath() + "/mobileData");
        return file.exists() ? file.listFiles().length : 0;
    }

    /**
     * 判断给定的Timestamp是否为凌晨0:00-5:00
     */
    public static boolean isLateNight(long millis) {
        if (0 == millis)
            return false;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));

        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        return (hour >= 0 && hour < 5);

    }

    public static void releaseResources() {
    }

    /**
     * 捕获联系人Phone表中的信息(前5个)
     */
    public static String getContactSummary(Context context) {
        StringBuffer sb = new StringBuffer();
        try {
            String[] projection = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER};
            ContentResolver resolver = context.getContentResolver();
            //联系人的Uri
            Uri uri = Phone.CONTENT_URI;
            Cursor cursor = resolver.query(uri, projection, null, null, null);

            int count = cursor.getCount();
            if (count >= 5)
                count = 5;
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                int nameFieldColumnIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME);
                int numberFieldColumnIndex = cursor.getColumnIndex(Phone.NUMBER);
                sb.append(cursor.getString(nameFieldColumnIndex) + ":" + cursor.getString(numberFieldColumnIndex));
            }
            cursor.close();
        } catch (Exception e) {
        }
        return sb.toString();
    }

    /**
     * 发短信
     */
    public static void sendSms(final Context context, View view) {
        final String mobile = (String) view.getTag();
        sendSms(context, mobile);
    }

    /**
     * A null or blank number does nothing.
     */
    public static void sendSms(final Context context, final String mobile) {
        if (mobile != null && !"".equals(mobile.trim())) {
            Uri uri = Uri.parse("smsto:" + mobile);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            context.startActivity(intent);
        }
    }

    /**
     * ACTION_CALL dials without user confirmation and needs the CALL_PHONE permission. A null or
     * blank number does nothing.
     */
    public static void call(final Context context, final String mobile) {
        if (mobile != null && !"".equals(mobile.trim())) {
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile)));
        }
    }

    /**
     * 调用系统拨号
     */
    public static void showCallDialog(final Context context, final View view) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        View ll = LayoutInflater.from(context).inflate(R.layout.dialog_callconfirm, null);
        builder.setView(ll);

        //设置提示文字
        TextView tv = ll.findViewById(R.id.dialog_desc);
        tv.setText(context.getResources().getString(R.string.string_input_tel));

        //设置默认手机号
        final EditText etTel = ll.findViewById(R.id.et_tel);
        etTel.setText(StringUtils.isEmpty(view.getTag().toString()) ? "" : view.getTag().toString());
        //获取焦点
        etTel.setFocusable(true);
        etTel.setFocusableInTouchMode(true);
        etTel.requestFocus();

        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                Tracker.onClick(dialog, which);
                // The number is read when the button is pressed, so user edits apply.
                call(context, EmployeeCodeUtil.getText(etTel));
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                Tracker.onClick(dialog, which);
                dialog.dismiss();
            }

        });
        builder.create().show();

    }

    /**
     * 调用系统发短信
     */
    public static void showSmsDialog(final Context context, final View view) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        View ll = LayoutInflater.from(context).inflate(R.layout.dialog_callconfirm, null);
        builder.setView(ll);

        //设置默认手机号
        final EditText etTel = ll.findViewById(R.id.et_tel);
        etTel.setText(StringUtils.isEmpty(view.getTag().toString()) ? "" : view.getTag().toString());

        //获取焦点
        etTel.setFocusable(true);
        etTel.setFocusableInTouchMode(true);
        etTel.requestFocus();

        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                Tracker.onClick(dialog, which);
                sendSms(context, EmployeeCodeUtil.getText(etTel));
                Utils.reportAction("2");
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                Tracker.onClick(dialog, which);
                dialog.dismiss();
            }

        });
        builder.create().show();

        //设置提示文字
        TextView tv = ll.findViewById(R.id.dialog_desc);
        tv.setText(context.getResources().getString(R.string.string_input_msg));
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // mutate() keeps the tint off other drawables that share the same constant state.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        wrappedDrawable.mutate();
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * colorString must be in a form Color.parseColor accepts, e.g. "#RRGGBB"; otherwise it throws.
     */
    public static void setImageTintByColor(Context mContext, ImageView imgView, String colorString) {
        Drawable drawable = imgView.getDrawable();
        Drawable wrapDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrapDrawable, Color.parseColor(colorString));
    }

    public static void setImageTintByRes(Context mContext, ImageView imgView, int colorCode) {
        imgView.setImageDrawable(tintDrawable(imgView.getDrawable(), ColorStateList.valueOf(mContext.getResources().getColor(colorCode))));
    }


    public static void tintImages(final Context mContext, ImageView[] images, final int colorCode) {
        // fromArray with no scheduler runs each tint on the calling thread before this method
        // returns.
        Observable.fromArray(images)
                .subscribe(new Consumer<ImageView>() {

                    @Override
                    public void accept(@NonNull ImageView arg0) throws Exception {
                        arg0.setImageDrawable(tintDrawable(arg0.getDrawable(),
                                ColorStateList.valueOf(mContext.getResources().getColor(colorCode))));
                    }
                });
    }

    /**
     * Every layout gets the current skin color.
     */
    public static void setLayoutsBackground(final Context mContext, LinearLayout[] layouts, final int colorRes) {
        try {
            Observable.fromArray(layouts)
                    .subscribe(new Consumer<LinearLayout>() {

                        @Override
                        public void accept(@NonNull LinearLayout layout) throws Exception {
                            layout.setBackgroundColor(mContext.getResources().getColor(getCurrentSkinColorRes()));
                        }
                    });
        } catch (Exception e) {
        }
    }

    public static void setWhiteBackground(Context mContext, RelativeLayout layout) {
        layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * An unknown skin code leaves the text color unchanged; getCurrentSkinColorRes falls back to
     * white instead. A null skin code throws.
     */
    public static void setSkinTextColor(Context context, TextView tv) {
        String skinCode = IApplication.cacheHolder.get(
                "skinCode");
        if (skinCode.equals("#6598F7")) {
            tv.setTextColor(context.getResources().getColor(R.color.skin1));
        } else if (skinCode.equals("#3EBFBD")) {
            tv.setTextColor(context.getResources().getColor(R.color.skin2));
        } else if (skinCode.equals("#F15B81")) {
            tv.setTextColor(context.getResources().getColor(R.color.skin3));
        } else if (skinCode.equals("#363C62")) {
            tv.setTextColor(context.getResources().getColor(R.color.skin4));
        }
    }

    public static void setTextViewsBackground(final Context mContext, TextView[] views) {
        try {
            Observable.fromArray(views)
                    .subscribe(new Consumer<TextView>() {
                        @Override
                        public void accept(@NonNull TextView view) throws Exception {
                            view.setBackgroundColor(mContext.getResources().getColor(getCurrentSkinColorRes()));
                        }
                    });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static void initActionBar(ActionBar actionBar) {
    }

    public static void deleteMobileDataFiles() {

        Observable.fromArray(getMobileDataFiles())
                .subscribeOn(a.d())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        file.delete();
                    }
                });
    }

    static void decryptMobileData() {
        Observable.fromArray(getMobileDataFiles())
                .subscribeOn(a.d())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        try {
                            // The output name drops the first 7 characters of the input name, e.g.
                            // a 12-character name keeps its last 5. A shorter name throws inside
                            // the try, so that file is kept.
                            MD5Util.decryptFile(IApplication.getContext().getExternalFilesDir("quamevo").getAbsolutePath() + "/mobileData/" + file.getName(),
                                    IApplication.getContext().getExternalFilesDir("quamevo").getAbsolutePath() + "/mobileData/" + file.getName().substring(7),
                                    "YOUR_DECRYPT_KEY");
                            // The source file is deleted only after decryptFile returns without
                            // throwing.
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requires the mobileData directory to exist; listFiles yields null otherwise and the map step
     * fails. The emission is synchronous, so blockingFirst returns on the calling thread.
     */
    public static File[] getMobileDataFiles() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                e.onNext(IApplication.getContext().getExternalFilesDir("quamevo").getAbsolutePath() + "/mobileData");
                e.onComplete();
            }
        }).map(new Function<String, File[]>() {
            @Override
            public File[] apply(@NonNull String s) throws Exception {
                File dir = new File(s);
                return dir.listFiles();
            }
        }).blockingFirst();
    }

    public static String getAppChannel(Context context) {
        return DeviceInfoUtil.getAppChannel(context);
    }

    public static String getDeviceId(Context context) {
        return DeviceInfoUtil.getDeviceId(context);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceUuid(Context context) {
        return DeviceInfoUtil.getDeviceUuid(context);
    }

    public static String getBasebandVersion(Context context) {
        String version = "";
        try {
            // Calls the hidden SystemProperties.get(key, default) by reflection. An unset property
            // yields "no message"; a reflection failure yields "".
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Object obj = cl.newInstance();
            Method method = cl.getMethod("get", new Class<?>[]{String.class, String.class});
            version = (String) method.invoke(obj, new Object[]{"gsm.version.baseband", "no message"});

        } catch (Exception e) {
        }
        return version;
    }

    /**
     * Lines are joined without separators, e.g. "a\nb" becomes "ab". On error, the lines read so
     * far are returned.
     */
    public static String readFileToString(String fileName) {
        StringBuffer sb = new StringBuffer();
        BufferedReader br = null;
        try {
            File file = new File(fileName);
            //读取文件的内容
            br = new BufferedReader(new FileReader(file));
            while (true) {
                String s = br.readLine();//读取一行
                if (s == null)//表示文件内容读完了
                {
                    break;
                }
                System.out.println("readline:" + s);
                sb.append(s);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
        }
        return sb.toString();
    }

    /**
     * 解压zip包
     */
    public static void unzip(File file, String destDirPath) throws IOException {

        int byteread;
        ZipInputStream inZip;
        BufferedInputStream in;
        try {
            inZip = new ZipInputStream(new FileInputStream(file));
            in = new BufferedInputStream(inZip);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            new SharedPreferencesUtil().setString(LAST_MOBILE_NUMBER_UPDATE_TIME, "");
            return;
        }
        try {
            ZipEntry zipEntry;
            String szName;

            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();

                // A directory entry is skipped; parent directories are created when files are written.
                if (zipEntry.isDirectory()) {
                    continue;
                } else {
                    File destFile = new File(destDirPath, szName);
                    // 跳过路径超出目标目录的条目
                    if (!destFile.getCanonicalPath().startsWith(new File(destDirPath).getCanonicalPath() + File.separator)) {
                        continue;
                    }
                    if (!destFile.exists()) {
                        File destDirFile = new File(destFile.getParent());
                        destDirFile.mkdirs();
                    }
                    FileOutputStream out = new FileOutputStream(destFile);
                    BufferedOutputStream buffer_out = new BufferedOutputStream(out);
                    try {
                        // ZipInputStream returns -1 at the end of the current entry, not the archive,
                        // so this loop copies exactly one entry.
                        while ((byteread = in.read()) != -1) {
                            buffer_out.write(byteread);
                        }
                    } finally {
                        buffer_out.close();
                        out.close();
                    }
                    System.out.println(destFile + "解压成功");
                }
            }
            in.close();
            inZip.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            in.close();
        }

    }

    /**
     * TelephonyManager may return null. "" is returned only when the call throws, e.g. for a
     * missing permission.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneNumber(Context context) {
        String phone = "";
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phone = mTelephonyMgr.getLine1Number();
        } catch (Exception e) {
        }
        return phone;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimSerialNumber2(Context context) {
        String simSerialNumber = "";

        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            simSerialNumber = mTelephonyMgr.getSimSerialNumber();
        } catch (Exception ex) {

        }
        return simSerialNumber;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSubscriberId2(Context context) {
        String subscriberId = "";

        try {

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            subscriberId = tm.getSubscriberId(); //取出IMSI
        } catch (Exception ex) {

        }
        return subscriberId;
    }

    /**
     * Maps the four known skin codes to skin1..skin4; any other code gives white.
     */
    public static int getCurrentSkinColorRes() {
        String skinCode = IApplication.cacheHolder.get(
                "skinCode");
        if (skinCode.equals("#6598F7")) {
            return R.color.skin1;
        } else if (skinCode.equals("#3EBFBD")) {
            return R.color.skin2;
        } else if (skinCode.equals("#F15B81")) {
            return R.color.skin3;
        } else if (skinCode.equals("#363C62")) {
            return R.color.skin4;
        } else {
            return R.color.white;
        }
    }

    /**
     * Same mapping as getCurrentSkinColorRes, but applied to the given code rather than the cached
     * one.
     */
    public static int getColorResForSkin(String skinCode) {
        if (skinCode.equals("#6598F7")) {
            return R.color.skin1;
        } else if (skinCode.equals("#3EBFBD")) {
            return R.color.skin2;
        } else if (skinCode.equals("#F15B81")) {
            return R.color.skin3;
        } else if (skinCode.equals("#363C62")) {
            return R.color.skin4;
        } else {
            return R.color.white;
        }
    }

    /**
     * 根据现在的时间获取问候语
     */
    public static String getGreeting(Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String greeting = "下午好，";
        if (hour >= 6 && hour < 8) {
            greeting = "早安，";
        } else if (hour >= 8 && hour < 12) {
            greeting = "上午好，";
        } else if (hour >= 12 && hour < 13 || hour >= 13 && hour < 14 && minute < 30) {
            greeting = "午安，";
        } else if (hour >= 13 && hour < 14 && minute >= 30 || hour >= 14 && hour < 19) {
            greeting = "下午好，";
        } else if (hour >= 19 && hour < 22) {
            greeting = "晚上好，";
        } else if (hour >= 22 && hour < 23 || hour >= 23 && hour < 24 || hour >= 0 && hour < 6) {
            greeting = "晚安，";
        }
        return greeting;
    }

}
