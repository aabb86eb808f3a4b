package app.network;

import ti.l_2;

public interface CallFactory {
    ProfileImage newCall(l_2 builder);
}
