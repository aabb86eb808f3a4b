/*
 * Defines the one shared analytics event named "Account Deleted"; because the constructor is
 * private, INSTANCE is the only object of this type.
 */
package app.analytics2;

public final class AccountDeletedEvent extends AnalyticsEvent {
  public static final AccountDeletedEvent INSTANCE = new AccountDeletedEvent();

  private AccountDeletedEvent() {
    super("Account Deleted");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof AccountDeletedEvent)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // This is a fixed constant, which fits equals treating every instance of this type as equal.
    return -1774818038;
  }

  @Override
  public String toString() {
    return "AccountDeleted";
  }
}
