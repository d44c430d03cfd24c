/*
 * Money arithmetic that rounds to two decimals with HALF_UP before returning a double.
 */
package com.garsarix.paysdk.util;

import java.math.BigDecimal;

public class DecimalMath {

	/**
	 * 将double转换成为保留两位小数的值
	 */
	public static double roundTwoDecimals(double value) {
		// Rounds the exact binary value of the double, e.g. 0.125, which is exact in binary,
		// becomes 0.13.
		BigDecimal b = new BigDecimal(value);
		return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static double subtract(BigDecimal a, BigDecimal b) {
		return subtractDecimal(a, b).doubleValue();
	}

	public static double add(BigDecimal a, BigDecimal b) {
		return addDecimal(a, b).doubleValue();
	}

	/**
	 * Each operand is rounded to two places before subtracting; e.g. BigDecimal values 1.005 and
	 * 0.004 give 1.01 minus 0.00, which is 1.01.
	 */
	private static BigDecimal subtractDecimal(BigDecimal a, BigDecimal b) {
		return a.setScale(2, BigDecimal.ROUND_HALF_UP).subtract(b.setScale(2, BigDecimal.ROUND_HALF_UP));
	}

	private static BigDecimal addDecimal(BigDecimal a, BigDecimal b) {
		return a.setScale(2, BigDecimal.ROUND_HALF_UP).add(b.setScale(2, BigDecimal.ROUND_HALF_UP));
	}

}
