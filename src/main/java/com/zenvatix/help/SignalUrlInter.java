/*
 * Receives the signed-URL response for one message id, possibly null.
 */
package com.zenvatix.help;

import com.zenvatix.model.http.ResponseData;

public interface SignalUrlInter {

    void signaUrlResult(String msgId, ResponseData resData);

}
