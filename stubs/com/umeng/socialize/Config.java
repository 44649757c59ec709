// Stand-in for the Umeng social share SDK (not served by any public registry); written from the app's callers.
package com.umeng.socialize;

/**
 * Share settings. DEBUG makes ShareAction log each share.
 */
public class Config {
    public static boolean DEBUG = false;
}
