/*
 * Shows a form for creating or editing an external contact and submits it through DataManager.
 * onCreate binds the fields and presets male and the customer tag. When UiUtil returns a GroupItem
 * holding a contact for this class, onCreate switches to edit mode by copying that contact's
 * values into the form. The toolbar's end button calls submitContact, which validates name, phone
 * and email in that order and builds a JSON payload. On success it closes the screen and posts an
 * EventBus change event.
 */
package com.brilarix.app.addressbook.contacts;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.activity.BasicActivity;
import com.brilarix.app.addressbook.bangMotion.AbstractToolbar;
import com.brilarix.app.addressbook.bangMotion.BarUtil;
import com.brilarix.app.addressbook.clock.ToastUtil;
import com.brilarix.app.addressbook.contacts.data.ExternalContactBean;
import com.brilarix.app.addressbook.contacts.data.GroupItem;
import com.brilarix.app.addressbook.contacts.manager.DataManager;
import com.brilarix.app.addressbook.contacts.manager.SubmitCallback;
import com.brilarix.app.addressbook.util.ContactDefaultsHelper;
import com.brilarix.app.addressbook.util.EmailValidator;
import com.brilarix.app.addressbook.util.PhoneNumberValidator;
import com.brilarix.app.addressbook.util.UiUtil;

import org.greenrobot.eventbus.EventBus;

public class AddExternalContactActivity extends BasicActivity {

    private TextView toolbarTitle;

    private EditText nameInput;
    private EditText phoneInput;
    private EditText emailInput;
    private EditText companyInput;
    private EditText remarkInput;
    private EditText customTagInput;

    private RadioGroup genderGroup;
    private RadioGroup tagGroup;

    /**
     * Contact being edited. It stays null in add mode, and it decides whether submitContact sends
     * a null id or the existing one.
     */
    private ExternalContactBean contact;

    /**
     * Dismisses the soft keyboard using the application window token of the given view. Nothing
     * happens when the input method manager is missing or not active.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Returns true when the field is blank, meaning the caller should stop. Whitespace-only text
     * counts as blank because the trimmed length is checked. Before returning, it scrolls the
     * field's own bounds onto the screen, plays the shake animation and fires the view's click
     * listener, so the failing field is brought into view.
     */
    private boolean validateNotEmpty(TextView textView) {
        CharSequence text = textView.getText();

        if (text != null && TextUtils.getTrimmedLength(text) != 0) {
            return false;
        }

        Animation shake = AnimationUtils.loadAnimation(
                this, R.anim.shake_text);

        textView.requestRectangleOnScreen(new Rect(
                0,
                0,
                textView.getWidth(),
                textView.getHeight()));

        textView.startAnimation(shake);
        textView.callOnClick();

        return true;
    }

