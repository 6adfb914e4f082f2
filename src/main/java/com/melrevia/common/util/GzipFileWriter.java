/*
 * Writes a byte array to a file under the storage directory chosen by DeviceUtils, either raw or
 * gzip-compressed, overwriting or appending. Failures are reported as ErrorCodeException: code 3
 * when free space is not larger than the data, code 1 when the target file cannot be created or
 * written, and code 2 for any other exception during the write. The static synchronized write
 * makes concurrent callers run one at a time.
 */
package com.melrevia.common.util;

import com.melrevia.common.exception.ErrorCodeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipFileWriter {
    private static int BUFFER_SIZE = 1024 * 8;

    /**
     * 向文件写入数据
     *
     * @param bytes     写入内容
     * @param fileDir   文件所在地目录
     * @param fileName  文件名
     * @param compress  true:压缩, false:不压缩
     * @param appendWay true:在源文件后追加数据, false:覆盖源文件
     */
    @SuppressWarnings("unused")
    public static synchronized void write(byte[] bytes, String fileDir, String fileName,
                                          boolean compress, boolean appendWay) throws ErrorCodeException {
        FileOutputStream fileOutputStream = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            String storageDir = DeviceUtils.getStorageDir();
            // Paths are joined by plain concatenation, so fileDir needs a leading and trailing
            // separator, e.g. /logs/, for fileName to land inside it.
            File file = new File(storageDir + fileDir);
            // 创建目录
            if (!file.exists()) {
                file.mkdirs();
            }
            // 判断剩余空间是否足够
            long freeSpace = DeviceUtils.getAvailableSpace(storageDir);
            // Checks the uncompressed length against free space: with 100 bytes free, a 100-byte
            // array fails with code 3.
            if (freeSpace <= bytes.length) {
                throw new ErrorCodeException(3);
            }

            File gzipFile = new File(storageDir + fileDir + fileName);
            if (appendWay) {
                if (!gzipFile.exists()) {
                    gzipFile.createNewFile();
                }
            } else {
                if (gzipFile.exists()) {
                    gzipFile.delete();
                }
                gzipFile.createNewFile();
            }

            if (!gzipFile.exists() || !gzipFile.canWrite()) {
                throw new ErrorCodeException(1);
            }

            // In append mode with compression, each call adds a new gzip member after the existing
            // bytes.
            fileOutputStream = new FileOutputStream(gzipFile, appendWay);
            if (compress) {
                gzipOutputStream = new GZIPOutputStream(fileOutputStream);
                gzipOutputStream.write(bytes);
                gzipOutputStream.flush();
                // Writes the trailer here, so that a failure is reported as error code 2.
                gzipOutputStream.finish();
            } else {
                fileOutputStream.write(bytes);
                fileOutputStream.flush();
            }
        } catch (ErrorCodeException e) {
            // Rethrown as is so codes 1 and 3 are not turned into code 2 by the generic catch
            // below.
            throw e;
        } catch (Exception e) {
            throw new ErrorCodeException(2);
        } finally {
            try {
                if (gzipOutputStream != null) {
                    // Closing the gzip stream also closes the underlying file stream.
                    gzipOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
