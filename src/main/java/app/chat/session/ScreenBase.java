package app.chat.session;

/**
 * Adds no members; subclasses must supply all methods of the interfaces listed here.
 */
public abstract class ScreenBase
        implements
        oa.b_2,
        sa.a_2.a_3,
        sa.b_2.d_2,
        va.a_2
    { }
