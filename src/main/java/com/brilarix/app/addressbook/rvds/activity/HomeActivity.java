// Placeholder for the rvds area's HomeActivity (missing from the first commit): the class AppManager starts for app 35.
package com.brilarix.app.addressbook.rvds.activity;

import android.app.Activity;

public class HomeActivity extends Activity {
}
