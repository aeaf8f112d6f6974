package com.alvovik.educationarea.business;

/**
 * Addresses of the server's stored files (pictures, avatars, voice), built on
 * {@link ApiConfig#baseUrl}. Callers append a file id, e.g.
 * {@code ServerConfig.fileDownloadUrl + avatarFileId}.
 */
public final class ServerConfig {

    /** GET base + "file/download/{fileId}" answers the stored file's bytes. */
    public static final String fileDownloadUrl = ApiConfig.baseUrl + "file/download/";

    /** Pictures come from the same place as every other stored file. */
    public static final String imageBaseUrl = fileDownloadUrl;

    private ServerConfig() {
    }
}
