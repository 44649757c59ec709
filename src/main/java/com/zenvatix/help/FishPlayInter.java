/*
 * Declares an empty interface with no methods, implemented by FishPlayContract.
 */
package com.zenvatix.help;

public interface FishPlayInter {
}
