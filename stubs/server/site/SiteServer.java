/*
 * Stand-in for the site the app reads, https://content.example, which can't be had here: serves
 * the files of one or more folders over HTTPS on 127.0.0.1:443, the first folder that holds a path
 * answering (a folder's path gives its index.html), and 404 for the rest and for the paths in
 * missing. The test JVM reaches it through the hosts file and the trust store beside this file,
 * which pom.xml gives it.
 */
package site;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class SiteServer extends Dispatcher {
    /** The site's own files. */
    public static final File SITE = new File("stubs/content.example");
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final MockWebServer server = new MockWebServer();
    private final List<File> folders;
    /** Every path asked for, in order. */
    public final List<String> requested = new CopyOnWriteArrayList<>();
    /** Paths answered 404 although a folder holds them. */
    public final List<String> missing = new CopyOnWriteArrayList<>();

    public SiteServer(File... folders) {
        this.folders = Arrays.asList(folders);
    }

    public void start() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server/content.example.p12")) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server.useHttps(tls.getSocketFactory(), false);
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 443);
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        requested.add(path);
        for (File folder : folders) {
            File file = new File(folder, path);
            if (file.isDirectory())
                file = new File(file, "index.html");
            try {
                if (file.isFile() && !missing.contains(path))
                    return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500);
            }
        }
        return new MockResponse().setResponseCode(404);
    }
}
