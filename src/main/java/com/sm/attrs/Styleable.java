/*
 * Holds constant int arrays of attribute ids, with no methods beyond an empty constructor. Within
 * every array the ids are in ascending order, and that order should be kept when ids are added.
 * Several ids appear in more than one array, so changing one array leaves the others untouched.
 */
package com.sm.attrs;

public final class Styleable
{

    /**
     * Covers the contiguous run 2130772057 to 2130772075, nineteen values; attrsFive holds five of
     * them.
     */
    public static final int attrsNineteen[] = {
        2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064,
        2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072,
        2130772073, 2130772074, 2130772075
    };
    public static final int attrsAndroidSingle[] = { 16842931 };
    /**
     * Holds ids 2130772020 to 2130772026. Together with attrsThree, attrsThree3, attrsSixteen,
     * attrsFour, attrsEleven, attrsSingle2 and attrsFourteen, it fills 2130771968 to 2130772026
     * with no gaps or overlaps.
     */
    public static final int attrsSeven[] = {
        2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026
    };
    public static final int attrsAndroidSingle2[] = { 16843071 };
    /**
     * A zero-length array kept as a shared constant.
     */
    public static final int emptyAttrs[] = new int[0];
    public static final int attrsFive[] = { 2130772058, 2130772062, 2130772063, 2130772067, 2130772069 };
    public static final int attrsTwo[] = { 2130772126, 2130772127 };
    public static final int attrsThree[] = { 2130771968, 2130771969, 2130771970 };
    /**
     * Two low-range ids, then ids 2130772142 to 2130772150 skipping 2130772143 and 2130772145,
     * both of which appear in attrsSeven2.
     */
    public static final int attrsNine[] = {
        16842948, 16842964, 2130772142, 2130772144, 2130772146, 2130772147, 2130772148, 2130772149,
        2130772150
    };
    public static final int attrsSingle[] = { 2130772129 };
    public static final int attrsSingle2[] = { 2130772005 };
    public static final int attrsSeven2[] = {
        16842964, 2130772142, 2130772143, 2130772144, 2130772145, 2130772151, 2130772152
    };
    public static final int attrsThree2[] = { 2130772066, 2130772105, 2130772106 };
    public static final int attrsThree3[] = { 2130771971, 2130771972, 2130771973 };
    public static final int attrsSixteen[] = {
        2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
        2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989
    };
    public static final int attrsSix[] = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    /**
     * Thirteen low-range ids followed by 2130772097 to 2130772100, which sit between the ranges of
     * attrsSix2 and attrsTen.
     */
    public static final int attrsSeventeen[] = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
        16843234, 16843235, 16843236, 16843237, 16843375, 2130772097, 2130772098, 2130772099,
        2130772100
    };
    public static final int attrsEight[] = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 16843829
    };
    public static final int attrsFive2[] = { 16843039, 16843296, 16843364, 2130772110, 2130772111 };
    public static final int attrsFourteen[] = {
        2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013,
        2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019
    };
    public static final int attrsTen[] = {
        16842927, 16843125, 16843126, 16843362, 16843436, 16843437, 2130772101, 2130772102,
        2130772103, 2130772104
    };
    public static final int attrsSix2[] = { 2130772091, 2130772092, 2130772093, 2130772094, 2130772095, 2130772096 };
    /**
     * Shares 2130772143 with attrsSeven2 and attrsFive3. Its own run, 2130772153 to 2130772163,
     * continues from attrsSeven2's last id, and attrsFive3 picks up at 2130772164.
     */
    public static final int attrsFifteen[] = {
        16842901, 16842904, 16842964, 2130772143, 2130772153, 2130772154, 2130772155, 2130772156,
        2130772157, 2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163
    };
    public static final int attrsFive3[] = { 16842964, 2130772143, 2130772164, 2130772165, 2130772166 };
    public static final int attrsThree4[] = { 16842970, 2130772076, 2130772077 };
    public static final int attrsSix3[] = { 2130772136, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141 };
    public static final int attrsFour[] = { 2130771990, 2130771991, 2130771992, 2130771993 };
    public static final int attrsEleven[] = {
        2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001,
        2130772002, 2130772003, 2130772004
    };

    public Styleable()
    {
    }

}
