/*
 * Static sample data for the table and chart demos. It holds a fixed table of daily prices with
 * its column names, and a small set of stocks looked up by ticker to produce HTML summaries and
 * monthly volume figures. STOCKS rows are positional arrays, and each accessor reads fixed
 * indexes: 1 company, 2 price, 3 change, 4 and 5 range, 6 P/E text, 7 shares, 8 the volume array.
 * MAX_VOLUME is computed once during class initialization from every volume array.
 */
package bellator.gui.sample;

public class StockData {

    /**
     * The seven names match the order of the fields in each row of getSampleData. Each call
     * returns a new array.
     */
    public static String[] getColumnNames() {
        return
            new String[] { "Date", "Open", "High", "Low", "Close", "Volume", "Change" };
    }

    /**
     * Each row holds a date string, four Floats for open, high, low and close, a Long volume and a
     * Float change. StockTable's change renderer relies on that last column being a Float.
     */
    public static Object[][] getSampleData() {
	return new Object[][] {
	    { "June 03, 2003", new Float(4.32f), new Float(4.40f), new Float(4.28f), new Float(4.31f), new Long(34671700), new Float(-.05f) },
	    { "June 04, 2003", new Float(4.36f), new Float(4.65f), new Float(4.31f), new Float(4.60f), new Long(61310700), new Float(+.29f) },
	    { "June 05, 2003", new Float(4.53f), new Float(4.96f), new Float(4.50f), new Float(4.92f), new Long(76219300), new Float(+.32f) },
	    { "June 06, 2003", new Float(5.48f), new Float(5.51f), new Float(5.10f), new Float(5.20f), new Long(114688700), new Float(+.28f) },
	    { "June 09, 2003", new Float(5.32f), new Float(5.33f), new Float(5.10f), new Float(5.14f), new Long(67449200), new Float(-.06f) },
	    { "June 10, 2003", new Float(5.17f), new Float(5.25f), new Float(5.03f), new Float(5.22f), new Long(77785600), new Float(+.08f) },
	    { "June 11, 2003", new Float(5.18f), new Float(5.50f), new Float(5.15f), new Float(5.42f), new Long(83741400), new Float(+.20f) },
	    { "June 12, 2003", new Float(5.52f), new Float(5.62f), new Float(5.42f), new Float(5.58f), new Long(66439700), new Float(+.16f) },
	    { "June 13, 2003", new Float(5.60f), new Float(5.64f), new Float(5.28f), new Float(5.34f), new Long(55074600), new Float(-.24f) },
	    { "June 16, 2003", new Float(5.37f), new Float(5.39f), new Float(5.18f), new Float(5.26f), new Long(50154200), new Float(-.08f) },
	    { "June 17, 2003", new Float(5.34f), new Float(5.42f), new Float(5.14f), new Float(5.26f), new Long(46234000), new Float(+.00f) },
	    { "June 18, 2003", new Float(5.25f), new Float(5.35f), new Float(5.15f), new Float(5.32f), new Long(39154500), new Float(+.06f) },
	    { "June 19, 2003", new Float(5.34f), new Float(5.37f), new Float(5.15f), new Float(5.18f), new Long(43682700), new Float(-.14f) },
	    { "June 20, 2003", new Float(5.27f), new Float(5.33f), new Float(5.13f), new Float(5.16f), new Long(39484300), new Float(-.02f) },
	    { "June 23, 2003", new Float(5.10f), new Float(5.11f), new Float(4.75f), new Float(4.80f), new Long(67420000), new Float(-.36f) },
	    { "June 24, 2003", new Float(4.69f), new Float(4.81f), new Float(4.61f), new Float(4.70f), new Long(47040700), new Float(-.10f) },
	    { "June 25, 2003", new Float(4.71f), new Float(4.99f), new Float(4.68f), new Float(4.89f), new Long(53997200), new Float(+.19f) },
	    { "June 26, 2003", new Float(4.93f), new Float(4.94f), new Float(4.64f), new Float(4.79f), new Long(55008600), new Float(-.10f) },
	    { "June 27, 2003", new Float(4.72f), new Float(4.88f), new Float(4.67f), new Float(4.73f), new Long(43237400), new Float(-.06f) },
	    { "June 30, 2003", new Float(4.79f), new Float(4.85f), new Float(4.59f), new Float(4.65f), new Long(35098200), new Float(-.08f) },
	    { "July 01, 2003", new Float(4.65f), new Float(4.72f), new Float(4.50f), new Float(4.68f), new Long(35375000), new Float(+.03f) },
	    { "July 02, 2003", new Float(4.71f), new Float(4.89f), new Float(4.67f), new Float(4.81f), new Long(38650100), new Float(+.13f) },
	    { "July 03, 2003", new Float(4.76f), new Float(4.86f), new Float(4.71f), new Float(4.75f), new Long(13800000), new Float(-.06f) },
	    { "July 07, 2003", new Float(4.85f), new Float(5.12f), new Float(4.80f), new Float(5.09f), new Long(42712200), new Float(+.34f) },
	    { "July 08, 2003", new Float(5.08f), new Float(5.18f), new Float(5.04f), new Float(5.11f), new Long(39258400), new Float(+.02f) },
	    { "July 09, 2003", new Float(5.13f), new Float(5.17f), new Float(4.89f), new Float(4.97f), new Long(57033100), new Float(-.14f) },
	    { "July 10, 2003", new Float(4.90f), new Float(5.11f), new Float(4.89f), new Float(5.10f), new Long(46238200), new Float(+.13f) },
	    { "July 11, 2003", new Float(5.10f), new Float(5.15f), new Float(4.94f), new Float(5.00f), new Long(49428800), new Float(-.10f) },
	    { "July 14, 2003", new Float(5.08f), new Float(5.15f), new Float(4.97f), new Float(5.04f), new Long(40560800), new Float(+.04f) },
	    { "July 15, 2003", new Float(5.09f), new Float(5.10f), new Float(4.92f), new Float(4.98f), new Long(52520100), new Float(-.06f) },
	    { "July 16, 2003", new Float(5.03f), new Float(5.05f), new Float(4.71f), new Float(4.76f), new Long(62972900), new Float(-.22f) },
	    { "July 17, 2003", new Float(4.63f), new Float(4.67f), new Float(4.48f), new Float(4.56f), new Long(47721600), new Float(-.20f) },
	    { "July 18, 2003", new Float(4.63f), new Float(4.70f), new Float(4.42f), new Float(4.59f), new Long(34781700), new Float(+.03f) },
	    { "July 21, 2003", new Float(4.58f), new Float(4.63f), new Float(4.41f), new Float(4.56f), new Long(47709300), new Float(-.03f) },
	    { "July 22, 2003", new Float(4.65f), new Float(4.85f), new Float(4.51f), new Float(4.77f), new Long(68855000), new Float(+.21f) },
	    { "July 23, 2003", new Float(4.30f), new Float(4.31f), new Float(3.71f), new Float(3.85f), new Long(239388300), new Float(-.92f) },
	    { "July 24, 2003", new Float(3.91f), new Float(4.09f), new Float(3.82f), new Float(3.95f), new Long(75312500), new Float(+.10f) },
	    { "July 25, 2003", new Float(4.00f), new Float(4.01f), new Float(3.86f), new Float(3.97f), new Long(40711800), new Float(+.02f) },
	};
    }

