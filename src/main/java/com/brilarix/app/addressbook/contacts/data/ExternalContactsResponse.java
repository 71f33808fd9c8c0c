/*
 * loadData parses the external-contacts tab reply into this class, and data holds the contact
 * list.
 */
package com.brilarix.app.addressbook.contacts.data;

import java.util.List;

/**
 * 外部联系人列表
 */
public class ExternalContactsResponse {
    private List<ExternalContactBean> data;

    public List<ExternalContactBean> getData() {
        return data;
    }
}
