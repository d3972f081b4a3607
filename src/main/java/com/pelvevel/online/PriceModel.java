/*
 * Builds five fixed lists of price strings such as "38$" in the constructor and exposes them
 * through getters that return the lists themselves. A caller picks a price by its index, not by
 * value. Entries are text, so arithmetic needs the "$" stripped and the rest parsed.
 */
package com.pelvevel.online;

import java.util.ArrayList;
import java.util.List;

public class PriceModel {

    /**
     * Every new instance allocates and fills its own five ArrayLists, so changes made through one
     * instance's getters do not reach another instance.
     */
    public PriceModel() {
        pHS = new ArrayList<String>();
        pCL = new ArrayList<String>();
        pUN = new ArrayList<String>();
        pPH = new ArrayList<String>();
        pMS = new ArrayList<String>();

        // pHS holds 42 entries at indices 0 to 41; prices fall from "38$" and rise again at index
        // 7 ("23$" after "9$"), so a price's position, not its size, says where it sits.
        pHS.add("38$");
        pHS.add("21$");
        pHS.add("17$");
        pHS.add("13$");
        pHS.add("12$");
        pHS.add("10$");
        pHS.add("9$");
        pHS.add("23$");
        pHS.add("13$");
        pHS.add("10$");
        pHS.add("8$");
        pHS.add("7$");
        pHS.add("6$");
        pHS.add("5$");
        pHS.add("11$");
        pHS.add("6$");
        pHS.add("5$");
        pHS.add("4$");
        pHS.add("4$");
        pHS.add("3$");
        pHS.add("3$");
        pHS.add("4$");
        pHS.add("2$");
        pHS.add("2$");
        pHS.add("1$");
        pHS.add("1$");
        pHS.add("1$");
        pHS.add("1$");
        // Index 28 starts the highest stretch of pHS, "57$" down to "14$", right after the "1$"
        // entries that end the first 28.
        pHS.add("57$");
        pHS.add("32$");
        pHS.add("26$");
        pHS.add("20$");
        pHS.add("18$");
        pHS.add("15$");
        pHS.add("14$");
        pHS.add("19$");
        pHS.add("11$");
        pHS.add("9$");
        pHS.add("7$");
        pHS.add("6$");
        pHS.add("5$");
        pHS.add("5$");

        // pCL also holds 42 entries, so any index valid for pHS is valid here; its biggest rise is
        // at index 28, from "1$" to "60$".
        pCL.add("40$");
        pCL.add("32$");
        pCL.add("25$");
        pCL.add("19$");
        pCL.add("17$");
        pCL.add("15$");
        pCL.add("14$");
        pCL.add("24$");
        pCL.add("19$");
        pCL.add("15$");
        pCL.add("11$");
        pCL.add("10$");
        pCL.add("9$");
        pCL.add("8$");
        pCL.add("12$");
        pCL.add("10$");
        pCL.add("8$");
        pCL.add("6$");
        pCL.add("5$");
        pCL.add("5$");
        pCL.add("4$");
        pCL.add("4$");
        pCL.add("3$");
        pCL.add("3$");
        pCL.add("2$");
        pCL.add("2$");
        pCL.add("2$");
        pCL.add("1$");
        pCL.add("60$");
        pCL.add("48$");
        pCL.add("38$");
        pCL.add("29$");
        pCL.add("26$");
        pCL.add("23$");
        pCL.add("21$");
        pCL.add("20$");
        pCL.add("16$");
        pCL.add("13$");
        pCL.add("10$");
        pCL.add("9$");
        pCL.add("8$");
        pCL.add("7$");

        // pUN and the two lists after it hold 36 entries each, so indices 36 to 41, valid on pHS
        // and pCL, throw IndexOutOfBoundsException here; prices rise at indices 6, 12 and 24, the
        // last from "2$" to "63$".
        pUN.add("42$");
        pUN.add("34$");
        pUN.add("25$");
        pUN.add("23$");
        pUN.add("20$");
        pUN.add("18$");
        pUN.add("25$");
        pUN.add("20$");
        pUN.add("15$");
        pUN.add("14$");
        pUN.add("12$");
        pUN.add("11$");
        pUN.add("13$");
        pUN.add("10$");
        pUN.add("8$");
        pUN.add("7$");
        pUN.add("6$");
        pUN.add("5$");
        pUN.add("4$");
        pUN.add("3$");
        pUN.add("3$");
        pUN.add("2$");
        pUN.add("2$");
        pUN.add("2$");
        pUN.add("63$");
        pUN.add("51$");
        pUN.add("38$");
        pUN.add("35$");
        pUN.add("30$");
        pUN.add("27$");
        pUN.add("21$");
        pUN.add("17$");
        pUN.add("13$");
        pUN.add("12$");
        pUN.add("10$");
        pUN.add("9$");

        // pPH uses the same 36-entry layout, rising at indices 6, 12 and 24, where "125$" is its
        // maximum.
        pPH.add("83$");
        pPH.add("67$");
        pPH.add("50$");
        pPH.add("45$");
        pPH.add("40$");
        pPH.add("35$");
        pPH.add("50$");
        pPH.add("40$");
        pPH.add("30$");
        pPH.add("27$");
        pPH.add("24$");
        pPH.add("21$");
        pPH.add("25$");
        pPH.add("20$");
        pPH.add("15$");
        pPH.add("14$");
        pPH.add("12$");
        pPH.add("11$");
        pPH.add("8$");
        pPH.add("7$");
        pPH.add("5$");
        pPH.add("5$");
        pPH.add("4$");
        pPH.add("4$");
        pPH.add("125$");
        pPH.add("101$");
        pPH.add("75$");
        pPH.add("68$");
        pPH.add("60$");
        pPH.add("53$");
        pPH.add("42$");
        pPH.add("34$");
        pPH.add("25$");
        pPH.add("23$");
        pPH.add("20$");
        pPH.add("18$");

        // pMS shares that 36-entry layout too, with its maximum "95$" at index 24.
        pMS.add("63$");
        pMS.add("50$");
        pMS.add("38$");
        pMS.add("34$");
        pMS.add("30$");
        pMS.add("27$");
        pMS.add("38$");
        pMS.add("30$");
        pMS.add("23$");
        pMS.add("20$");
        pMS.add("18$");
        pMS.add("16$");
        pMS.add("19$");
        pMS.add("15$");
        pMS.add("11$");
        pMS.add("10$");
        pMS.add("9$");
        pMS.add("8$");
        pMS.add("6$");
        pMS.add("5$");
        pMS.add("4$");
        pMS.add("3$");
        pMS.add("3$");
        pMS.add("3$");
        pMS.add("95$");
        pMS.add("75$");
        pMS.add("57$");
        pMS.add("51$");
        pMS.add("45$");
        pMS.add("41$");
        pMS.add("32$");
        pMS.add("25$");
        pMS.add("19$");
        pMS.add("17$");
        pMS.add("15$");
        pMS.add("14$");
    }

    /**
     * Package access and no initializers: the constructor fills these, but same-package code can
     * still reassign them.
     */
    List<String> pHS;
    List<String> pCL;
    List<String> pUN;
    List<String> pPH;
    List<String> pMS;

    /**
     * Each getter hands back the stored list, so adding, removing or setting entries changes what
     * every other caller of this instance sees.
     */
    public List<String> getpHS() { return pHS; }
    public List<String>  getpCL() { return pCL; }
    public List<String>  getpUN() { return pUN; }
    public List<String> getpMS() { return pMS; }
    public List<String> getpPH() { return pPH; }

}