    /** the month labels of the volume bar charts */
    public static final String[] BAR_LABELS = { "Feb", "Mar", "Apr", "May", "Jun", "Jul" };

    // ticker, company, last price, change, 52-week low, 52-week high, P/E, shares outstanding (millions),
    // then the average daily volume (thousands of shares) of each month of BAR_LABELS
    private static final Object[][] STOCKS = {
        { "ARTG", "Artesyn Technologies", new Float(6.12f), new Float(+0.18f), new Float(1.95f), new Float(6.48f), "n/a", new Integer(39),
          new int[] { 212, 245, 268, 301, 356, 329 } },
        { "BORL", "Borland Software", new Float(9.87f), new Float(-0.21f), new Float(7.21f), new Float(13.40f), "31.8", new Integer(81),
          new int[] { 1380, 1295, 1462, 1510, 1603, 1447 } },
        { "MANU", "Manugistics Group", new Float(4.26f), new Float(+0.07f), new Float(1.55f), new Float(6.85f), "n/a", new Integer(70),
          new int[] { 905, 1012, 1148, 987, 1233, 1096 } },
        { "WEBM", "webMethods", new Float(8.44f), new Float(-0.35f), new Float(5.90f), new Float(12.75f), "n/a", new Integer(51),
          new int[] { 620, 688, 731, 802, 954, 877 } },
    };

    /** the largest monthly volume of all stocks, the top of the volume charts */
    public static final float MAX_VOLUME = computeMaxVolume();

