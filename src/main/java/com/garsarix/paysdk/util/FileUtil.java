/*
 * File helpers reached through a shared instance: copy an InputStream into a file, create
 * directories, and get a File, creating it empty when absent. Errors are printed, not thrown.
 */
package com.garsarix.paysdk.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	FileUtil() {
	}

	public static FileUtil getInstance() {
		return FileUtilHolder.instance;
	}

	public void writeStream(String file, InputStream fis) {
		BufferedOutputStream bufferedOutput = null;
		byte[] b = new byte[1024];
		int len;
		try {
			// The target is opened without append, so existing content is replaced; data is copied
			// in 1024-byte chunks until read returns -1.
			bufferedOutput = new BufferedOutputStream(new FileOutputStream(getOrCreateFile(file)));
			while ((len = fis.read(b)) != -1) {
				bufferedOutput.write(b, 0, len);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The input stream is closed here whether or not the copy succeeded, so callers
				// must not reuse it.
				fis.close();
				if (bufferedOutput != null) {
					bufferedOutput.flush();
					bufferedOutput.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean createDirectory(String directoryPath) {
		boolean ret = true;
		File file = new File(directoryPath);
		if (file.exists()) {
			// Returns false both when the path already exists and when mkdirs fails, so false
			// alone doesn't mean the directory is missing.
			ret = false;
		} else {
			if (!file.mkdirs()) {
				ret = false;
			}
		}
		return ret;
	}
	
	public File getOrCreateFile(String filePath) {
		File fileFile = new File(filePath);
		if (!fileFile.exists()) {
			try {
				// A failed creation is only printed; the File is returned either way.
				fileFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return fileFile;
	}

}
