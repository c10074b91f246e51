// Stand-in for the Google Mobile Ads SDK (not served): the base of mediation ad mappers.
package ads.api;

public class BaseAdMapper {
}
