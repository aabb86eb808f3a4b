package chatui;

abstract public class ChatTopBarTarget {

    /*
     * Fully qualified name of class chatui.E0.
     * */
    public static String targetClassName = "k9.E0";
}
