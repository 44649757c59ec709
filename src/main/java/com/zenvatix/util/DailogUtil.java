/*
 * Builds and shows the app's dialogs: four SweetAlertDialog builders that share one type code and
 * return the dialog for later use, a time picker that hands back the chosen moment as text, and a
 * platform AlertDialog whose only button calls OpenAutoStartUtil.startWIFIsetting. Each call
 * creates a fresh dialog.
 */
package com.zenvatix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sellebex.Codec_V2Field;
import com.lvfq.pickerview.TimePickerView;
import com.zenvatix.R;
import com.zenvatix.widget.dailog.SweetAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DailogUtil {

    /**
     * Shows the dialog only when the activity is not finishing and Codec_V2Field.ISDEVELOPER is
     * false; otherwise it is still built and returned unshown, so callers must not assume it is
     * visible.
     */
    public static SweetAlertDialog showLongPreview(Activity ctx, String titleText, String contentText, String cancel, String confirm) {
        SweetAlertDialog sDialog = new SweetAlertDialog(ctx, 3)
                .setTitleText(titleText)
                .setContentText(contentText)
                .setCancelText(cancel)
                .setConfirmText(confirm)
                .showCancelButton(true);
        if (!ctx.isFinishing()) {
            sDialog.setCanceledOnTouchOutside(true);
            if(!Codec_V2Field.ISDEVELOPER)
            sDialog.show();
        }
        // Runs whether or not the dialog was shown, so the returned dialog always ends up not
        // cancellable by an outside touch, replacing the true set above.
        sDialog.setCanceledOnTouchOutside(false);
        return sDialog;
    }




    /**
     * 开启自动启动提示框
     */
    public static SweetAlertDialog showStartAutoDialog(Context ctx, String titleText, String contentText, String cancel, String confirm) {
        SweetAlertDialog sDialog = new SweetAlertDialog(ctx, 3)
                .setTitleText(titleText)
                .setContentText(contentText)
                .setCancelText(cancel)
                .setConfirmText(confirm)
                .showCancelButton(true);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
        return sDialog;
    }

    /**
     * 确认对话框
     */
    public static SweetAlertDialog showConfirmDialog(Context ctx, String titleText, String contentText) {
        // Uses fixed button texts instead of caller strings and, unlike the other builders here,
        // does not call showCancelButton.
        SweetAlertDialog sDialog = new SweetAlertDialog(ctx, 3)
                .setTitleText(titleText)
                .setContentText(contentText)
                .setCancelText("否")
                .setConfirmText("已开启");
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
        return sDialog;
    }


    /**
     * The cancel button only dismisses; the caller's listener handles confirm, and both button
     * texts come from string resources.
     */
    public static SweetAlertDialog exitDialog(Context ctx, String titleText, String contentText, SweetAlertDialog.OnSweetClickListener click) {
        SweetAlertDialog sDialog = new SweetAlertDialog(ctx, 3)
                .setTitleText(titleText)
                .setContentText(contentText)
                .setCancelText(ctx.getString(R.string.cancel))
                .setConfirmText(ctx.getString(R.string.confirm))
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmClickListener(click);

        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
        return sDialog;
    }



    public interface TimerPickerCallBack
    {
        void  onTimeSelect(String date);
    }




    /**
     * Opens a non-cyclic, cancellable picker of the given type starting at the current time and
     * returns nothing; results reach the caller only through callBack.
     */
    public static void alertTimerPicker(Context context, TimePickerView.Type type, final String format, final TimerPickerCallBack callBack)
    {
        final TimePickerView pvTime = new TimePickerView(context, type);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A new formatter per selection in the default locale; the pattern yyyy-MM-dd
                // gives a four-digit year, month and day joined by hyphens. An invalid pattern
                // throws here, at selection time, not when the picker opens.
                SimpleDateFormat sdf=new SimpleDateFormat(format);
                callBack.onTimeSelect(sdf.format(date));
            }
        });
        pvTime.setTextSize(16);
        pvTime.show();
    }


    /**
     * 没有连接网络，请去连接
     */
    public static void ledNetDialog(final Activity activity, String message)
    {
        // Needs an Activity because the button passes it to OpenAutoStartUtil.startWIFIsetting
        // before dismissing the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("注意")
                .setMessage(message)
                .setPositiveButton("去选择", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OpenAutoStartUtil.startWIFIsetting(activity);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


}
