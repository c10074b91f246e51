/*
 * Builds a small certificate authority once per class with the JDK's keytool. It then checks that
 * CertificateChainBuilder extends a leaf to a trusted root, that it refuses a leaf with no trusted
 * root, and that DefaultHostnameVerifier matches the leaf's subject alternative names. All
 * certificates come from one keystore in a temporary folder, so makeCertificates must finish
 * before any test, and its keytool calls must run in the order shown.
 */
package ssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Certificates are made by the JDK's keytool: a self-signed CA and a leaf it signs. */
public class CertificateChainTest {
    /**
     * As a class rule, the folder exists before makeCertificates runs and is deleted after the
     * last test.
     */
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    static X509Certificate ca;
    static X509Certificate leaf;

    static void keytool(String... args) throws Exception {
        // Five more slots than args: one in front for the keytool path, and four at the end for
        // the keystore option and the store password option with their values.
        String[] cmd = new String[args.length + 5];
        cmd[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        System.arraycopy(args, 0, cmd, 1, args.length);
        System.arraycopy(new String[]{"-keystore", new File(tmp.getRoot(), "ks").getPath(), "-storepass", "secret"}, 0, cmd, args.length + 1, 4);
        // Output is merged and discarded. The exit code must be 0, so a failing keytool step fails
        // the setup at that step.
        assertEquals(0, new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
    }

    @BeforeClass
    public static void makeCertificates() throws Exception {
        String req = new File(tmp.getRoot(), "req").getPath(), pem = new File(tmp.getRoot(), "leaf.pem").getPath();
        // bc:c marks the ca certificate as a certificate authority.
        keytool("-genkeypair", "-alias", "ca", "-keyalg", "EC", "-dname", "CN=ca", "-ext", "bc:c");
        keytool("-genkeypair", "-alias", "leaf", "-keyalg", "EC", "-dname", "CN=leaf");
        // The leaf's signing request is written to req. The ca then signs it into leaf.pem, with a
        // wildcard DNS name and an IP address as alternative names.
        keytool("-certreq", "-alias", "leaf", "-file", req);
        keytool("-gencert", "-alias", "ca", "-infile", req, "-outfile", pem, "-ext", "SAN=dns:*.example.com,ip:127.0.0.1");
        // The keystore holds ca's self-signed certificate. The leaf is read from leaf.pem instead,
        // because the store still holds the leaf's self-signed certificate.
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(tmp.getRoot(), "ks"))) {
            store.load(in, "secret".toCharArray());
        }
        ca = (X509Certificate) store.getCertificate("ca");
        try (FileInputStream in = new FileInputStream(pem)) {
            leaf = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    @Test
    public void buildsTheChainUpToTheTrustedAnchor() throws Exception {
        CertificateChainBuilder builder = new CertificateChainBuilder(TrustAnchorFinder.of(ca));
        // The expected chain is the leaf followed by the anchor ca.
        assertEquals(Arrays.<Certificate>asList(leaf, ca), builder.buildChain(Collections.<Certificate>singletonList(leaf), "a.example.com"));
    }

    @Test(expected = SSLPeerUnverifiedException.class)
    public void refusesAChainWithNoTrustedAnchor() throws Exception {
        // TrustAnchorFinder.of with no certificates has no anchor, so building the chain must fail
        // with SSLPeerUnverifiedException.
        new CertificateChainBuilder(TrustAnchorFinder.of()).buildChain(Collections.<Certificate>singletonList(leaf), "a.example.com");
    }

    @Test
    public void matchesWildcardsAndAddresses() {
        DefaultHostnameVerifier verifier = DefaultHostnameVerifier.INSTANCE;
        assertTrue(verifier.matchesHost("www.example.com", leaf));
        assertFalse(verifier.matchesHost("a.b.example.com", leaf));
        assertFalse(verifier.matchesHost("example.org", leaf));
        assertTrue(verifier.matchesHost("127.0.0.1", leaf));
    }
}
