/*
 * Validates phone and 18-character ID numbers by matching the whole string against a regex, and
 * wraps String.replaceAll. A null input fails both checks and becomes an empty string for
 * replacement.
 */
package com.jalberia.eyb.util;

/**
 * 手机号、身份证号校验和按正则替换(打码)
 */
public class RegexUtils {

    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    /**
     * Accepts a six-digit prefix not starting with 0, a year 1800–2099, month 01–12, day 01–31,
     * three digits, and a final digit or X/x.
     */
    private static final String REGEX_ID_CARD18 =
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$";

    public boolean isMobileExact(String input) {
        return input != null && input.matches(REGEX_MOBILE_EXACT);
    }

    public boolean isIDCard18(String input) {
        return input != null && input.matches(REGEX_ID_CARD18);
    }

    /**
     * 把input中匹配regex的部分全部替换为replacement
     */
    public String getReplaceAll(String input, String regex, String replacement) {
        if (input == null) {
            return "";
        }
        return input.replaceAll(regex, replacement);
    }
}
