/*
 * Runs FileDownloader against a local JDK HttpServer that is started before each test and stopped
 * after it. One path answers 200 with a fixed byte body, and the other answers 404 with no body.
 * The download helper starts a download with the access-token step switched off. It then polls its
 * listener until it reports completion or an error, idling the main looper on each pass so
 * callbacks posted there can run, and hands the listener back for the assertions.
 */
package com.zoho.creator.ui.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zoho.creator.framework.utils.URLPair;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Downloading a file into the app's cache as the report and form screens do: the body lands in
 * the named file of the folder and the listener hears onComplete; a status the server refuses is
 * a service error (5501).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FileDownloaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private final byte[] pdf = "%PDF-1.4 record summary".getBytes(StandardCharsets.UTF_8);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which the helper later reads back through
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/summary.pdf", exchange -> {
            // The declared content length matches the body exactly, so the client reads the whole
            // array.
            exchange.sendResponseHeaders(200, pdf.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(pdf);
            }
        });
        server.createContext("/files/missing.pdf", exchange -> {
            // In HttpServer a length of -1 means the response has no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Records the outcome for the polling loop; an errorCode of 0 means no error has been reported
     * yet, which the loop condition relies on.
     */
    private static class Listener implements FileDownloader.FileDownloadStatusListener {
        boolean completed;
        int errorCode;

        @Override
        public void onDownloadComplete() {
            completed = true;
        }

        @Override
        public void onError(int code, String message) {
            errorCode = code;
        }
    }

    private Listener download(String path, File dir) throws InterruptedException {
        URLPair request = new URLPair("http://127.0.0.1:" + server.getAddress().getPort() + path);
        // Folder and file name are passed separately; the first test's folder does not exist
        // beforehand, so the downloader creates it.
        FileDownloader downloader = new FileDownloader(request, dir.getAbsolutePath(), "summary.pdf");
        Listener listener = new Listener();
        // The local server checks no credentials, so the access-token step is switched off.
        downloader.needsAccessToken = false;
        downloader.setFileDownloadStatusListener(listener).startDownload();
        // A ten-second deadline keeps a download that never reports from hanging the test; the
        // loop ends on completion, any non-zero error code, or timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!listener.completed && listener.errorCode == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return listener;
    }

    @Test
    public void fileLandsInTheCacheFolder() throws Exception {
        File dir = new File(folder.getRoot(), "report_pdf_cache");

        Listener listener = download("/files/summary.pdf", dir);

        assertTrue(listener.completed);
        // Compares byte for byte, so any truncated or altered body fails the test.
        assertArrayEquals(pdf, Files.readAllBytes(new File(dir, "summary.pdf").toPath()));
    }

    @Test
    public void refusedDownloadIsAServiceError() throws Exception {
        Listener listener = download("/files/missing.pdf", folder.getRoot());

        assertFalse(listener.completed);
        // The 404 from the missing path is the refused status that produces this code.
        assertEquals(5501, listener.errorCode);
    }
}
