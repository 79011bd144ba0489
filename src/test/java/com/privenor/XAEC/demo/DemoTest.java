/*
 * Runs the demo programs' main methods and checks what they print or write. runDemo captures
 * standard output as UTF-8 and restores the previous stream even if main throws. Paths under
 * testFile are relative, so the tests expect to run from the project root.
 */
package com.privenor.XAEC.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DemoTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private String runDemo(String[] args) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			Demo.main(args);
		} finally {
			System.setOut(out);
		}
		return buf.toString("UTF-8");
	}

	@Test
	public void demoChecksReports() throws Exception {
		File in = new File(dir.getRoot(), "in.xls");
		// Loads the sample workbook from the classpath beside ParseFactory and copies it into the
		// temporary folder as input.
		InputStream is = Class.forName("com.privenor.XAEC.ParseFactory").getResourceAsStream("全部独立核算工业企业主要经济指标.xls");
		Files.copy(is, in.toPath());
		File out = new File(dir.getRoot(), "out.xls");
		String printed = runDemo(new String[] { in.getPath(), out.getPath() });
		assertTrue(printed, printed.indexOf("恭喜：检验通过") >= 0);
		// getCell takes the column first, so (0, 4) is A5 of the sheet named 20251200.
		assertEquals("利润总额（万元）", Workbook.getWorkbook(out).getSheet("20251200").getCell(0, 4).getContents());

		// A second run on a shipped file must print the message about the data file name instead.
		printed = runDemo(new String[] { "testFile/A0101c.xls", new File(dir.getRoot(), "bad.xls").getPath() });
		assertTrue(printed, printed.indexOf("数据文件名称应为8位的报告期代码") >= 0);
	}

	@Test
	public void demosConvertShippedFiles() throws Exception {
		// The first three outputs are checked on A1 of their first sheet and the fourth on its own
		// title; all four are deleted in finally, whether or not the assertions pass.
		File[] outs = { new File("testFile/A0101cOut.xls"), new File("testFile/A0101cOut1.xls"), new File("testFile/out1.xls"), new File("D:\\out.xls") };
		try {
			E_X_E_Demo.main(new String[0]);
			XMLToEXCELDEMO.main(new String[0]);
			DemoXML.main(new String[0]);
			for (int i = 0; i < 3; i++)
				assertEquals("主要农作物播种面积和产量", Workbook.getWorkbook(outs[i]).getSheet(0).getCell(0, 0).getContents());
			assertEquals("全部独立核算工业企业主要经济指标", Workbook.getWorkbook(outs[3]).getSheet(0).getCell(0, 0).getContents());
		} finally {
			for (int i = 0; i < outs.length; i++)
				outs[i].delete();
		}
	}
}
