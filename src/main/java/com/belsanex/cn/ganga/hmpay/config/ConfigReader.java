/*
 * Lazily builds one shared ConfigReader by loading a bundled resource, XOR-decoding it with IBH,
 * and parsing it with IPR. readConfigFile streams the resource into an IPW buffer. getInstance
 * decodes that buffer, checks a leading 32-bit header value, skips two length-prefixed strings and
 * reads the environment int, in that fixed order. Any failure is caught and only printed, so
 * environment keeps its default of 0.
 */
package com.belsanex.cn.ganga.hmpay.config;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IR;

import java.io.InputStream;

public class ConfigReader {
    private static ConfigReader instance;
    public int environment = 0;

    public static ConfigReader getInstance() {
        if (instance == null) {
            try {
                // The instance is assigned before parsing, so a failed parse still leaves a
                // non-null reader with environment 0, and later calls return it without retrying.
                instance = new ConfigReader();
                IPW ipw = readConfigFile();
                byte[] bytes = ipw.toByteArray();
                bytes = IBH.decodeXorVB1(bytes, 7);
                IPR ipr = new IPR(bytes);
                // header check of the decoded config data
                int checkNum = ipr.readI32();
                if (checkNum != -1995896575) {
                    throw new Exception();
                }
                // Both strings are read only to advance the reader; environment follows them, so
                // dropping or reordering these reads would shift the int that gets read.
                ipr.readUTF8AsStringWithLength(2);
                ipr.readUTF8AsStringWithLength(2);
                instance.environment = ipr.readI32();
            } catch (Throwable e) {
                new Exception("don't find the necessary configuration file").printStackTrace();
            }
        }
        return instance;
    }

    private static IPW readConfigFile() {
        InputStream inputStream = null;
        try {
            inputStream = ConfigReader.class.getResourceAsStream(IR.Base()
                    + new String(ConfigConstants.configFileName));
            IPW ipw = new IPW();
            int length = 0;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, which ends the loop; a zero-length read just
            // writes nothing and loops again.
            while ((length = inputStream.read(buffer, 0, buffer.length)) >= 0) {
                ipw.write(buffer, 0, length);
            }
            return ipw;
        } catch (Throwable e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable e) {
                }
            }
        }
        // Reached after any exception, including a missing resource (null stream); getInstance
        // then fails on toByteArray and falls into its own catch.
        return null;
    }

}
