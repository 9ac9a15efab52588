/*
 * Holds fixed revenue and net income figures for three groups of energy companies, and computes
 * the totals and relative changes that the summary table shows. The constructor fills the
 * categories array once. Each sum method walks that array in order and adds one field from either
 * the revenue or the income amounts of every category, so the sums cover exactly the categories
 * the constructor stored. percentChange turns a pair of those values into a fraction, which
 * callers format as a percentage.
 */
package bellator.gui.report.energy;

public class EnergyData {
    /**
     * Filled by the constructor with three entries. The field is final but the array slots are
     * not, so code holding the array can still replace a category.
     */
    public final Category[] categories;

    /**
     * Returns the change from q305 to q306 as a fraction of q305, not multiplied by 100. For 2448
     * and 2912, f is 464 and the result is about 0.1895. With q305 of zero, the float division
     * yields infinity or NaN instead of throwing.
     */
    public static float percentChange(int q305, int q306) {
        float f = q306 - q305;
        return f / q305;
    }
    
    public EnergyData() {
        // Each FinancialAmounts is given in the order Q305, Q306, year 2005, year 2006. The first
        // one passed is revenue and the second is income, matching the Category constructor's
        // parameter order.
        categories = new Category[3];
        categories[0] = new Category("Oil and Gas Producers", 13,
            new FinancialAmounts(2448, 2912, 6530, 8851),
            new FinancialAmounts(447, 932, 1281, 2283));
        categories[1] = new Category("Oil Field Companies", 24,
            new FinancialAmounts(18246, 24974, 51494, 69479),
            new FinancialAmounts(2371, 4152, 6052, 10924));
        categories[2] = new Category("Refiners", 5,
            new FinancialAmounts(7484, 9085, 17251, 22686),
            new FinancialAmounts(522, 576, 641, 852));
    }
    
    /**
     * Adds companyCount over all categories. With the figures set here, 13 + 24 + 5 gives 42, the
     * count shown in the Total Revenue and Total Income labels.
     */
    public int countCompanies() {
        int count = 0;
        for (int i=0; i<categories.length; i++)
            count += categories[i].companyCount;
        return count;
    }
    
    /**
     * Each sum method reads one field of the income or revenue amounts. For example, income Q305
     * is 447 + 2371 + 522 = 3340.
     */
    public int sumIncomeQ305() {
        int sum = 0;
        for (int i=0; i<categories.length; i++)
            sum += categories[i].income.q305;
        return sum;
    }
    
    /**
     * With the current data, revenue Q305 totals 2448 + 18246 + 7484 = 28178.
     */
    public int sumRevenueQ305() {
        int sum = 0;
        for (int i=0; i<categories.length; i++)
            sum += categories[i].revenue.q305;
        return sum;
    }
    
    public int sumIncomeQ306() {
        int sum = 0;
        for (int i=0; i<categories.length; i++)
            sum += categories[i].income.q306;
        return sum;
    }
    
    public int sumRevenueQ306() {
        int sum = 0;
        for (int i=0; i<categories.length; i++)
            sum += categories[i].revenue.q306;
        return sum;
    }
    
    public int sumIncome2005() {
        int sum = 0;
        for (int i=0; i<categories.length; i++)
            sum += categories[i].income.year2005;
        return sum;
    }
    
    public int sumIncome2006() {
        int sum = 0;
        for (int i=0; i<categories.length; i++)
            sum += categories[i].income.year2006;
        return sum;
    }
    
    public int sumRevenue2005() {
        int sum = 0;
        for (int i=0; i<categories.length; i++)
            sum += categories[i].revenue.year2005;
        return sum;
    }
    
    public int sumRevenue2006() {
        int sum = 0;
        for (int i=0; i<categories.length; i++)
            sum += categories[i].revenue.year2006;
        return sum;
    }
    
    public static class Category {
        public final String name;
        public final int companyCount;
        public final FinancialAmounts revenue;
        public final FinancialAmounts income;
        
        public Category(String name, int companies, EnergyData.FinancialAmounts rev,
            EnergyData.FinancialAmounts inc) {
            this.name = name;
            this.companyCount = companies;
            this.revenue = rev;
            this.income = inc;
        }
        
        /**
         * Produces a label with a leading space and the count in parentheses, for example "
         * Refiners (5)".
         */
        public String formatLabel() {
            StringBuffer sb = new StringBuffer();
            sb.append(" ");
            sb.append(name);
            sb.append(" (");
            sb.append(companyCount);
            sb.append(")");
            return sb.toString();
        }
    }

    public static class FinancialAmounts {
        public final int q305;
        public final int q306;
        public final int year2005;
        public final int year2006;
        
        public FinancialAmounts(int q305, int q306, int year2005, int year2006) {
            this.q305 = q305;
            this.q306 = q306;
            this.year2005 = year2005;
            this.year2006 = year2006;
        }
    }
}
