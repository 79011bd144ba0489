/*
 * A unit of measure that reports its own id and name through the Dictionary accessors, so it can
 * be handled like groups, indicators and properties.
 */
package com.privenor.XAEC.model;

/**
 * 计量单位
 */
public class Measure extends Dictionary {

	private String measureId;

	private String measureName;

	public void setMeasureId(String measureId) {
		this.measureId = measureId;
	}

	public void setMeasureName(String measureName) {
		this.measureName = measureName;
	}

	public String getDictionaryId() {
		return measureId;
	}

	public String getDictionaryName() {
		return measureName;
	}

}
