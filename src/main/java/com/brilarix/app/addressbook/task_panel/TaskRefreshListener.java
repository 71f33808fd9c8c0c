/*
 * Single-method callback a caller invokes to request a refresh.
 */
package com.brilarix.app.addressbook.task_panel;

public interface TaskRefreshListener {
    void refresh();
}
