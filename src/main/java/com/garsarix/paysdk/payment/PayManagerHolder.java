/*
 * Holds one PayManager, created when this class is first used.
 */
package com.garsarix.paysdk.payment;

class PayManagerHolder {
	static final PayManager INSTANCE = new PayManager();
}
