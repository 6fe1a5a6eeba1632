/*
 * A plain serializable record with id, title, type, description and favourite flag, accessed
 * through getters and setters. It also has a static lookup that turns a category key into that
 * category's string-array resource. The lookup compares the key against Constant.bhajan in order,
 * so the two must stay aligned.
 */
package in.drasanix.doheandshloka;

import android.content.Context;

import java.io.Serializable;

public class Item implements Serializable {

    int id;
    String sTitle;
    String sType;
    String sDescription;
    boolean bIsFavourite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getsType() {
        return sType;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsDescription() {
        return sDescription;
    }

    public void setsDescription(String sDescription) {
        this.sDescription = sDescription;
    }

    public boolean getbIsFavourite() {
        return bIsFavourite;
    }

    public void setbIsFavourite(boolean bIsFavourite) {
        this.bIsFavourite = bIsFavourite;
    }

    /**
     * Joins title and type with no separator; for example, "A" and "B" give "AB", and a null field
     * appears as the text "null".
     */
    public String getString() {
        return (sTitle + sType);
    }

    /**
     * The key is matched case-insensitively, so "Kabir" selects index 0. A key that matches none
     * of the five, or a null key, returns null and the caller must handle it.
     */
    public static String[] getItemsList(Context context, String god) {
        String[] arrayTitle = null;
        if (Constant.bhajan[0].equalsIgnoreCase(god)) {
            arrayTitle = context.getResources().getStringArray(R.array.kabirDohe);
        } else if (Constant.bhajan[1].equalsIgnoreCase(god)) {
            arrayTitle = context.getResources().getStringArray(R.array.rahimDohe);
        } else if (Constant.bhajan[2].equalsIgnoreCase(god)) {
            arrayTitle = context.getResources().getStringArray(R.array.tulsiDohe);
        } else if (Constant.bhajan[3].equalsIgnoreCase(god)) {
            arrayTitle = context.getResources().getStringArray(R.array.surdasDohe);
        } else if (Constant.bhajan[4].equalsIgnoreCase(god)) {
            arrayTitle = context.getResources().getStringArray(R.array.shloka);
        }
        return arrayTitle;
    }
}
