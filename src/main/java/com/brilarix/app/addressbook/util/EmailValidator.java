/*
 * Checks the shape of an email address: a local part, an @, then at least two dot-separated
 * labels. Null is invalid.
 */
package com.brilarix.app.addressbook.util;

import java.util.regex.Pattern;

/**
 * 邮箱格式校验
 */
public class EmailValidator {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isValid(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
