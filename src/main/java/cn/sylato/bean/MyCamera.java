package cn.sylato.bean;

import com.ubia.IOTC.Camera;

/**
 * The app's camera session: an IOTC camera with the name the app gave it.
 */
public class MyCamera extends Camera {
	private final String mName;

	public MyCamera(String name, String uid, String viewAccount, String viewPassword) {
		super(uid, viewAccount, viewPassword);
		mName = name;
	}
}
