/*
 * Holds the custom permission name as a constant string.
 */
package com.zenvatix;

public final class Manifest {

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.zenvatix.permission.MIPUSH_RECEIVE";
    }
}
