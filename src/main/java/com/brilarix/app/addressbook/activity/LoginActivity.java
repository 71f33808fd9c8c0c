/*
 * Runs the sign-in screen. The base activity's init hooks find the views, restore a saved user
 * name, wire the login button, and may hand off to the fingerprint screen instead. A button press
 * checks that both fields are non-blank and that a network is available, then passes the typed
 * credentials, position id and device id to LoginUtil together with handler. Results come back as
 * Message codes on MsgHandler, which picks a text and shows it on the current activity through
 * showLoginMessage. Quick repeated taps on the logo turn on develop mode and reveal an
 * environment-picker entry.
 */
package com.brilarix.app.addressbook.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.FingerprintActivity;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.app.BaseActivity;
import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.bangMotion.BarUtil;
import com.brilarix.app.addressbook.global.environment.EnvironmentActivity;
import com.brilarix.app.addressbook.kit.DeviceIdHelper;
import com.brilarix.app.addressbook.login.api.LoginStatusApi;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.ActivityStackManager;
import com.brilarix.app.addressbook.util.AppConfig;
import com.brilarix.app.addressbook.util.CryptoUtil;
import com.brilarix.app.addressbook.util.HttpConnectionUtils;
import com.brilarix.app.addressbook.util.KeyBoardUtil;
import com.brilarix.app.addressbook.util.LoginUtil;
import com.brilarix.app.addressbook.util.LoginVerificationUtil;
import com.brilarix.app.addressbook.util.NewUtil;
import com.brilarix.app.addressbook.util.SharedPreferencesUtil;
import com.brilarix.app.addressbook.util.Utils;
import com.brilarix.app.addressbook.view.CleanableEditText;
import com.brilarix.setting.model.SettingActivityModel;
import com.jalnotix.base.environment.EnvironmentConfig;
import com.jalnotix.base.extension.StorageExt;
import com.jalnotix.base.global.GlobalKt;
import com.jalnotix.base.utils.AppPrefs;
import com.jalnotix.base.utils.DialogUtil;
import com.mob.pushsdk.MobPush;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Unit;

public class LoginActivity extends BaseActivity{
    private Context context;
    /** 用户名输入框 */
	private CleanableEditText userNameInput;
    /** 密码输入框 */
	private CleanableEditText passwordInput;
	/** 登录按钮 */
	private Button loginButton;
	/** 本地缓存的偏好设置 */
    private Map<String, String> cachedPreferences;
    /**
     * Counts logo taps that each came within 1000 ms of the tap before; a slower tap resets it to
     * 0.
     */
    private int clickCount = 0;
    /**
     * Time in ms of the latest logo tap. It is overwritten on every tap and compared with the next
     * one.
     */
    private long firstClickTime = 0;
	/**
	 * userName and password keep the last submitted values, so loginAfterVerification can resend
	 * them without reading the fields again.
	 */
	private String userName;
	private String password;
	/**
	 * Preference key that is cleared on a back press and when the other-device login dialog is
	 * shown.
	 */
	private static final String PASSWORD_KEY = "password";
	private SharedPreferencesUtil sharePreferencesUtil;
	// 用户名和密码输入框前的图标
    private ImageView userImage,passwordImage;
    private LoginUtil loginUtil;
    
    /**
     * 读取输入的用户名和密码并发起登录
     */
    private void login() {
    	// Values are sent exactly as typed. The blank check in onClick trims them, but the text
    	// passed on here is not trimmed.
    	userName = userNameInput.getText().toString();
    	password = passwordInput.getText().toString();
    	// The outcome is delivered to handler as a Message, which MsgHandler turns into a
    	// user-facing text.
    	loginUtil.loginWithEquipment(userName, password, handler, IApplication.positionId, "0", DeviceIdHelper.getDeviceId(this));
    }

    /**
     * Attached only by updateEnvironmentEntry, so it can fire only while that entry is visible.
     */
    private void onEnvironmentClick(View view) {
        Tracker.onClick(view);
        Intent intent = new Intent(this, EnvironmentActivity.class);
        startActivity(intent);
    }

    /**
     * Created in initParams and cleared in onDestroy, so it is null before the first and after the
     * second.
     */
    private Handler handler;
    
