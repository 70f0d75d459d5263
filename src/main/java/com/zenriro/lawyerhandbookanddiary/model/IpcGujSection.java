/*
 * Holds one section as a chapter number, an integer section number and the section text. The
 * fields are package-private, so code in this package can read them without the getters.
 */
package com.zenriro.lawyerhandbookanddiary.model;

public class IpcGujSection {
    int chNo, sectionNo;
    String secDetail;

    public IpcGujSection(int chNo, int sectionNo, String secDetail) {
        this.chNo = chNo;
        this.sectionNo = sectionNo;
        this.secDetail = secDetail;
    }

    public int getChNo() {
        return chNo;
    }

    public void setChNo(int chNo) {
        this.chNo = chNo;
    }

    public int getSectionNo() {
        return sectionNo;
    }

    public void setSectionNo(int sectionNo) {
        this.sectionNo = sectionNo;
    }

    public String getSecDetail() {
        return secDetail;
    }

    public void setSecDetail(String secDetail) {
        this.secDetail = secDetail;
    }
}
