package com.bean;

/**
 * 磁盘信息
 */
public class DiskInfo {

	/** 磁盘状态 */
	public int state ;
	
	/** 磁盘类型 */
	public int type ;
	
	/** 磁盘序号 */
	public int num;
	
	/** 可用容量 */
	public int freeCapacity ;
	
	/** 总容量 */
	public int totalCapacity ;
}
