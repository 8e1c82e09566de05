/*
 * Holds the app's C2D_MESSAGE permission name as a string constant, nested under
 * Manifest.permission.
 */
package com.raltatia.gomokuonline;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.raltatia.gomokuonline.permission.C2D_MESSAGE";
    }
}
