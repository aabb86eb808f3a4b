package app.chat.session;

/**
 * No members of its own; subclasses must implement all methods of the three interfaces.
 */
public abstract class FormBase
    implements oa.d_2,
               ra.c_2.d_2,
               va.a_2
    { }
