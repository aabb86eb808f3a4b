package app.chat.session;

/**
 * Declares no members, so a concrete subclass must implement every method of the listed
 * interfaces.
 */
public abstract class MainActivityBase
    implements
        MainActivityInjector,
        oa.a_2,
        ra.a_2.a_3,
        ra.e_2,
        va.a_2
    { }
