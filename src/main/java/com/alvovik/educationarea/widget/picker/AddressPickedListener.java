package com.alvovik.educationarea.widget.picker;

import com.alvovik.educationarea.model.PCityObj;
import com.alvovik.educationarea.model.PCountryObj;
import com.alvovik.educationarea.model.PProvinceObj;

/**
 * Told the province, city and county picked in an AddressPicker.
 */
public interface AddressPickedListener {
	void onAddressPicked(PProvinceObj province, PCityObj city, PCountryObj country);
}
