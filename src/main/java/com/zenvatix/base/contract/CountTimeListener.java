/*
 * Callback interface whose implementers provide showOverTimerDialog, taking no arguments and
 * returning nothing.
 */
package com.zenvatix.base.contract;

public interface CountTimeListener {

    void showOverTimerDialog();

}
