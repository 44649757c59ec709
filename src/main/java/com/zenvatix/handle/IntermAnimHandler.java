/*
 * Adds nothing to BaseHandler; it is built from a Context and inherits all message handling.
 */
package com.zenvatix.handle;

import android.content.Context;

import com.zenvatix.base.BaseHandler;

public class IntermAnimHandler extends BaseHandler{


    public IntermAnimHandler(Context mContext) {
        super(mContext);
    }

}
