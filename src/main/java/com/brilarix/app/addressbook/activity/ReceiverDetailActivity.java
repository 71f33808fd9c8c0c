// Placeholder for the mail area's first-commit ReceiverDetailActivity (pending/): the class web's pages start.
package com.brilarix.app.addressbook.activity;

public class ReceiverDetailActivity extends BasicActivity {
}
