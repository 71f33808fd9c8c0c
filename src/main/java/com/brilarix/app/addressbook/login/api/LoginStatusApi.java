/*
 * Value type for the last-login details that are passed to the login page when the account is
 * found logged in elsewhere.
 */
package com.brilarix.app.addressbook.login.api;

/**
 * 登录状态: 帐号在别处登录时的登录信息
 */
public class LoginStatusApi {
    public static class Response {
        public static class LastLoginInfo {
            private String updateTime;
            private String location;

            public LastLoginInfo(String updateTime, String location) {
                this.updateTime = updateTime;
                this.location = location;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            /**
             * Location falls back to an empty string, but getUpdateTime can still return null.
             */
            public String getLocation() {
                return location == null ? "" : location;
            }
        }
    }
}
