package com.alvovik.educationarea.business.response;

import java.io.Serializable;

/**
 * The reply of the consult request.
 */
public class ConsultResp implements Serializable {

    private static final long serialVersionUID = 1L;

}
