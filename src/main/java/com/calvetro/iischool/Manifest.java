/*
 * Holds one custom permission name as a public string constant.
 */
package com.calvetro.iischool;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE="com.calvetro.gshxy.permission.JPUSH_MESSAGE";

    }
}
