/*
 * Holds a list of curriculum objects and an int total.
 */
package com.alvovik.educationarea.business.response;

import com.alvovik.educationarea.model.CurriculumObj;

import java.util.ArrayList;

/*
课程数据实体类
 */
public class ConsultSubjectResp {


    private ArrayList<CurriculumObj> result;
    /**
     * Set independently of result. Nothing here ties it to result.size(), so total can be 40 while
     * result holds 10 items.
     */
    private int total;

   public ConsultSubjectResp(){}
    /**
     * Stores the list reference as given, without copying it.
     */
    public ConsultSubjectResp(ArrayList<CurriculumObj> result ,int total){
      this.result = result;
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<CurriculumObj> getResult() {
        return result;
    }

    public void setResult(ArrayList<CurriculumObj> result) {
        this.result = result;
    }
}