    /**
     * Checks stop at the first failure, so only one field is flagged per tap, in this order: blank
     * name, blank phone, invalid phone, blank email, invalid email. Company, remark and tag are
     * not checked.
     */
    private void submitContact() {
        if (validateNotEmpty(nameInput)) {
            return;
        }

        if (validateNotEmpty(phoneInput)) {
            return;
        }

        // Validation uses a trimmed copy with every hyphen removed, so "138-0000-0000" is checked
        // as "13800000000". The payload below reads the field again and keeps its hyphens.
        String phone = phoneInput.getText().toString().trim();
        phone = phone.replace("-", "");

        if (!PhoneNumberValidator.isValid(phone)) {
            phoneInput.setError("请输入正确电话号码");
            return;
        }

        if (validateNotEmpty(emailInput)) {
            return;
        }

        // The email check receives the untrimmed text, unlike the phone check above.
        if (!EmailValidator.isValid(
                emailInput.getText().toString())) {
            emailInput.setError("请输入正确邮箱地址");
            return;
        }

        JSONObject payload = new JSONObject();

        payload.put("name", nameInput.getText().toString());
        payload.put("mobileNo",
                phoneInput.getText().toString().trim());
        payload.put("company",
                companyInput.getText().toString());
        payload.put("email",
                emailInput.getText().toString());
        payload.put("remark",
                remarkInput.getText().toString());

        // onCreate starts genderGroup with rbMale checked, and tapping a radio button cannot
        // uncheck the group, so a checked id is expected here. The chosen button's tag is sent,
        // not its label.
        View selectedGenderButton =
                findViewById(genderGroup.getCheckedRadioButtonId());

        payload.put("gendar", selectedGenderButton.getTag());

        // -1 means no tag radio is checked. That happens after the custom tag field gains focus,
        // or when an edited contact's tag matched no radio label. The custom text is used then,
        // and it may be empty.
        int selectedTagId = tagGroup.getCheckedRadioButtonId();
        String tagValue;

        if (selectedTagId != -1) {
            tagValue = ((RadioButton) findViewById(selectedTagId))
                    .getText().toString();
        } else {
            tagValue = customTagInput.getText()
                    .toString().trim();
        }

        payload.put("tag", tagValue);

        // A null id is passed for a new contact; otherwise the edited contact's id goes to
        // DataManager.
        String contactId = null;

        if (contact != null) {
            contactId = contact.getId();
        }

        DataManager.submitExternalContact(contactId, payload, new SubmitCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.showToast(AddExternalContactActivity.this, "提交成功");

                finish();

                // Broadcasts EXTERNAL_CONTACT_CHANGED on the default EventBus after finish is
                // requested, so any subscriber learns the contact data changed.
                EventBus.getDefault()
                        .post(Event.EXTERNAL_CONTACT_CHANGED);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.showToast(AddExternalContactActivity.this, errorMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_external_contact);

        BarUtil.setStatusBarStyle(this, Boolean.TRUE, 0);

        // The toolbar's end button is the only caller of submitContact in this class.
        BarUtil.initDefaultToolbar(this, new AbstractToolbar() {
            @Override
            public String getEndBtnText() {
                return "提交";
            }

            @Override
            public void onEndBtnClick(TextView v) {
                submitContact();
            }

            @Override
            public String getTitle() {
                return "添加外部联系人";
            }

            @Override
            public void onToolbarCreated(ViewGroup rlToolbar) {
                super.onToolbarCreated(rlToolbar);
                // Edit mode retitles this view further down, so that code depends on this callback
                // having run during initDefaultToolbar.
                toolbarTitle = rlToolbar.findViewById(R.id.tvToolbarTitle);
            }
        });

        nameInput = findViewById(R.id.etName);
        genderGroup = findViewById(R.id.rgSex);
        phoneInput = findViewById(R.id.etPhoneNum);
        emailInput = findViewById(R.id.etEmail);
        companyInput = findViewById(R.id.etCompany);
        remarkInput = findViewById(R.id.etRemark);
        tagGroup = findViewById(R.id.rgTag);
        customTagInput = findViewById(R.id.etCustom);

        // Add-mode defaults; edit mode below may override both.
        genderGroup.check(R.id.rbMale);
        tagGroup.check(R.id.rbCustomer);

        // Parameters are looked up by this activity's class and are expected to be a GroupItem.
        // fillDefaults runs on the contact with an empty string before its fields are read below.
        GroupItem groupItem = (GroupItem) UiUtil.getParams(getClass());

        if (groupItem != null) {
            contact = groupItem.getExternalContact();

            if (contact != null) {
                ContactDefaultsHelper.fillDefaults(contact, "");
            }
        }

        if (contact != null) {
            toolbarTitle.setText("编辑外部联系人");

            nameInput.setText(contact.getName());

            // Only the value "f" selects female; any other value keeps the male default set above.
            if ("f".equals(contact.getGendar())) {
                genderGroup.check(R.id.rbFemale);
            }

            phoneInput.setText(contact.getMobileNo());
            emailInput.setText(contact.getEmail());
            companyInput.setText(contact.getCompany());
            remarkInput.setText(contact.getRemark());

            // The change listeners are attached only after this block, so these programmatic
            // checks neither hide the keyboard nor touch the custom field. Clearing first leaves
            // no radio checked when the stored tag matches no label.
            tagGroup.clearCheck();

            if (!contact.getTag().isEmpty()) {
                boolean needCustomTag = true;

                // Each child of tagGroup is cast to TextView and compared by label. For example, a
                // stored tag equal to rbCustomer's label checks that radio. A tag like "VIP" that
                // matches no label goes into the custom field, which is marked selected.
                for (int i = 0; i < tagGroup.getChildCount(); i++) {
                    TextView child = (TextView) tagGroup.getChildAt(i);

                    if (contact.getTag().equals(child.getText().toString())) {
                        tagGroup.check(child.getId());
                        needCustomTag = false;
                    }
                }

                if (needCustomTag) {
                    customTagInput.setText(contact.getTag());
                    customTagInput.setSelected(true);
                }
            }
        }

        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hideKeyboard(genderGroup);
            }
        });

        // A real radio selection takes the tag away from the custom field by clearing its focus
        // and selected state. The -1 sent by clearCheck is ignored, so focusing the custom field
        // does not undo itself.
        tagGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    customTagInput.clearFocus();
                    customTagInput.setSelected(false);
                    hideKeyboard(tagGroup);
                }
            }
        });

        // Focusing the custom field clears the radio selection, which makes submitContact use the
        // custom text.
        customTagInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tagGroup.clearCheck();
                    customTagInput.requestFocus();
                    customTagInput.setSelected(true);
                }
            }
        });

        // Places the cursor after any prefilled name.
        nameInput.setSelection(nameInput.getText().length());
    }
}
