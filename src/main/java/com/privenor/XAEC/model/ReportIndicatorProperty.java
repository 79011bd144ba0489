/*
 * An indicator property mapping its property id and name onto the dictionary accessors; both stay
 * null until the setters run, and ReportCheckTest sets only the id.
 */
package com.privenor.XAEC.model;

/**
 * 指标属性
 */
public class ReportIndicatorProperty extends Dictionary {

	private String propertyId;

	private String propertyName;

	public void setPropertyId(String propertyId) {
		this.propertyId = propertyId;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getDictionaryId() {
		return propertyId;
	}

	public String getDictionaryName() {
		return propertyName;
	}

}
