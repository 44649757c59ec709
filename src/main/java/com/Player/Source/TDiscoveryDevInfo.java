package com.Player.Source;

/**
 * Plain holder of discovery fields, all null until assigned.
 */
public class TDiscoveryDevInfo {
	public String dev_mac;//MAC地址
	public String dev_ver;//设备版本
	public String dev_uid;//设备UID
}
