package start;

import app.chat.ChatConnection;
import app.net.BackendAddress;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.internal.tls.OkHostnameVerifier;

import org.jivesoftware.smack.SmackConfiguration;
import org.junit.rules.ExternalResource;

/**
 * Runs Debian's prosody as the chat server for one test: a free loopback port, a fresh data dir under target/, hosts
 * openfire.chat.example (the app's) and chat.example (the domain the app addresses partners at), in-band registration,
 * TLS with a self-signed certificate the JVM is told to trust; points the app at it (system property baogu.chat).
 */
public class ChatServerRule extends ExternalResource {
    public int port;
    private Process prosody;

    @Override
    protected void before() throws Throwable {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        File dir = Files.createTempDirectory(Files.createDirectories(Paths.get("target/chat")).toAbsolutePath(), "run").toFile();
        run(dir, "openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "2", "-subj", "/CN=openfire.chat.example",
                "-addext", "subjectAltName=DNS:openfire.chat.example,DNS:chat.example", "-keyout", "chat.key", "-out", "chat.crt");
        run(dir, System.getProperty("java.home") + "/bin/keytool", "-importcert", "-noprompt", "-file", "chat.crt",
                "-keystore", "trust.p12", "-storepass", "123456");
        Files.writeString(dir.toPath().resolve("prosody.cfg.lua"), String.format("run_as_root = true\npidfile = '%1$s/prosody.pid'\n"
                + "data_path = '%1$s'\ncertificates = '%1$s'\ninterfaces = { '127.0.0.1' }\nc2s_ports = { %2$d }\n"
                + "modules_enabled = { 'roster', 'saslauth', 'tls', 'disco', 'ping', 'register', 'posix' }\n"
                + "modules_disabled = { 's2s' }\nallow_registration = true\nc2s_require_encryption = true\n"
                + "ssl = { certificate = '%1$s/chat.crt', key = '%1$s/chat.key' }\nlog = { info = '*console' }\n"
                + "VirtualHost 'openfire.chat.example'\nVirtualHost 'chat.example'\n", dir, port));
        prosody = new ProcessBuilder("prosody", "-F", "--config", dir + "/prosody.cfg.lua").redirectErrorStream(true)
                .redirectOutput(new File(dir, "prosody.log")).start();
        for (long end = System.currentTimeMillis() + 10_000; ; Thread.sleep(100)) {
            try (Socket up = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end || !prosody.isAlive()) {
                    throw new IllegalStateException("prosody did not start: " + Files.readString(dir.toPath().resolve("prosody.log")), e);
                }
            }
        }
        // Smack's Java 7 hostname check uses a JDK-internal class that Java 17 closes; OkHttp's checks the name instead.
        SmackConfiguration.getVersion(); // runs Smack's initializers first, which set theirs
        SmackConfiguration.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        System.setProperty("javax.net.ssl.trustStore", dir + "/trust.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "123456");
        System.setProperty(BackendAddress.CHAT, "127.0.0.1:" + port);
        dropDefaultTrust();
    }

    /** Conscrypt (Robolectric's TLS) keeps the first default trust manager it made; the next one reads the trust store now named. */
    private static void dropDefaultTrust() {
        try {
            Field kept = Class.forName("org.conscrypt.SSLParametersImpl").getDeclaredField("defaultX509TrustManager");
            kept.setAccessible(true);
            kept.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void run(File dir, String... command) throws Exception {
        Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "certs.log")).start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + ": " + Files.readString(dir.toPath().resolve("certs.log")));
        }
    }

    @Override
    protected void after() {
        ChatConnection.dropInstance();
        prosody.destroy();
        try {
            prosody.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.clearProperty(BackendAddress.CHAT);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        dropDefaultTrust();
    }
}
