/*
 * Plain holder for one promoted app read from the promo JSON response.
 */
package app.share.listeners;

public class PromoItem
{
    public String packageName;
    public String appLink;
    public String nativeIcon;
    public String title;
    public String description;
}
