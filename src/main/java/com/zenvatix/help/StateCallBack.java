/*
 * Reports a player state code, a status string and a rate value.
 */
package com.zenvatix.help;

public interface StateCallBack {

    void stateResult(int state, String status, int frameRate);

}
