/*
 * Reads an invoice selection from the launching intent's URI and passes it to InvoiceManager.
 * onCreate checks the intent, then its data URI, then the two query parameters encryptedUid and
 * packageId. The first missing piece stops the flow with its own error message through
 * InvoiceManager.reportError; otherwise InvoiceManager.loadInvoiceDetail fetches the detail. Each
 * result or error of that request reaches InvoiceManager.sendInvoiceCallback, which finishes this
 * activity. The lifecycle overrides wrap the superclass calls in ActivityAgent.onTrace markers.
 */
package com.brilarix.app.addressbook.ali.invoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.brilarix.app.addressbook.activity.BasicActivity;

/**
 * 应用内部支付宝发票明细的展示 UI 界面
 */
public class InvoiceActivity extends BasicActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Trace markers pair true on entry with false on exit. Each early return below emits its
        // own false marker, so the entry marker is closed on every path out of onCreate.
        ActivityAgent.onTrace("com.brilarix.app.addressbook.ali.invoice.InvoiceActivity", "onCreate", true);
        super.onCreate(savedInstanceState);

        // 清除窗口背景
        this.getWindow().setBackgroundDrawable(null);
        // A null intent reports an error whose message ends in code = 01 and returns before the
        // URI is read. A null URI does the same with code = 02.
        Intent intent = this.getIntent();
        if (intent == null) {
            InvoiceManager.reportError(this, "\u83b7\u53d6\u53d1\u7968\u4fe1\u606f\u5931\u8d25code = 01");
            ActivityAgent.onTrace("com.brilarix.app.addressbook.ali.invoice.InvoiceActivity", "onCreate", false);
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            InvoiceManager.reportError(this, "\u83b7\u53d6\u53d1\u7968\u4fe1\u606f\u5931\u8d25code = 02");
            ActivityAgent.onTrace("com.brilarix.app.addressbook.ali.invoice.InvoiceActivity", "onCreate", false);
            return;
        }
        // Both parameters must be present and non-empty. For example, a URI carrying only
        // ?encryptedUid=a has no packageId, so it fails here and no request is sent.
        String encryptedUid = uri.getQueryParameter("encryptedUid");
        String packageId = uri.getQueryParameter("packageId");
        if (encryptedUid == null ||
                encryptedUid.isEmpty() ||
                packageId == null ||
                packageId.isEmpty()) {
            InvoiceManager.reportError(this, "\u672a\u9009\u62e9\u53d1\u7968");
            ActivityAgent.onTrace("com.brilarix.app.addressbook.ali.invoice.InvoiceActivity", "onCreate", false);
            return;
        }

        // The request is asynchronous. This activity stays open until sendInvoiceCallback finishes
        // it with either the detail or an error.
        InvoiceManager.loadInvoiceDetail(this, encryptedUid, packageId);
        ActivityAgent.onTrace("com.brilarix.app.addressbook.ali.invoice.InvoiceActivity", "onCreate", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.ali.invoice.InvoiceActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.ali.invoice.InvoiceActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.ali.invoice.InvoiceActivity", "onStart", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.ali.invoice.InvoiceActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.ali.invoice.InvoiceActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.ali.invoice.InvoiceActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.ali.invoice.InvoiceActivity", "onResume", false);
    }
}
