package com.zenriro.lawyerhandbookanddiary.model;

/**
 * One chapter of an act. id is the doc_chapter row id, which sections refer to as chapter_id.
 * chapter_no is a String, so it is kept as stored text rather than parsed as a number.
 */
public class DocChapter {
    private int id;
    private int act_id;
    private String chapter_no;
    private String chapter_name;

    public DocChapter(int id, int act_id, String chapter_no, String chapter_name) {
        this.id = id;
        this.act_id = act_id;
        this.chapter_no = chapter_no;
        this.chapter_name = chapter_name;
    }

    public int getId() {
        return id;
    }

    public int getAct_id() {
        return act_id;
    }

    public String getChapter_no() {
        return chapter_no;
    }

    public String getChapter_name() {
        return chapter_name;
    }
}
