package app.pagelabel.dialog;

/**
 * A page label as the dialog builds it: numbering style, prefix and start number, and the pages it
 * covers (all pages, the selected page, or fromPage..toPage).
 */
public class PageLabel {

    /** The numbering styles in the order the dialog's spinner lists them. */
    public enum NumberingStyle {
        DECIMAL("1, 2, 3"),
        ROMAN_UPPER("I, II, III"),
        ROMAN_LOWER("i, ii, iii"),
        ALPHA_UPPER("A, B, C"),
        ALPHA_LOWER("a, b, c"),
        NONE("None");

        public final String label;

        NumberingStyle(String label) {
            this.label = label;
        }

        /** Number n (1 or more) in this style; NONE gives no number. */
        public String format(int n) {
            switch (this) {
                case DECIMAL:
                    return String.valueOf(n);
                case ROMAN_UPPER:
                    return roman(n);
                case ROMAN_LOWER:
                    return roman(n).toLowerCase();
                case ALPHA_UPPER:
                    return alpha(n);
                case ALPHA_LOWER:
                    return alpha(n).toLowerCase();
                default:
                    return "";
            }
        }

        private static String roman(int n) {
            // The two arrays pair up by index, largest first, and include the subtractive pairs,
            // so greedy subtraction gives canonical numerals: 1994 becomes M, CM, XC, IV, that is
            // MCMXCIV.
            int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
            String[] digits = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                for (; n >= values[i]; n -= values[i]) {
                    out.append(digits[i]);
                }
            }
            return out.toString();
        }

        // A to Z, then AA to ZZ, then AAA and so on.
        private static String alpha(int n) {
            StringBuilder out = new StringBuilder();
            // The letter comes from (n - 1) mod 26 and repeats (n - 1) / 26 + 1 times, so 1 gives
            // A, 27 gives AA, 28 gives BB, 52 gives ZZ and 53 gives AAA.
            char letter = (char) ('A' + (n - 1) % 26);
            for (int i = 0; i <= (n - 1) / 26; i++) {
                out.append(letter);
            }
            return out.toString();
        }
    }

    /**
     * With these defaults the first label is "1" with no prefix, matching what the dialog fills in
     * at start.
     */
    public NumberingStyle style = NumberingStyle.DECIMAL;
    public String prefix = "";
    public int startNumber = 1;
    /** Set while "All pages" is checked. */
    public boolean allPagesChecked;
    /** Set while "Selected page" is checked. */
    public boolean selectedPagesChecked;
    public int fromPage;
    public int toPage;

    /** The label of the first page it covers. */
    public String firstLabel() {
        // With NONE the label is the prefix alone; with prefix "A-", ROMAN_LOWER and start 4 it is
        // "A-iv".
        return prefix + style.format(startNumber);
    }
}
