package com.utils;

public class Utils {

	/**
	 * The fourth proportional x of a : b = c : x, that is b * c / a.
	 */
	public static float proportionalF(float a, float b, float c) {
		return b * c / a;
	}
}
