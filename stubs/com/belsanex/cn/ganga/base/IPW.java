// Stand-in for the channel aggregator framework that loads the plug-in (com.belsanex.cn.ganga.hmpay.stub.AdapterFactory),
// which can't be had here: only the members the plug-in calls.
package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;

/**
 * Growing byte buffer: write(byte[], int, int) and toByteArray().
 */
public class IPW extends ByteArrayOutputStream {
}
