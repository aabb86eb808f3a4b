package collect;

/** What EmptyCollection implements; it asks for no member. */
public interface Collectable {
}
