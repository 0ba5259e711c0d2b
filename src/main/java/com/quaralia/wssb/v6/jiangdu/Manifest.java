/*
 * Holds a single constant permission name string inside a nested permission class.
 */
package com.quaralia.wssb.v6.jiangdu;

public final class Manifest {
    public static final class permission {
        public static final String jiangdu=
                "getui.permission.GetuiService.com.epoint.wssb.v6.jiangdu";
    }
}
