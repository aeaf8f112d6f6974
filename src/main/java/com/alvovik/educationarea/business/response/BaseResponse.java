/*
 * Serializable base class with no fields of its own beyond its version id; MyOrderResp extends it.
 */
package com.alvovik.educationarea.business.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;

}
