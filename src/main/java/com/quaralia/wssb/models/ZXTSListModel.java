/*
 * Serializable holder of five public string fields for one list entry.
 */
package com.quaralia.wssb.models;

import java.io.Serializable;

public class ZXTSListModel implements Serializable {
    /**
     * A fixed version number keeps serialized instances compatible while the field set stays
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    public String TiTle;
    public String RowGuid;
    public String QUESTION;
    public String ISANSWER;
    public String ASKDATE;
}
