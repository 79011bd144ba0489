/*
 * Base for Properties loaders that each accept one kind of input through load(Object) and store
 * keys upper-cased, so getProperty lookups ignore key case.
 */
package com.privenor.XAEC.properties;

import com.privenor.XAEC.exception.NotSupportedPropertiesInput;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

public abstract class ReportProperties extends Properties {

	private static final long serialVersionUID = 1612902213190322676L;

	public void load(InputStream input) throws IOException {
	}

	public abstract void load(Object input) throws IOException,
			NotSupportedPropertiesInput;

	/**
	 * Upper-cases the key to match how keys are stored; a null key throws NullPointerException.
	 */
	public String getProperty(String key) {
		key = key.toUpperCase();
		return super.getProperty(key);
	}

	public List selectNodes(String expression) {
		return null;
	}

	/**
	 * Splits at the first '=': the key is trimmed and upper-cased, the value is kept untrimmed.
	 * Example: " code = A=1" stores "CODE" -> " A=1". Text without '=' is ignored, "x=" stores an
	 * empty value, and a repeated key overwrites the earlier one.
	 */
	protected synchronized void parseKeyValues(String str) {
		int eqIndex = 0;
		String key = null;
		String value = null;
		eqIndex = str.indexOf("=");
		if (eqIndex != -1) {
			key = str.substring(0, eqIndex);
			key = key.trim();
			key = key.toUpperCase();
			try {
				value = str.substring(eqIndex + 1);
			} catch (RuntimeException e) {
				value = "";
			}
			put(key, value);
		}
	}

}
