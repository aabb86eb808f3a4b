/*
 * Anything that exposes a string identifier through getId.
 */
package app.model;

public interface Identifiable {
    String getId();
}
