// Stand-in for the fisheye camera SDK's callback plumbing (no public artifact).
package cn.sylato.interfaceManager;

public interface TimeLineTouchCallBackInterface {
	/** The time line was touched (1) or released (0). */
	void TimeLineTouchStatecallback(int mTouchstate);
}
