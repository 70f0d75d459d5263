/*
 * Holds one case record in public mutable fields covering client details, case and opposition
 * details, fee amounts and dates. Each constructor fills only one group of fields and leaves the
 * rest at their declared defaults, so callers fill other groups through setters or the public
 * fields. Most String fields start as empty strings, but hearing_Date and disposal_date start as
 * null, and the long fields start at 0. Dates are kept partly as longs (next, previous) and partly
 * as strings (dob, registration, hearing, disposal).
 */
package com.zenriro.lawyerhandbookanddiary.model;

public class CaseBean {

    /**
     * Record id; it stays 0 until set, since no constructor assigns it.
     */
    public long _id;
    public String court_name = "";
    public String case_number = "";
    public String petitioner = "";
    public String defendant = "";
    public String case_stage = "";
    /**
     * next_date and previous_date are longs that stay 0 when no value is given.
     */
    public long next_date = 0;
    public long previous_date = 0;
    /**
     * Fee amounts as whole numbers. fee_settled and fee_paid are independent, and nothing here
     * checks one against the other.
     */
    public long fee_settled = 0, fee_paid = 0;
    public String representing = "";
    public String client_name = "";
    public String contact_number = "";
    public String client_email = "";
    public String postal_address = "";
    public String remark = "";
    /**
     * status and case_Status are separate fields. getStatus/setStatus use the first;
     * getCase_Status/setCase_Status and the two-argument constructor use the second.
     */
    public String status = "";
    public String case_Status = "";

    public String client_dob = "";
    public String registeration_date = "";
    public String case_Section = "";
    public String opposition_person_name = "";
    public String opposition_lawyer = "";
    public String opposition_person_contact_number = "";
    public String description = "";
    public String case_type = "";
    public String caseResult = "";
    /**
     * These two have no initial value, so they are null unless assigned. disposal_date is set by
     * the nine-argument constructor; hearing_Date is set only through its setter or directly.
     */
    public String hearing_Date;
    public String disposal_date;


    /**
     * Fills the client group, with dob stored in client_dob. The case strings, fees and long dates
     * keep their defaults.
     */
    public CaseBean(String client_name, String dob, String contact_number, String client_email, String postal_address, String representing, String registeration_date) {



        this.client_name = client_name;
        this.client_dob = dob;
        this.contact_number = contact_number;
        this.client_email = client_email;
        this.postal_address = postal_address;
        this.representing = representing;
        this.registeration_date = registeration_date;
    }

    /**
     * Fills the case and opposition group and the disposal date. The client, fee and other date
     * fields keep their defaults.
     */
    public CaseBean(String case_Section, String description, String case_number, String court_name, String opposition_person_name, String opposition_lawyer, String opposition_person_contact_number, String case_type, String disposal_date) {
        this.case_Section = case_Section;
        this.description = description;
        this.case_number = case_number;
        this.court_name = court_name;
        this.opposition_person_name = opposition_person_name;
        this.opposition_lawyer = opposition_lawyer;
        this.opposition_person_contact_number = opposition_person_contact_number;
        this.case_type = case_type;
        this.disposal_date = disposal_date;
    }

    /**
     * Fills only the outcome pair, caseResult and case_Status; every other field keeps its
     * default.
     */
    public CaseBean(String caseResult, String case_Status) {
        this.caseResult = caseResult;
        this.case_Status = case_Status;
    }

    /**
     * All fields keep their declared defaults.
     */
    public CaseBean() {
    }

    /**
     * Fills the fee group together with representing, previous_date and remark. next_date stays 0,
     * and the client and case strings stay empty.
     */
    public CaseBean(long fee_settled, long fee_paid, String representing, long previous_date, String remark) {
        this.fee_settled = fee_settled;
        this.fee_paid = fee_paid;
        this.representing = representing;
        this.previous_date = previous_date;
        this.remark = remark;
    }

    /**
     * Accessors mix naming styles. Some keep the field's underscores, such as getCase_Section,
     * while others use camel case, such as getCourtName for court_name.
     */
    public String getCase_Section() {
        return case_Section;
    }

    public void setCase_Section(String case_Section) {
        this.case_Section = case_Section;
    }