    /**
     * 底层验证结果回调
     */
    private Unit loginAfterVerification() {
        // This is the callback given to LoginVerificationUtil by verifyThenLogin. It clears the
        // lock flag and repeats the request using the fields stored by the last login() call.
        AppPrefs.INSTANCE.setLocked(false);
        loginUtil.loginWithEquipment(userName, password, handler, IApplication.positionId, "0", DeviceIdHelper.getDeviceId(this));
        return null;
    }
    

    // 连续快速点击 logo 后开启环境切换入口
    private void onLogoClick(View view) {
        Tracker.onClick(view);
        // The check comes before the counter update. A fresh tap sets the count to 0, and each tap
        // within 1000 ms adds 1, so the seventh quick tap reaches 6 and the eighth switches on
        // develop mode. Further quick taps switch it on again.
        if (clickCount >= 6) {
            EnvironmentConfig.INSTANCE.enableDevelopMode();
            updateEnvironmentEntry();
        }

        long now = System.currentTimeMillis();
        if (now - firstClickTime <= 1000) {
            clickCount++;
        } else {
            clickCount = 0;
        }

        firstClickTime = now;
    }

    /**
     * Undoes a pending press after failed validation. It re-enables the button and unlocks the
     * AppPrefs key named after this class.
     */
    private void resetLoginButton() {
        loginButton.setEnabled(true);
        String key = getClass().getName();
        AppPrefs.INSTANCE.unlock(key);
    }

    /**
     * Called on every resume and after the logo unlock. It shows or hides the entry by develop
     * mode and rebinds its listener and title each time.
     */
    private void updateEnvironmentEntry() {
        TextView environmentView = findViewById(R.id.tv_environment);
        EnvironmentConfig environmentConfig = EnvironmentConfig.INSTANCE;
        boolean developMode = environmentConfig.isDevelopMode();
        environmentView.setVisibility(developMode ? View.VISIBLE : View.GONE);

        environmentView.setOnClickListener(view -> onEnvironmentClick(view));

        // The suffix reports whether the test or the production environment is active at the
        // moment of the call.
        String title = "选择环境" + (environmentConfig.isTestEnvironment() ?
                "(当前为测试环境)" :
                "(当前为生产环境)");
        environmentView.setText(title);
    }

    private void bindLogoClick() {
        findViewById(R.id.logo_img).setOnClickListener(view -> onLogoClick(view));
    }

    /**
     * Static, and it holds the activity only weakly, so queued messages do not keep a destroyed
     * screen alive. Once the activity is collected, every message is dropped.
     */
    static class MsgHandler extends Handler {

        private WeakReference<LoginActivity> mActivity;

