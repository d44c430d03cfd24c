/*
 * Holds the single LoginManager, created when this class is first loaded.
 */
package com.garsarix.paysdk.auth;

class LoginManagerHolder {
	static final LoginManager instance = new LoginManager();
}
