package ssl;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import hostname.HostnamePatterns;

/**
 * Verifies a server's hostname against the subject alternative names of its certificate: IP
 * addresses are compared with the IP address entries, host names with the DNS entries.
 */
public final class DefaultHostnameVerifier implements HostnameVerifier {
  /** A shared instance; this class has no state. */
  public static final DefaultHostnameVerifier INSTANCE = new DefaultHostnameVerifier();

  /**
   * Only the first peer certificate is checked. An SSLException, including an unverified peer,
   * means no match.
   */
  @Override public boolean verify(String hostname, SSLSession session) {
    try {
      Certificate[] certificates = session.getPeerCertificates();
      X509Certificate certificate = (X509Certificate) certificates[0];
      return matchesHost(hostname, certificate);
    } catch (SSLException e) {
      return false;
    }
  }

  public boolean matchesHost(String host, X509Certificate certificate) {
    // Hosts that match IP_ADDRESS are compared only with iPAddress (type 7) names, exactly apart
    // from case, with no wildcards.
    boolean ipv4 = HostnamePatterns.IP_ADDRESS.matcher(host).matches();
    if(ipv4){
      for (String name : getAltNames(certificate, 7)) {
        if (host.equalsIgnoreCase(name)) {
          return true;
        }
      }
      return false;
    }

    // Locale.US keeps locale-specific case rules from changing the comparison.
    host = host.toLowerCase(Locale.US);
    for (String pattern : getAltNames(certificate, 2)) {
      // Basic sanity checks
      if ((host.length() == 0) || host.startsWith(".") || host.endsWith("..") || pattern.length() == 0
              || pattern.startsWith(".") || pattern.endsWith("..")) {
        // Empty names, a leading dot or a trailing ".." disqualify the host or the entry.
        continue;
      }
      // Add trailing period if not present.
      if (!host.endsWith(".")) {
        // Both sides end in a dot, so "example.com" and "example.com." compare equal. The host
        // keeps its dot across later entries.
        host += '.';
      }
      if (!pattern.endsWith(".")) {
        pattern += '.';
      }
      pattern = pattern.toLowerCase(Locale.US);

      if (!pattern.contains("*")) {
        // Not a wildcard pattern -- equality match

          if(host.equals(pattern)){
            return true;
          }

      };

      // Wildcard match

      // Only a leading "*." is allowed, with no further asterisk in the pattern.
      if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
        // A pattern without a leading "*." also ends up here, including a non-wildcard pattern
        // that did not match.
        continue;
      }

      if(host.length() < pattern.length()){
        // A host shorter than the pattern cannot match it.
        continue;
      }else {
        if("*.".equals(pattern)){
          // A bare "*" or "*." would match every single-label host, so it is rejected.
          continue;
        }else {
          pattern = pattern.substring(1);  // .google.com.
          if (!host.endsWith(pattern)) {
            continue;
          }else {
            // The asterisk may only match a single label of the host.
            int suffixStartIndexInHost = host.length() - pattern.length();
            if(suffixStartIndexInHost<=0){
              return true;
            }else {
              if(host.lastIndexOf('.', suffixStartIndexInHost - 1)==-1){
                return true;
              }
            }
          }
        }
      }
    }
    return false;
  }

  /** Returns all IP address and DNS Subject Alternative Names in a certificate. */
  public static List<String> getHostNames(X509Certificate certificate) {
    // IP address names come first, then DNS names.
    List<String> ipAltNames = getAltNames(certificate, 7);
    List<String> dnsAltNames = getAltNames(certificate, 2);
    ArrayList<String> allAltNames = new ArrayList<>(ipAltNames.size() + dnsAltNames.size());
    allAltNames.addAll(ipAltNames);
    allAltNames.addAll(dnsAltNames);
    return allAltNames;
  }

  /**
   * Returns a list containing subject alternative names for {@code type}. The {@code type} is the
   * integer representation of a {@code GeneralName} ASN.1 tag value.
   */
  public static List<String> getAltNames(X509Certificate certificate, int type) {
    // Returns an empty list when the certificate has no alternative names or they cannot be
    // parsed. Malformed or null entries are skipped.
    ArrayList<String> result = new ArrayList<>();
    try {
      Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
      if (subjectAltNames == null) {
        return Collections.emptyList();
      }
      for (Object subjectAltName : subjectAltNames) {
        List<?> entry = (List<?>) subjectAltName;
        if (entry == null || entry.size() < 2) continue;
        Integer altNameType = (Integer) entry.get(0);
        if (altNameType == null) continue;
        if (altNameType == type) {
          String altName = (String) entry.get(1);
          if (altName != null) result.add(altName);
        }
      }
      return result;
    } catch (CertificateParsingException e) {
      return Collections.emptyList();
    }
  }


}