    public String getOpposition_person_name() {
        return opposition_person_name;
    }

    public void setOpposition_person_name(String opposition_person_name) {
        this.opposition_person_name = opposition_person_name;
    }

    public String getOpposition_lawyer() {
        return opposition_lawyer;
    }

    public void setOpposition_lawyer(String opposition_lawyer) {
        this.opposition_lawyer = opposition_lawyer;
    }

    public String getOpposition_person_contact_number() {
        return opposition_person_contact_number;
    }

    public void setOpposition_person_contact_number(String opposition_person_contact_number) {
        this.opposition_person_contact_number = opposition_person_contact_number;
    }

    public String getRegisteration_date() {
        return registeration_date;
    }

    public void setRegisteration_date(String registeration_date) {
        this.registeration_date = registeration_date;
    }

    public String getClient_dob() {
        return client_dob;
    }

    public void setClient_dob(String client_dob) {
        this.client_dob = client_dob;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCase_type() {
        return case_type;
    }

    public void setCase_type(String case_type) {
        this.case_type = case_type;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * From here the camel-case accessors map onto snake-case fields: court_name, case_number,
     * petitioner, defendant, case_stage and next_date.
     */
    public String getCourtName() {
        return court_name;
    }

    public void setCourtName(String court_name) {
        this.court_name = court_name;
    }

    public String getCaseNumber() {
        return case_number;
    }

    public void setCaseNumber(String case_number) {
        this.case_number = case_number;
    }

    public String getPetitioner() {
        return petitioner;
    }

    public void setPetitioner(String petitioner) {
        this.petitioner = petitioner;
    }

    public String getDefendant() {
        return defendant;
    }

    public void setDefendant(String defendant) {
        this.defendant = defendant;
    }

    public String getCaseStage() {
        return case_stage;
    }

    public void setCaseStage(String case_stage) {
        this.case_stage = case_stage;
    }

    public long getNextDate() {
        return next_date;
    }

    public void setNextDate(long next_date) {
        this.next_date = next_date;
    }

    /**
     * getID/setID read and write _id. The field is also public, so it can be set without this
     * setter.
     */
    public long getID() {
        return _id;
    }

    public void setID(long _id) {
        this._id = _id;
    }

    public long getPreviousDate() {
        return previous_date;
    }

    public void setPreviousDate(long previous_date) {
        this.previous_date = previous_date;
    }

    public long getFeeSettled() {
        return fee_settled;
    }

    public void setFeeSettled(long fee_settled) {
        this.fee_settled = fee_settled;
    }

    public long getFeePaid() {
        return fee_paid;
    }

    public void setFeePaid(long fee_paid) {
        this.fee_paid = fee_paid;
    }

    public String getRepresenting() {
        return representing;
    }

    public void setRepresenting(String representing) {
        this.representing = representing;
    }

    public String getClientName() {
        return client_name;
    }

    public void setClientName(String client_name) {
        this.client_name = client_name;
    }

    public String getContactNumber() {
        return contact_number;
    }

    public void setContactNumber(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getClientEmail() {
        return client_email;
    }

    public void setClientEmail(String client_email) {
        this.client_email = client_email;
    }

    public String getPostalAddress() {
        return postal_address;
    }

    public void setPostalAddress(String postal_address) {
        this.postal_address = postal_address;
    }

    /**
     * May return null, since hearing_Date has no initial value.
     */
    public String getHearing_Date() {
        return hearing_Date;
    }


    public void setHearing_Date(String hearing_Date) {
        this.hearing_Date = hearing_Date;
    }


    public String getCaseResult() {
        return caseResult;
    }

    public void setCaseResult(String caseResult) {
        this.caseResult = caseResult;
    }


    public String getCase_Status() {
        return case_Status;
    }

    public void setCase_Status(String case_Status) {
        this.case_Status = case_Status;
    }

    /**
     * Returns null unless the nine-argument constructor or the setter has run.
     */
    public String getDisposal_date() {
        return disposal_date;
    }

    public void setDisposal_date(String disposal_date) {
        this.disposal_date = disposal_date;
    }

}
