/*
 * Holds a proposal's cost and timing figures as strings and shapes them only when read, so setters
 * store values untouched and all formatting happens in the getters. The eight money getters share
 * one rule: a value with no "." that is not "None" gets ",00" appended, and anything else comes
 * back as stored. The completion time getter appends a text suffix instead, and the age getter
 * returns its value raw. Every field starts as an empty string rather than null.
 */
package com.cylatec.models.proposal;

public class ProposalDetailsModel {

    private String labor = "";
    private String parts = "";
    private String freight = "";
    private String tax = "";
    private String other = "";
    private String total_amount = "";
    private String budget = "";
    private String remaining_budget = "";
    private String age_of_workorder = "";
    private String completion_time = "";

    /**
     * Only the presence of "." is tested, not whether the text is numeric: "150" becomes "150,00",
     * "150.5" stays "150.5", and "None" stays "None" rather than turning into "None,00". Each
     * money getter below repeats this check on its own field.
     */
    public String getLabor() {
        if(!labor.contains(".")) {
            if(!labor.equals("None")) {
                return String.format("%s,00", labor);
            } else {
                return labor;
            }
        } else {
            return labor;
        }
    }

    /**
     * Stored exactly as given, so the field never carries the ",00" that getLabor adds on the way
     * out.
     */
    public void setLabor(String labor) {
        this.labor = labor;
    }

    public String getParts() {
        if(!parts.contains(".")) {

            if(!parts.equals("None")) {
                return String.format("%s,00", parts);
            } else {
                return parts;
            }
        } else {
            return parts;
        }
    }

    public void setParts(String parts) {
        this.parts = parts;
    }

    public String getFreight() {
        if(!freight.contains(".")) {

            if(!freight.equals("None")) {
                return String.format("%s,00", freight);
            } else {
                return freight;
            }
        } else {
            return freight;
        }
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getTax() {
        if(!tax.contains(".")) {
            if(!tax.equals("None")) {
                return String.format("%s,00", tax);
            } else {
                return tax;
            }
        } else {
            return tax;
        }
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getOther() {
        if(!other.contains(".")) {
            if(!other.equals("None")) {
                return String.format("%s,00", other);
            } else {
                return other;
            }
        } else {
            return other;
        }
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getTotal_amount() {
        if(!total_amount.contains(".")) {
            if(!total_amount.equals("None")) {
                return String.format("%s,00", total_amount);
            } else {
                return total_amount;
            }
        } else {
            return total_amount;
        }
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getBudget() {
        if(!budget.contains(".")) {
            if(!budget.equals("None")) {
                return String.format("%s,00", budget);
            } else {
                return budget;
            }
        } else {
            return budget;
        }
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getRemaining_budget() {
        if(!remaining_budget.contains(".")) {
            if(!remaining_budget.equals("None")) {
                return String.format("%s,00", remaining_budget);
            } else {
                return remaining_budget;
            }
        } else {
            return remaining_budget;
        }
    }

    public void setRemaining_budget(String remaining_budget) {
        this.remaining_budget = remaining_budget;
    }

    /**
     * Unlike the other getters, this returns the stored value with no suffix and no "None" check.
     */
    public String getAge_of_workorder() {
        return age_of_workorder;
    }

    public void setAge_of_workorder(String age_of_workorder) {
        this.age_of_workorder = age_of_workorder;
    }

    /**
     * Only "None" is exempt: "3 days" reads back as "3 days After Approval". There is no "." test
     * here, so any other value, including one with a decimal point, gets the suffix.
     */
    public String getCompletion_time() {
        if(!completion_time.equals("None")) {
            return String.format("%s After Approval" , completion_time);
        } else {
            return completion_time;
        }
    }

    public void setCompletion_time(String completion_time) {
        this.completion_time = completion_time;
    }

}
