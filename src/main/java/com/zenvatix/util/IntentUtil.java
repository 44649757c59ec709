/*
 * Starts activities with an optional slide transition. The generic startActivity builds its Intent
 * in a shared static field under a lock, adds at most one extra and ignores a missing target
 * activity; the other two take a ready Intent and always use the enter slide.
 */
package com.zenvatix.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.zenvatix.R;

public class IntentUtil {

	public final static int NOTRANSITION = -1;
	public final static int ENTER = 0;
	public final static int OUT = 1;
	/**
	 * Reused by every startActivity call; the lock keeps concurrent callers from overwriting it
	 * between creation and use.
	 */
	private static Intent intent;
    private static final Object lock = new Object();

 	public static <T> void startActivity(int animOption, Activity acti, Class<T> T, String putKey, Object putValueObject)
	{
        synchronized (lock)
        {
            try {
                intent = new Intent(acti, T);
                // Only String and Integer values become extras; null or any other type starts the
                // activity without one.
                if (null != putValueObject && putValueObject instanceof String) {
                    intent.putExtra(putKey, (String) putValueObject);
                } else if (null != putValueObject && putValueObject instanceof Integer) {
                    intent.putExtra(putKey, (Integer) putValueObject);
                }
                acti.startActivity(intent);
                // NOTRANSITION, or any value other than ENTER and OUT, keeps the default
                // animation.
                switch (animOption) {
                    case ENTER:
                        acti.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
                        break;
                    case OUT:
                        acti.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
                        break;
                }
            } catch (ActivityNotFoundException e) {
            }
        }
	}

	public static void startActivityAnim(Activity acti, Intent intent)
	{
		acti.startActivity(intent);
		acti.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
	}

	public static void startActivityForResult(Activity acti, Intent intent, int requestCode)
	{
		acti.startActivityForResult(intent, requestCode);
		acti.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
	}


}
