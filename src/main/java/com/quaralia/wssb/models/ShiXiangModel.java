/*
 * Serializable data holder of four public strings, with no explicit serialVersionUID declared.
 */
package com.quaralia.wssb.models;

import java.io.Serializable;

public class ShiXiangModel implements Serializable {
    public String TaskGuid;
    public String Item_ID;
    public String OUName;
    public String TaskName;
}
