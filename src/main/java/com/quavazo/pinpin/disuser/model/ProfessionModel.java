/*
 * A profession from the config. typeId and typeName are read-only, and checked can be changed by
 * the picker.
 */
package com.quavazo.pinpin.disuser.model;

/**
 * A profession choice from the config; checked is the picker's selection, not from JSON.
 */
public class ProfessionModel extends BaseModel {
    private String typeId;
    private String typeName;
    private boolean checked;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Does not notify bindings, so a view bound to checked shows the change only when its holder
     * refreshes it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
