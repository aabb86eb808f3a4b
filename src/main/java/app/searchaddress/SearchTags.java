/*
 * Public, reassignable static string holding the same literal as SearchTagsCompat.tag.
 */
package app.searchaddress;

public abstract class SearchTags {
    public static String tag = "I9.p";
}
