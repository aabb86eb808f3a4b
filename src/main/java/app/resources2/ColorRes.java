/*
 * Holds integer identifiers for colors as public static fields, split into an upper-case-named
 * group and a lower-case-named group.
 */
package app.resources2;

/**
 * The class is abstract, so it cannot be instantiated directly and is used only through its static
 * fields.
 */
public abstract class ColorRes {

    /**
     * These fields are not final, so Java does not inline them into callers as constants. Every
     * reader sees the current value, and an assignment anywhere changes it for all readers.
     */
    public static int colorA = 0x7F060339;
    public static int colorB = 0x7F06033A;
    public static int colorC = 0x7F06033B;
    public static int colorD = 0x7F06033C;
    public static int colorE = 0x7F06033D;
    public static int colorF = 0x7F06033E;
    public static int colorG = 0x7F06033F;
    public static int colorH = 0x7F060340;
    public static int colorI = 0x7F060341;
    public static int colorJ = 0x7F060342;
    public static int colorK = 0x7F060344;

    //lower
    public static int colorLowerA = 0x7F060314;
    /**
     * In both groups the values ascend with the letter, with some gaps. Every lower-case value is
     * below every upper-case one, so no two fields share a value.
     */
    public static int colorLowerB = 0x7F060315;
    public static int colorLowerC = 0x7F06031C;
    public static int colorLowerD = 0x7F06031D;
    public static int colorLowerE = 0x7F060320;
    public static int colorLowerF = 0x7F060322;
    public static int colorLowerG = 0x7F060323;
    public static int colorLowerH = 0x7F060324;
    public static int colorLowerI = 0x7F060325;
    public static int colorLowerJ = 0x7F060326;
    public static int colorLowerK = 0x7F060327;
    public static int colorLowerL = 0x7F060329;
    public static int colorLowerM = 0x7F06032B;
    public static int colorLowerN = 0x7F06032C;
    public static int colorLowerO = 0x7F06032D;
    public static int colorLowerP = 0x7F06032E;
    public static int colorLowerQ = 0x7F06032F;
    public static int colorLowerR = 0x7F060330;
    public static int colorLowerS = 0x7F060331;
    public static int colorLowerT = 0x7F060332;
    public static int colorLowerU = 0x7F060333;
    public static int colorLowerV = 0x7F060334;
    public static int colorLowerW = 0x7F060335;
    public static int colorLowerX = 0x7F060336;
    public static int colorLowerY = 0x7F060337;
    public static int colorLowerZ = 0x7F060338;
}
