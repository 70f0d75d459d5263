/*
 * Holds one meeting record: the other party's name and contact number, the meeting date and time
 * as separate strings, and a remark. The no-argument constructor leaves every field at its Java
 * default, so the strings are null rather than empty, unlike in CaseBean and HearingBean. serial
 * and id are package-private ints that no constructor sets, so they stay 0 until setSerial or
 * setId is called.
 */
package com.zenriro.lawyerhandbookanddiary.model;

public class MeetingBean {
    int serial, id;
    /**
     * These strings are public and also have accessors, so they can be changed either way.
     */
    public String opposition_person_name, contact_number, meet_date, meet_Time, remark;

    public MeetingBean() {
    }

    public MeetingBean(String opposition_person_name, String contact_number, String meet_date, String meet_Time, String remark) {
        this.opposition_person_name = opposition_person_name;
        this.contact_number = contact_number;
        this.meet_date = meet_date;
        this.meet_Time = meet_Time;
        this.remark = remark;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getOpposition_person_name() {
        return opposition_person_name;
    }

    public void setOpposition_person_name(String opposition_person_name) {
        this.opposition_person_name = opposition_person_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMeet_date() {
        return meet_date;
    }

    public void setMeet_date(String meet_date) {
        this.meet_date = meet_date;
    }

    public String getMeet_Time() {
        return meet_Time;
    }

    public void setMeet_Time(String meet_Time) {
        this.meet_Time = meet_Time;
    }
}
