/*
 * Base for request listeners: every hook is empty, so subclasses override only the events they
 * handle.
 */
package com.alvovik.educationarea.business.http;

public class Callback {
    public Callback() {
        
    }

    public void onStart() {
    }
    
    public void onFailure(String str, int statusCode) {
    }
    
    public void onEnd() {
    }
    
    public void onSuccess(String ret){
    }
}
