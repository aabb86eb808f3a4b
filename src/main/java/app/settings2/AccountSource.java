package app.settings2;

import C6.l_2;

public interface AccountSource {
    l_2 getId();

    l_2 createSource(boolean local);
}
