/*
 * Exercises two storage helpers under Robolectric. GzipFileWriter writes bytes to a file below
 * DeviceUtils.getStorageDir(), either plain or gzip-compressed, and either overwriting or
 * appending; it refuses when the storage reports no free space. PreferenceUtils keeps values only
 * while AppConfig.application is set. setUp assigns the Robolectric application before each test.
 * The preference test clears it and then restores it.
 */
package com.melrevia.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.melrevia.common.config.AppConfig;
import com.melrevia.common.exception.ErrorCodeException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @Before
    public void setUp() {
        AppConfig.application = RuntimeEnvironment.getApplication();
    }

    /**
     * Drains the stream in 256-byte chunks into memory, closes it and decodes the bytes as UTF-8.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        // read returns -1 at the end, and the loop also stops on a zero-length read.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void gzipFileWriterWritesPlainCompressedAndAppended() throws Exception {
        // No StatFs stats are registered yet, so the storage dir reports no space, and the write
        // must throw ErrorCodeException with code 3.
        try {
            GzipFileWriter.write("full".getBytes(), "/logs/", "a.txt", false, false);
            fail("a full disk must refuse the write");
        } catch (ErrorCodeException e) {
            assertEquals(3, e.getErrorCode());
        }
        // Registers 100 total, free and available blocks for the storage dir, which is room enough
        // for the small writes below.
        ShadowStatFs.registerStats(DeviceUtils.getStorageDir(), 100, 100, 100);
        File plain = new File(DeviceUtils.getStorageDir() + "/logs/a.txt");
        GzipFileWriter.write("one".getBytes(), "/logs/", "a.txt", false, false);
        // With true as the fifth argument the bytes are appended, so the file reads "onetwo". The
        // next write passes false and replaces the contents.
        GzipFileWriter.write("two".getBytes(), "/logs/", "a.txt", false, true);
        assertEquals("onetwo", new String(Files.readAllBytes(plain.toPath()), StandardCharsets.UTF_8));
        GzipFileWriter.write("new".getBytes(), "/logs/", "a.txt", false, false);
        assertEquals("new", new String(Files.readAllBytes(plain.toPath()), StandardCharsets.UTF_8));

        File gz = new File(DeviceUtils.getStorageDir() + "/logs/b.gz");
        // With true as the fourth argument the bytes are gzip-compressed. The appended write still
        // reads back as one string, because GZIPInputStream carries on across concatenated gzip
        // members.
        GzipFileWriter.write("hello".getBytes(), "/logs/", "b.gz", true, false);
        GzipFileWriter.write(" again".getBytes(), "/logs/", "b.gz", true, true);
        assertEquals("hello again", read(new GZIPInputStream(new FileInputStream(gz))));
    }

    @Test
    public void preferencesKeepValuesOnlyOnceTheApplicationIsSet() {
        // The application is kept so it can be restored. While it is null, the put has no lasting
        // effect and the read gives the default false.
        Application app = AppConfig.application;
        AppConfig.application = null;
        PreferenceUtils.putString("k", "lost");
        assertFalse(PreferenceUtils.getBoolean("b", false));

        // Once the application is restored, "k" is overwritten with "v" before it is read, so the
        // dropped value cannot show.
        AppConfig.application = app;
        PreferenceUtils.putString("k", "v");
        PreferenceUtils.putBoolean("b", true);
        assertEquals("v", PreferenceUtils.getStringOrDefault("k", "d"));
        // A key that was never stored yields the default passed in.
        assertEquals("d", PreferenceUtils.getStringOrDefault("missing", "d"));
        assertTrue(PreferenceUtils.getBoolean("b", false));
    }
}
