/*
 * Uses reflection to set every null String instance field of an object, including fields inherited
 * from superclasses, to a given default.
 */
package com.brilarix.app.addressbook.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 数据对象中为空的文字字段填上默认值, 界面显示前调用
 */
public class ContactDefaultsHelper {
    public static void fillDefaults(Object bean, String defaultValue) {
        if (bean == null) {
            return;
        }
        // Walks up the class chain and stops before Object, so fields declared in parent classes
        // are filled too.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Only non-static String fields are touched, and values that are already non-null,
                // including empty strings, stay as they are.
                if (field.getType() != String.class || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.get(bean) == null) {
                        field.set(bean, defaultValue);
                    }
                } catch (Exception e) {
                    // A field that cannot be read or set is logged and skipped, and the loop goes
                    // on.
                    LogUtil.e("ContactDefaultsHelper", String.valueOf(e));
                }
            }
        }
    }
}
