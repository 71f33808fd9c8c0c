/*
 * Shows the detail page for one contact, taking a Pair<TabBean, BaseItem> that UiUtil stores under
 * this activity's class. An item that carries an external contact is drawn at once from that local
 * data. Any other item is fetched by employee code through DataManager, and the callback draws it.
 * Both paths fill the same header views and append label/value rows to the FlexAbleLayout, with
 * icon listeners for SMS, calls and email. For employees, the department row opens
 * OrgLevelActivity or closes this page. onCreate must call initView before loadEmployee, because
 * both show methods write to the view fields.
 */
package com.brilarix.app.addressbook.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.BasicActivity;
import com.brilarix.app.addressbook.activity.SendEmailActivity;
import com.brilarix.app.addressbook.bangMotion.AbstractToolbar;
import com.brilarix.app.addressbook.bangMotion.BarUtil;
import com.brilarix.app.addressbook.bean.EmployeeVOBean;
import com.brilarix.app.addressbook.clock.ToastUtil;
import com.brilarix.app.addressbook.contacts.data.BaseItem;
import com.brilarix.app.addressbook.contacts.data.ExternalContactBean;
import com.brilarix.app.addressbook.contacts.data.ListType;
import com.brilarix.app.addressbook.contacts.data.TabBean;
import com.brilarix.app.addressbook.contacts.manager.DataManager;
import com.brilarix.app.addressbook.contacts.manager.EmployeeCallback;
import com.brilarix.app.addressbook.contacts.widgets.AttentionView;
import com.brilarix.app.addressbook.contacts.widgets.FaceView;
import com.brilarix.app.addressbook.contacts.widgets.FlexAbleLayout;
import com.brilarix.app.addressbook.util.ContactDefaultsHelper;
import com.brilarix.app.addressbook.util.PhoneNumberValidator;
import com.brilarix.app.addressbook.util.UiUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class EmployeeDetailActivity extends BasicActivity {

    private FaceView faceView;
    private TextView nameView;
    private TextView jobView;
    private AttentionView attentionView;
    private FlexAbleLayout flexLayout;
    /**
     * Tab context from the launch pair. The department row clones it to build the parameters for
     * the organisation page.
     */
    private TabBean tabBean;

    /**
     * The cast is unchecked, so whoever starts this page must store exactly a Pair<TabBean,
     * BaseItem> for this class. If they don't, a ClassCastException shows up only where the pair's
     * parts are used as those types.
     */
    private void loadEmployee() {
        Class c = getClass();
        Pair<TabBean, BaseItem> pair = (Pair<TabBean, BaseItem>) UiUtil.getParams(c);
        tabBean = pair.first;
        BaseItem item = pair.second;
        // A null item yields "", which the next check rejects. So item is known to be non-null
        // from the external-contact test on.
        String empCode = item != null ? item.getEmpCode() : "";
        if (empCode == null || empCode.isEmpty()) {
            ToastUtil.showToast(this, "用户工号为空");
            return;
        }
        // External contacts are shown without a network request, but they still need a non-empty
        // employee code to get this far.
        if (item.getExternalContact() != null) {
            ExternalContactBean exter = item.getExternalContact();
            showExternalContact(exter);
            return;
        }

        DataManager.getEmployeeDetail(empCode, new EmployeeCallback() {
            @Override
            public void onResult(EmployeeVOBean employee, String error) {
                // Any non-empty error string wins and nothing is drawn. A null or empty error
                // counts as success.
                if (error != null && !error.isEmpty()) {
                    ToastUtil.showToast(EmployeeDetailActivity.this, error);
                    return;
                }
                showEmployee(employee);
            }
        });
    }



    private void initView() {
        faceView = findViewById(R.id.faceView);
        nameView = findViewById(R.id.tvName);
        jobView = findViewById(R.id.tvDesc);
        attentionView = findViewById(R.id.attentionView);
        flexLayout = findViewById(R.id.flexLayout);
    }

    /**
     * Rows are added in the order written here, so that order is the on-screen order. Each
     * listener captures the employee bean and reads its fields only when clicked.
     */
    private void showEmployee(EmployeeVOBean employee) {
        ContactDefaultsHelper.fillDefaults(employee, "暂无");

        // LinkedHashMap keeps insertion order, so the message icon comes before the phone icon.
        // The single-entry HashMaps below don't need that.
        final HashMap<Integer, View.OnClickListener> imageListeners = new LinkedHashMap<>();
        imageListeners.put(R.drawable.ic_send_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                PhoneNumberValidator.sendSms(employee.getMobileNo());
            }
        });
        imageListeners.put(R.drawable.ic_phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The mobile row's phone icon dials getMobileNo. The landline row further down
                // dials getTel.
                PhoneNumberValidator.call(employee.getMobileNo());
            }
        });

        faceView.setFace(employee.getHeadPhoto(), employee.getGender());
        nameView.setText(employee.getEmpName());
        String gender = employee.getGender();
        // 0 is the "no drawable" resource id, so any gender other than exactly "f" or "m", null
        // included, shows no icon.
        int genderId = 0;
        if ("f".equals(gender)) {
            genderId = R.drawable.ic_gender_female;
        } else if ("m".equals(gender)) {
            genderId = R.drawable.ic_gender_male;
        }
        // The relative "end" slot puts the gender icon after the name text.
        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, genderId, 0);
        jobView.setText(employee.getJobName());
        attentionView.setAttention(employee);
        // Only the employee path makes the attention view visible. For external contacts it keeps
        // its layout default.
        attentionView.setVisibility(View.VISIBLE);
        flexLayout.addRow("手机号码", employee.getMobileNo(), true, imageListeners, null);
        flexLayout.addRow("工号", employee.getEmpCode(), false, null, null);
        flexLayout.addRow("部门", employee.getOrgName(), false, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // An organisation level page is already open: go back to it
                for (FragmentActivity activity : UiUtil.getActivities()) {
                    // Matches by exact class, so a subclass of OrgLevelActivity would not count as
                    // an open organisation page.
                    if (activity.getClass().equals(OrgLevelActivity.class)) {
                        finish();
                        return;
                    }
                }

                // Edits go to the clone so the field stays unchanged for later clicks.
                // Concatenating with "" turns the org id into a String whatever its type: a number
                // 42 becomes "42".
                TabBean clone = tabBean.clone();
                ContactDefaultsHelper.fillDefaults(clone, "");
                clone.setOrgId(employee.getOrgId() + "");
                clone.setOrgName(employee.getOrgName());
                clone.setType(ListType.BRILARIX_CONTRACTS.getType());

                // OrgLevelActivity reads the Boolean as its allowBack flag.
                Pair<Boolean, TabBean> p = new Pair<>(true, clone);
                UiUtil.startActivity(OrgLevelActivity.class, p);
            }
        });
        // The resume row appears only when the value is exactly the string "true". "TRUE", null or
        // anything else hides it.
        if ("true".equals(employee.getHasResume())) {
            flexLayout.addRow("简历", "个人简历", false, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    ContactsCtrl.openResume(employee.getEmpCode());
                }
            });
        }
        flexLayout.addRow("岗位职责", employee.getJobDuty(), true, null, null);

        HashMap<Integer, View.OnClickListener> btnListeners = new HashMap<>();
        btnListeners.put(R.drawable.ic_phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                PhoneNumberValidator.call(employee.getTel());
            }
        });
        flexLayout.addRow("固定电话", employee.getTel(), false, btnListeners, null);


        HashMap<Integer, View.OnClickListener> listeners = new HashMap<>();
        listeners.put(R.drawable.ic_email, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                Intent intent = new Intent(EmployeeDetailActivity.this, SendEmailActivity.class);
                // The whole bean travels under the key "employeevobean", so the receiving page
                // must read that same key.
                intent.putExtra("employeevobean", employee);
                startActivity(intent);
            }
        });
        flexLayout.addRow("邮箱", employee.getEmail(), true, listeners, null);
    }

    /**
     * Mirrors showEmployee with less behaviour. There is no attention view and no resume row, and
     * the department row has no click. The landline row always shows the fixed placeholder with no
     * icons, and email has no send action.
     */
    private void showExternalContact(ExternalContactBean employee) {
        ContactDefaultsHelper.fillDefaults(employee, "暂无");

        final HashMap<Integer, View.OnClickListener> imageListeners = new LinkedHashMap<>();
        imageListeners.put(R.drawable.ic_send_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                PhoneNumberValidator.sendSms(employee.getMobileNo());
            }
        });
        imageListeners.put(R.drawable.ic_phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                PhoneNumberValidator.call(employee.getMobileNo());
            }
        });

        // An empty photo string leaves gender as the only input to the face view.
        faceView.setFace("", employee.getGendar());
        nameView.setText(employee.getName());
        String gender = employee.getGendar();
        int genderId = 0;
        if ("f".equals(gender)) {
            genderId = R.drawable.ic_gender_female;
        } else if ("m".equals(gender)) {
            genderId = R.drawable.ic_gender_male;
        }
        nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, genderId, 0);
        jobView.setText(employee.getTag());
        flexLayout.addRow("手机号码", employee.getMobileNo(), true, imageListeners, null);
        flexLayout.addRow("工号", employee.getStaffId(), false, null, null);
        flexLayout.addRow("部门", employee.getDpmDept(), false, null, null);
        flexLayout.addRow("所属项目", employee.getDpmProject(), false, null, null);

        // The value is hard-coded, so the bean's own landline data is never shown here.
        flexLayout.addRow("固定电话", "暂无", true, null, null);
        flexLayout.addRow("邮箱", employee.getEmail(), true, null, null);
        flexLayout.addRow("备注", employee.getRemark(), true, null, null);
    }

    /**
     * Order matters here. Content must be set before initView can find views, and initView must
     * run before loadEmployee draws into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The true/false onTrace pair brackets the method body for the tracing agent.
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.EmployeeDetailActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // FLAG_SECURE marks the window secure, which keeps its content out of screenshots and
        // non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_employee_detail);
        BarUtil.setStatusBarStyle(this, true, 0);
        AbstractToolbar toolbar = new AbstractToolbar() {

            @Override
            public String getTitle() {
                // An empty title leaves the toolbar without a heading; the name appears in the
                // page body instead.
                return "";
            }
        };
        BarUtil.initDefaultToolbar(this, toolbar);
        initView();
        loadEmployee();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.EmployeeDetailActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.EmployeeDetailActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.EmployeeDetailActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.EmployeeDetailActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.EmployeeDetailActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.EmployeeDetailActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.EmployeeDetailActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.contacts.EmployeeDetailActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }
}
