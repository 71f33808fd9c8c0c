// Placeholder for the video area's first-commit VideoActivity (pending/): the class web's pages start.
package com.brilarix.app.addressbook.activity;

public class VideoActivity extends BasicActivity {
}
