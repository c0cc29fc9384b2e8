/*
 * Serves a 50,000-byte body from a local HttpServer and checks that TimeFormatter's download
 * writes it unchanged into a temporary folder, reports progress ending at 100 and calls
 * onComplete. It then checks formatFileSize. Both onComplete and onError count down one latch, so
 * the test thread waits up to 10 s for either one and needs no Robolectric runner.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TimeFormatterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The app update download: the file served on 127.0.0.1 lands whole, progress reaches 100. */
    @Test
    public void downloadWritesTheServedFileAndReportsProgress() throws Exception {
        final byte[] body = new byte[50_000];
        for (int i = 0; i < body.length; i++) {
            // Each byte depends on its position (i * 31 cut to a byte), so a reordered or partly
            // written file fails the array comparison.
            body[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free port, read back later through getAddress().getPort().
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // A positive length makes the server send that exact Content-Length, 50000.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            final CountDownLatch done = new CountDownLatch(1);
            final List<Integer> progress = new ArrayList<>();
            final File[] result = new File[1];
            TimeFormatter.getInstance().download("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk",
                    folder.getRoot().getPath(), "VendorApp.apk", new TimeFormatter.DownloadCallback() {
                        @Override
                        public void onProgress(int p) {
                            progress.add(p);
                        }

                        @Override
                        public void onError(Exception e) {
                            // An error also releases the latch, so the test need not wait the full
                            // 10 s. result[0] then stays null and the file read below throws.
                            done.countDown();
                        }

                        @Override
                        public void onComplete(File file) {
                            result[0] = file;
                            done.countDown();
                        }
                    });
            // await returns false if neither callback came within 10 s, which fails the test.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertArrayEquals(body, Files.readAllBytes(result[0].toPath()));
            assertEquals(100, (int) progress.get(progress.size() - 1));
        } finally {
            // Stopping in finally with no delay frees the port even when an assertion fails.
            server.stop(0);
        }
        // 50,000 / 1024 = 48.83, shown with one decimal; 512 is below 1024 and stays in whole
        // bytes.
        assertEquals("48.8 KB", TimeFormatter.formatFileSize(50_000));
        assertEquals("512 B", TimeFormatter.formatFileSize(512));
    }
}
