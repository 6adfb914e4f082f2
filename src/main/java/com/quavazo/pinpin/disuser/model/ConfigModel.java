/*
 * App configuration with two link strings and the ProfessionModel list a picker shows. The list is
 * returned as held, so every caller shares the same list and its checked flags.
 */
package com.quavazo.pinpin.disuser.model;

import java.util.List;

/**
 * App configuration: help page links and the profession choices.
 */
public class ConfigModel extends BaseModel {
    private String qaUrl;
    private String instructionsUrl;
    private List<ProfessionModel> profession;

    public String getQaUrl() {
        return qaUrl;
    }

    public String getInstructionsUrl() {
        return instructionsUrl;
    }

    public List<ProfessionModel> getProfession() {
        return profession;
    }
}
