/*
 * Parses a domain into three dot-separated parts (service name, base domain and suffix), then
 * accepts it only when the suffix fits the list for that base domain and the service name is in
 * the app or creator list. `validateAndSelect` narrows accepted domains to three base domains.
 * `isAllowedOrigin` accepts an exact match or origins derived from the source origin by string
 * replacement. The static list checks hold no state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Validates service domains of the form {@code service.baseDomain.suffix}.
 */
public final class DomainValidator {

  /**
   * Checks whether the service name is one of the allowed app or creator service names.
   *
   * @param name         service name.
   * @param isAppService true to check the app service names, false for the creator ones.
   * @return true if the name is in the chosen list.
   */
  public static boolean isAllowedService(String name, boolean isAppService) {
    if (isAppService) {
      // Matching is exact and case-sensitive, and a null name matches nothing because
      // `Objects.equals` handles null.
      return java.util.Objects.equals(name, "app") || java.util.Objects.equals(name, "iapp") || java.util.Objects.equals(name, "preapp")
              || java.util.Objects.equals(name, "debugapp") || java.util.Objects.equals(name, "performanceapp") || java.util.Objects.equals(name, "integapp")
              || java.util.Objects.equals(name, "qaapp") || java.util.Objects.equals(name, "labapp");
    } else {
      return java.util.Objects.equals(name, "creator") || java.util.Objects.equals(name, "precreator") || java.util.Objects.equals(name, "icreator")
              || java.util.Objects.equals(name, "creatordebug") || java.util.Objects.equals(name, "creatorperformance")
              || java.util.Objects.equals(name, "creatorinteg") || java.util.Objects.equals(name, "creatorqa") || java.util.Objects.equals(name, "creatorlab")
              || java.util.Objects.equals(name, "creatoruitest") || java.util.Objects.equals(name, "creatorapihub") || java.util.Objects.equals(name, "creatorgravity")
              || java.util.Objects.equals(name, "creatorgear") || java.util.Objects.equals(name, "creatorsettings") || java.util.Objects.equals(name, "creatorreports");
    }
  }

  public static boolean isCreatorTld(String tld) {
    // The dot prefix lets the switch use full suffix labels, for example "com.au" becomes
    // ".com.au".
    String fullTld = ".".concat(tld);
    switch (fullTld) {
      case ".com":
      case ".eu":
      case ".com.au":
      case ".jp":
      case ".in":
      case ".com.cn":
        return true;
      default:
        return false;
    }
  }

  /**
   * Contains the whole creator list plus four more suffixes.
   */
  public static boolean isMainTld(String tld) {
    String fullTld = ".".concat(tld);
    switch (fullTld) {
      case ".com":
      case ".eu":
      case ".com.au":
      case ".jp":
      case ".in":
      case ".com.cn":
      case ".uk":
      case ".ae":
      case ".sa":
      case ".sg":
        return true;
      default:
        return false;
    }
  }

  /**
   * Splits the domain into service name, base domain and suffix; returns null if there are fewer
   * than three parts.
   */
  private DomainInfo parseDomain(String domain) {
    // The split limit of 3 leaves the rest of the string in the last part, so "a.b.com.au" gives
    // "a", "b" and "com.au". A name with fewer than two dots gives under three parts, and the
    // method returns null.
    List<String> parts = java.util.Arrays.asList(domain.split("\\.", 3));
    return parts.size() < 3 ? null : new DomainInfo(parts.get(0), parts.get(1), parts.get(2));
  }

  public final DomainInfo validateAndSelect(String domain) {
    DomainInfo info = parseDomain(domain);
    // The `dataCenter` field holds the suffix part. Info that fails the suffix or service check is
    // dropped before selection.
    if (info != null
        && !(isValidSuffix(info.baseDomain, info.dataCenter) && isAppEnabled(info.serviceName, info.baseDomain))) {
      info = null;
    }
    final DomainInfo selectedInfo = info;
    String baseDomain = selectedInfo != null
        ? selectedInfo.baseDomain
        : "";
    // Only three base domains are returned. Other base domains that pass validation still yield
    // null, and null info maps to "" and falls to default.
    return switch (baseDomain) {
      case "zohocloud" -> selectedInfo;
      case "zoho" -> selectedInfo;
      case "localzoho" -> selectedInfo;
      default -> null;
    };
  }

  public final boolean isValidSuffix(String baseDomain, String tld) {
    return switch (baseDomain) {
      // One base domain accepts only ".ca", the two creator bases use their lists, and the two
      // local bases accept only ".com".
      case "zohocloud" -> ".".concat(tld).equals(".ca");
      case "zoho" -> DomainValidator.isMainTld(tld);
      case "zohocreator" -> DomainValidator.isCreatorTld(tld);
      case "localzohocreator", "localzoho" -> ".".concat(tld).equals(".com");
      default -> false;
    };
  }

  /** Returns true if target equals origin or is one of the app origins derived from origin. */
  public final boolean isAllowedOrigin(String origin, String target) {
    // Identical strings are accepted without any parsing or validation.
    if (!origin.equals(target)) {
      boolean supported = isSupportedDomain(origin);
      List<String> allowedOrigins = java.util.Collections.emptyList();
      if (supported) {
        // The origin is split again with the same limit, so the third part is the whole suffix.
        List<String> parts = java.util.Arrays.asList(origin.split("\\.", 3));
        if (parts.size() >= 3) {
          String subdomain = parts.get(0);
          boolean isCreatorTld = DomainValidator.isCreatorTld(parts.get(2));
          // An origin whose first part starts with "app" gets no derived origins, so only an exact
          // match passes for it.
          if (!subdomain.startsWith("app")) {
            List<String> creatorOrigins = new ArrayList<>();
            allowedOrigins = creatorOrigins;
            // `replace` changes every occurrence, not just the first part, so for example
            // "creator.base.com" becomes "creatorapp.base.com". The second derived origin also
            // swaps a substring inside the base domain.
            creatorOrigins.add(origin.replace("creator", "creatorapp"));
            if (isCreatorTld) {
              creatorOrigins.add(
                  origin.replace("creator", "app").replace("zoho", "zohocreator"));
            }
          }
        }
      }
      if (!allowedOrigins.contains(target)) {
        return false;
      }
    }
    return true;
  }

  public final boolean isSupportedDomain(String domain) {
    final DomainInfo info = parseDomain(domain);
    if ((info == null) || !isValidSuffix(info.baseDomain, info.dataCenter)) {
      return false;
    }
    return isAppEnabled(info.serviceName, info.baseDomain);
  }

  public final boolean isAppEnabled(String serviceName, String baseDomain) {
    // Creator base domains check the app list directly. Other base domains strip a leading "app"
    // and check the creator list, so "appcreator" is checked as "creator" and passes.
    return (baseDomain.equals("zohocreator") || baseDomain.equals("localzohocreator")) ?
            isAllowedService(serviceName, true) :
            isAllowedService(serviceName.startsWith("app") ? serviceName.substring(3) : serviceName, false);
  }

}
