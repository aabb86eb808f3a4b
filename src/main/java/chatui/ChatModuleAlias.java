package chatui;

abstract public class ChatModuleAlias {

    /**
     * Fully qualified name of class chatui.M.
     */
    public static String moduleAlias = "k9.M";
}
