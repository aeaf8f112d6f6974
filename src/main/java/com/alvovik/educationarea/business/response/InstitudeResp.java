/*
 * Pairs a list of institution objects with a list of PopLocObj values kept in the field type. No
 * constructor is declared, so both start null.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.InstitutionObj;
import com.alvovik.educationarea.model.PopLocObj;

import java.util.ArrayList;

public class InstitudeResp {
    private ArrayList<InstitutionObj> list;
    private ArrayList<PopLocObj> type;

    public ArrayList<InstitutionObj> getList() {
        return list;
    }

    public void setList(ArrayList<InstitutionObj> list) {
        this.list = list;
    }

    public ArrayList<PopLocObj> getType() {
        return type;
    }

    /**
     * The parameter name differs from the field, but it is assigned to type, so getType returns
     * exactly this list.
     */
    public void setType(ArrayList<PopLocObj> mapObjs) {
        this.type = mapObjs;
    }
}
