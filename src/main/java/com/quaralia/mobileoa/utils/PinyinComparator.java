/*
 * Orders window entries by sortLetters in plain string order, except that "#" sorts after
 * everything else and two "#" entries are equal. For example, "B" against "#" returns -1, so "B"
 * comes first.
 */
package com.quaralia.mobileoa.utils;

import com.quaralia.wssb.models.WindowPhoneModel;

import java.util.Comparator;

/**
 * 按 sortLetters 排序，"#" 排在最后。
 */
public class PinyinComparator implements Comparator<WindowPhoneModel> {

    @Override
    public int compare(WindowPhoneModel o1, WindowPhoneModel o2) {
        String a = o1.sortLetters;
        String b = o2.sortLetters;
        if (a.equals(b)) {
            return 0;
        }
        if (a.equals("#")) {
            return 1;
        }
        if (b.equals("#")) {
            return -1;
        }
        return a.compareTo(b);
    }
}
