package chatui;

abstract public class ChatModuleName {

    /**
     * Fully qualified name of class chatui.M.
     */
    public static String moduleName = "k9.M" ;
}
