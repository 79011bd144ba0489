/*
 * Checks column-letter conversion at the Z to AA boundary and the parsing of AB12 into row 12 and
 * column 28. It also checks that names lacking a column or a row, or with letters after the
 * digits, raise ParseException.
 */
package com.privenor.XAEC.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.privenor.XAEC.exception.ParseException;

import org.junit.Test;

public class ExcelUtilTest {

	@Test
	public void cellNames() throws ParseException {
		assertEquals("Z", ExcelUtil.NumToChar(26));
		assertEquals("AA", ExcelUtil.NumToChar(27));
		assertEquals(27, ExcelUtil.CharToNum("AA"));
		assertEquals(12, ExcelUtil.getExcelIndex("AB12").getRowIndex());
		assertEquals(28, ExcelUtil.getExcelIndex("AB12").getColIndex());
		String[] bad = { "12B", "B", "B1C" };
		for (int i = 0; i < bad.length; i++) {
			try {
				ExcelUtil.getExcelIndex(bad[i]);
				fail(bad[i]);
			} catch (ParseException e) {
			}
		}
	}
}
