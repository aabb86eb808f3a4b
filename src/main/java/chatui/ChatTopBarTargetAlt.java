package chatui;

abstract public class ChatTopBarTargetAlt {

    /*
     * Fully qualified name of class chatui.E0.
     * */
    public static String targetClassNameAlt = "k9.E0";
}
