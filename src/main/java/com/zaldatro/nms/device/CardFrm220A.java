/*
 * Describes one card in an FRM220A chassis by slot, side, type and version strings, and maps
 * module codes and side numbers to card types and display names. The numeric model is derived from
 * the type once, in the constructor. update refreshes the version strings and reports only alias
 * changes.
 */
package com.zaldatro.nms.device;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;

public class CardFrm220A {

    public enum Card {
        UNKNOWN,
        CARD_1000EASX,
        CARD_TT_GSA_M1,
    }

    public Card type;
    public int slot;
    public int side;
    public String name;
    public String hw;
    public String fw;
    public String alias;
    public int model;

    public CardFrm220A(int slot, int side, Card card, String fw, String hw, String name, String alias) {
        this.slot = slot;
        this.side = side;
        this.type = card;
        this.fw = fw;
        this.hw = hw;
        this.name = name;
        this.alias = alias;
        // This call must come after type is assigned, because getModel switches on it.
        this.model = getModel();
    }

    /**
     * Returns true only when the alias text changed, with null treated as empty; fw and hw are
     * overwritten either way.
     */
    public boolean update(String fw, String hw, String alias) {
        String old = this.alias == null ? "" : this.alias;
        String current = alias == null ? "" : alias;
        boolean change = false;
        if(!old.equals(current)) change = true;

        this.fw = fw;
        this.hw = hw;
        this.alias = alias;

        return change;
    }

    public static Card getCard(int moduleCode) {
        // Only 0x10CC is recognised; every other code yields UNKNOWN, and CARD_TT_GSA_M1 is never
        // returned here.
        switch (moduleCode){
            case 0x10CC: return Card.CARD_1000EASX;
        }
        return Card.UNKNOWN;
    }

    public static String getSideName(int side, Card card) {
        String name = null;
        // Side 1 is local and sides 2 to 5 are remotes. Side 2 gets an A suffix only for
        // multi-remote cards, and any other side number returns null.
        switch (side){
            case 1: name = Language.Local; break;
            case 2: name = isMultiRemotes(card) ? Language.Remote + "A" : Language.Remote; break;
            case 3: name = Language.Remote + "B"; break;
            case 4: name = Language.Remote + "C"; break;
            case 5: name = Language.Remote + "D"; break;
        }
        return name;
    }

    public String getSimpleName() {
        return getSimpleName(name);
    }

    public static String getSimpleName(String name) {
        String prefix = Version.isTeletechno() ? "TT-" : "FRM220A-";
        // Removes every occurrence of the prefix, so "FRM220A-1000EASX" becomes "1000EASX".
        return name.replace(prefix, "");
    }

    private int getModel() {
        switch (type) {
            case CARD_1000EASX:
            case CARD_TT_GSA_M1:
                return 1002;
        }
        return 0;
    }

    public boolean isMultiRemotes() {
        return isMultiRemotes(this.type);
    }

    public static boolean isMultiRemotes(Card card) {
        switch (card) {
            case CARD_1000EASX:
            case CARD_TT_GSA_M1:
                return true;
        }
        return false;
    }
}
