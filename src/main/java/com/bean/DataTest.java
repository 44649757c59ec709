/*
 * Serializable holder of a single public string field, revBuf.
 */
package com.bean;

import java.io.Serializable;

public class DataTest implements Serializable {
	/**
	 * 测试数据
	 */
	public String revBuf;
}
