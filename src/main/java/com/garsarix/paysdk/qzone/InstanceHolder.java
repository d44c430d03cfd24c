/*
 * Holds one QzoneManager, created when this class is first used.
 */
package com.garsarix.paysdk.qzone;

class InstanceHolder {
    static final QzoneManager instance = new QzoneManager();
}
