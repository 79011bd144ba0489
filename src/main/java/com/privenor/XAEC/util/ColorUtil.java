/*
 * Turns a jxl RGB colour into a six-character uppercase hex string, red first, then green, then
 * blue.
 */
package com.privenor.XAEC.util;

import com.privenor.XAEC.exception.ParseException;

import jxl.format.RGB;

/**
 * 颜色转换工具
 */
public class ColorUtil {

	/**
	 * RGB转为六位十六进制RRGGBB
	 */
	public static String RGBToHex(RGB rgb) throws ParseException {
		int[] parts = { rgb.getRed(), rgb.getGreen(), rgb.getBlue() };
		StringBuffer hexBuf = new StringBuffer();
		for (int i = 0; i < parts.length; i++) {
			// Pads single-digit values so each channel takes two characters: 10 becomes 0A and 255
			// becomes FF.
			if (parts[i] < 16)
				hexBuf.append("0");
			hexBuf.append(Integer.toHexString(parts[i]).toUpperCase());
		}
		return hexBuf.toString();
	}
}
