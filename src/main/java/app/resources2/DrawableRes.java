/*
 * Holds integer drawable identifiers as mutable public static fields, in upper-case-named and
 * lower-case-named groups, many with a companion field whose name ends in 0. When FileIconMapper
 * is initialized, it copies many upper-case fields and drawableLowerV, W, Y and Z into its map. It
 * reads drawableC, drawableS and drawableLowerX on every iconFor call.
 */
package app.resources2;

/**
 * The class is abstract, so it cannot be instantiated; it only carries static fields. Those fields
 * are not final and therefore are not inlined into callers as constants.
 */
public abstract class DrawableRes {

    /**
     * Upper-case base fields run from drawableA to drawableZ with ascending values; only the step
     * from drawableQ to drawableR skips a value.
     */
    public static int drawableA = 0x7F080209;
    /**
     * Only A to N have a 0-suffixed companion. Their values form a separate ascending run above
     * every other field here, with a gap of four values before drawableJ0.
     */
    public static int drawableA0 = 0x7F080243;
    public static int drawableB = 0x7F08020A;
    public static int drawableB0 = 0x7F080244;
    public static int drawableC = 0x7F08020B;
    public static int drawableC0 = 0x7F080245;
    public static int drawableD = 0x7F08020C;
    public static int drawableD0 = 0x7F080246;
    public static int drawableE = 0x7F08020D;
    public static int drawableE0 = 0x7F080247;
    public static int drawableF = 0x7F08020E;
    public static int drawableF0 = 0x7F080248;
    /**
     * FileIconMapper gives drawableG to four video keys.
     */
    public static int drawableG = 0x7F08020F;
    public static int drawableG0 = 0x7F080249;
    public static int drawableH = 0x7F080210;
    public static int drawableH0 = 0x7F08024A;
    public static int drawableI = 0x7F080211;
    public static int drawableI0 = 0x7F08024B;
    public static int drawableJ = 0x7F080212;
    public static int drawableJ0 = 0x7F080250;
    public static int drawableK = 0x7F080213;
    public static int drawableK0 = 0x7F080251;
    public static int drawableL = 0x7F080214;
    public static int drawableL0 = 0x7F080252;
    public static int drawableM = 0x7F080215;
    public static int drawableM0 = 0x7F080253;
    public static int drawableN = 0x7F080216;
    public static int drawableN0 = 0x7F080254;
    public static int drawableO = 0x7F080217;
    /**
     * From drawableO onward there is no 0-suffixed companion.
     */
    public static int drawableP = 0x7F080218;
    public static int drawableQ = 0x7F080219;
    public static int drawableR = 0x7F08021B;
    public static int drawableS = 0x7F08021C;
    public static int drawableT = 0x7F08021D;
    public static int drawableU = 0x7F08021E;
    public static int drawableV = 0x7F08021F;
    public static int drawableW = 0x7F080220;
    public static int drawableX = 0x7F080221;
    public static int drawableY = 0x7F080222;
    public static int drawableZ = 0x7F080223;

    //lower
    public static int drawableLowerA = 0x7F0801E9;
    /**
     * In the lower-case groups every letter has a 0-suffixed companion. Lower-case base values end
     * at drawableLowerZ, one below drawableA. The 0-suffixed lower-case values sit between
     * drawableZ and drawableA0. As a result the four groups occupy disjoint ranges and no two
     * fields share a value.
     */
    public static int drawableLowerA0 = 0x7F080224;
    public static int drawableLowerB = 0x7F0801EA;
    public static int drawableLowerB0 = 0x7F080225;
    public static int drawableLowerC = 0x7F0801EB;
    public static int drawableLowerC0 = 0x7F080226;
    public static int drawableLowerD = 0x7F0801EC;
    public static int drawableLowerD0 = 0x7F080227;
    public static int drawableLowerE = 0x7F0801EE;
    public static int drawableLowerE0 = 0x7F080228;
    public static int drawableLowerF = 0x7F0801EF;
    public static int drawableLowerF0 = 0x7F080229;
    public static int drawableLowerG = 0x7F0801F0;
    public static int drawableLowerG0 = 0x7F08022A;
    public static int drawableLowerH = 0x7F0801F2;
    public static int drawableLowerH0 = 0x7F08022B;
    public static int drawableLowerI = 0x7F0801F3;
    public static int drawableLowerI0 = 0x7F08022C;
    public static int drawableLowerJ = 0x7F0801F4;
    public static int drawableLowerJ0 = 0x7F08022D;
    public static int drawableLowerK = 0x7F0801F5;
    public static int drawableLowerK0 = 0x7F08022E;
    public static int drawableLowerL = 0x7F0801F8;
    public static int drawableLowerL0 = 0x7F08022F;
    public static int drawableLowerM = 0x7F0801F9;
    public static int drawableLowerM0 = 0x7F080231;
    public static int drawableLowerN = 0x7F0801FA;
    public static int drawableLowerN0 = 0x7F080233;
    public static int drawableLowerO = 0x7F0801FB;
    public static int drawableLowerO0 = 0x7F080236;
    public static int drawableLowerP = 0x7F0801FC;
    public static int drawableLowerP0 = 0x7F080238;
    public static int drawableLowerQ = 0x7F0801FD;
    public static int drawableLowerQ0 = 0x7F080239;
    public static int drawableLowerR = 0x7F0801FF;
    public static int drawableLowerR0 = 0x7F08023A;
    public static int drawableLowerS = 0x7F080200;
    public static int drawableLowerS0 = 0x7F08023B;
    public static int drawableLowerT = 0x7F080201;
    public static int drawableLowerT0 = 0x7F08023C;
    public static int drawableLowerU = 0x7F080202;
    public static int drawableLowerU0 = 0x7F08023D;
    public static int drawableLowerV = 0x7F080203;
    public static int drawableLowerV0 = 0x7F08023E;
    public static int drawableLowerW = 0x7F080204;
    public static int drawableLowerW0 = 0x7F08023F;
    public static int drawableLowerX = 0x7F080206;
    public static int drawableLowerX0 = 0x7F080240;
    public static int drawableLowerY = 0x7F080207;
    public static int drawableLowerY0 = 0x7F080241;
    public static int drawableLowerZ = 0x7F080208;
    public static int drawableLowerZ0 = 0x7F080242;

}
