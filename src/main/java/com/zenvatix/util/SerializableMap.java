/*
 * Wraps a String-to-View map in a class declaring Serializable, with a getter and setter that
 * store the given map reference.
 */
package com.zenvatix.util;

import android.view.View;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable {

	private Map<String, View> map;

	public Map<String, View> getMap() {
		return map;
	}

	public void setMap(Map<String, View> map) {
		this.map = map;
	}
}
