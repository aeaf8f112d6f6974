/*
 * Shows one step of a multi-step picker as a list, and the same activity is reused for every step.
 * The step number comes in the intent. loadChooseData reads the object built by earlier steps,
 * sets the title and requests that step's list, and handleMessage appends the list to the adapter.
 * A picked entry goes to onAddressPicked, which either opens a new instance for the next step with
 * the object built so far, or sets a result whose code equals the step number and finishes.
 * onActivityResult passes that result back through every instance in the chain, so the screen that
 * opened step 0, 3, 4, 6 or 8 gets one final result.
 */
package com.alvovik.educationarea.ui.mine;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.educationarea.R;
import com.alvovik.educationarea.adapter.CityAdapter;
import com.alvovik.educationarea.business.ApiUrls;
import com.alvovik.educationarea.business.task.CityListRequest;
import com.alvovik.educationarea.business.request.CityAddress;
import com.alvovik.educationarea.model.AreaObj;
import com.alvovik.educationarea.model.GradeAndClassObj;
import com.alvovik.educationarea.ui.BaseActivity;

import java.util.ArrayList;

public class IdInfoChooseActivity extends BaseActivity implements View.OnClickListener{
    private ListView listView;
    CityAdapter adapter;
    private ImageView backButton;
    private TextView titleView;
    /**
     * Step number from INTENT_ID_CHOOSE_TYPE_KEY. It decides both what loadChooseData fetches and
     * what onAddressPicked does with a pick, using the codes listed above loadChooseData.
     */
    private int chooseType;
    private View headView;
    private TextView nameView;
    private TextView typeTagView;
    /**
     * Province, city and district picked so far. Steps 1 and 2 receive it from the step before and
     * fill in one more level before passing it on or returning it.
     */
    private AreaObj areaObj = null;
    /**
     * School entry passed in for steps 4 and 6. Its id selects which grade list is requested.
     */
    private CityAddress cityAddress = null;
    /**
     * Grade picked in step 4 or 6. Step 5 or 7 adds the class to it and returns it.
     */
    private GradeAndClassObj gradeAndClassObj = null;
    
	@Override
	public int getContentView() {
		return R.layout.activity_idinfo_choose;
	}

	@Override
	public void initView() {
		backButton = (ImageView)findViewById(R.id.back);
		titleView = (TextView)findViewById(R.id.title);
		listView = (ListView)findViewById(R.id.idinfoc_list);
		initHeadView();
	}

	@Override
	public void initData() {
	    // Must be read before loadChooseData runs. A missing extra falls back to step 0, the
	    // province list.
	    chooseType = getIntent().getIntExtra("INTENT_ID_CHOOSE_TYPE_KEY", 0);
	    // The adapter must exist before loadChooseData, because step 8 fills it at once and list
	    // replies are appended to it.
	    adapter = new CityAdapter(this);
	    listView.setAdapter(adapter);
	    loadChooseData(chooseType);
	}

	@Override
	public void initEvent() {
	    backButton.setOnClickListener(this);
	    listView.setOnItemClickListener(new IdInfoChooseItemClickListener(this));
	}

    // 下一级选择页返回后，把结果逐级回传给上一级
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the deeper step's result code and data unchanged and ignores the request code.
        // For example, a district pick (code 2) made in step 2 passes through step 1 and then step
        // 0 before it reaches the original caller. A back press in the deeper step gives the
        // cancelled result, so this step closes as well.
        setResult(resultCode, data);
        finish();
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
	
