/*
 * Shared constants; SECRET_DATE is part of every secure-preference key built in CommonUtils.
 */
package com.beldavia.app.cfmmckh.common;

public class Constants {
    public static final String SECRET_DATE = "20210501";
    public static final String APP_TYPE = "5";
}
