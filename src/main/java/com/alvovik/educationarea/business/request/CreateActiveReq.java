package com.alvovik.educationarea.business.request;

/**
 * The body posted to create an activity.
 */
public class CreateActiveReq extends BaseRequset {

}