	/**
	 * Handles one picked entry according to chooseType. Steps 0, 1, 4 and 6 open the next step
	 * with request code 0 and wait. Steps 2, 3, 5, 7 and 8 return at once with a result code equal
	 * to the step number, and the caller uses that code to tell the kind of payload apart.
	 */
	void onAddressPicked(CityAddress cityAddress) {
	    switch (chooseType) {
        case 0:
            Intent intent0 = new Intent(this,IdInfoChooseActivity.class);
            // Step 0 starts a fresh AreaObj instead of reusing the one read in loadChooseData, so
            // each chain begins with only the province filled in.
            areaObj = new AreaObj();
            areaObj.setProvice_id(cityAddress.get_id());
            areaObj.setProvice_name(cityAddress.getName());
            intent0.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", areaObj);
            intent0.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 1);
            startActivityForResult(intent0, 0);
            break;
        case 1:
            // areaObj here is the province-only object that step 0 sent and loadChooseData read
            // from the intent, so it must be present for this step.
            areaObj.setCity_id(cityAddress.get_id());
            areaObj.setCity_name(cityAddress.getName());
            Intent intent1 = new Intent(this,IdInfoChooseActivity.class);
            intent1.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", areaObj);
            intent1.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 2);
            startActivityForResult(intent1, 0);
            break;
        case 2:
            // Completes the area. The whole object goes back with code 2, and steps 1 and 0 relay
            // it.
            areaObj.setDistricts_id(cityAddress.get_id());
            areaObj.setDistricts_name(cityAddress.getName());
            Intent intent2 = new Intent();
            intent2.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", areaObj);
            setResult(2,intent2);
            finish();
            break;
        case 3:
            Intent intent3 = new Intent();
            // The school step returns the picked entry itself, not a model object.
            intent3.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", cityAddress);
            setResult(3,intent3);
            finish();
            break;
        case 4:
            // Steps 4 and 6 build the same grade object. They differ only in the next step they
            // open (5 or 7) and so in the result code that finally comes back.
            gradeAndClassObj = new GradeAndClassObj();
            gradeAndClassObj.setGrade_id(cityAddress.get_id());
            gradeAndClassObj.setGrade_name(cityAddress.getName());
            Intent intent4 = new Intent(this,IdInfoChooseActivity.class);
            intent4.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", gradeAndClassObj);
            intent4.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 5);
            startActivityForResult(intent4, 0);
            break;
        case 5:
            // Adds the class to the grade object that loadChooseData read from the intent sent by
            // step 4.
            gradeAndClassObj.setClass_id(cityAddress.get_id());
            gradeAndClassObj.setClass_name(cityAddress.getName());
            Intent intent5 = new Intent();
            intent5.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", gradeAndClassObj);
            setResult(5, intent5);
            finish();
            break;
        case 6:
            gradeAndClassObj = new GradeAndClassObj();
            gradeAndClassObj.setGrade_id(cityAddress.get_id());
            gradeAndClassObj.setGrade_name(cityAddress.getName());
            Intent intent6 = new Intent(this,IdInfoChooseActivity.class);
            intent6.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", gradeAndClassObj);
            intent6.putExtra("INTENT_ID_CHOOSE_TYPE_KEY", 7);
            startActivityForResult(intent6, 0);
            break;
        case 7:
            gradeAndClassObj.setClass_id(cityAddress.get_id());
            gradeAndClassObj.setClass_name(cityAddress.getName());
            Intent intent7 = new Intent();
            intent7.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", gradeAndClassObj);
            setResult(7, intent7);
            finish();
            break;
        case 8:
            Intent intent8 = new Intent();
            // The subject pick also returns the entry itself. Every subject has the id "0", so
            // only the name tells them apart.
            intent8.putExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY", cityAddress);
            setResult(8, intent8);
            finish();
            break;
        }
	}
    
    /*
     * @chooseType: 0-----省份选择
     *              1-----城市选择
     *              2-----城区选择
     *              3-----学校选择
     *              4-----班主任年级选择 --- 第一步
     *              5-----班主任班级选择 --- 第二步
     *              6-----年级选择 --- 第一步
     *              7-----班级选择 --- 第二步
     *              8-----科目选择
     */
    private void loadChooseData(int chooseType) {
        // Each case reads the intent object its step expects, so the cast must match what the
        // previous step put under INTENT_ID_CHOOSE_TYPE_OBJ_KEY. The list URL is the base URL
        // followed by the parent id, for example the province id for step 1.
        switch (chooseType) {
        case 0:
            areaObj = (AreaObj)getIntent().getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
            titleView.setText("省份选择");
            // Every request here passes 1, the same value handleMessage accepts in msg.what.
            new CityListRequest(this, handler, ApiUrls.PROVINCE_LIST,1);
            break;
        case 1: 
            areaObj = (AreaObj)getIntent().getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
            titleView.setText("城市选择");
            new CityListRequest(this, handler, ApiUrls.CITY_LIST + areaObj.getProvice_id(),1);
            break;         
        case 2:
            areaObj = (AreaObj)getIntent().getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
            titleView.setText("城区选择");
            new CityListRequest(this, handler, ApiUrls.DISTRICT_LIST + areaObj.getCity_id(),1);
            break;
        case 3:
            areaObj = (AreaObj)getIntent().getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
            titleView.setText("学校选择");
            new CityListRequest(this, handler, ApiUrls.SCHOOL_LIST + areaObj.getDistricts_id(),1);
            break;
        case 4:
            cityAddress = (CityAddress)getIntent().getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
            titleView.setText("班主任年级选择");
            new CityListRequest(this, handler, ApiUrls.GRADE_LIST +cityAddress.get_id(),1);
            break;
        case 5:
            gradeAndClassObj = (GradeAndClassObj)getIntent().getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
            titleView.setText("班主任班级选择");
            new CityListRequest(this, handler, ApiUrls.CLASS_LIST +gradeAndClassObj.getGrade_id(),1);
            break;    
        case 6:
            cityAddress = (CityAddress)getIntent().getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
            titleView.setText("年级选择");
            new CityListRequest(this, handler, ApiUrls.GRADE_LIST +cityAddress.get_id(),1);
            break;
        case 7:
            gradeAndClassObj = (GradeAndClassObj)getIntent().getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
            titleView.setText("班级选择");
            new CityListRequest(this, handler, ApiUrls.CLASS_LIST +gradeAndClassObj.getGrade_id(),1);
            break;
        case 8:
            gradeAndClassObj = (GradeAndClassObj)getIntent().getSerializableExtra("INTENT_ID_CHOOSE_TYPE_OBJ_KEY");
            titleView.setText("科目选择");
            // Step 8 makes no request. Its fixed list is filled in locally.
            loadSubjects();
            break;   
        default:
            break;
        } 
    }
    
    /**
     * Adds the nine subject entries, each with id "0", and refreshes the list once at the end.
     */
    private void loadSubjects() {
        CityAddress subjects = null;
        subjects = new CityAddress("0","语文");
        adapter.getDataList().add(subjects);
        subjects = new CityAddress("0","数学");
        adapter.getDataList().add(subjects);
        subjects = new CityAddress("0","英语");
        adapter.getDataList().add(subjects);
        subjects = new CityAddress("0","物理");
        adapter.getDataList().add(subjects);
        subjects = new CityAddress("0","化学");
        adapter.getDataList().add(subjects);
        subjects = new CityAddress("0","生物");
        adapter.getDataList().add(subjects);
        subjects = new CityAddress("0","地理");
        adapter.getDataList().add(subjects);
        subjects = new CityAddress("0","历史");
        adapter.getDataList().add(subjects);
        subjects = new CityAddress("0","政治");
        adapter.getDataList().add(subjects);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    protected void handleMessage(Message msg) {
        closeProgressDialog();
        switch (msg.what) {
        case 1:
            // Items are appended, not replaced, so the list holds one reply per screen only
            // because loadChooseData runs once. msg.obj is cast without a check to a list of
            // CityAddress.
            ArrayList<CityAddress> listCity = (ArrayList<CityAddress>)msg.obj;
            adapter.getDataList().addAll(listCity);
            adapter.notifyDataSetChanged();
            closeProgressDialog();
            break;
        }
    }
    
    private void initHeadView() {
        getLayoutInflater();
        // Inflates the header layout with no parent and keeps its name and tag text views in
        // fields.
        headView = LayoutInflater.from(IdInfoChooseActivity.this).inflate(R.layout.layout_idinfochoose_head, null);
        nameView = (TextView)headView.findViewById(R.id.idinfoch_name);
        typeTagView = (TextView)headView.findViewById(R.id.idinfoch_type_tag);
    }
}
