/*
 * Plain holder of a value, display text and URL string, with no logic.
 */
package com.quaralia.wssb.models;

public class TaskKindModel {
    public String ItemValue;
    public String ItemText;
    public String ItemUrl;
}
