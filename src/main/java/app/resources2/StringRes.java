/*
 * Holds integer string identifiers as mutable public static fields, named by letter in upper-case
 * and lower-case sets, with companions ending in 0 and often 1. Declaration order interleaves each
 * letter with its companions, but the values are laid out by group: lower-case base, upper-case
 * base, lower-case 0, upper-case 0, lower-case 1, upper-case 1. Each range ascends with the letter
 * and sits wholly above the previous one, so no two fields share a value.
 */
package app.resources2;

/**
 * The class is abstract and cannot be instantiated directly. Its fields are static and non-final,
 * so readers always see the current value rather than a constant inlined at compile time.
 */
public abstract class StringRes {

    /**
     * Upper-case base values run from stringA to stringZ with small gaps, starting directly after
     * stringLowerZ.
     */
    public static int stringA = 0x7F120171;

    /**
     * The 0-suffixed upper-case values form one unbroken run: each letter's value is one more than
     * the previous letter's, from stringA0 to stringZ0.
     */
    public static int stringA0 = 0x7F1201B7;

    /**
     * Only stringA1 to stringR1 exist in the upper-case 1 set. Their values are the highest in the
     * class, above stringLowerZ1.
     */
    public static int stringA1 = 0x7F120245;

    public static int stringB = 0x7F120172;

    public static int stringB0 = 0x7F1201B8;

    public static int stringB1 = 0x7F120246;

    public static int stringC = 0x7F120173;

    public static int stringC0 = 0x7F1201B9;

    public static int stringC1 = 0x7F120247;

    public static int stringD = 0x7F120174;

    public static int stringD0 = 0x7F1201BA;

    public static int stringD1 = 0x7F120248;

    public static int stringE = 0x7F120175;

    public static int stringE0 = 0x7F1201BB;

    public static int stringE1 = 0x7F120249;

    public static int stringF = 0x7F120176;

    public static int stringF0 = 0x7F1201BC;

    public static int stringF1 = 0x7F12024A;

    public static int stringG = 0x7F120177;

    public static int stringG0 = 0x7F1201BD;

    public static int stringG1 = 0x7F12024B;

    public static int stringH = 0x7F120179;

    public static int stringH0 = 0x7F1201BE;

    public static int stringH1 = 0x7F12024C;

    public static int stringI = 0x7F12017A;

    public static int stringI0 = 0x7F1201BF;

    public static int stringI1 = 0x7F12024D;

    public static int stringJ = 0x7F12017B;

    public static int stringJ0 = 0x7F1201C0;

    public static int stringJ1 = 0x7F12024E;

    public static int stringK = 0x7F12017D;

    public static int stringK0 = 0x7F1201C1;

    public static int stringK1 = 0x7F12024F;

    public static int stringL = 0x7F120180;

    public static int stringL0 = 0x7F1201C2;

    public static int stringL1 = 0x7F120250;

    public static int stringM = 0x7F120182;

    public static int stringM0 = 0x7F1201C3;

    /**
     * stringA1 to stringL1 are consecutive; from stringM1 on, up to two values are skipped between
     * letters.
     */
    public static int stringM1 = 0x7F120252;

    public static int stringN = 0x7F120183;

    public static int stringN0 = 0x7F1201C4;

    public static int stringN1 = 0x7F120255;

    public static int stringO = 0x7F120184;

    public static int stringO0 = 0x7F1201C5;

    public static int stringO1 = 0x7F120258;

    public static int stringP = 0x7F120185;

    public static int stringP0 = 0x7F1201C6;

    public static int stringP1 = 0x7F120259;

    public static int stringQ = 0x7F120186;

    public static int stringQ0 = 0x7F1201C7;

    public static int stringQ1 = 0x7F12025B;

    public static int stringR = 0x7F120189;

    public static int stringR0 = 0x7F1201C8;

    public static int stringR1 = 0x7F12025E;

    public static int stringS = 0x7F12018A;

    public static int stringS0 = 0x7F1201C9;

    /**
     * From stringS on, upper-case letters have only a 0-suffixed companion.
     */
    public static int stringT = 0x7F12018B;

    public static int stringT0 = 0x7F1201CA;

    public static int stringU = 0x7F12018D;

    public static int stringU0 = 0x7F1201CB;

    public static int stringV = 0x7F12018E;

    public static int stringV0 = 0x7F1201CC;

    public static int stringW = 0x7F12018F;

    public static int stringW0 = 0x7F1201CD;

    public static int stringX = 0x7F120191;

    public static int stringX0 = 0x7F1201CE;

    public static int stringY = 0x7F120192;

    public static int stringY0 = 0x7F1201CF;

    public static int stringZ = 0x7F120193;

    public static int stringZ0 = 0x7F1201D0;
    //lower

    public static int stringLowerA = 0x7F120156;

