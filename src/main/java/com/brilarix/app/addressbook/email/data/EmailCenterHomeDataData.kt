/*
 * Gives EmailCenterHomeDataBean a second name inside the email data package.
 */
package com.brilarix.app.addressbook.email.data

import com.brilarix.app.addressbook.bean.EmailCenterHomeDataBean

typealias EmailCenterHomeDataData = EmailCenterHomeDataBean
