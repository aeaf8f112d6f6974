/*
 * Looks up grade entries by id in the bundled child1.json asset. Gson parses the asset as a list
 * of provinces; the first province holds cities, and each city holds counties. getGradeById
 * returns only the matching city's area name, or an empty string when nothing matches.
 * getClassAndGradeById returns a GradeInfoObj whose name joins the city and county names with a
 * space, or null. Both go through queryGradeInfo, which rereads and reparses the asset on every
 * call.
 */
package com.alvovik.educationarea.logic;

import android.content.Context;

import com.google.gson.Gson;
import com.alvovik.educationarea.model.GradeInfoObj;
import com.alvovik.educationarea.model.PCityObj;
import com.alvovik.educationarea.model.PCountryObj;
import com.alvovik.educationarea.model.PProvinceObj;
import com.alvovik.educationarea.util.AssetReader;
import com.alvovik.educationarea.util.Logger;

import java.util.ArrayList;

public class GradeUtil {
    private Context context;

    public GradeUtil(Context context){

        this.context = context;
    }

    public String getGradeById(int id){

        String grade = "";

        GradeInfoObj gradeInfoObj = queryGradeInfo(id,0);
        Logger.debug("idddddddddddd_gradeInfoObj:"+gradeInfoObj);
        grade = gradeInfoObj == null ?"":gradeInfoObj.getName();

        return grade;
    }

    public GradeInfoObj getClassAndGradeById(int id){

        GradeInfoObj gradeInfoObj = queryGradeInfo(id,1);
        return gradeInfoObj;
    }

    /**
     * resultType 0 builds the city-only name and 1 builds "city county"; any other value leaves
     * the result null even on a match.
     */
    private GradeInfoObj queryGradeInfo(int id, int resultType){
        Logger.debug("idddddddddddd:"+id);
        GradeInfoObj gradeInfoObj = null;
        ArrayList<PCityObj> cList = new ArrayList<PCityObj>();
        String jsonString = AssetReader.readText(context, "child1.json");
        Gson gson = new Gson();
        ArrayList<PProvinceObj> provinceObjList = gson.fromJson(jsonString, new ProvinceListTypeToken(this).getType());
        // Only the first province in the asset is searched.
        int size = provinceObjList.get(0).getCities().size();
        for (int j = 0; j < size; j++) {
            PCityObj cObj = provinceObjList.get(0).getCities().get(j);
            ArrayList<PCountryObj> clist = cObj.getCounties();
            int countryCount = clist.size();
            for (int i = 0; i < countryCount; i++) {
                PCountryObj pc= clist.get(i);
                // The id is matched against county area ids; the returned GradeInfoObj keeps that
                // county id in both modes.
                if(id == pc.getAreaId()){

                    if(resultType == 0){
                        gradeInfoObj = new GradeInfoObj(cObj.getAreaName(),pc.getAreaId());
                        Logger.debug("idddddddddddd_gradeInfoObj_city.getAreaName():"+cObj.getAreaName());
                    }else if(resultType == 1){
                        // For example, city name "Grade 3" and county name "Class 2" give "Grade 3
                        // Class 2".
                        gradeInfoObj =new GradeInfoObj(cObj.getAreaName()+" "+  pc.getAreaName(),pc.getAreaId());
                    }

                    // This break leaves only the county loop, so the remaining cities are still
                    // scanned, and a later match would replace gradeInfoObj.
                    break;
                }
            }
        }

        return gradeInfoObj;
    }


}
