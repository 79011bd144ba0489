/*
 * An indicator whose id and name are fixed at construction and served as the dictionary id and
 * name, with an optional parent indicator set afterwards to form a hierarchy.
 */
package com.privenor.XAEC.model;

/**
 * 指标
 */
public class ReportIndicator extends Dictionary {

	private String indicatorId;

	private String indicatorName;

	/**
	 * 上级指标
	 */
	private ReportIndicator parentIndicator;

	public ReportIndicator(String indicatorId, String indicatorName) {
		this.indicatorId = indicatorId;
		this.indicatorName = indicatorName;
	}

	public void setParentIndicator(ReportIndicator parentIndicator) {
		this.parentIndicator = parentIndicator;
	}

	public String getDictionaryId() {
		return indicatorId;
	}

	public String getDictionaryName() {
		return indicatorName;
	}

}
