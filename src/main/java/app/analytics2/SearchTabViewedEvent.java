package app.analytics2;

/**
 * Defines the one shared "Search Tab Viewed" event with no properties; the private constructor
 * leaves INSTANCE as the only object of this type.
 */
public final class SearchTabViewedEvent extends AnalyticsEvent {
  public static final SearchTabViewedEvent INSTANCE = new SearchTabViewedEvent();

  private SearchTabViewedEvent() {
    super("Search Tab Viewed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof SearchTabViewedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a constant hash, consistent with equals treating every instance as equal.
    return -974479085;
  }

  @Override
  public String toString() {
    return "SearchTabViewed";
  }
}
