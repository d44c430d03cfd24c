/*
 * Holds one FileUtil, created when this holder class is first used.
 */
package com.garsarix.paysdk.util;

class FileUtilHolder {
	static final FileUtil instance = new FileUtil();
}
