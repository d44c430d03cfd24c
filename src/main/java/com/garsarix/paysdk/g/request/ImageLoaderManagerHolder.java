/*
 * Holds the single ImageLoaderManager, created by the JVM when this holder class is first
 * initialized, which happens once and thread-safely on first access of instance.
 */
package com.garsarix.paysdk.g.request;

class ImageLoaderManagerHolder {
	static final ImageLoaderManager instance = new ImageLoaderManager();
}
