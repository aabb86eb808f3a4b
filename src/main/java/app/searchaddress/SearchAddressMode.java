package app.searchaddress;

import li.a_2;
import li.b_2;

import di.t_2;

public enum SearchAddressMode {
    EventCreate,
    EditProfile;

    private static final a_2 entries;

    public final String getLabel() {
        String label;
        switch(this) {
            case EventCreate:
                label = "Search Locations";
                break;
            case EditProfile:
                label = "Business Address";
                break;
            // Every constant has a case, so this branch is reached only if a constant is added
            // without a label.
            default:
                throw new t_2();
        }

        return label;
    }

    static {
       // Runs after both constants exist, so values() holds EventCreate and EditProfile.
       entries = b_2.a(values());

    }
}
