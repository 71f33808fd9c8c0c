// Placeholder for the rvds area's LocationNewActivity (missing from the first commit): the class the RDVS page bridge starts.
package com.brilarix.app.addressbook.rvds.activity;

import com.brilarix.app.addressbook.activity.BasicActivity;

public class LocationNewActivity extends BasicActivity {
}
