/*
 * Stream helpers that close resources while printing and swallowing close errors, copy bytes
 * between streams in 1024-byte chunks (optionally reporting a running byte count), and read a
 * whole stream into a byte array or a String. toByteArray is built on copy, and the one-argument
 * readToString delegates to the two-argument form. The copy and read methods leave the streams
 * passed to them open; toByteArray closes only the in-memory buffer it creates itself.
 */
package com.brilarix.app.addressbook.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.util.zip.ZipFile;

/**
 * IO stream helper.
 */
public class IoUtils {

    /**
     * InputStream.read returns -1 at end of stream, so the copy loops stop on this value and not
     * on a zero count.
     */
    private static final int EOF = -1;

    private static final int BUFFER_SIZE = 1024;

    /**
     * Callback for copyWithProgress; it receives the bytes transferred so far and the total the
     * caller supplied.
     */
    public interface ProgressListener {

        void progress(long progress, long max);
    }

    /**
     * A null argument is ignored, and an IOException from close is printed rather than rethrown,
     * so this can run in a finally block without throwing.
     */
    public static void closeQuietly(Closeable closeable) {

        if (closeable != null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Close a {@link ServerSocket} quietly.
     */
    public static void closeSocketQuietly(ServerSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Close a {@link ZipFile} quietly.
     */
    public static void closeZipQuietly(ZipFile zipFile) {
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copy data from an input stream to an output stream.
     *
     * @param input  the input stream.
     * @param output the output stream.
     */
    public static void copy(final java.io.InputStream input, final OutputStream output)
            throws java.io.IOException {
        byte[] buffer = new byte[BUFFER_SIZE];

        int n;
        // Only the n bytes read on this pass are written, because a read may fill the buffer
        // partly; a 2500-byte stream is read as 1024, 1024 and 452 bytes.
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
    }

    /**
     * Copy data from an input stream to an output stream.
     *
     * @param input    the input stream.
     * @param output   the output stream.
     * @param fileSize total file size.
     */
    public static void copyWithProgress(
            final java.io.InputStream input,
            final OutputStream output,
            final long fileSize,
            final ProgressListener progressListener) throws java.io.IOException {

        byte[] buffer = new byte[BUFFER_SIZE];

        long transferred = 0;
        int n;
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            // The running total is a long, so it does not overflow past 2 GB; fileSize is passed
            // through unchecked, so the listener's max stays whatever the caller gave even if the
            // stream is longer or shorter.
            transferred += n;

            // With a null listener the copy still runs, just without reporting.
            if (progressListener != null) {
                progressListener.progress(transferred, fileSize);
            }
        }
    }

    /**
     * Returns null, not an empty array, when reading fails, and leaves the input stream for the
     * caller to close.
     */
    public static byte[] toByteArray(java.io.InputStream inputStream) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            copy(inputStream, output);
            return output.toByteArray();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(output);
        }
        return null;
    }

    public static String readToString(final java.io.InputStream stream) throws java.io.IOException {
        return readToString(stream, null);
    }

    public static String readToString(final java.io.InputStream stream, String encoding) throws java.io.IOException {
        if (stream == null) {
            throw new IllegalArgumentException("stream may not be null.");
        }

        // A null or empty encoding falls back to the JVM's file.encoding property, and to utf-8
        // only when that property is unset.
        if (TextUtils.isEmpty(encoding)) {
            // 无法确定流编码的时候,用本地默认编码.
            encoding = System.getProperty("file.encoding", "utf-8");
        }
        InputStreamReader reader = new InputStreamReader(stream, encoding);
        StringWriter writer = new StringWriter();
        char[] buffer = new char[4096];
        // The 4096-char buffer is reused on each pass and only the n chars read are written; the
        // loop ends when read returns -1 at end of stream.
        int n = reader.read(buffer);
        while (n > 0) {
            writer.write(buffer, 0, n);
            n = reader.read(buffer);
        }
        return writer.toString();
    }
}
