/*
 * Static helpers that pass straight through to the matching String methods, so a null text or str
 * throws NullPointerException.
 */
package cn.sh.chineseall.framework.core.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 替换text中所有的searchString为replacement
     */
    public static String replace(String text, String searchString, String replacement) {
        // Replaces literal text, not regex matches, scanning left to right: replace("aaa", "aa",
        // "b") gives "ba".
        return text.replace(searchString, replacement);
    }

    public static boolean startsWith(String str, String prefix) {
        return str.startsWith(prefix);
    }

    public static boolean endsWith(String str, String suffix) {
        return str.endsWith(suffix);
    }
}
