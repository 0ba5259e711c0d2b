/*
 * Plain holder of six string fields for one entry; ISANSWER is kept as text, not boolean.
 */
package com.quaralia.wssb.models;

public class ZXTSDetailModel {
    public String TiTle;
    public String QUESTION;
    public String ANSWER;
    public String ASKDATE;
    public String ANSWERDATE;
    public String ISANSWER;
}
