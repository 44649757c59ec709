/*
 * Checks one runtime permission per method and, if it is missing, starts the platform request
 * without waiting for the answer. True means already granted; false means a request was just
 * issued, and the user's choice arrives later in the caller's onRequestPermissionsResult under
 * that method's request code. The Context overloads cast to Activity and throw ClassCastException
 * for any other context; the Fragment overloads route the answer to that fragment.
 */
package com.zenvatix.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {
    public static boolean judgeRecordAudio(Context context) {
        boolean isGranted = false;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
        {
            // Request code 128; location uses 127, camera 124, contacts 125 and storage 123, so a
            // result handler can tell them apart.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 128);
        }
        else {
            isGranted = true;
        }
        return isGranted;
    }


    /**
     * Same check as judgeSDcrad, but asks through the fragment so its own result callback receives
     * code 123.
     */
    public static boolean judgeSDcradByFragment(Context context,Fragment fragment)
    {
        boolean isGranted = false;
        //判断是否有存储权限，若没有权限，就申请
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }
        else {
            isGranted = true;
        }
        return isGranted;
    }

    /**
     * Asks only for fine location; while the user keeps denying, every call requests again and
     * returns false.
     */
    public static boolean judgeLocation(Context context)
    {
        boolean isGranted = false;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 127);
        }
        else {
            isGranted = true;
        }
        return isGranted;
    }


    public static boolean judgeCamera(Context context)
    {
        boolean isGranted = false;

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, 124);
            }
            else {
                isGranted = true;
            }
        return isGranted;
    }


    public static boolean judgeSDcrad(Context context)
    {
        boolean isGranted = false;
        //判断是否有存储权限，若没有权限，就申请
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }
        else {
            isGranted = true;
        }
        return isGranted;
    }


    /**
     * Fragment form of judgeCamera with the same code 124, so a screen using both forms sees that
     * code in either callback.
     */
    public static boolean judgeCameraByFragment(Context context, Fragment fragment)
    {
        boolean isGranted = false;
        //判断是否有摄像头权限，若没有权限，就申请
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 124);
        }
        else {
            isGranted = true;
        }
        return isGranted;
    }


    /**
     * Returns true without checking or requesting anything; the context is unused.
     */
    public static boolean judgeFlash(Context context)
    {
        boolean isGranted = true;
        return isGranted;
    }


    public static boolean judgeReadContact(Context context)
    {
        boolean isGranted = false;

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_CONTACTS}, 125);
            }
            else {
                isGranted = true;
            }
        return isGranted;
    }
}
