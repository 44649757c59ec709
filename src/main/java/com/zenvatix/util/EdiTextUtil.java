package com.zenvatix.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * Watches the input fields of a form and turns its button on (clickable, "on" background) only
 * while every watched field holds text other than spaces, and off otherwise.
 */
public class EdiTextUtil {

    /**
     * Account login: phone and password.
     */
    public static void checkAccountPhone(EditText phone, EditText pwd, Button button, int onRes, int offRes) {
        watch(button, onRes, offRes, phone, pwd);
    }

    /**
     * A single text field (e.g. the feedback text). Note the order: off background first.
     */
    public static void checkPhone(EditText text, Button button, int offRes, int onRes) {
        watch(button, onRes, offRes, text);
    }

    /**
     * Password and its confirmation.
     */
    public static void checkPwd(EditText pwd, EditText pwdAgain, Button button, int onRes, int offRes) {
        watch(button, onRes, offRes, pwd, pwdAgain);
    }

    /**
     * A verification code alone.
     */
    public static void checkVerify(EditText verify, Button button, int onRes, int offRes) {
        watch(button, onRes, offRes, verify);
    }

    /**
     * A verification code and the phone number it was sent to.
     */
    public static void checkVerify(EditText verify, Button button, EditText phone, int onRes, int offRes) {
        watch(button, onRes, offRes, verify, phone);
    }

    private static void watch(final Button button, final int onRes, final int offRes, final EditText... fields) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean filled = true;
                for (EditText field : fields) {
                    if (field.getText().toString().trim().length() == 0) {
                        filled = false;
                        break;
                    }
                }
                button.setClickable(filled);
                button.setBackgroundResource(filled ? onRes : offRes);
            }
        };
        for (EditText field : fields) {
            field.addTextChangedListener(watcher);
        }
    }
}
