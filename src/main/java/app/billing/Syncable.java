package app.billing;

import Sj.E_2;

public interface Syncable {
    E_2 getState();

    void start();
}
