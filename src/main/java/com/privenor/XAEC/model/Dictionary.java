package com.privenor.XAEC.model;

/**
 * A dictionary entry identified by an id and a name.
 */
public abstract class Dictionary {

	public abstract String getDictionaryId();

	public abstract String getDictionaryName();

	/**
	 * 初步检测
	 */
	public void check() {

	}
}
