/*
 * Turns a short code's last character into a digit character from '0' to '9'; an empty code
 * throws.
 */
package com.syralor.blcx.config;

/**
 * 玩家分表配置：按短号最后一个字符分到 Player0 ~ Player9
 */
public class TableConfig {

    /**
     * 短号对应的分表字符，数字结尾取该数字，否则取字符编码个位数
     */
    public static Character getCharacter(String code) {
        char c = code.charAt(code.length() - 1);
        if (Character.isDigit(c)) {
            return c;
        }
        // Example: a trailing 'b' has code 98, and 98 % 10 = 8 gives '8'.
        return Character.forDigit(c % 10, 10);
    }
}
