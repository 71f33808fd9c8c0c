package com.brilarix.app.addressbook.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.DpmMailBean;
import com.brilarix.app.addressbook.bean.EmployeeVOBean;
import com.brilarix.app.addressbook.email.model.EmailModel;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * 回复(type 1)、转发(type 2)邮件
 */
public class RepMailInfoActivity extends BasicActivity implements View.OnClickListener {
    /** 选择的收件人, 人员选择页(frometype 8)添加后返回 103 */
    public static List<EmployeeVOBean> receiverList = new ArrayList<>();
    private static final int REQUEST_RECEIVER = 102;
    private static final int RESULT_RECEIVER_UPDATED = 103;

    private DpmMailBean mail;
    private int type;
    private TextView receiverView;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rep_mail_info);
        mail = (DpmMailBean) getIntent().getSerializableExtra("mailinfo");
        type = getIntent().getIntExtra("type", 1);
        receiverList = new ArrayList<>();
        receiverView = findViewById(R.id.tv_rep_receiver);
        contentEdit = findViewById(R.id.et_rep_content);
        ((TextView) findViewById(R.id.tv_rep_title)).setText(type == 1 ? "回复" : "转发");
        ((TextView) findViewById(R.id.tv_rep_subject)).setText((type == 1 ? "回复: " : "转发: ") + mail.getSubject());
        findViewById(R.id.tv_rep_back).setOnClickListener(this);
        findViewById(R.id.tv_rep_send).setOnClickListener(this);
        findViewById(R.id.iv_rep_add).setOnClickListener(this);
        showReceivers();
    }

    private void showReceivers() {
        List<String> names = new ArrayList<>();
        if (type == 1) {
            names.add(mail.getSender());
        }
        for (EmployeeVOBean bean : receiverList) {
            names.add(bean.getEmpName());
        }
        receiverView.setText(TextUtils.join(";", names));
    }

    private void send() {
        List<String> addresses = new ArrayList<>();
        for (EmployeeVOBean bean : receiverList) {
            addresses.add(bean.getEmail());
        }
        if (type == 2 && addresses.isEmpty()) {
            ToastUtil.showToast("请选择收件人");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("emailId", mail.getEmailId());
        map.put("toAddress", TextUtils.join(";", addresses));
        map.put("content", contentEdit.getText().toString().trim());
        if (type == 1) {
            EmailModel.replyEmail(map, this::onSent);
        } else {
            EmailModel.forwardEmail(map, this::onSent);
        }
    }

    private Unit onSent() {
        ToastUtil.showToast("发送成功");
        finish();
        return Unit.INSTANCE;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_rep_back) {
            finish();
        } else if (id == R.id.tv_rep_send) {
            send();
        } else if (id == R.id.iv_rep_add) {
            Intent intent = new Intent(this, EmpQueryActivity.class);
            intent.putExtra("frometype", 8);
            startActivityForResult(intent, REQUEST_RECEIVER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_RECEIVER_UPDATED) {
            showReceivers();
        }
    }
}
