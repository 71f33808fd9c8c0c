// Placeholder for the culture area's first-commit InvoiceManager (pending/): only the member web's bridges call.
package com.brilarix.app.addressbook.ali.invoice;

import android.app.Activity;

public class InvoiceManager {
    public static void launchAlipayInvoice(Activity activity) {
    }
}
