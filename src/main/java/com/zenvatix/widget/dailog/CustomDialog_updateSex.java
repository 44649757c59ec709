/*
 * Builds a sex-choice dialog with two selectable labels tagged "M" and "F" and optional positive
 * and negative buttons. The caller configures the Builder, then calls create with the current
 * value. Clicking a label records the choice in the static currentSex field, which button
 * listeners can read when the user confirms. Because currentSex is static, every Builder shares it
 * and it keeps its last value between dialogs. A text colour change marks the selected label.
 */
package com.zenvatix.widget.dailog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvatix.R;

@TargetApi(Build.VERSION_CODES.M)
public class CustomDialog_updateSex extends Dialog {

    public CustomDialog_updateSex(Context context,
                                  int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        /**
         * Written by create for a non-empty starting value and by each label click; create never
         * resets it, so with a null or empty sex it keeps whatever an earlier dialog left.
         */
        public  static String currentSex;
        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;


        public Builder(Context context) {
            this.context = context;
        }


        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            // The cast to String needs the resource to be plain text, since getText returns a
            // CharSequence and styled text is not a String.
            this.message = (String) context.getText(message);
            return this;
        }


        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }


        /**
         * create sets the button label only when the text is non-null, and wires the click only
         * when the listener is also non-null.
         */
        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Unlike setPositiveButton, this has no resource-id overload.
         */
        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        @TargetApi(Build.VERSION_CODES.M)
        public CustomDialog_updateSex create(String sex) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final CustomDialog_updateSex dialog = new CustomDialog_updateSex(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);
            View layout = inflater.inflate(R.layout.custom_dialog_layout_updatesex, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // Both labels must exist in custom_dialog_layout_updatesex, since they are used
            // without null checks.
            TextView tv_boy = (TextView) layout.findViewById(R.id.tv_boy);
            TextView tv_girl = (TextView) layout.findViewById(R.id.tv_girl);
            // The tags carry the value that sexClick copies into currentSex on click.
            tv_boy.setTag("M");
            tv_girl.setTag("F");
            // Each label is wired with the other as its partner, so a click highlights itself and
            // resets the other to the sexcolor colour.
            sexClick(tv_boy, tv_girl, context);
            sexClick(tv_girl, tv_boy,context);
            // Any non-empty value other than "M" selects "F"; for example, "f" or "X" highlights
            // tv_girl and sets currentSex to "F". A null or empty value highlights neither label
            // and leaves currentSex unchanged.
            if (sex != null && sex.length() > 0) {
                if (sex.equals("M")) {
                    tv_boy.setTextColor(ContextCompat.getColor(context, R.color.title_app_yes));
                    currentSex = "M";
                } else {
                    tv_girl.setTextColor(ContextCompat.getColor(context, R.color.title_app_yes));
                    currentSex = "F";
                }
            }

            /**
             * set the confirm button
             */
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.customdialog_updatesex_positiveButton)).setText(positiveButtonText);
                // Without a listener the button still shows its text but gets no click handler
                // here.
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.customdialog_updatesex_positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The listener receives the dialog itself, and dismissing it
                                    // is left to the listener.
                                    positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            }

            /**
             * set the cancel button
             */
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.customdialog_updatesex_negativeButton)). setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.customdialog_updatesex_negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            }

            /**
             * 添加内容区域
             */
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The dialog is returned without being shown.
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Static and writing the static currentSex, so the most recent label click in any of these
         * dialogs decides the value.
         */
        private static void sexClick(final TextView t1, final TextView t2, final Context context) {

            t1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                         currentSex = (String) t1.getTag();
                        t1.setTextColor(ContextCompat.getColor(context, R.color.title_app_yes));
                        t2.setTextColor(ContextCompat.getColor(context, R.color.sexcolor));
                    }
                });

        }

        /**
         * Sets the same colour on press and on release, and returns false so the button's own
         * touch and click handling still run.
         */
        private static void btnTouch(final Button btn, final Context context) {
            btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        btn.setTextColor(ContextCompat.getColor(context, R.color.btn_login));
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        btn.setTextColor(ContextCompat.getColor(context, R.color.btn_login));
                    }
                    return false;
                }
            });
        }
    }
}
