// Stand-in for the Umeng social share SDK (not served by any public registry); written from the app's callers.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Entry of the share SDK. No platform app is started, so no activity result ever belongs to it.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
