/*
 * Fixed set of three sections, each with a string key and a position. Positions run from 1 to 3 in
 * declaration order, so each is one more than the constant's ordinal.
 */
package app.model;

public enum Section
{
    Snap("snap", 1),
    History("history", 2),
    Settings("settings", 3);

    Section(String tag, int pos) {
        this.key = tag;
        this.position = pos;
    }

    public final int position;
    public final String key;
}
