/*
 * Builds a verified certificate chain, starting from the first certificate in the given list.
 * buildChain repeatedly takes the last certificate in the result and asks the TrustAnchorFinder
 * for an anchor for it. If there is none, it searches the remaining input certificates for one
 * that isIssuedBy accepts as the signer. Each linked input certificate is removed from the working
 * queue, so none is used twice. The walk succeeds at a self-signed anchor, or when nothing further
 * signs after some anchor was reached; otherwise it throws SSLPeerUnverifiedException.
 */
package ssl;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Assembles a chain of certificates from loose pieces, linking each certificate to the one that
 * signed it until a trusted self-signed certificate is reached.
 */
public final class CertificateChainBuilder extends ChainCleaner {
  public final TrustAnchorFinder trustAnchor;

  public CertificateChainBuilder(TrustAnchorFinder trustAnchor) {
    this.trustAnchor = trustAnchor;
  }

  @Override
  public List<Certificate> buildChain(List<Certificate> chain,String hostName) throws SSLPeerUnverifiedException {
    // Working copy of the input that shrinks as certificates are linked; an empty input makes
    // removeFirst throw NoSuchElementException.
    Deque<Certificate> queue = new ArrayDeque<>(chain);
    List<Certificate> result = new ArrayList<>();
    result.add(queue.removeFirst());
    boolean foundTrustedCertificate = false;

    // At most nine linking steps; a chain needing more falls through to the "too long" exception.
    for (int i = 0; i < 9; i++) {
      X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

      X509Certificate trust = this.trustAnchor.findTrustAnchor(toVerify);
      if (trust != null) {
        // The anchor is skipped only when the leaf alone is the anchor: trust equal to the leaf
        // returns [leaf], while a root that signed the leaf yields [leaf, root].
        if (result.size() > 1 || !toVerify.equals(trust)) {
          result.add(trust);
        }

        // A trusted certificate that signed itself ends the chain.
        if (isIssuedBy(trust,trust)) {
          return result;
        }

        // An anchor that is not self-signed lets the walk continue above it; if nothing signs it
        // later, the chain so far is accepted.
        foundTrustedCertificate = true;
        continue;
      }
      // Could not find a trust anchor. Look for a certificate in the chain that may have signed the
      // current certificate.
      Iterator<Certificate> iterator = queue.iterator();
      boolean foundCert = false;
      while (iterator.hasNext()) {
        X509Certificate signingCert = (X509Certificate) iterator.next();
        if (isIssuedBy(toVerify, signingCert)) {
          iterator.remove();
          result.add(signingCert);
          foundCert = true;
          break;
        }
      }

      if (!foundCert) {
        if(!foundTrustedCertificate) {
          String msg = "Failed to find a trusted cert that signed " + toVerify;
          throw new SSLPeerUnverifiedException(msg);
        }else
          return result;
      }
    }
    throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
  }

  public boolean isIssuedBy(X509Certificate toVerify, X509Certificate signingCert) {
    // The name comparison runs first, so the signature is verified only when the issuer and
    // subject names match; any verification exception counts as not issued.
    if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
      return false;
    }
    try {
      toVerify.verify(signingCert.getPublicKey());
      return true;
    } catch (GeneralSecurityException verifyFailed) {
      return false;
    }
  }

  @Override public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    return other instanceof CertificateChainBuilder
        && ((CertificateChainBuilder) other).trustAnchor.equals(this.trustAnchor);
  }

  @Override public int hashCode() {
    return trustAnchor.hashCode();
  }
}
