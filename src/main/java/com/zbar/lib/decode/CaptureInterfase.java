/*
 * Contract a scan screen implements so decoding code can hand back the decoded text, read the crop
 * rectangle, and post to its Handler.
 */
package com.zbar.lib.decode;

import android.os.Handler;

public interface CaptureInterfase {

	/**
	 * 扫描成功的回调函数 子类识别二维码，子类返回数据至此 接口中
	 *
	 * @param result
	 */
	void handleDecode(String result);

	/**
	 * 扫描成功后是否将照片显示
	 */
	public boolean isNeedCapture();

	/**
	 * getX, getY, getCropWidth and getCropHeight together describe the crop rectangle that is
	 * decoded.
	 */
	public int getX();

	public int getY();

	public int getCropWidth();

	public int getCropHeight();

	public Handler getHandler();

}
