// Stand-in for the channel aggregator framework that loads the plug-in (com.belsanex.cn.ganga.hmpay.stub.AdapterFactory),
// which can't be had here: only the members the plug-in calls.
package com.belsanex.cn.ganga.base;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Reads big-endian ints and length-prefixed UTF-8 strings from a byte array.
 */
public class IPR {
    private final ByteBuffer buffer;

    public IPR(byte[] bytes) {
        buffer = ByteBuffer.wrap(bytes);
    }

    public int readI32() {
        return buffer.getInt();
    }

    /**
     * The length comes first, big-endian, in lengthBytes bytes.
     */
    public String readUTF8AsStringWithLength(int lengthBytes) {
        int length = 0;
        for (int i = 0; i < lengthBytes; i++) {
            length = (length << 8) | (buffer.get() & 0xff);
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, Charset.forName("UTF-8"));
    }
}
