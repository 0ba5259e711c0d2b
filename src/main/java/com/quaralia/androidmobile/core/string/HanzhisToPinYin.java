/*
 * Reduces a string to pinyin initials with pinyin4j, keeping every character that has no pinyin
 * reading.
 */
package com.quaralia.androidmobile.core.string;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class HanzhisToPinYin {

    /** 每个汉字换成其拼音首字母（小写），其他字符原样保留，如 "江都1号" → "jd1h" */
    public static String cn2FirstSpell(String chinese) {
        StringBuilder sb = new StringBuilder();
        if (chinese == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char c : chinese.toCharArray()) {
            String[] py = null;
            try {
                // pinyin4j returns null for a character that is not Chinese; a character with
                // several readings gives several entries, and only the first is used, so it takes
                // the initial of its first listed reading.
                py = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (py != null && py.length > 0 && py[0].length() > 0) {
                sb.append(py[0].charAt(0));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
