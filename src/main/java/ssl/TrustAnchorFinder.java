/*
 * of builds a lambda that checks the given certificates in order and returns the first whose
 * subject equals the certificate's issuer and whose public key verifies the certificate's
 * signature.
 */
package ssl;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that signed a certificate, or null.
 */
public interface TrustAnchorFinder {
  X509Certificate findTrustAnchor(X509Certificate cert);

  /** Looks among the given trusted certificates (e.g. a trust manager's accepted issuers). */
  static TrustAnchorFinder of(X509Certificate... trusted) {
    return cert -> {
      for (X509Certificate anchor : trusted) {
        // The name match only narrows the candidates; the signature check decides.
        if (!anchor.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) continue;
        try {
          cert.verify(anchor.getPublicKey());
          return anchor;
        } catch (GeneralSecurityException notSigned) {
          // another anchor with the same name may have signed it
        }
      }
      // No anchors, or none that signed it, gives null.
      return null;
    };
  }
}
