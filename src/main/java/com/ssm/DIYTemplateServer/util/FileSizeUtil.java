/*
 * Formats a byte count with two decimals and a 1024-based unit.
 */
package com.ssm.DIYTemplateServer.util;

/**
 * 文件大小转换为可读格式
 */
public class FileSizeUtil {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String getPrintSize(long size) {
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value drops below 1024 or reaches TB; e.g. 1536 gives 1.50KB,
        // and larger sizes stay in TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format("%.2f%s", value, UNITS[unit]);
    }
}
