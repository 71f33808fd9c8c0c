/*
 * Callback reporting a changed expand status and whether the change succeeded.
 */
package com.brilarix.app.addressbook.task_panel;

public interface ExpandStateListener {

    void onExpandChanged(int status, boolean isSuccess);

}
