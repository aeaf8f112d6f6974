package com.alvovik.educationarea.business;

/**
 * The server's base address, the one setting every request address is built on: the Java system
 * property {@code edu.server} (ending in "/"), read when this class is first used; without it the
 * local machine.
 */
public final class ApiConfig {

    public static final String baseUrl = System.getProperty("edu.server", "http://127.0.0.1:8080/");

    private ApiConfig() {
    }
}
