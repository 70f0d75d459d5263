/*
 * Holds one hearing entry for a case in public String fields, including hearing date, next hearing
 * date, court and judge, plus a long row id. The three constructors differ only in how much they
 * fill: all eight values, everything but the id, or nothing. String fields start as empty strings
 * rather than null, and _id starts at 0.
 */
package com.zenriro.lawyerhandbookanddiary.model;

public class HearingBean {

    public long _id;
    /**
     * case_id is a String here, while CaseBean's _id is a long, so matching the two needs a
     * conversion.
     */
    public String case_id = "";
    public String case_number = "";
    /**
     * Both hearing dates are stored as text, in whatever format the caller writes.
     */
    public String hearing_Date = "";
    public String case_description = "";
    public String next_hearing_date = "";
    public String court_name = "";
    public String judge_name = "";


    public HearingBean(long _id, String case_id, String case_number, String hearing_Date, String case_description,
                       String next_hearing_date, String court_name, String judge_name) {
        this._id = _id;
        this.case_id = case_id;
        this.case_number = case_number;
        this.hearing_Date = hearing_Date;
        this.case_description = case_description;
        this.next_hearing_date = next_hearing_date;
        this.court_name = court_name;
        this.judge_name = judge_name;
    }

    /**
     * Same as the eight-argument form, except that _id stays 0.
     */
    public HearingBean(String case_id, String case_number, String hearing_Date, String case_description,
                       String next_hearing_date, String court_name, String judge_name) {
        this.case_id = case_id;
        this.case_number = case_number;
        this.hearing_Date = hearing_Date;
        this.case_description = case_description;
        this.next_hearing_date = next_hearing_date;
        this.court_name = court_name;
        this.judge_name = judge_name;
    }

    /**
     * All fields keep their declared defaults: empty strings and an _id of 0.
     */
    public HearingBean() {
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    public String getCase_number() {
        return case_number;
    }

    public void setCase_number(String case_number) {
        this.case_number = case_number;
    }

    public String getHearing_Date() {
        return hearing_Date;
    }

    public void setHearing_Date(String hearing_Date) {
        this.hearing_Date = hearing_Date;
    }

    public String getCase_description() {
        return case_description;
    }

    public void setCase_description(String case_description) {
        this.case_description = case_description;
    }

    public String getNext_hearing_date() {
        return next_hearing_date;
    }

    public void setNext_hearing_date(String next_hearing_date) {
        this.next_hearing_date = next_hearing_date;
    }

    public String getCourt_name() {
        return court_name;
    }

    public void setCourt_name(String court_name) {
        this.court_name = court_name;
    }

    public String getJudge_name() {
        return judge_name;
    }

    public void setJudge_name(String judge_name) {
        this.judge_name = judge_name;
    }
}
