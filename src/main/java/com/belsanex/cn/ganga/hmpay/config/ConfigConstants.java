/*
 * Holds a config resource name as raw byte values; ConfigReader turns them into a String and
 * appends it to a base path to find the bundled config resource.
 */
package com.belsanex.cn.ganga.hmpay.config;

public final class ConfigConstants {
	public static final byte[] configFileName;
	static {
		byte[] bytes = {99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46, 103, 97, 110, 103, 97,
				46, 104, 109, 112, 97, 121, 46, 115, 116, 117, 98, 46, 65, 100, 97, 112, 116, 101, 114, 70, 97, 99, 116,
				111, 114, 121};
		configFileName = new byte[]{111, 110, 108, 105, 110, 101, 95, 97, 110, 100, 114, 111, 105, 100, 95, 99, 111, 109, 109, 111,
				110, 95, 104, 109, 112, 97, 121, 46, 100, 97, 116, 97};
	}
}
