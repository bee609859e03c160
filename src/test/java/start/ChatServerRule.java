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
 * Runs Debian's ejabberd as the chat server for one test: a free loopback port, a fresh config, database and logs under
 * target/chat/, the app's domain openfire.chat.example, in-band registration, STARTTLS with a self-signed certificate
 * the JVM is told to trust, offline messages kept and fetched by XEP-0013 (mod_offline, and stubs/ejabberd's
 * mod_offline_fetch so that a fetch before presence gets them, as the app fetches); points the app at it (system property
 * baogu.chat). The Erlang VM runs without a node name, so no epmd, cookie or node name for two runs or a leftover to
 * clash on; it stops in after(), or when the JVM that started it goes (its standard input closes).
 */
public class ChatServerRule extends ExternalResource {
    public int port;
    private Process ejabberd;

    @Override
    protected void before() throws Throwable {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        File dir = Files.createTempDirectory(Files.createDirectories(Paths.get("target/chat")).toAbsolutePath(), "run").toFile();
        run(dir, "openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "2", "-subj", "/CN=openfire.chat.example",
                "-addext", "subjectAltName=DNS:openfire.chat.example", "-keyout", "chat.key", "-out", "chat.crt");
        run(dir, System.getProperty("java.home") + "/bin/keytool", "-importcert", "-noprompt", "-file", "chat.crt",
                "-keystore", "trust.p12", "-storepass", "123456");
        run(dir, "erlc", "-o", dir.getPath(), Paths.get("stubs/ejabberd/mod_offline_fetch.erl").toAbsolutePath().toString());
        // every player registers from this machine's one address: no wait between registrations
        Files.writeString(dir.toPath().resolve("ejabberd.yml"), String.format("hosts: [openfire.chat.example]\n"
                + "certfiles: ['%1$s/chat.crt', '%1$s/chat.key']\nregistration_timeout: infinity\n"
                + "listen:\n  - {port: %2$d, ip: 127.0.0.1, module: ejabberd_c2s, starttls_required: true}\n"
                + "modules: {mod_disco: {}, mod_offline: {}, mod_offline_fetch: {}, mod_ping: {}, mod_register: {},"
                + " mod_roster: {}}\n", dir, port));
        // ejabberdctl runs it as the ejabberd user with /etc's config: this starts the VM as ejabberdctl does, with this run's files
        String libs = Files.readAllLines(Paths.get("/usr/sbin/ejabberdctl")).stream().filter(l -> l.startsWith("ERL_LIBS="))
                .findFirst().orElseThrow().replaceAll("ERL_LIBS=|['\"]", "");
        ProcessBuilder erl = new ProcessBuilder("erl", "-noshell", "-pa", dir.getPath(), "-mnesia", "dir", "\"" + dir + "/database\"",
                "-s", "ejabberd", "-eval", "spawn(fun() -> io:get_line(''), halt() end)")
                .redirectErrorStream(true).redirectOutput(new File(dir, "erl.log"));
        erl.environment().put("ERL_LIBS", libs);
        erl.environment().put("EJABBERD_CONFIG_PATH", dir + "/ejabberd.yml");
        erl.environment().put("EJABBERD_LOG_PATH", dir + "/ejabberd.log");
        erl.environment().put("ERL_CRASH_DUMP", dir + "/erl_crash.dump");
        ejabberd = erl.start();
        for (long end = System.currentTimeMillis() + 30_000; ; Thread.sleep(100)) {
            try (Socket up = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end || !ejabberd.isAlive()) {
                    ejabberd.destroy();
                    throw new IllegalStateException("ejabberd did not start: " + Files.readString(dir.toPath().resolve("erl.log")), e);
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
        Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "setup.log")).start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + ": " + Files.readString(dir.toPath().resolve("setup.log")));
        }
    }

    @Override
    protected void after() {
        ChatConnection.dropInstance();
        ejabberd.destroy();
        try {
            ejabberd.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.clearProperty(BackendAddress.CHAT);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        dropDefaultTrust();
    }
}
