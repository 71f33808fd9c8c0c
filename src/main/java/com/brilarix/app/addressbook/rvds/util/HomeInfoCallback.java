/*
 * Receives either a loaded HomeInfoBean through onSuccess or the failure through onError.
 */
package com.brilarix.app.addressbook.rvds.util;

import com.brilarix.app.addressbook.rvds.bean.HomeInfoBean;

public interface HomeInfoCallback {

    void onSuccess(HomeInfoBean info);

    void onError(Throwable t);
}
