/*
 * Separate field from SearchTags.tag; reassigning one leaves the other unchanged.
 */
package app.searchaddress;

public abstract class SearchTagsCompat {
    public static String tag = "I9.p";
}
