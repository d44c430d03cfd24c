/*
 * Holds the single InitManager, created when this class is first loaded and shared by every
 * caller.
 */
package com.garsarix.paysdk;

class InitManagerHolder {
	static final InitManager INSTANCE = new InitManager();
}
