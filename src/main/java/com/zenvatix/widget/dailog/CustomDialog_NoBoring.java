/*
 * Builds a dialog with two switches, a more-settings link and a developer entry, whose starting
 * switch states come from bits of a numeric string passed to create. Callers set the click
 * listeners on the Builder, then call create. Each view click forwards to its listener with the
 * dialog and a button constant. The developer image and text are shown only when
 * Codec_V2Field.ISDEVELOPER is true, and an optional content view replaces the children of the
 * layout's content container.
 */
package com.zenvatix.widget.dailog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellebex.Codec_V2Field;
import com.zenvatix.R;
import com.zenvatix.widget.switchbutton.SwitchButton;

public class CustomDialog_NoBoring extends Dialog {

    public CustomDialog_NoBoring(Context context,
                                 int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private OnClickListener noBoringClick;
        private OnClickListener boringClick;
        private OnClickListener moreSettingClick;
        private OnClickListener tvDeveloperClick;




        /**
         * Unlike the other setters this returns void, so it cannot be chained.
         */
        public void setTvDeveloperClick(OnClickListener tvDeveloperClick) {
            this.tvDeveloperClick = tvDeveloperClick;
        }

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }


        /**
         * Create the custom dialog
         */

        public CustomDialog_NoBoring create(String s) {
            // s must parse as a decimal integer, because Integer.parseInt throws
            // NumberFormatException otherwise; it is parsed again for each bit test below.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Outside touches do not dismiss this dialog, so it closes only through code run by
            // the listeners or by the back key.
            final CustomDialog_NoBoring dialog = new CustomDialog_NoBoring(context,R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);
            // Inflated without a parent, so the root's sizing comes from the LayoutParams passed
            // to addContentView.
            View layout = inflater.inflate(R.layout.custom_dialog_layout_noboring, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));


            SwitchButton swithOut = (SwitchButton) layout.findViewById(R.id.noboring_switch);
            SwitchButton switchIn = (SwitchButton) layout.findViewById(R.id.boring_switch);
            TextView moresetting = (TextView) layout.findViewById(R.id.moresetting);
            ImageView iv_len = (ImageView) layout.findViewById(R.id.iv_len);
            TextView tv_click = (TextView) layout.findViewById(R.id.tv_developer);
            if (Codec_V2Field.ISDEVELOPER) {
                iv_len.setVisibility(View.VISIBLE);
                tv_click.setVisibility(View.VISIBLE);
            }
            // Bit 0 drives the first switch inverted, so a clear bit checks it. For example, s =
            // "2" (binary 10) has bit 0 = 0, so swithOut is checked, and bit 1 = 1, so switchIn is
            // unchecked. The else-if covers the only other value a masked bit can take.
            if (((Integer.parseInt(s) >> 0) & 1) == 0) {
                swithOut.setChecked(true);
            } else if (((Integer.parseInt(s) >> 0) & 1) == 1) {
                swithOut.setChecked(false);
            }
            if (((Integer.parseInt(s) >> 1) & 1) == 0) {
                switchIn.setChecked(true);
            } else if (((Integer.parseInt(s) >> 1) & 1) == 1) {
                switchIn.setChecked(false);
            }
            // switchIn reports BUTTON_NEGATIVE through boringClick, while swithOut reports
            // BUTTON_POSITIVE through noBoringClick. The Builder fields are read at click time, so
            // a setter called after create still takes effect.
            switchIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boringClick.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            swithOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noBoringClick.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            moresetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreSettingClick.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            // tv_click is wired even while hidden, but it can only be clicked once ISDEVELOPER has
            // made it visible.
            tv_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvDeveloperClick.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            /**
             * 添加内容区域
             */
            if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The dialog is returned without being shown, so the caller must call show().
            dialog.setContentView(layout);
            return dialog;
        }

        public Builder setNoBoringClick(OnClickListener onClickListener) {
            this.noBoringClick = onClickListener;
            return this;
        }

        public Builder setBoringClick(OnClickListener onClickListener) {
            this.boringClick = onClickListener;
            return this;
        }

        public Builder setMoreSetting(OnClickListener onClickListener) {
            this.moreSettingClick = onClickListener;
            return this;
        }
    }
}
