/*
 * Shared string constants: punctuation and separator symbols, including the full-width comma and
 * colon forms used in Chinese text, and the key names for user id, password and user name.
 */
package com.zalvorix.library.base;

public class BaseConstant {
    public static final String UNDERLINE = "_";
    public static final String POINT = ".";
    public static final String EQUALS = "=";
    public static final String COMMA = ",";
    public static final String COMMA_ZH = "，";
    /**
     * The escaped literal is one backslash character.
     */
    public static final String SLASH_RIGHT = "\\";  //右斜杠
    public static final String SLASH_LEFT = "/";    //左斜杠
    public static final String PLUS = "+";
    public static final String MINUS = "-";
    public static final String COLON = ":";
    public static final String COLON_ZH = "：";

    public static final String USER_ID = "userId";
    public static final String PASSWORD = "password";
    public static final String USER_NAME = "userName";

}
