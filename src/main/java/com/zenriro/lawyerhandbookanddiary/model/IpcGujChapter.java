/*
 * Pairs a chapter number with its name. The capitalised field ChapName is read and written through
 * getChapName and setChapName, and both fields are package-private.
 */
package com.zenriro.lawyerhandbookanddiary.model;

public class IpcGujChapter {
    int chNo;
    String ChapName;

    public IpcGujChapter(int chNo, String chapName) {
        this.chNo = chNo;
        ChapName = chapName;
    }

    public int getChNo() {
        return chNo;
    }

    public void setChNo(int chNo) {
        this.chNo = chNo;
    }

    public String getChapName() {
        return ChapName;
    }

    public void setChapName(String chapName) {
        ChapName = chapName;
    }
}
