/*
 * Parses an Excel report, writes it back out as Excel in gb2312, then runs the report's checks and
 * prints the parser's warnings. Each caught exception only has its message printed, and the
 * closing line prints either way.
 */
package com.privenor.XAEC.demo;

import com.privenor.XAEC.ParseFactory;
import com.privenor.XAEC.ReportTable;
import com.privenor.XAEC.WriteFactory;
import com.privenor.XAEC.exception.MetaDataCheckException;
import com.privenor.XAEC.exception.ParseException;
import com.privenor.XAEC.exception.WriteException;

import java.io.File;
import java.io.InputStream;

public class Demo {

	public static void main(String[] args) {
		try {
			ReportTable reportTable = null;
			String outFilePath = null;
			// Two arguments mean input file then output path; any other count uses the bundled
			// sample and a fixed output path.
			if (args.length == 2) {
				File file = new File(args[0]);
				reportTable = ParseFactory.getInstance()
						.parseEXCEL(file, true);
				outFilePath = args[1];
			} else {
				// 无参数时使用内置的示例表格
				InputStream is = Class
						.forName("com.privenor.XAEC.ParseFactory")
						.getResourceAsStream("全部独立核算工业企业主要经济指标.xls");
				reportTable = ParseFactory.getInstance()
						.parseEXCEL(is, true);
				outFilePath = "D:/name.xls";
			}

			WriteFactory.getInstance().writeToFile(reportTable, "EXCEL",
					outFilePath, "gb2312");
			// Runs after writing, so the output file exists even when this check throws.
			reportTable.reportCheck(false, null, null);
			System.out.println(".." + ParseFactory.getInstance().getWarnMessage());
			System.out.println("恭喜：检验通过:(");
		} catch (ClassNotFoundException e) {
			System.out.println(e.getMessage());
		} catch (ParseException e) {
			System.out.println(e.getMessage());
		} catch (MetaDataCheckException e) {
			System.out.println(e.getMessage());
		} catch (WriteException e) {
			System.out.println(e.getMessage());
		}
		System.out.println("检验完毕:(");

	}

}
