/*
 * Builds a workbook with a three-by-three data sheet and a properties sheet of key=value lines,
 * parses it with parseEXCEL(file, true) and runs reportCheck. One test checks dictionary matching:
 * the exception must list the indicators, groups and properties missing from the sets given. The
 * other test drops or adds property lines and expects a ParseException whose message contains a
 * given fragment. PROPERTIES is the valid base that every case starts from.
 */
package com.privenor.XAEC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.privenor.XAEC.exception.MetaDataCheckException;
import com.privenor.XAEC.exception.ParseException;
import com.privenor.XAEC.model.ReportGroup;
import com.privenor.XAEC.model.ReportIndicator;
import com.privenor.XAEC.model.ReportIndicatorProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportCheckTest {

	/**
	 * Data area B2:C3 gives rows 2 and 3 an indicator and a unit each, and columns B and C one
	 * group each, matching the sheet written in parse.
	 */
	private static final String[] PROPERTIES = { "report.title=主要经济指标", "report.code=GY101", "report.majorid=GYTJ",
			"report.periodId=Y", "report.suveryClassId=01", "EXCEL.data.startCell=B2", "EXCEL.data.endCell=C3",
			"EXCEL.row2.indicator=工业总产值", "EXCEL.row2.indicatorId=I1", "EXCEL.row2.measure=万元", "EXCEL.row2.measureId=M1",
			"EXCEL.row3.indicator=利润总额", "EXCEL.row3.indicatorId=I2", "EXCEL.row3.measure=万元", "EXCEL.row3.measureId=M1",
			"EXCEL.colB.groups=本年", "EXCEL.colB.groupIds=G1", "EXCEL.colC.groups=上年", "EXCEL.colC.groupIds=G2" };

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Parses a report whose properties sheet holds PROPERTIES less the lines starting with drop, plus extra.
	 */
	private ReportTable parse(String drop, String[] extra) throws Throwable {
		// drop is a prefix, so EXCEL.row removes all eight row lines and EXCEL.row3.measure
		// removes both the measure and its id; extra lines are appended after the kept ones.
		List lines = new ArrayList();
		for (int i = 0; i < PROPERTIES.length; i++)
			if (drop == null || !PROPERTIES[i].startsWith(drop))
				lines.add(PROPERTIES[i]);
		lines.addAll(Arrays.asList(extra));
		// newFile without a name gives each call its own file, so one test can parse several
		// workbooks.
		File file = dir.newFile();
		WritableWorkbook workbook = Workbook.createWorkbook(file);
		WritableSheet data = workbook.createSheet("20251200", 0);
		String[][] cells = { { "指标", "本年", "上年" }, { "工业总产值", "100", "90" }, { "利润总额", "12", "10" } };
		for (int row = 0; row < cells.length; row++)
			for (int col = 0; col < 3; col++)
				data.addCell(new Label(col, row, cells[row][col]));
		WritableSheet properties = workbook.createSheet("properties", 1);
		// Writes one property line per row in column A of the second sheet.
		for (int row = 0; row < lines.size(); row++)
			properties.addCell(new Label(0, row, (String) lines.get(row)));
		workbook.write();
		workbook.close();
		return ParseFactory.getInstance().parseEXCEL(file, true);
	}

	private Set ids(Set entries) {
		// Collects dictionary ids so that expected and reported entries are compared by id alone.
		Set ids = new HashSet();
		for (Iterator iter = entries.iterator(); iter.hasNext();)
			ids.add(((com.privenor.XAEC.model.Dictionary) iter.next()).getDictionaryId());
		return ids;
	}

	@Test
	public void checkAgainstDictionaries() throws Throwable {
		// The extra lines attach property P1 to row 2, bringing a property dictionary into the
		// check.
		ReportTable table = parse(null, new String[] { "EXCEL.row2.indicatorPropertyId=P1", "EXCEL.row2.indicatorPropertyName=现价" });
		// With false and null sets, the check runs without dictionaries and must not throw.
		table.reportCheck(false, null, null);
		Set properties = new HashSet();
		ReportIndicatorProperty property = new ReportIndicatorProperty();
		property.setPropertyId("P1");
		properties.add(property);
		// This same set object is cleared later, and the final assertion expects P1 to be reported
		// missing.
		table.getReport().setPropertyCollection(properties);

		// I2 is named differently from the sheet's row label, yet the check against these full
		// sets must not throw.
		Set indicators = new HashSet(Arrays.asList(new ReportIndicator[] { new ReportIndicator("I1", "工业总产值"), new ReportIndicator("I2", "利润") }));
		Set groups = new HashSet();
		String[] groupIds = { "G1", "G2" };
		for (int i = 0; i < groupIds.length; i++) {
			ReportGroup group = new ReportGroup();
			group.setGroupId(groupIds[i]);
			groups.add(group);
		}
		table.reportCheck(true, indicators, groups);

		// A fresh instance with id I2 and no name is removed, and the assertions expect I2 to be
		// reported missing.
		indicators.remove(new ReportIndicator("I2", null));
		// Removes whichever group the HashSet yields first, so the expected missing groups are
		// computed from what is left rather than fixed.
		groups.remove(groups.iterator().next());
		properties.clear();
		try {
			table.reportCheck(true, indicators, groups);
			fail();
		} catch (MetaDataCheckException e) {
			assertEquals(new HashSet(Arrays.asList(new String[] { "I2" })), ids(e.getIndicators()));
			Set missing = new HashSet(Arrays.asList(groupIds));
			missing.removeAll(ids(groups));
			assertEquals(missing, ids(e.getGroups()));
			assertEquals(new HashSet(Arrays.asList(new String[] { "P1" })), ids(e.getProperties()));
		}
	}

	private void assertFails(String drop, String[] extra, String message) throws Throwable {
		try {
			parse(drop, extra).reportCheck(false, null, null);
			// fail throws AssertionError, which the ParseException catch does not take, so a run
			// without an error still fails; the expected error may come from parse or from
			// reportCheck.
			fail(message);
		} catch (ParseException e) {
			assertTrue(e.getMessage(), e.getMessage().indexOf(message) >= 0);
		}
	}

	@Test
	public void reportRules() throws Throwable {
		// The cases are a missing report code, an indicator on a column, indicators replaced by
		// row groups, a missing row 3 unit, and a second unit from column C on top of the row
		// units.
		assertFails("report.code", new String[0], "报表编号不可为空");
		assertFails(null, new String[] { "EXCEL.colB.indicator=产量", "EXCEL.colB.indicatorId=I3" }, "指标只能存在于标题，主栏或宾栏中");
		assertFails("EXCEL.row", new String[] { "EXCEL.row2.groups=甲", "EXCEL.row2.groupIds=R1", "EXCEL.row2.measure=万元",
				"EXCEL.row2.measureId=M1", "EXCEL.row3.groups=乙", "EXCEL.row3.groupIds=R2", "EXCEL.row3.measure=万元",
				"EXCEL.row3.measureId=M1" }, "标题、主栏和宾栏都未找到指标项");
		assertFails("EXCEL.row3.measure", new String[0], "3:缺少单位");
		assertFails(null, new String[] { "EXCEL.colC.measure=元", "EXCEL.colC.measureId=M2" }, ":单位有且仅有一项");
	}
}
