package app.chat.session;

/**
 * Adds nothing to the interfaces; subclasses implement AppInjector's inject plus the others
 * listed.
 */
public abstract class SearchScreenBase
        implements AppInjector,
                   sa.b_2.b_3,
                   sa.g_2.a_2,
                   va.a_2
    { }
