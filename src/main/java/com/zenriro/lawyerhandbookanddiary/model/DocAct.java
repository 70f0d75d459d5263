/*
 * Holds one act: a short name, a full name and a detail text, all set by the constructor. The
 * integer id is not a constructor argument and stays 0 until setId is called.
 */
package com.zenriro.lawyerhandbookanddiary.model;

public class DocAct {
    private int id;
    private String act_shortname;
    private String actname;
    private String act_detail;

    public DocAct(String act_shortname, String actname, String act_detail) {
        this.act_shortname = act_shortname;
        this.actname = actname;
        this.act_detail = act_detail;
    }

    /**
     * Returns 0 unless setId has run.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAct_shortname() {
        return act_shortname;
    }

    public void setAct_shortname(String act_shortname) {
        this.act_shortname = act_shortname;
    }

    public String getActname() {
        return actname;
    }

    public void setActname(String actname) {
        this.actname = actname;
    }

    public String getAct_detail() {
        return act_detail;
    }

    public void setAct_detail(String act_detail) {
        this.act_detail = act_detail;
    }
}
