/*
 * Tells the caller whether a talk start or stop succeeded.
 */
package com.zenvatix.help;

public interface TalkBack {
    /**
     * 说话成功
     */
    void talkResult(boolean talkSuccess);

}
