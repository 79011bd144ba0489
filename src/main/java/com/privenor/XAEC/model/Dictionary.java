/*
 * Base for dictionary entries: two are equal only when they share the same runtime class and the
 * same id taken as a string, and hashCode uses that same string.
 */
package com.privenor.XAEC.model;

public abstract class Dictionary {

	public abstract String getDictionaryId();

	public abstract String getDictionaryName();

	/**
	 * 初步检测
	 */
	public void check() {

	}

	/**
	 * 同一类的条目以id相同为相等
	 */
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (o == null || o.getClass() != getClass())
			return false;
		return String.valueOf(getDictionaryId()).equals(String.valueOf(((Dictionary) o).getDictionaryId()));
	}

	public int hashCode() {
		return String.valueOf(getDictionaryId()).hashCode();
	}

	public String toString() {
		// Yields the name followed by the id in parentheses.
		return new StringBuffer(String.valueOf(getDictionaryName())).append("(").append(getDictionaryId()).append(")").toString();
	}
}
