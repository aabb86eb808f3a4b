/*
 * Two search modes, each mapped by getLabel to a fixed display string.
 */
package app.searchaddress;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

public enum SearchAddressMode {
    EventCreate,
    EditProfile;

    /**
     * Built once in the static block from values(), in declaration order.
     */
    private static final EnumEntries entries;

    public final String getLabel() {
        String label;
        switch(this) {
            case EventCreate:
                label = "Search Locations";
                break;
            case EditProfile:
                label = "Business Address";
                break;
            default:
                // A new constant added without its own case makes getLabel throw here.
                throw new NoWhenBranchMatchedException();
        }

        return label;
    }

    static {
       entries = EnumEntriesKt.enumEntries(values());

    }
}
