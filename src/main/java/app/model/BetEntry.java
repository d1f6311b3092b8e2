package app.model;

/**
 * One number of a multi-number bet and the amount typed for it ("" when none).
 */
public class BetEntry {
    public final String number;
    public String amount = "";

    public BetEntry(String number) {
        this.number = number;
    }
}
