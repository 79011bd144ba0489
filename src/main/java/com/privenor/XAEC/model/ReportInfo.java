/*
 * Plain holder of a report's identifying strings with getters and setters; checkNecessary requires
 * five of them to be non-null.
 */
package com.privenor.XAEC.model;

import com.privenor.XAEC.exception.ParseException;

public class ReportInfo {

	private String bgq;

	private String version;

	private String code;// 报表编号

	private String majorid;

	private String foot_zhCn;// 中文备注说明

	private String foot_EN;// 英文备注说明

	private String suveryClassId;

	private String periodId;

	private String SecurityLevel;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFoot_EN() {
		return foot_EN;
	}

	public void setFoot_EN(String foot_EN) {
		this.foot_EN = foot_EN;
	}

	public String getFoot_zhCn() {
		return foot_zhCn;
	}

	public void setFoot_zhCn(String foot_zhCn) {
		this.foot_zhCn = foot_zhCn;
	}

	public String getMajorid() {
		return majorid;
	}

	public void setMajorid(String majorid) {
		this.majorid = majorid;
	}

	public String getPeriodId() {
		return periodId;
	}

	public void setPeriodId(String periodId) {
		this.periodId = periodId;
	}

	public String getSecurityLevel() {
		return SecurityLevel;
	}

	public void setSecurityLevel(String securityLevel) {
		SecurityLevel = securityLevel;
	}

	public String getSuveryClassId() {
		return suveryClassId;
	}

	public void setSuveryClassId(String suveryClassId) {
		this.suveryClassId = suveryClassId;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Checks run in this order and stop at the first null, so only one missing field is reported:
	 * with code and periodId both null, only the report-code label appears in the message. Empty
	 * strings pass, and version, the two footnotes and SecurityLevel are not checked.
	 */
	public void checkNecessary() throws ParseException {
		checkOneProperty(bgq, "报告期");
		checkOneProperty(code, "报表编号");
		checkOneProperty(majorid, "制度");
		checkOneProperty(periodId, "报告期别");
		checkOneProperty(suveryClassId, "调查类别");
	}

	/**
	 * The exception message is the field's label followed by a fixed must-not-be-empty suffix.
	 */
	private void checkOneProperty(String property, String description)
			throws ParseException {
		if (property == null) {
			throw new ParseException(description + "不可为空!");
		}
	}

	public String getBgq() {
		return bgq;
	}

	public void setBgq(String bgq) {
		this.bgq = bgq;
	}

}
