/*
 * Fingerprint login screen. initParams checks the USE_FINGERPRINT permission and, if it is
 * granted, calls startAuth. startAuth opens a non-cancellable dialog and calls
 * FingerprintManagerCompat.authenticate with a FingerprintAuthCallback built on the shared
 * handler. The handler reacts to three codes: 100 marks AppPrefs as verified and logs in with the
 * stored credentials, 101 retries with a fresh CancellationSignal, and 102 closes the dialog. The
 * cancellationSignal field is shared by the dialog's cancel button, the retry path and onDestroy,
 * and each of them sets it to null after cancelling.
 */
package com.brilarix.app.addressbook;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.activity.LoginActivity;
import com.brilarix.app.addressbook.app.BaseActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.login.FingerprintAuthCallback;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.LoginUtil;
import com.brilarix.app.addressbook.util.NewUtil;
import com.brilarix.app.addressbook.util.CryptoUtil;
import com.jalnotix.base.utils.AppPrefs;

import java.util.Map;

/**
 * <p>
 * 指纹登录界面
 */
public class FingerprintActivity extends BaseActivity {
    private TextView passwordLoginView;
    private ImageView fingerprintIcon;
    private TextView messageView;
    private FingerprintManagerCompat fingerprintManager;
    private CancellationSignal cancellationSignal;
    private FingerprintAuthCallback authCallback;
    private fm.jiecao.jcvideoplayer_lib.g.a fingerprintDialog;
    /**
     * Created without a Looper, so it dispatches on the looper of the thread that constructs the
     * activity. It is also passed to loginUtil.login, which means login results can arrive here
     * too.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 验证成功
                case 100:
                    dismissDialog();
                    ToastUtil.showToast("验证成功");
                    // The verified flag is stored before the login attempt, so it is set even if
                    // autoLogin then falls back to the password screen.
                    AppPrefs.INSTANCE.setFingerprintVerified(true);
                    autoLogin();
                    break;

                // 重新识别
                case 101:
                    messageView.setText("再试一次");
                    ToastUtil.showToast("再试一次");
                    // retryAuth creates a new signal only when the field is null, so nulling it
                    // here makes the next authenticate call use a fresh signal that has not been
                    // cancelled.
                    cancellationSignal.cancel();
                    cancellationSignal = null;
                    retryAuth();
                    break;

                // 识别失败
                case 102:
                    ToastUtil.showToast("指纹识别失败");
                    dismissDialog();
                    break;

                default:
                    break;
            }
        }
    };
    private LoginUtil loginUtil;

    @Override
    public void initParams() {
        loginUtil = new LoginUtil(this);
        int per = ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT);
        // When permission is denied, only a toast is shown: no dialog opens and no authentication
        // starts.
        if (per != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showToast("没有指纹识别权限");
        } else {
            startAuth();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_fingerprint);
        passwordLoginView = findViewById(R.id.tv_password_login);
        fingerprintIcon = findViewById(R.id.iv_finger_click);
        // Switching to password login replaces this screen, so Back does not return to it.
        passwordLoginView.setOnClickListener(v -> {
            Tracker.onClick(v);
            startActivity(new Intent(FingerprintActivity.this, LoginActivity.class));
            finish();
        });
        // Each tap runs startAuth again, building a new manager, signal, callback and dialog.
        fingerprintIcon.setOnClickListener(v -> {
            Tracker.onClick(v);
            startAuth();
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initTitle() {

    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    /**
     * Reads "userid" and "password" from NewUtil's preferences and passes both through
     * CryptoUtil.decrypt. It logs in only if both results are non-empty, sending the push device
     * token and "1"; otherwise it opens LoginActivity.
     */
    private void autoLogin() {
        NewUtil newUtil = NewUtil.getInstance(this);
        Map<String, String> loginMap = newUtil.getPreferences();
        String userid = loginMap.get("userid");
        String pwd = loginMap.get("password");
        String encryUserid = CryptoUtil.decrypt(userid);
        // The encry* variables hold the output of decrypt, which are the values sent to login.
        String encryPwd = CryptoUtil.decrypt(pwd);
        if (!TextUtils.isEmpty(encryUserid) && !TextUtils.isEmpty(encryPwd)) {
            loginUtil.login(encryUserid, encryPwd, handler, IApplication.pushDeviceToken, "1");
        } else {
            gotoLogin();
        }
    }

    private void gotoLogin() {
        startActivity(new Intent(FingerprintActivity.this, LoginActivity.class));
        // Finishing here removes this screen from the back stack.
        finish();
    }

    private void showNoSensorDialog(@StringRes int id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.no_sensor_dialog_title);
        builder.setMessage(id);
        builder.setIcon(R.mipmap.ic_fp_40px);
        // The dialog can be closed only with its negative button.
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.cancel_btn_dialog, (dialog, which) -> {
            Tracker.onClick(dialog, which);
            dialog.cancel();
        });
        builder.create().show();
    }

    //开始指纹识别
    private void startAuth() {
        fingerprintManager = FingerprintManagerCompat.from(this);
        cancellationSignal = new CancellationSignal();
        authCallback = new FingerprintAuthCallback(handler);
        // The dialog's convert callback captures messageView, which the 101 handler writes to, and
        // wires the cancel button. The dialog is opened before authentication starts.
        fingerprintDialog = new fm.jiecao.jcvideoplayer_lib.g.a(this, R.layout.dialog_fingerprint) {
            @Override
            public void convert(fm.jiecao.jcvideoplayer_lib.g.b holder) {
                messageView = (TextView) holder.d(R.id.tv_finger_message);
                holder.e(R.id.tv_finger_cancle, v -> {
                    Tracker.onClick(v);
                    // Cancelling here also nulls the field, so onDestroy does not cancel the same
                    // signal twice.
                    if (cancellationSignal != null) {
                        cancellationSignal.cancel();
                        cancellationSignal = null;
                    }
                    dismissDialog();
                });
            }
        }.setWidth((int) (com.bigkoo.convenientbanner.g.a.c(this) * 0.85))
                .backgroundLight(0.7)
                .setCancelAble(false)
                .showDialog();
        // A null CryptoObject means no cryptographic key is tied to a successful match.
        fingerprintManager.authenticate(null, 0, cancellationSignal, authCallback, null);
    }

    /**
     * Reuses fingerprintManager and authCallback, so it depends on startAuth having run first.
     */
    private void retryAuth() {
        if (cancellationSignal == null) {
            cancellationSignal = new CancellationSignal();
        }
        fingerprintManager.authenticate(null, 0, cancellationSignal, authCallback, null);
    }

    private void shakeMessage() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.inco_shake);
        // Does nothing while messageView is still null, that is, before the dialog's convert has
        // run.
        if (messageView != null) {
            messageView.startAnimation(shake);
        }
    }

    /**
     * Depends on startAuth having created fingerprintDialog. It is skipped while the activity is
     * finishing.
     */
    private void dismissDialog() {
        if (!isFinishing()) {
            fingerprintDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any authentication still running, so its callback cannot post to this activity
        // after it is destroyed.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        // Drops pending messages, so a late 100, 101 or 102 is not handled after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The lifecycle overrides wrap the super call with ActivityAgent.onTrace set to true
        // before and false after. onWindowFocusChanged records only the opening call.
        ActivityAgent.onTrace("com.brilarix.app.addressbook.FingerprintActivity", "onCreate", true);
        super.onCreate(bundle);
        ActivityAgent.onTrace("com.brilarix.app.addressbook.FingerprintActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.FingerprintActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.FingerprintActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.FingerprintActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.FingerprintActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.FingerprintActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.FingerprintActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.FingerprintActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
