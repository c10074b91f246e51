/*
 * Abstract with one method; an implementation returns a chain for hostName or signals failure by
 * throwing SSLPeerUnverifiedException.
 */
package ssl;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Turns the certificates a server sent into the chain that leads to a trusted certificate.
 */
public abstract class ChainCleaner {
  public abstract List<Certificate> buildChain(List<Certificate> chain, String hostName) throws SSLPeerUnverifiedException;
}
