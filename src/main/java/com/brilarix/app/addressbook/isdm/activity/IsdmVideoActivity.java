// Placeholder for the video area's IsdmVideoActivity (missing from the first commit): the class web's bridges start.
package com.brilarix.app.addressbook.isdm.activity;

import com.brilarix.app.addressbook.activity.BasicActivity;

public class IsdmVideoActivity extends BasicActivity {
}
