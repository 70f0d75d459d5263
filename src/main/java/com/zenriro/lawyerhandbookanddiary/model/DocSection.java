/*
 * Holds one section of an act: its number and title as strings and its text, all set by the
 * constructor. id, act_id and chapter_id are not constructor arguments and stay 0 until their
 * setters run. A section built only through the constructor therefore carries no link to its act
 * or chapter.
 */
package com.zenriro.lawyerhandbookanddiary.model;

public class DocSection {

    private int id;
    private int act_id;
    private int chapter_id;
    /**
     * The section number is kept as a string rather than an int.
     */
    private String section_no;
    private String section_title;
    private String section_detail;

    public DocSection(String section_no, String section_title, String section_detail) {
        this.section_no = section_no;
        this.section_title = section_title;
        this.section_detail = section_detail;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAct_id() {
        return act_id;
    }

    public void setAct_id(int act_id) {
        this.act_id = act_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getSection_no() {
        return section_no;
    }

    public void setSection_no(String section_no) {
        this.section_no = section_no;
    }

    public String getSection_title() {
        return section_title;
    }

    public void setSection_title(String section_title) {
        this.section_title = section_title;
    }

    public String getSection_detail() {
        return section_detail;
    }

    public void setSection_detail(String section_detail) {
        this.section_detail = section_detail;
    }
}
