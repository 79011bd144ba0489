/*
 * Converts character widths to pixels at eight pixels per character. It also converts between
 * column letters, column numbers and cell names such as AB12, and getExcelIndex reuses CharToNum
 * for the column part.
 */
package com.privenor.XAEC.util;

import com.privenor.XAEC.exception.ParseException;

/**
 * EXCEL坐标和列宽的转换工具，行列索引均从1开始
 */
public class ExcelUtil {

	/**
	 * 每个字符宽度的像素数，默认列宽80像素即10个字符
	 */
	private static final int PIXELS_PER_CHARACTER = 8;

	/**
	 * 字符数转为像素
	 */
	public static int toPixel(int characters) {
		return characters * PIXELS_PER_CHARACTER;
	}

	/**
	 * 像素转为EXCEL列宽（字符数）
	 */
	public static int toExcelWidth(int pixels) {
		// Integer division drops the remainder: 85 pixels gives 10.
		return pixels / PIXELS_PER_CHARACTER;
	}

	/**
	 * 列号转为列字母，如2为B，27为AA
	 */
	public static String NumToChar(int num) {
		StringBuffer buf = new StringBuffer();
		while (num > 0) {
			// Decrementing first gives base 26 with no zero digit: 28 yields B, then A, which
			// reads as AB; zero or less yields an empty string.
			num--;
			buf.insert(0, (char) ('A' + num % 26));
			num = num / 26;
		}
		return buf.toString();
	}

	/**
	 * 列字母转为列号，如B为2，AA为27
	 */
	public static int CharToNum(String chars) {
		int num = 0;
		for (int i = 0; i < chars.length(); i++) {
			// Assumes uppercase A to Z: AB gives 1, then 1 * 26 + 2 = 28.
			num = num * 26 + (chars.charAt(i) - 'A' + 1);
		}
		return num;
	}

	/**
	 * 解析单元格名称，如B5为第5行第2列
	 */
	public static ExcelIndex getExcelIndex(String cellName) throws ParseException {
		String name = cellName.trim().toUpperCase();
		int split = 0;
		while (split < name.length() && name.charAt(split) >= 'A' && name.charAt(split) <= 'Z')
			split++;
		try {
			int rowIndex = Integer.parseInt(name.substring(split));
			// Raising NumberFormatException sends a missing column or a row below one into the
			// same ParseException as unparsable digits such as B1C.
			if (split == 0 || rowIndex < 1)
				throw new NumberFormatException();
			return new ExcelIndex(rowIndex, CharToNum(name.substring(0, split)));
		} catch (NumberFormatException e) {
			throw new ParseException(new StringBuffer("单元格名称不正确：").append(cellName).toString());
		}
	}

	/**
	 * 单元格坐标
	 */
	public static class ExcelIndex {

		private int rowIndex;

		private int colIndex;

		public ExcelIndex(int rowIndex, int colIndex) {
			this.rowIndex = rowIndex;
			this.colIndex = colIndex;
		}

		public int getRowIndex() {
			return rowIndex;
		}

		public int getColIndex() {
			return colIndex;
		}
	}
}
