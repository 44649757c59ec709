// Stand-in for the fisheye camera SDK's callback plumbing (no public artifact).
package com.timeline.listenview;

/**
 * Which days of a record search hold recordings: bit 0 is the day of the search's end, bit 1 the
 * day before, and so on. 0 means no recording at all.
 */
public class NoteInfoData {
	public int dataBitMapValue;

	public NoteInfoData(int dataBitMapValue) {
		this.dataBitMapValue = dataBitMapValue;
	}
}