    /**
     * Lower-case base values begin the whole layout and skip one value before stringLowerS;
     * stringLowerZ ends one below stringA. The 0-suffixed lower-case values start right after
     * stringZ, are unbroken up to stringLowerP0, then have gaps, and end at stringLowerZ0 just
     * below stringA0.
     */
    public static int stringLowerA0 = 0x7F120194;

    /**
     * The 1-suffixed lower-case values start directly after stringZ0 and spread out with widening
     * gaps; stringLowerZ1 jumps far past stringLowerY1.
     */
    public static int stringLowerA1 = 0x7F1201D1;

    public static int stringLowerB = 0x7F120157;

    public static int stringLowerB0 = 0x7F120195;

    public static int stringLowerB1 = 0x7F1201D2;

    public static int stringLowerC = 0x7F120158;

    public static int stringLowerC0 = 0x7F120196;

    public static int stringLowerC1 = 0x7F1201D3;

    public static int stringLowerD = 0x7F120159;

    public static int stringLowerD0 = 0x7F120197;

    public static int stringLowerD1 = 0x7F1201D4;

    public static int stringLowerE = 0x7F12015A;

    public static int stringLowerE0 = 0x7F120198;

    public static int stringLowerE1 = 0x7F1201D5;

    public static int stringLowerF = 0x7F12015B;

    public static int stringLowerF0 = 0x7F120199;

    public static int stringLowerF1 = 0x7F1201D6;

    public static int stringLowerG = 0x7F12015C;

    public static int stringLowerG0 = 0x7F12019A;

    public static int stringLowerG1 = 0x7F1201D8;

    public static int stringLowerH = 0x7F12015D;

    public static int stringLowerH0 = 0x7F12019B;

    public static int stringLowerH1 = 0x7F1201DA;

    public static int stringLowerI = 0x7F12015E;

    public static int stringLowerI0 = 0x7F12019C;

    public static int stringLowerI1 = 0x7F1201DB;

    public static int stringLowerJ = 0x7F12015F;

    public static int stringLowerJ0 = 0x7F12019D;

    public static int stringLowerJ1 = 0x7F1201DC;

    public static int stringLowerK = 0x7F120160;

    public static int stringLowerK0 = 0x7F12019E;

    public static int stringLowerK1 = 0x7F1201DD;

    public static int stringLowerL = 0x7F120161;

    public static int stringLowerL0 = 0x7F12019F;

    public static int stringLowerL1 = 0x7F1201DE;

    public static int stringLowerM = 0x7F120162;

    public static int stringLowerM0 = 0x7F1201A0;

    public static int stringLowerM1 = 0x7F1201DF;

    public static int stringLowerN = 0x7F120163;

    public static int stringLowerN0 = 0x7F1201A1;

    public static int stringLowerN1 = 0x7F1201E0;

    public static int stringLowerO = 0x7F120164;

    public static int stringLowerO0 = 0x7F1201A2;

    /**
     * stringLowerO1 skips fourteen values past stringLowerN1.
     */
    public static int stringLowerO1 = 0x7F1201EF;

    public static int stringLowerP = 0x7F120165;

    public static int stringLowerP0 = 0x7F1201A3;

    public static int stringLowerP1 = 0x7F1201F0;

    public static int stringLowerQ = 0x7F120166;

    public static int stringLowerQ0 = 0x7F1201A6;

    public static int stringLowerQ1 = 0x7F1201F2;

    public static int stringLowerR = 0x7F120167;

    public static int stringLowerR0 = 0x7F1201A7;

    public static int stringLowerR1 = 0x7F1201F4;

    public static int stringLowerS = 0x7F120169;

    public static int stringLowerS0 = 0x7F1201A8;

    public static int stringLowerS1 = 0x7F1201F6;

    public static int stringLowerT = 0x7F12016A;

    public static int stringLowerT0 = 0x7F1201A9;

    public static int stringLowerT1 = 0x7F1201F9;

    public static int stringLowerU = 0x7F12016B;

    public static int stringLowerU0 = 0x7F1201AA;

    public static int stringLowerU1 = 0x7F1201FB;

    public static int stringLowerV = 0x7F12016C;

    public static int stringLowerV0 = 0x7F1201AE;

    public static int stringLowerV1 = 0x7F1201FD;

    public static int stringLowerW = 0x7F12016D;

    public static int stringLowerW0 = 0x7F1201AF;

    public static int stringLowerW1 = 0x7F1201FE;

    public static int stringLowerX = 0x7F12016E;

    public static int stringLowerX0 = 0x7F1201B1;

    public static int stringLowerX1 = 0x7F120202;

    public static int stringLowerY = 0x7F12016F;

    public static int stringLowerY0 = 0x7F1201B5;

    public static int stringLowerY1 = 0x7F120203;

    public static int stringLowerZ = 0x7F120170;

    public static int stringLowerZ0 = 0x7F1201B6;

    public static int stringLowerZ1 = 0x7F120243;

}
