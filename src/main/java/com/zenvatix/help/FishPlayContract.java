/*
 * Implements FishPlayInter, which declares no members, adding no behavior.
 */
package com.zenvatix.help;

public class FishPlayContract implements FishPlayInter {
}
