/*
 * Validation helpers that return false as soon as a string is blank or an object field is empty.
 */
package com.ssm.DIYTemplateServer.util;

import java.lang.reflect.Field;

import org.apache.commons.lang3.StringUtils;

/**
 * 参数校验工具类
 */
public class ParameterCalibration {

    /**
     * 字符串参数校验，有一个为空即返回false
     */
    public static boolean check(String... params) {
        // With no arguments the loop never runs, so the check passes.
        for (String param : params) {
            if (StringUtils.isBlank(param)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 实体参数校验，有一个字段为空、空字符串或数字不大于0即返回false
     */
    public static boolean checkObject(Object object) {
        // Only fields declared on the object's own class are checked, not inherited ones; a
        // primitive int left at 0 fails because it is boxed to a Number not above 0.
        for (Field field : object.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
                return false;
            }
            // Values that are neither String nor Number, such as a Boolean false, pass as long as
            // they are not null.
            if (value == null || (value instanceof String && StringUtils.isBlank((String) value))
                    || (value instanceof Number && ((Number) value).doubleValue() <= 0)) {
                return false;
            }
        }
        return true;
    }
}
