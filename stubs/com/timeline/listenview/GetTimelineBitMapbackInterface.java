// Stand-in for the fisheye camera SDK's callback plumbing (no public artifact).
package com.timeline.listenview;

public interface GetTimelineBitMapbackInterface {
	void GetPushNoteStatecallback(NoteInfoData noteInfoData, boolean status);

	void SetPushNoteStatecallback(boolean status);
}