    /**
     * Returns the average daily volume, in thousands of shares, of each month of
     * BAR_LABELS for the ticker; all zero for a null ticker.
     */
    public static int[] getVolumes(String ticker) {
        // A null ticker yields a new all-zero array with one slot per month label.
        if (ticker == null)
            return new int[BAR_LABELS.length];
        // The clone keeps callers from altering the stored volumes. An unknown ticker throws from
        // findStock.
        return ((int[]) findStock(ticker)[8]).clone();
    }

    /**
     * Returns the HTML summary of the ticker: company, last price and change.
     */
    public static String getSummaryHtml(String ticker) {
        // A null or unknown ticker throws IllegalArgumentException, because findStock matches
        // nothing.
        Object[] stock = findStock(ticker);
        // The sign selects the colour: #CC0000 for negative and #007700 otherwise. A "+" is added
        // for zero or positive values, while negative values keep the minus sign from format. For
        // example, BORL shows -0.21 in red and ARTG shows +0.18 in green.
        float change = ((Float) stock[3]).floatValue();
        return "<HTML><B>" + stock[1] + "</B> (" + ticker + ")<BR>"
            + "Last: $" + format(stock[2]) + " &nbsp; Change: "
            + "<FONT color='" + (change < 0 ? "#CC0000" : "#007700") + "'>"
            + (change < 0 ? "" : "+") + format(stock[3]) + "</FONT></HTML>";
    }

    /**
     * Returns the HTML of the ticker's price range and valuation.
     */
    public static String getAnalyticsHtml(String ticker) {
        Object[] stock = findStock(ticker);
        float price = ((Float) stock[2]).floatValue();
        // Shares are stored in millions, so price times shares is the market cap in millions. For
        // BORL, 9.87 x 81 = 799.47 rounds to 799. P/E is printed as the stored text, "n/a"
        // included.
        int shares = ((Integer) stock[7]).intValue();
        return "<HTML>52-week range: $" + format(stock[4]) + " - $" + format(stock[5])
            + "<BR>P/E: " + stock[6] + " &nbsp; Market cap: $"
            + Math.round(price * shares) + " million</HTML>";
    }

    /**
     * Returns the HTML of the ticker's volume figures over the months charted.
     */
    public static String getAnalyticsDetailHtml(String ticker) {
        // For a null ticker all volumes are zero, so the result reads 0K and names the first month
        // as busiest.
        int[] volumes = getVolumes(ticker);
        int sum = 0, max = 0;
        for (int i = 0; i < volumes.length; i++) {
            sum += volumes[i];
            // The strict comparison keeps the earliest month on ties. For BORL the sum is 8697 and
            // the maximum is Jun at 1603.
            if (volumes[i] > volumes[max])
                max = i;
        }
        // Dividing by a float and then rounding gives the nearest whole value instead of
        // truncating. For BORL, 8697/6 = 1449.5 rounds to 1450K.
        return "<HTML>Average daily volume " + BAR_LABELS[0] + "-" + BAR_LABELS[BAR_LABELS.length - 1]
            + ": " + Math.round(sum / (float) volumes.length) + "K shares<BR>"
            + "Busiest month: " + BAR_LABELS[max] + " (" + volumes[max] + "K)</HTML>";
    }

    /**
     * Linear search for an exact, case-sensitive match on column 0.
     */
    private static Object[] findStock(String ticker) {
        for (int i = 0; i < STOCKS.length; i++)
            if (STOCKS[i][0].equals(ticker))
                return STOCKS[i];
        throw new IllegalArgumentException("Unknown ticker: " + ticker);
    }

    private static String format(Object value) {
        // Locale.US keeps the dot as the decimal separator. The value must be a Float or Double
        // for %.2f, so 6.12f becomes "6.12".
        return String.format(java.util.Locale.US, "%.2f", new Object[] { value });
    }

    /**
     * This runs from the MAX_VOLUME initializer, which comes after STOCKS in the source, so STOCKS
     * is already filled. Starting at 0 means the result is never negative. With the data shown it
     * is 1603, BORL's June figure.
     */
    private static float computeMaxVolume() {
        int max = 0;
        for (int i = 0; i < STOCKS.length; i++) {
            int[] volumes = (int[]) STOCKS[i][8];
            for (int j = 0; j < volumes.length; j++)
                max = Math.max(max, volumes[j]);
        }
        return max;
    }

}