        MsgHandler(LoginActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final LoginActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            if(msg == null) {
                return;
            }
            // Codes map to message types: 321 gives 6 with the text of obj, 7 gives 1, 2000 gives
            // 2, 2001 gives 3, 2002 gives 4 and 2003 gives 5. Code 2004 shows obj directly. Other
            // codes are ignored.
            switch (msg.what) {
                case 321:
                	
                	// A 321 message without a payload shows nothing.
                	if (msg.obj == null) {
                        return;
                    }
                    if (msg.obj != null) {
                    	showLoginMessage(6, msg.obj.toString());
                    }
                    break;

                case 7:
                	showLoginMessage(1, "");
                    break;

                case 2000:
                	showLoginMessage(2, "");
                    break;

                case 2001:      //用户没有相应的权限
                	showLoginMessage(3, "");
                    
                    break;
                case 2002:
                	showLoginMessage(4, "");
                    break;

                case 2003:

                	showLoginMessage(5, "");
                    break;
                case 2004:     // 直接提示服务端返回的错误信息
                {
                    // Expects obj to be a String or null here. An empty or null text shows no
                    // toast.
                    String errMsg = (String) msg.obj;
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtil.showToast(errMsg);
                    }
                    break;
                }

                default:
                    break;

            }
        }
    }

    /**
     * Static, so the static handler can call it. It shows the text on
     * BaseActivity.currentActivity, not necessarily on this screen. Types 1 and 2 share the same
     * text, and type 6 shows msg unchanged.
     */
    private static void showLoginMessage(int type, String msg) {

        switch (type) {
            case 1:
            	NewUtil.showMessage(BaseActivity.currentActivity, "登录失败");
                break;

            case 2:
            	NewUtil.showMessage(BaseActivity.currentActivity, "登录失败");
            	
                break;

            case 3: //对不起，您尚未开通相应权限
            	NewUtil.showMessage(BaseActivity.currentActivity, "对不起，您尚未开通相应权限");

                break;

            case 4: // 用户信息尚未同步
            	NewUtil.showMessage(BaseActivity.currentActivity, "用户信息尚未同步");

                break;
            case 5: //登录信息解析异常
            	NewUtil.showMessage(BaseActivity.currentActivity, "登录信息解析异常");
                break;
            case 6:
            	NewUtil.showMessage(BaseActivity.currentActivity, msg);
            	
                break;
            case 7:
            	//密码有误
            	NewUtil.showMessage(BaseActivity.currentActivity, "密码有误，\"!\"有中英文区别或电脑OA修改密码");
            	
                break;

            default:
                break;
        }
    }

    @Override
    public void initView() {
    	// The layout must be set before any findViewById here or in the other init hooks.
    	setContentView(R.layout.activity_login);

        BarUtil.setStatusBarStyle(this, true, 0);

    	context = this;
    	// loginUtil must exist before login or loginAfterVerification runs.
    	loginUtil=new LoginUtil(this);
    	sharePreferencesUtil = SharedPreferencesUtil.getinstance(context.getApplicationContext());
    	getSharedPreferences("USERINFO", MODE_PRIVATE);
    	//防钓鱼
    	findViewById(R.id.tv_newpass).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Tracker.onClick(v);
				// The tv_newpass link only shows a notice and opens no password screen.
				texts(v);
			}
		});
    	
    	// The tv_face listener only records the click and starts nothing.
    	findViewById(R.id.tv_face).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

                Tracker.onClick(v);

			}
		});

        bindLogoClick();
    }
    
    public void verifyThenLogin(){
        // The credentials are resent only through loginAfterVerification, using the fields stored
        // by the last login() call.
        LoginVerificationUtil.INSTANCE.verify(this, () -> loginAfterVerification());
    }
    
    
    public void face(View v){
    	// Opens OutPlatFormLoginActivity and leaves this screen on the stack.
    	Intent intent = new Intent(this,OutPlatFormLoginActivity.class);
		startActivity(intent);
    }
    public void texts(View v){
    	ToastUtil.showToast("您好：\n    因公司系统密码存储规则需要修改，现关闭办公平台修改密码的功能。恢复使用的日期另行通知，请耐心等待。");
    }

	@Override
	public void initTitle() {
		// This activity is the button's listener, so presses go to onClick. The views must already
		// have been found by initParams.
		loginButton.setOnClickListener(this);
        userNameInput.addTextChangedListener(userNameWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
	}

    /**
     * Swaps the icon in front of the field between its filled and empty versions as soon as the
     * text becomes non-empty or empty.
     */
    private TextWatcher userNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > 0) {
                userImage.setImageResource(R.mipmap.login_user_input);
            } else {
                userImage.setImageResource(R.mipmap.login_user);
            }
        }
    };

    /**
     * Same as userNameWatcher, applied to the password icon.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > 0) {
                passwordImage.setImageResource(R.mipmap.login_pass_input);
            } else {
                passwordImage.setImageResource(R.mipmap.login_pass);
            }
        }
    };

	@Override
	public void initViews() {
		// Clears any session data left over before this screen is shown.
		AppConfig.sessionData = "";
        // Data stored for this class elsewhere. If it is present, the account was signed in on
        // another device.
        LoginStatusApi.Response.LastLoginInfo info    = (LoginStatusApi.Response.LastLoginInfo) GlobalKt.getData(getClass());

        if (info != null) {
            String message = "帐号在别处登录,请修改密码！\n登录时间:" + info.getUpdateTime();
            // The location is appended only when it is neither empty nor the literal text "null".
            if (!(info.getLocation().isEmpty() || "null".equals(info.getLocation()))) {
                message += "等录地址:" + info.getLocation();
            }
             DialogUtil.INSTANCE
                .setMessage(message)
                .setCallback(null)
                .show("知道了");
            // Stops push and clears the saved password, so the user has to sign in again by hand.
            MobPush.stopPush();
            sharePreferencesUtil.setString(PASSWORD_KEY, "");
        }
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonLogin:
			Utils.setOnScreenTag("200");
			
			// Example: a user name of "  " trims to "" and the field shakes. The toast shows, the
			// button is reset, and no request is sent.
			if("".equals(userNameInput.getText().toString().trim())){
				userNameInput.shake();
				Toast.makeText(context, R.string.message_login_infor, Toast.LENGTH_LONG).show();
                resetLoginButton();
				break;
			}
			
			if("".equals(passwordInput.getText().toString().trim())){
				passwordInput.shake();
				Toast.makeText(context, R.string.message_login_infor, Toast.LENGTH_LONG).show();
                resetLoginButton();
				break;
			}
            // Without a network only a toast is shown. With a network the lock flag is cleared and
            // the keyboard hidden before the request goes out.
            if (HttpConnectionUtils.isNetworkAvailable(this)) {//判断是否有网络
                AppPrefs.INSTANCE.setLocked(false);

				KeyBoardUtil.hideKeyboard(context, userImage);

                login();


			} else {
				Toast.makeText(context, "无网络,请检查网络连接", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.LoginActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.LoginActivity", "onCreate", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing queued messages means no result is shown after the screen is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back counts; key repeats and other keys fall through as false.
		// It clears the saved password, finishes every stacked activity and this one, and consumes
		// the event.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			sharePreferencesUtil.setString(PASSWORD_KEY, "");
			//退出应用
			ActivityStackManager.getInstance().finishAll();
			finish();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void initParams() {
		// cachedPreferences is read later by initEvents, so this hook must run first.
		cachedPreferences = sharePreferencesUtil.getPreferences();
		cachedPreferences.get(PASSWORD_KEY);
		passwordInput = findViewById(R.id.inputPass);
		userNameInput = findViewById(R.id.inputName);
		loginButton= findViewById(R.id.buttonLogin);
		userImage = findViewById(R.id.user_img);
		passwordImage = findViewById(R.id.pass_img);
        // Created only after the views are found, because results handled by it may touch them
        // through the activity.
        handler = new MsgHandler(this);
        BaseActivity.prefsUtil.setBoolean("isLoginPage", false);
	}

	@Override
	public void initData(Bundle data) {
		// 从桌面启动且设置里开了指纹验证时, 先用指纹登录 (指纹页的"密码登录"再回到这里)
		if (Intent.ACTION_MAIN.equals(getIntent().getAction())
				&& Boolean.TRUE.equals(StorageExt.getValue(SettingActivityModel.FINGERPRINT_KEY, Boolean.class))) {
			startActivity(new Intent(this, FingerprintActivity.class));
			finish();
		}

	}

	@Override
	public void initEvents() {
		// Fills the user-name field with the decrypted cached "userid" only when that entry exists
		// and is non-empty.
		if(cachedPreferences.get("userid")!=null&&!"".equals(cachedPreferences.get("userid"))){
			userNameInput.setText(CryptoUtil.decrypt(cachedPreferences.get("userid")));
		}
		if("".equals(cachedPreferences.get("userid"))
				&&cachedPreferences.get("userid")==null
				&&"".equals(cachedPreferences.get("password"))
				&&cachedPreferences.get("password")==null){
			loginButton.setClickable(true);
		}
		
		if(!"".equals(sharePreferencesUtil.getString("userId", ""))
				&&"".equals(sharePreferencesUtil.getString("password", ""))){
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.LoginActivity", "onResume", true);
		super.onResume();
        // Refreshed on every resume, so a change made in EnvironmentActivity shows on return.
        updateEnvironmentEntry();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.LoginActivity", "onResume", false);
	}

	@Override
	public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.LoginActivity", "onRestart", true);
		super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.LoginActivity", "onRestart", false);
	}

	@Override
	public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.LoginActivity", "onStart", true);
		super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.LoginActivity", "onStart", false);
	}

	@Override
	public boolean isLoginRequired() {
		return false;
	}

	@Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.LoginActivity", "onWindowFocusChanged", true);
	super.onWindowFocusChanged(hasFocus);
	}

}
