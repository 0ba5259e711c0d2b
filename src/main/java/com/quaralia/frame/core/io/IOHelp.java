/*
 * Captures a throwable's printStackTrace output, including its causes, into a String through a
 * StringWriter.
 */
package com.quaralia.frame.core.io;

import java.io.PrintWriter;
import java.io.StringWriter;

public class IOHelp {

    /** 异常的完整堆栈文本 */
    public static String throwException2String(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
