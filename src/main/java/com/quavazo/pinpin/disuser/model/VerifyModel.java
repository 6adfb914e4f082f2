/*
 * Result holder for five checks: name, gender, birth date, job and id. Each check has a boolean
 * validity flag and a separate error tip string, and the two are set independently, so setting a
 * flag to true leaves any earlier tip in place.
 */
package com.quavazo.pinpin.disuser.model;

/**
 * Unlike the observable models in this package, none of these setters notify listeners.
 */
public class VerifyModel extends BaseModel {
    //姓名认证
    private boolean nameValid;
    //性别认证
    private boolean genderValid;
    //出生日期认证
    private boolean bornDateValid;
    //工作认证
    private boolean jobValid;
    //身份证认证
    private boolean idValid;

    /**
     * Tips default to null and the flags above to false, so until a caller fills them every check
     * reads as not valid with no message.
     */
    private String nameErrorTip;
    private String genderErrorTip;
    private String bornDateErrorTip;
    private String jobErrorTip;
    private String idErrorTip;

    public boolean isNameValid() {
        return nameValid;
    }

    public void setNameValid(boolean nameValid) {
        this.nameValid = nameValid;
    }

    public boolean isGenderValid() {
        return genderValid;
    }

    public void setGenderValid(boolean genderValid) {
        this.genderValid = genderValid;
    }

    public boolean isBornDateValid() {
        return bornDateValid;
    }

    public void setBornDateValid(boolean bornDateValid) {
        this.bornDateValid = bornDateValid;
    }

    public boolean isJobValid() {
        return jobValid;
    }

    public void setJobValid(boolean jobValid) {
        this.jobValid = jobValid;
    }

    public boolean isIdValid() {
        return idValid;
    }

    public void setIdValid(boolean idValid) {
        this.idValid = idValid;
    }

    public String getNameErrorTip() {
        return nameErrorTip;
    }

    public void setNameErrorTip(String nameErrorTip) {
        this.nameErrorTip = nameErrorTip;
    }

    public String getGenderErrorTip() {
        return genderErrorTip;
    }

    public void setGenderErrorTip(String genderErrorTip) {
        this.genderErrorTip = genderErrorTip;
    }

    public String getBornDateErrorTip() {
        return bornDateErrorTip;
    }

    public void setBornDateErrorTip(String bornDateErrorTip) {
        this.bornDateErrorTip = bornDateErrorTip;
    }

    public String getJobErrorTip() {
        return jobErrorTip;
    }

    public void setJobErrorTip(String jobErrorTip) {
        this.jobErrorTip = jobErrorTip;
    }

    public String getIdErrorTip() {
        return idErrorTip;
    }

    public void setIdErrorTip(String idErrorTip) {
        this.idErrorTip = idErrorTip;
    }
}
